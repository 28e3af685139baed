/*
 * Binds a LinearLayout of five text views, for drop, marked attendance, pick-up, route number and
 * vehicle number, into one object with a field per view. inflate creates the tree without
 * attaching it, optionally adds it to a parent, and passes it to bind. bind searches the root's
 * subtree for each id in turn and constructs the object only when all five are found.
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

public final class ActivityScanBarCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDrop;

  @NonNull
  public final TextView tvMarkedAtt;

  @NonNull
  public final TextView tvPickUp;

  @NonNull
  public final TextView tvRouteNo;

  @NonNull
  public final TextView tvVehicleNo;

  /**
   * Private; instances only come from bind, after every view has been found.
   */
  private ActivityScanBarCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDrop,
      @NonNull TextView tvMarkedAtt, @NonNull TextView tvPickUp, @NonNull TextView tvRouteNo,
      @NonNull TextView tvVehicleNo) {
    this.rootView = rootView;
    this.tvDrop = tvDrop;
    this.tvMarkedAtt = tvMarkedAtt;
    this.tvPickUp = tvPickUp;
    this.tvRouteNo = tvRouteNo;
    this.tvVehicleNo = tvVehicleNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBarCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBarCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view; the explicit addView below then
    // uses attachToParent as the single switch, and parent must be non-null when it is true.
    View root = inflater.inflate(R.layout.activity_scan_bar_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBarCodeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.tvDrop;
      TextView tvDrop = rootView.findViewById(id);
      if (tvDrop == null) {
        break missingId;
      }

      id = R.id.tvMarkedAtt;
      TextView tvMarkedAtt = rootView.findViewById(id);
      if (tvMarkedAtt == null) {
        break missingId;
      }

      id = R.id.tvPickUp;
      TextView tvPickUp = rootView.findViewById(id);
      if (tvPickUp == null) {
        break missingId;
      }

      id = R.id.tvRouteNo;
      TextView tvRouteNo = rootView.findViewById(id);
      if (tvRouteNo == null) {
        break missingId;
      }

      id = R.id.tvVehicleNo;
      TextView tvVehicleNo = rootView.findViewById(id);
      if (tvVehicleNo == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, while the text views themselves may sit at any
      // depth, since findViewById searches the whole subtree.
      return new ActivityScanBarCodeBinding((LinearLayout) rootView, tvDrop, tvMarkedAtt, tvPickUp,
          tvRouteNo, tvVehicleNo);
    }
    // If tvPickUp is absent, tvDrop and tvMarkedAtt are found first, the break leaves id equal to
    // R.id.tvPickUp, and the exception names that id; tvRouteNo and tvVehicleNo are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
