/*
 * Gives typed access to the row_attendance_period layout, where the root LinearLayout is itself
 * the view with id llPeriod and holds one required TextView. The inflate overloads inflate the
 * layout and pass the root to bind. bind takes llPeriod from the root by a cast, looks up tvPeriod
 * by id, and throws a NullPointerException naming tvPeriod if it is missing.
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

public final class RowAttendancePeriodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPeriod;

  @NonNull
  public final TextView tvPeriod;

  private RowAttendancePeriodBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPeriod, @NonNull TextView tvPeriod) {
    this.rootView = rootView;
    this.llPeriod = llPeriod;
    this.tvPeriod = tvPeriod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAttendancePeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAttendancePeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_attendance_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAttendancePeriodBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is the llPeriod view, so it is cast instead of searched for, and llPeriod and
      // getRoot return the same object. A root that is not a LinearLayout throws
      // ClassCastException before the lookup below.
      LinearLayout llPeriod = (LinearLayout) rootView;

      id = R.id.tvPeriod;
      TextView tvPeriod = rootView.findViewById(id);
      if (tvPeriod == null) {
        break missingId;
      }

      return new RowAttendancePeriodBinding((LinearLayout) rootView, llPeriod, tvPeriod);
    }
    // tvPeriod is the only lookup that can break, so this message can only name that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
