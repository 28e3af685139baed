/*
 * Wraps a tree inflated from R.layout.nav_fragment_cia, whose root is a RelativeLayout, with typed
 * references to an inner RelativeLayout and a ProgressBar. Both inflate overloads pass the
 * inflated root to bind. bind resolves both children by id before the private constructor runs, so
 * the two public fields are never null.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

/**
 * A view binding for layout file res/layout/nav_fragment_cia.xml
 */
public final class NavFragmentCiaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contents;

  @NonNull
  public final ProgressBar progressBar;

  private NavFragmentCiaBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout contents,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.contents = contents;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavFragmentCiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavFragmentCiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root rather than the parent. A
    // non-null parent is needed only when attachToParent is true, because addView is then called
    // on it.
    View root = inflater.inflate(R.layout.nav_fragment_cia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks contents first and progress_bar second. The first id whose lookup is null is the one
   * named in the exception, and a root that is not a RelativeLayout throws ClassCastException at
   * the cast.
   */
  @NonNull
  public static NavFragmentCiaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.contents;
      RelativeLayout contents = rootView.findViewById(id);
      if (contents == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      return new NavFragmentCiaBinding((RelativeLayout) rootView, contents, progressBar);
    }
    // Turns the failed id into its full resource name, for example one ending in "id/progress_bar"
    // when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
