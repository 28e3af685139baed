/*
 * Gives typed access to the views of the pay_fee_activity layout. These are several TextViews, a
 * ViewPager, a RadioGroup, a RelativeLayout header and a rounded image, plus an included toolbar
 * held as its own ToolbarBinding. Both inflate overloads pass a fresh root to bind, which resolves
 * ids in a fixed order and throws naming the first required one that is absent. llLayout is the
 * one lookup without a check, so it alone may be null in a finished instance.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.dravolin.ibuzz.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class PayFeeActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView childImg;

  @NonNull
  public final RelativeLayout feeHeadLay;

  @NonNull
  public final TextView feeScheduleTab;

  @NonNull
  public final ViewPager feeViewPager;

  @NonNull
  public final TextView grade;

  /**
   * Holds a nested binding, not a View; the toolbar's own views are reached through it.
   */
  @NonNull
  public final ToolbarBinding lTool;

  /**
   * Callers must null-check this field before use, because bind stores it even when the id is not
   * found.
   */
  @Nullable
  public final LinearLayout llLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView payBtn;

  @NonNull
  public final RadioGroup paymentOptionsRg;

  @NonNull
  public final TextView paymentsTab;

  private PayFeeActivityBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView childImg,
      @NonNull RelativeLayout feeHeadLay, @NonNull TextView feeScheduleTab,
      @NonNull ViewPager feeViewPager, @NonNull TextView grade, @NonNull ToolbarBinding lTool,
      @Nullable LinearLayout llLayout, @NonNull TextView name, @NonNull TextView payBtn,
      @NonNull RadioGroup paymentOptionsRg, @NonNull TextView paymentsTab) {
    this.rootView = rootView;
    this.childImg = childImg;
    this.feeHeadLay = feeHeadLay;
    this.feeScheduleTab = feeScheduleTab;
    this.feeViewPager = feeViewPager;
    this.grade = grade;
    this.lTool = lTool;
    this.llLayout = llLayout;
    this.name = name;
    this.payBtn = payBtn;
    this.paymentOptionsRg = paymentOptionsRg;
    this.paymentsTab = paymentsTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayFeeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayFeeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pay_fee_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Required ids are checked in the order below; with both grade and payBtn missing, only grade is
   * reported.
   */
  @NonNull
  public static PayFeeActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.childImg;
      RoundedImageView childImg = rootView.findViewById(id);
      if (childImg == null) {
        break missingId;
      }

      id = R.id.feeHeadLay;
      RelativeLayout feeHeadLay = rootView.findViewById(id);
      if (feeHeadLay == null) {
        break missingId;
      }

      id = R.id.feeScheduleTab;
      TextView feeScheduleTab = rootView.findViewById(id);
      if (feeScheduleTab == null) {
        break missingId;
      }

      id = R.id.feeViewPager;
      ViewPager feeViewPager = rootView.findViewById(id);
      if (feeViewPager == null) {
        break missingId;
      }

      id = R.id.grade;
      TextView grade = rootView.findViewById(id);
      if (grade == null) {
        break missingId;
      }

      id = R.id.lTool;
      // Fetched as a plain View because it is the root of an included layout, which
      // ToolbarBinding.bind then wraps.
      View lTool = rootView.findViewById(id);
      if (lTool == null) {
        break missingId;
      }
      ToolbarBinding binding_lTool = ToolbarBinding.bind(lTool);

      // Optional view: not present in every layout variant.
      LinearLayout llLayout = rootView.findViewById(R.id.llLayout);

      // The optional lookup above did not touch id, which still names lTool; reassigning it here
      // keeps a later failure reported under the right name.
      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.payBtn;
      TextView payBtn = rootView.findViewById(id);
      if (payBtn == null) {
        break missingId;
      }

      id = R.id.paymentOptionsRg;
      RadioGroup paymentOptionsRg = rootView.findViewById(id);
      if (paymentOptionsRg == null) {
        break missingId;
      }

      id = R.id.paymentsTab;
      TextView paymentsTab = rootView.findViewById(id);
      if (paymentsTab == null) {
        break missingId;
      }

      // The root is cast only now, after every required lookup; llLayout is passed through whether
      // or not it was found.
      return new PayFeeActivityBinding((LinearLayout) rootView, childImg, feeHeadLay,
          feeScheduleTab, feeViewPager, grade, binding_lTool, llLayout, name, payBtn,
          paymentOptionsRg, paymentsTab);
    }
    // id names the failed required lookup, shown in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
