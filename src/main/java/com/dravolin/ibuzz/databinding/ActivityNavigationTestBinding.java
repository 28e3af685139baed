/*
 * Binds R.layout.activity_navigation_test, which exposes no child views: the binding holds only
 * its ConstraintLayout root, returned by getRoot.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

import java.util.Objects;

public final class ActivityNavigationTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityNavigationTestBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavigationTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavigationTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that root is the layout's own ConstraintLayout, which bind
    // needs for its cast. addView attaches it when requested.
    View root = inflater.inflate(R.layout.activity_navigation_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavigationTestBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation. A null argument throws
    // NullPointerException with the message rootView, and a root of another type fails the cast
    // below with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    return new ActivityNavigationTestBinding((ConstraintLayout) rootView);
  }
}
