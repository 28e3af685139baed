/*
 * Binds the evaluated-assignment screen: a RecyclerView plus date, submitted-by and title text
 * views under a LinearLayout root. Callers either inflate through one of the inflate methods or
 * pass an existing root to bind. Each path ends with bind resolving all four children or throwing.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

public final class ActivityEvaluatedAssignmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvSubmittedBy;

  /**
   * The field is spelled tvTitlee to match its layout ID. Renaming the field alone would not
   * change the lookup, which uses R.id.tvTitlee.
   */
  @NonNull
  public final TextView tvTitlee;

  /**
   * Three of the parameters are TextViews, so their order in the bind call must match this
   * signature or the wrong views are wired.
   */
  private ActivityEvaluatedAssignmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvData, @NonNull TextView tvDate, @NonNull TextView tvSubmittedBy,
      @NonNull TextView tvTitlee) {
    this.rootView = rootView;
    this.rvData = rvData;
    this.tvDate = tvDate;
    this.tvSubmittedBy = tvSubmittedBy;
    this.tvTitlee = tvTitlee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvaluatedAssignmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvaluatedAssignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so that bind receives the layout root. attachToParent true with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_evaluated_assignment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvaluatedAssignmentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // rvData is checked first, so a layout missing both rvData and tvDate reports rvData.
      id = R.id.rvData;
      RecyclerView rvData = rootView.findViewById(id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvSubmittedBy;
      TextView tvSubmittedBy = rootView.findViewById(id);
      if (tvSubmittedBy == null) {
        break missingId;
      }

      id = R.id.tvTitlee;
      TextView tvTitlee = rootView.findViewById(id);
      if (tvTitlee == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityEvaluatedAssignmentBinding((LinearLayout) rootView, rvData, tvDate,
          tvSubmittedBy, tvTitlee);
    }
    // Reached only by a break; id still holds the failed lookup, so the message names that view,
    // for example ending in id/tvTitlee.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
