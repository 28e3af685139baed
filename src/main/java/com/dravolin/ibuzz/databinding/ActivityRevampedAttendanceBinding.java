/*
 * Binds a RelativeLayout that holds an avatar, a month calendar with left and right arrows and a
 * month label, a legends header and list, a due-date field, course-type selectors, name labels and
 * a toolbar. inflate creates the view tree without attaching it, optionally adds it to a parent,
 * and passes it to bind. bind resolves sixteen children by id in a fixed order and wraps the
 * toolbar view through ToolbarBinding before building the object, so a caller holding an instance
 * can use every field without null checks.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityRevampedAttendanceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final CompactCalendarView calendarView;

  @NonNull
  public final TextView className;

  @NonNull
  public final EditText etDueDate;

  /**
   * Holds a ToolbarBinding rather than the raw view, so the toolbar is used through that binding's
   * members instead of as a plain View.
   */
  @NonNull
  public final ToolbarBinding lToolbar;

  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final TextView legendsHeader;

  @NonNull
  public final RecyclerView legendsRv;

  @NonNull
  public final TextView monthTxt;

  @NonNull
  public final RelativeLayout monthsRoot;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final RelativeLayout rlCourseType;

  @NonNull
  public final RelativeLayout rootLay;

  @NonNull
  public final TextView tvselectType;

  @NonNull
  public final TextView tvselectedType;

  @NonNull
  public final TextView userName;

  /**
   * Private; bind is the only caller, and it passes views that have already been checked for null.
   */
  private ActivityRevampedAttendanceBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull CompactCalendarView calendarView,
      @NonNull TextView className, @NonNull EditText etDueDate, @NonNull ToolbarBinding lToolbar,
      @NonNull ImageView leftArrow, @NonNull TextView legendsHeader, @NonNull RecyclerView legendsRv,
      @NonNull TextView monthTxt, @NonNull RelativeLayout monthsRoot, @NonNull ImageView rightArrow,
      @NonNull RelativeLayout rlCourseType, @NonNull RelativeLayout rootLay,
      @NonNull TextView tvselectType, @NonNull TextView tvselectedType, @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.calendarView = calendarView;
    this.className = className;
    this.etDueDate = etDueDate;
    this.lToolbar = lToolbar;
    this.leftArrow = leftArrow;
    this.legendsHeader = legendsHeader;
    this.legendsRv = legendsRv;
    this.monthTxt = monthTxt;
    this.monthsRoot = monthsRoot;
    this.rightArrow = rightArrow;
    this.rlCourseType = rlCourseType;
    this.rootLay = rootLay;
    this.tvselectType = tvselectType;
    this.tvselectedType = tvselectedType;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRevampedAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no parent and gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRevampedAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then adding the root by hand makes attachToParent the single switch;
    // parent must be non-null when the flag is true.
    View root = inflater.inflate(R.layout.activity_revamped_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRevampedAttendanceBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.avatar;
      RoundedImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      // The ids mix snake_case (calendar_view, class_name, user_name) with camelCase names, so
      // searching for a field name will not always find its id; this method holds the mapping from
      // field to id.
      id = R.id.calendar_view;
      CompactCalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.class_name;
      TextView className = rootView.findViewById(id);
      if (className == null) {
        break missingId;
      }

      id = R.id.etDueDate;
      EditText etDueDate = rootView.findViewById(id);
      if (etDueDate == null) {
        break missingId;
      }

      id = R.id.lToolbar;
      // Looked up as a plain View and then passed to ToolbarBinding.bind; any exception from that
      // call leaves this method before the views after it are searched.
      View lToolbar = rootView.findViewById(id);
      if (lToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_lToolbar = ToolbarBinding.bind(lToolbar);

      id = R.id.leftArrow;
      ImageView leftArrow = rootView.findViewById(id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.legendsHeader;
      TextView legendsHeader = rootView.findViewById(id);
      if (legendsHeader == null) {
        break missingId;
      }

      id = R.id.legendsRv;
      RecyclerView legendsRv = rootView.findViewById(id);
      if (legendsRv == null) {
        break missingId;
      }

      id = R.id.monthTxt;
      TextView monthTxt = rootView.findViewById(id);
      if (monthTxt == null) {
        break missingId;
      }

      id = R.id.monthsRoot;
      RelativeLayout monthsRoot = rootView.findViewById(id);
      if (monthsRoot == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      ImageView rightArrow = rootView.findViewById(id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.rlCourseType;
      RelativeLayout rlCourseType = rootView.findViewById(id);
      if (rlCourseType == null) {
        break missingId;
      }

      id = R.id.rootLay;
      RelativeLayout rootLay = rootView.findViewById(id);
      if (rootLay == null) {
        break missingId;
      }

      id = R.id.tvselectType;
      TextView tvselectType = rootView.findViewById(id);
      if (tvselectType == null) {
        break missingId;
      }

      id = R.id.tvselectedType;
      TextView tvselectedType = rootView.findViewById(id);
      if (tvselectedType == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, and many share the type TextView or
      // RelativeLayout, so swapping two of them would still compile but put the wrong views in the
      // fields.
      return new ActivityRevampedAttendanceBinding((RelativeLayout) rootView, avatar, calendarView,
          className, etDueDate, binding_lToolbar, leftArrow, legendsHeader, legendsRv, monthTxt,
          monthsRoot, rightArrow, rlCourseType, rootLay, tvselectType, tvselectedType, userName);
    }
    // If both monthTxt and rightArrow are absent, the search stops at monthTxt, so id holds
    // R.id.monthTxt and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
