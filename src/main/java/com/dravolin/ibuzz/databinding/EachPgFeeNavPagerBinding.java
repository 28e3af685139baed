/*
 * Holds typed references to the views of the each_pg_fee_nav_pager layout, whose root is a
 * RelativeLayout. Callers either inflate the layout through one of the two inflate overloads or
 * pass an already inflated view to bind. Both paths end in bind, which looks up each of the five
 * child views by id and only then calls the private constructor. As a result, a returned binding
 * has every public field set.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

public final class EachPgFeeNavPagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView busFeePayBtn;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final LinearLayout extraFeeParentLay;

  @NonNull
  public final ExpandableListView listView;

  @NonNull
  public final TextView miscFeePayBtn;

  private EachPgFeeNavPagerBinding(@NonNull RelativeLayout rootView, @NonNull TextView busFeePayBtn,
      @NonNull TextView errorTv, @NonNull LinearLayout extraFeeParentLay,
      @NonNull ExpandableListView listView, @NonNull TextView miscFeePayBtn) {
    this.rootView = rootView;
    this.busFeePayBtn = busFeePayBtn;
    this.errorTv = errorTv;
    this.extraFeeParentLay = extraFeeParentLay;
    this.listView = listView;
    this.miscFeePayBtn = miscFeePayBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EachPgFeeNavPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached
    // anywhere, so the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EachPgFeeNavPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater still builds layout params from
    // it. Attaching is left to the addView call below, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.each_pg_fee_nav_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EachPgFeeNavPagerBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id for the error.
    int id;
    missingId: {
      id = R.id.busFeePayBtn;
      TextView busFeePayBtn = rootView.findViewById(id);
      if (busFeePayBtn == null) {
        break missingId;
      }

      id = R.id.errorTv;
      TextView errorTv = rootView.findViewById(id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.extraFeeParentLay;
      LinearLayout extraFeeParentLay = rootView.findViewById(id);
      if (extraFeeParentLay == null) {
        break missingId;
      }

      id = R.id.listView;
      ExpandableListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.miscFeePayBtn;
      TextView miscFeePayBtn = rootView.findViewById(id);
      if (miscFeePayBtn == null) {
        break missingId;
      }

      return new EachPgFeeNavPagerBinding((RelativeLayout) rootView, busFeePayBtn, errorTv,
          extraFeeParentLay, listView, miscFeePayBtn);
    }
    // Lookups run in field order, so if errorTv and listView are both missing, only errorTv is
    // named, in the form package:id/errorTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
