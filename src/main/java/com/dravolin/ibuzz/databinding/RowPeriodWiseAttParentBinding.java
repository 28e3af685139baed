/*
 * Binds the row_period_wise_att_parent layout, two labels under a LinearLayout root. inflate
 * passes the new root to bind, which checks that both labels exist, reports the first absent one,
 * and wraps them in the holder.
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

public final class RowPeriodWiseAttParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLegend;

  @NonNull
  public final TextView tvPeriod;

  private RowPeriodWiseAttParentBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLegend,
      @NonNull TextView tvPeriod) {
    this.rootView = rootView;
    this.tvLegend = tvLegend;
    this.tvPeriod = tvPeriod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPeriodWiseAttParentBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row; the caller adds it to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPeriodWiseAttParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only selects layout params here; attaching is explicit below, and attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.row_period_wise_att_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPeriodWiseAttParentBinding bind(@NonNull View rootView) {
    int id;
    // tvLegend is looked up before tvPeriod, so when both are missing the message names tvLegend.
    missingId: {
      TextView tvLegend = rootView.findViewById(R.id.tvLegend);
      if (tvLegend == null) {
        id = R.id.tvLegend;
        break missingId;
      }

      TextView tvPeriod = rootView.findViewById(R.id.tvPeriod);
      if (tvPeriod == null) {
        id = R.id.tvPeriod;
        break missingId;
      }

      // The cast happens only after both labels are found, so a wrong root type shows up as
      // ClassCastException, not a missing-view message.
      return new RowPeriodWiseAttParentBinding((LinearLayout) rootView, tvLegend, tvPeriod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
