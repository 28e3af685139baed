/*
 * Binds the subject-select layout, exposing its RelativeLayout root twice, as rootView and as
 * activityCiasubjectSelect, plus one RelativeLayout found at contents. With a single lookup, bind
 * checks and throws inline rather than through a labeled block.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

public final class ActivityCiaSubjectSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityCiasubjectSelect;

  @NonNull
  public final RelativeLayout contents;

  private ActivityCiaSubjectSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityCiasubjectSelect, @NonNull RelativeLayout contents) {
    this.rootView = rootView;
    this.activityCiasubjectSelect = activityCiasubjectSelect;
    this.contents = contents;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCiaSubjectSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCiaSubjectSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here; addView below does any attaching, so the returned view is the inflated
    // root, not the parent.
    View root = inflater.inflate(R.layout.activity_cia_subject_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCiaSubjectSelectBinding bind(@NonNull View rootView) {
    // The root is reused as a field without a lookup, so only contents can be missing. A root that
    // is not a RelativeLayout throws ClassCastException here.
    RelativeLayout activityCiasubjectSelect = (RelativeLayout) rootView;

    int id = R.id.contents;
    RelativeLayout contents = rootView.findViewById(id);
    if (contents == null) {
      // The message carries the full resource name of contents, so the absent view can be found in
      // the layout.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivityCiaSubjectSelectBinding((RelativeLayout) rootView,
        activityCiasubjectSelect, contents);
  }
}
