/*
 * Binds the second fee-payment layout, which holds one LinearLayout section and ten TextViews for
 * student, date, amount and total details under a LinearLayout root. Either inflate method builds
 * the tree and calls bind. Bind resolves all eleven children in order and constructs the holder
 * only when every one is present. A missing child ends binding with a NullPointerException naming
 * its ID, so adding or removing a view in the layout requires the matching change here.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

public final class ActivityFeePayment2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child that is itself a layout; bind finds it by ID, unlike the root, which is only
   * cast.
   */
  @NonNull
  public final LinearLayout llAdmin;

  @NonNull
  public final TextView tvAddMore;

  @NonNull
  public final TextView tvAdmNo;

  @NonNull
  public final TextView tvAdmin;

  @NonNull
  public final TextView tvAdvanceAmount;

  @NonNull
  public final TextView tvClass;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvType;

  /**
   * Ten of the parameters are TextViews. Their order in the bind call must match this signature
   * exactly, because a swap such as tvDate and tvName would compile and silently bind each field
   * to the other view.
   */
  private ActivityFeePayment2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAdmin, @NonNull TextView tvAddMore, @NonNull TextView tvAdmNo,
      @NonNull TextView tvAdmin, @NonNull TextView tvAdvanceAmount, @NonNull TextView tvClass,
      @NonNull TextView tvCollect, @NonNull TextView tvDate, @NonNull TextView tvName,
      @NonNull TextView tvTotal, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.llAdmin = llAdmin;
    this.tvAddMore = tvAddMore;
    this.tvAdmNo = tvAdmNo;
    this.tvAdmin = tvAdmin;
    this.tvAdvanceAmount = tvAdvanceAmount;
    this.tvClass = tvClass;
    this.tvCollect = tvCollect;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvTotal = tvTotal;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeePayment2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeePayment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is the layout root rather than the parent. With
    // attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_fee_payment2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeePayment2Binding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // llAdmin is checked first and tvType last, so when several views are missing the exception
      // names the earliest one in this sequence.
      id = R.id.llAdmin;
      LinearLayout llAdmin = rootView.findViewById(id);
      if (llAdmin == null) {
        break missingId;
      }

      id = R.id.tvAddMore;
      TextView tvAddMore = rootView.findViewById(id);
      if (tvAddMore == null) {
        break missingId;
      }

      id = R.id.tvAdmNo;
      TextView tvAdmNo = rootView.findViewById(id);
      if (tvAdmNo == null) {
        break missingId;
      }

      id = R.id.tvAdmin;
      TextView tvAdmin = rootView.findViewById(id);
      if (tvAdmin == null) {
        break missingId;
      }

      id = R.id.tvAdvanceAmount;
      TextView tvAdvanceAmount = rootView.findViewById(id);
      if (tvAdvanceAmount == null) {
        break missingId;
      }

      id = R.id.tvClass;
      TextView tvClass = rootView.findViewById(id);
      if (tvClass == null) {
        break missingId;
      }

      id = R.id.tvCollect;
      TextView tvCollect = rootView.findViewById(id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivityFeePayment2Binding((LinearLayout) rootView, llAdmin, tvAddMore, tvAdmNo,
          tvAdmin, tvAdvanceAmount, tvClass, tvCollect, tvDate, tvName, tvTotal, tvType);
    }
    // Reached only through a break, with id holding the failed lookup; a layout missing tvTotal
    // gives a message ending in id/tvTotal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
