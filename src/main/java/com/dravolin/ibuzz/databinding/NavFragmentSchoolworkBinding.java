/*
 * Wraps a tree inflated from R.layout.nav_fragment_schoolwork, whose root is a RelativeLayout,
 * with typed references to a ListView and a ProgressBar. The inflate overloads hand the inflated
 * root to bind. bind finds both children by id and constructs the binding only when both exist, so
 * neither public field is null.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

/**
 * A view binding for layout file res/layout/nav_fragment_schoolwork.xml
 */
public final class NavFragmentSchoolworkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView childList;

  @NonNull
  public final ProgressBar progressBar;

  private NavFragmentSchoolworkBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView childList, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.childList = childList;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavFragmentSchoolworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavFragmentSchoolworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to the addView below so that bind
    // gets the layout root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.nav_fragment_schoolwork, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks child_list, then progress_bar. The first null result is reported, and a root that is
   * not a RelativeLayout fails the cast with ClassCastException.
   */
  @NonNull
  public static NavFragmentSchoolworkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.child_list;
      ListView childList = rootView.findViewById(id);
      if (childList == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      return new NavFragmentSchoolworkBinding((RelativeLayout) rootView, childList, progressBar);
    }
    // With child_list present but progress_bar absent, for example, id is R.id.progress_bar and
    // the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
