/*
 * Gives an activity typed access to the widgets of R.layout.activity_schoolwork_toolbar, so each
 * view is looked up once rather than wherever it is used. Either inflate overload builds the view
 * tree and passes its top view to bind. bind finds sixteen child views by id, stops at the first
 * one absent, and otherwise hands all of them to the private constructor. The fields never change
 * after that, so the binding stays valid for as long as the view tree it was built from, and
 * getRoot is what the caller displays.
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

public final class ActivitySchoolworkToolbarBinding implements ViewBinding {
  /**
   * The layout's top view; every public field below refers to a view that bind found inside it.
   */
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
   * Private, so every instance comes from bind, which has already checked each argument for null;
   * the constructor only stores the references.
   */
  private ActivitySchoolworkToolbarBinding(@NonNull RelativeLayout rootView,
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

  /**
   * Returns the same object that was passed to bind, suitable for setContentView or for adding to
   * a container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes in the XML get no LayoutParams from
   * a container until it is added to one.
   */
  @NonNull
  public static ActivitySchoolworkToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so the root's LayoutParams are built for that
   * container. Attaching is done below with addView, because inflating with attachToRoot true
   * would return the parent instead of the layout's own root, and bind needs that root. When
   * attachToParent is true, parent must not be null.
   */
  @NonNull
  public static ActivitySchoolworkToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_schoolwork_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all of its descendants. rootView itself must be a
   * RelativeLayout, or the cast in the final return throws ClassCastException.
   */
  @NonNull
  public static ActivitySchoolworkToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step stores its id before the lookup, so id names the failed view when the block is
      // left early. For example, if calendar_controls is found but calendar_month is not, id holds
      // R.id.calendar_month at the break.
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

      // Reached only when all sixteen lookups returned a view.
      return new ActivitySchoolworkToolbarBinding((RelativeLayout) rootView, calendarControls,
          calendarMonth, calendarView, classworkBtn, contents, eventsListContainer, homeworkBtn,
          line, next, noEventsMessage, optionsLayout, previous, progressBar, selectedDate,
          selectedDateView, selectedDay);
    }
    // getResourceName turns the numeric id into its full name, in the form package:id/entry, so
    // the exception message names the absent element rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
