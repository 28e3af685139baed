/*
 * Wraps a view tree inflated from R.layout.nav_fragment_calendar, whose root is a LinearLayout,
 * and holds typed references to thirteen of its child views so callers need no lookups of their
 * own. Both inflate overloads build the tree and hand its root to bind. bind finds every child by
 * id once and passes them all to the private constructor. A binding therefore exists only when all
 * thirteen views were found, which is why each public field can be marked non-null.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * A view binding for layout file res/layout/nav_fragment_calendar.xml
 */
public final class NavFragmentCalendarBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and returned by getRoot. bind casts whatever view it
   * receives to LinearLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout calendarControls;

  @NonNull
  public final TextView calendarMonth;

  /**
   * Calendar widget from the compactcalendarview library, found under R.id.calendar_view.
   */
  @NonNull
  public final CompactCalendarView calendarView;

  @NonNull
  public final ScrollView contents;

  @NonNull
  public final LinearLayout eventsListContainer;

  @NonNull
  public final ImageButton next;

  @NonNull
  public final TextView noEventsMessage;

  @NonNull
  public final ImageButton previous;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView selectedDate;

  @NonNull
  public final RelativeLayout selectedDateView;

  @NonNull
  public final TextView selectedDay;

  /**
   * Private so that only bind can build a binding, after every lookup has succeeded; it only
   * stores the references it is given.
   */
  private NavFragmentCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout calendarControls, @NonNull TextView calendarMonth,
      @NonNull CompactCalendarView calendarView, @NonNull ScrollView contents,
      @NonNull LinearLayout eventsListContainer, @NonNull ImageButton next,
      @NonNull TextView noEventsMessage, @NonNull ImageButton previous,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rl, @NonNull TextView selectedDate,
      @NonNull RelativeLayout selectedDateView, @NonNull TextView selectedDay) {
    this.rootView = rootView;
    this.calendarControls = calendarControls;
    this.calendarMonth = calendarMonth;
    this.calendarView = calendarView;
    this.contents = contents;
    this.eventsListContainer = eventsListContainer;
    this.next = next;
    this.noEventsMessage = noEventsMessage;
    this.previous = previous;
    this.progressBar = progressBar;
    this.rl = rl;
    this.selectedDate = selectedDate;
    this.selectedDateView = selectedDateView;
    this.selectedDay = selectedDay;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use the root without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller adds getRoot() to a hierarchy itself.
   */
  @NonNull
  public static NavFragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavFragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because LayoutInflater returns the parent rather than the inflated
    // view when it attaches, and bind needs the layout's own root to cast and search. The parent
    // is used here only to build layout params for that root.
    View root = inflater.inflate(R.layout.nav_fragment_calendar, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a tree that was already inflated from this layout, such as one handed to a fragment.
   * findViewById searches the root and all its descendants, and the lookups run in a fixed order
   * from calendar_controls to selected_day.
   */
  @NonNull
  public static NavFragmentCalendarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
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

      id = R.id.calendar_view;
      CompactCalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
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

      id = R.id.rl;
      RelativeLayout rl = rootView.findViewById(id);
      if (rl == null) {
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

      // Reached only when all thirteen lookups returned non-null views.
      return new NavFragmentCalendarBinding((LinearLayout) rootView, calendarControls,
          calendarMonth, calendarView, contents, eventsListContainer, next, noEventsMessage,
          previous, progressBar, rl, selectedDate, selectedDateView, selectedDay);
    }
    // id still holds the id whose lookup failed. For example, if calendar_controls is found but
    // calendar_month is not, id is R.id.calendar_month, and getResourceName yields a full name
    // ending in "id/calendar_month".
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absent view as a NullPointerException that names the resource, so the failure
    // points at the layout instead of at a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
