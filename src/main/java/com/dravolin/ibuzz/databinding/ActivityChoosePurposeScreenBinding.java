/*
 * Binds the purpose-selection layout, whose LinearLayout root holds twelve looked-up views: a
 * button, an image, a progress bar, a list, two text inputs and six text labels. inflate creates
 * the view tree and forwards its root to bind. bind resolves each child in a fixed order and stops
 * at the first one missing. The binding it returns keeps final references, so repeated access
 * costs no further searches.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

/**
 * Instances come only from bind, since the constructor is private; each one holds views from a
 * single inflated tree.
 */
public final class ActivityChoosePurposeScreenBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object bind received, narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button checkIn;

  @NonNull
  public final TextView date;

  @NonNull
  public final EditText etCardno;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ImageView profile;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView relationship;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvAddNewPurpose;

  @NonNull
  public final TextView visitorName;

  private ActivityChoosePurposeScreenBinding(@NonNull LinearLayout rootView,
      @NonNull Button checkIn, @NonNull TextView date, @NonNull EditText etCardno,
      @NonNull EditText etDesc, @NonNull ListView listView, @NonNull ImageView profile,
      @NonNull ProgressBar progressBar, @NonNull TextView relationship,
      @NonNull TextView textView21, @NonNull TextView time, @NonNull TextView tvAddNewPurpose,
      @NonNull TextView visitorName) {
    this.rootView = rootView;
    this.checkIn = checkIn;
    this.date = date;
    this.etCardno = etCardno;
    this.etDesc = etDesc;
    this.listView = listView;
    this.profile = profile;
    this.progressBar = progressBar;
    this.relationship = relationship;
    this.textView21 = textView21;
    this.time = time;
    this.tvAddNewPurpose = tvAddNewPurpose;
    this.visitorName = visitorName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChoosePurposeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout params for the root, and the view comes
    // back unattached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoosePurposeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_choose_purpose_screen, parent, false);
    // addView runs only on this branch, so a null parent is allowed only when attachToParent is
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChoosePurposeScreenBinding bind(@NonNull View rootView) {
    // Look up each required view; on the first missing one, break out with its id.
    int id;
    // Lookups run from check_in to visitor_name. If several views are absent, only the first in
    // this order is reported, and the next absent one shows up only on a later bind once that one
    // exists.
    missingId: {
      id = R.id.check_in;
      Button checkIn = rootView.findViewById(id);
      if (checkIn == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.etCardno;
      EditText etCardno = rootView.findViewById(id);
      if (etCardno == null) {
        break missingId;
      }

      id = R.id.etDesc;
      EditText etDesc = rootView.findViewById(id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.profile;
      ImageView profile = rootView.findViewById(id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.relationship;
      TextView relationship = rootView.findViewById(id);
      if (relationship == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = rootView.findViewById(id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tvAddNewPurpose;
      TextView tvAddNewPurpose = rootView.findViewById(id);
      if (tvAddNewPurpose == null) {
        break missingId;
      }

      id = R.id.visitor_name;
      TextView visitorName = rootView.findViewById(id);
      if (visitorName == null) {
        break missingId;
      }

      // Reaching here means all twelve lookups found a view, so every argument is non-null. The
      // root must still be a LinearLayout, or the cast throws.
      return new ActivityChoosePurposeScreenBinding((LinearLayout) rootView, checkIn, date,
          etCardno, etDesc, listView, profile, progressBar, relationship, textView21, time,
          tvAddNewPurpose, visitorName);
    }
    // getResourceName yields the full package:type/entry form, so the message identifies exactly
    // which view id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
