/*
 * Wraps a tree inflated from R.layout.nav_fragment_feeds, whose root is a LinearLayout, with typed
 * references to a ListView and a ProgressBar. Both inflate overloads pass the inflated root to
 * bind. bind finds the two children by id and constructs the binding only when both are present,
 * so its public fields are never null.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

/**
 * A view binding for layout file res/layout/nav_fragment_feeds.xml
 */
public final class NavFragmentFeedsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView feedPostsList;

  @NonNull
  public final ProgressBar progressBar;

  private NavFragmentFeedsBinding(@NonNull LinearLayout rootView,
      @NonNull ListView feedPostsList, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.feedPostsList = feedPostsList;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavFragmentFeedsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavFragmentFeedsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; passing false keeps the inflated root as the
    // returned view. addView then runs on parent when attachToParent is true, so parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.nav_fragment_feeds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up feed_posts_list, then progress_bar, searching the whole tree below rootView. The
   * first null result ends the search, and a root that is not a LinearLayout throws
   * ClassCastException.
   */
  @NonNull
  public static NavFragmentFeedsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.feed_posts_list;
      ListView feedPostsList = rootView.findViewById(id);
      if (feedPostsList == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      return new NavFragmentFeedsBinding((LinearLayout) rootView, feedPostsList,
          progressBar);
    }
    // id holds the failed lookup, so an absent feed_posts_list is reported by its full resource
    // name and progress_bar is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
