/*
 * Wraps the activity_groupmap layout, whose FrameLayout root is also exposed as frameContainer11.
 * inflate creates and optionally attaches the tree, and bind checks the root for null and casts it
 * once for each reference.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

public final class ActivityGroupmapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView; bind fills both from the one root view.
   */
  @NonNull
  public final FrameLayout frameContainer11;

  private ActivityGroupmapBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameContainer11) {
    this.rootView = rootView;
    this.frameContainer11 = frameContainer11;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupmapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's root, which bind casts, instead of parent.
    View root = inflater.inflate(R.layout.activity_groupmap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupmapBinding bind(@NonNull View rootView) {
    // With no lookups to fail, the only check is for a null root, reported with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself carries this id, so no findViewById call is needed and this cast cannot fail
    // once the one below succeeds.
    FrameLayout frameContainer11 = (FrameLayout) rootView;

    // Throws ClassCastException if the root is not a FrameLayout.
    return new ActivityGroupmapBinding((FrameLayout) rootView, frameContainer11);
  }
}
