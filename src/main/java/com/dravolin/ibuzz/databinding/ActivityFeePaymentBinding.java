/*
 * Binds the first fee-payment layout under a RelativeLayout root. It exposes a RoundedImageView
 * avatar, name and class labels, fee and pay buttons, an ExpandableListView of payments and a
 * progress bar. Both inflate paths end in bind, which finds each child by ID in a fixed order and
 * throws a NullPointerException naming the first ID it cannot find.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityFeePaymentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Comes from the RoundedImageView library, so the layout must declare that class under this ID
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView className;

  @NonNull
  public final Button feeButton;

  @NonNull
  public final TextView name;

  @NonNull
  public final Button payButton;

  @NonNull
  public final ExpandableListView paymentList;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only bind calls this. className and name are both TextViews, and feeButton and payButton are
   * both Buttons, so the argument order in bind must follow this signature or views are silently
   * swapped.
   */
  private ActivityFeePaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull TextView className, @NonNull Button feeButton,
      @NonNull TextView name, @NonNull Button payButton, @NonNull ExpandableListView paymentList,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.className = className;
    this.feeButton = feeButton;
    this.name = name;
    this.payButton = payButton;
    this.paymentList = paymentList;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so that bind receives the layout root itself; attaching happens
    // afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_fee_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeePaymentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.avatar;
      RoundedImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      // Several fields use camel case while their IDs use underscores (class_name, fee_button,
      // pay_button, payment_list, progress_bar), so renaming a layout ID means changing the
      // matching lookup here.
      id = R.id.class_name;
      TextView className = rootView.findViewById(id);
      if (className == null) {
        break missingId;
      }

      id = R.id.fee_button;
      Button feeButton = rootView.findViewById(id);
      if (feeButton == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pay_button;
      Button payButton = rootView.findViewById(id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.payment_list;
      ExpandableListView paymentList = rootView.findViewById(id);
      if (paymentList == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityFeePaymentBinding((RelativeLayout) rootView, avatar, className, feeButton,
          name, payButton, paymentList, progressBar);
    }
    // getResourceName turns the failed int ID back into its package:id/name form, so a layout
    // missing the payment list reports a name ending in id/payment_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
