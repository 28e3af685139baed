/*
 * Wraps a LinearLayout with a select-all checkbox, a pending-request container, a RecyclerView and
 * approve and cancel text views in one object that has a typed field per view. Callers either
 * inflate the layout through inflate, which then calls bind, or hand an already inflated view to
 * bind directly. bind looks up every child by id and builds the object only once all five are
 * found, so each public field is non-null after construction.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

public final class ActivityRequestStatusViseListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final LinearLayout llPendingRequest;

  @NonNull
  public final RecyclerView rvStatusList;

  @NonNull
  public final TextView tvApprove;

  @NonNull
  public final TextView tvCancel;

  /**
   * Private, so instances only come from bind, which has already checked every argument for null.
   */
  private ActivityRequestStatusViseListBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbSelectAll, @NonNull LinearLayout llPendingRequest,
      @NonNull RecyclerView rvStatusList, @NonNull TextView tvApprove, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.cbSelectAll = cbSelectAll;
    this.llPendingRequest = llPendingRequest;
    this.rvStatusList = rvStatusList;
    this.tvApprove = tvApprove;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRequestStatusViseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRequestStatusViseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the caller's flag alone decides; the root is added to
    // parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_request_status_vise_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRequestStatusViseListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.cbSelectAll;
      CheckBox cbSelectAll = rootView.findViewById(id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.llPendingRequest;
      LinearLayout llPendingRequest = rootView.findViewById(id);
      if (llPendingRequest == null) {
        break missingId;
      }

      id = R.id.rvStatusList;
      RecyclerView rvStatusList = rootView.findViewById(id);
      if (rvStatusList == null) {
        break missingId;
      }

      id = R.id.tvApprove;
      TextView tvApprove = rootView.findViewById(id);
      if (tvApprove == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast requires the bound view's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityRequestStatusViseListBinding((LinearLayout) rootView, cbSelectAll,
          llPendingRequest, rvStatusList, tvApprove, tvCancel);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the first
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
