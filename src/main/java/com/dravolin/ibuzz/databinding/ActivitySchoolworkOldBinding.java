/*
 * Binds a RelativeLayout that holds month navigation controls, a compact calendar, classwork and
 * homework buttons, a scrolling events container with an empty-list message, a progress bar, and a
 * selected date and day display. inflate creates the view tree without attaching it, optionally
 * adds it to a parent, and calls bind. bind looks up sixteen children by id in a fixed order and
 * constructs the object only when all are present, so every public field is non-null afterwards.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;

public final class ActivitySchoolworkOldBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout calendarControls;

  @NonNull
  public final TextView calendarMonth;

  @NonNull
  public final CompactCalendarView calendarView;

  @NonNull
  public final Button classworkBtn;

  @NonNull
  public final ScrollView contents;

  @NonNull
  public final LinearLayout eventsListContainer;

  @NonNull
  public final Button homeworkBtn;

  /**
   * Typed as a plain View, so only View methods are available without a cast, and the layout may
   * use any view class for this id.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ImageButton next;

  @NonNull
  public final TextView noEventsMessage;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final ImageButton previous;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView selectedDate;

  @NonNull
  public final RelativeLayout selectedDateView;

  @NonNull
  public final TextView selectedDay;

  /**
   * Private; the sixteen view arguments come only from bind, in the same order as the fields.
   */
  private ActivitySchoolworkOldBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout calendarControls, @NonNull TextView calendarMonth,
      @NonNull CompactCalendarView calendarView, @NonNull Button classworkBtn,
      @NonNull ScrollView contents, @NonNull LinearLayout eventsListContainer,
      @NonNull Button homeworkBtn, @NonNull View line, @NonNull ImageButton next,
      @NonNull TextView noEventsMessage, @NonNull LinearLayout optionsLayout,
      @NonNull ImageButton previous, @NonNull ProgressBar progressBar,
      @NonNull TextView selectedDate, @NonNull RelativeLayout selectedDateView,
      @NonNull TextView selectedDay) {
    this.rootView = rootView;
    this.calendarControls = calendarControls;
    this.calendarMonth = calendarMonth;
    this.calendarView = calendarView;
    this.classworkBtn = classworkBtn;
    this.contents = contents;
    this.eventsListContainer = eventsListContainer;
    this.homeworkBtn = homeworkBtn;
    this.line = line;
    this.next = next;
    this.noEventsMessage = noEventsMessage;
    this.optionsLayout = optionsLayout;
    this.previous = previous;
    this.progressBar = progressBar;
    this.selectedDate = selectedDate;
    this.selectedDateView = selectedDateView;
    this.selectedDay = selectedDay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySchoolworkOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is returned unattached and without layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySchoolworkOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; the addView below does it only when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_schoolwork_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchoolworkOldBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.calendar_controls;
      RelativeLayout calendarControls = rootView.findViewById(id);
      if (calendarControls == null) {
        break missingId;
      }

      id = R.id.calendar_month;
      TextView calendarMonth = rootView.findViewById(id);
      if (calendarMonth == null) {
        break missingId;
      }

      // The id calendar_view is also bound by ActivityRevampedAttendanceBinding, but findViewById
      // searches only this root's subtree, so the shared id does not collide.
      id = R.id.calendar_view;
      CompactCalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.classwork_btn;
      Button classworkBtn = rootView.findViewById(id);
      if (classworkBtn == null) {
        break missingId;
      }

      id = R.id.contents;
      ScrollView contents = rootView.findViewById(id);
      if (contents == null) {
        break missingId;
      }

      id = R.id.events_list_container;
      LinearLayout eventsListContainer = rootView.findViewById(id);
      if (eventsListContainer == null) {
        break missingId;
      }

      id = R.id.homework_btn;
      Button homeworkBtn = rootView.findViewById(id);
      if (homeworkBtn == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.next;
      ImageButton next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.no_events_message;
      TextView noEventsMessage = rootView.findViewById(id);
      if (noEventsMessage == null) {
        break missingId;
      }

      id = R.id.options_layout;
      LinearLayout optionsLayout = rootView.findViewById(id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = R.id.previous;
      ImageButton previous = rootView.findViewById(id);
      if (previous == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.selected_date;
      TextView selectedDate = rootView.findViewById(id);
      if (selectedDate == null) {
        break missingId;
      }

      id = R.id.selected_date_view;
      RelativeLayout selectedDateView = rootView.findViewById(id);
      if (selectedDateView == null) {
        break missingId;
      }

      id = R.id.selected_day;
      TextView selectedDay = rootView.findViewById(id);
      if (selectedDay == null) {
        break missingId;
      }

      // Arguments are passed by position in constructor order, and several share a type such as
      // TextView, RelativeLayout or ImageButton, so a swap such as next with previous would
      // compile yet put the wrong view in each field.
      return new ActivitySchoolworkOldBinding((RelativeLayout) rootView, calendarControls,
          calendarMonth, calendarView, classworkBtn, contents, eventsListContainer, homeworkBtn,
          line, next, noEventsMessage, optionsLayout, previous, progressBar, selectedDate,
          selectedDateView, selectedDay);
    }
    // If progress_bar is missing, the twelve lookups before it succeed, id stays at
    // R.id.progress_bar, and the message names that resource; selected_date and the views after it
    // are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
