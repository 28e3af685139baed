/*
 * Binds the fee-collection search layout: admission-number and student-name inputs, a year
 * spinner, a search label and a results RecyclerView, all under a LinearLayout root. Both inflate
 * overloads produce the tree and pass its root to bind. Bind fetches the five children in a fixed
 * order and either builds the holder or throws a NullPointerException naming the first missing ID.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

public final class ActivityFeeCollectSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAdNo;

  @NonNull
  public final EditText etStuName;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final Spinner spYear;

  @NonNull
  public final TextView tvSearch;

  /**
   * Only bind calls this. etAdNo and etStuName are both EditTexts, so swapping them in the call
   * would compile but exchange the two inputs.
   */
  private ActivityFeeCollectSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etAdNo,
      @NonNull EditText etStuName, @NonNull RecyclerView rvData, @NonNull Spinner spYear,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.etAdNo = etAdNo;
    this.etStuName = etStuName;
    this.rvData = rvData;
    this.spYear = spYear;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeeCollectSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeeCollectSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that the view returned is the layout root, which bind expects. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_fee_collect_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeeCollectSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order. A layout lacking both etAdNo and spYear reports etAdNo,
      // because the first failure breaks out at once.
      id = R.id.etAdNo;
      EditText etAdNo = rootView.findViewById(id);
      if (etAdNo == null) {
        break missingId;
      }

      id = R.id.etStuName;
      EditText etStuName = rootView.findViewById(id);
      if (etStuName == null) {
        break missingId;
      }

      id = R.id.rvData;
      RecyclerView rvData = rootView.findViewById(id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.spYear;
      // The assignment infers Spinner, so a different widget under this ID throws
      // ClassCastException rather than the missing-view error.
      Spinner spYear = rootView.findViewById(id);
      if (spYear == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityFeeCollectSearchBinding((LinearLayout) rootView, etAdNo, etStuName, rvData,
          spYear, tvSearch);
    }
    // getResourceName maps the failed int ID to its package:id/name form, so the message ends in,
    // for example, id/spYear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
