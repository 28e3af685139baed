/*
 * Binds R.layout.activity_mark_attendance_actitvity. inflate builds the tree, and bind pairs its
 * RelativeLayout root with the required ListView mark_attendance_list. The root appears twice: as
 * the private rootView returned by getRoot, and as the public field
 * activityMarkAttendanceActitvity.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

public final class ActivityMarkAttendanceActitvityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView. bind casts the root and passes it for both parameters, so this field
   * needs no lookup and can never be missing.
   */
  @NonNull
  public final RelativeLayout activityMarkAttendanceActitvity;

  @NonNull
  public final ListView markAttendanceList;

  private ActivityMarkAttendanceActitvityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMarkAttendanceActitvity,
      @NonNull ListView markAttendanceList) {
    this.rootView = rootView;
    this.activityMarkAttendanceActitvity = activityMarkAttendanceActitvity;
    this.markAttendanceList = markAttendanceList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarkAttendanceActitvityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarkAttendanceActitvityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mark_attendance_actitvity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarkAttendanceActitvityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from rootView directly rather than by findViewById, so id is not set here and the
      // error path can only name mark_attendance_list.
      RelativeLayout activityMarkAttendanceActitvity = (RelativeLayout) rootView;

      // A null result breaks out with id set to this list's ID, so the exception after the block
      // names it.
      id = R.id.mark_attendance_list;
      ListView markAttendanceList = (ListView) rootView.findViewById(id);
      if (markAttendanceList == null) {
        break missingId;
      }

      return new ActivityMarkAttendanceActitvityBinding((RelativeLayout) rootView,
          activityMarkAttendanceActitvity, markAttendanceList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
