/*
 * Wraps a tree inflated from R.layout.nav_fragment_catch_up, whose root is a RelativeLayout, with
 * typed references to three children: a message TextView, a ListView and a SwipeRefreshLayout. The
 * inflate overloads build the tree and pass its root to bind. bind finds each child by id and only
 * then calls the private constructor, so a binding never holds a null field.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

/**
 * A view binding for layout file res/layout/nav_fragment_catch_up.xml
 */
public final class NavFragmentCatchUpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView noCatchupMessage;

  @NonNull
  public final ListView postList;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  private NavFragmentCatchUpBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView noCatchupMessage, @NonNull ListView postList,
      @NonNull SwipeRefreshLayout pullToRefresh) {
    this.rootView = rootView;
    this.noCatchupMessage = noCatchupMessage;
    this.postList = postList;
    this.pullToRefresh = pullToRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavFragmentCatchUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavFragmentCatchUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root bind expects. The
    // parent only supplies layout params, and addView on it runs when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.nav_fragment_catch_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks children up in the order no_catchup_message, post_list, pullToRefresh, and the first one
   * that comes back null ends the search. A root that is not a RelativeLayout fails at the cast
   * with ClassCastException.
   */
  @NonNull
  public static NavFragmentCatchUpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.no_catchup_message;
      TextView noCatchupMessage = rootView.findViewById(id);
      if (noCatchupMessage == null) {
        break missingId;
      }

      id = R.id.post_list;
      ListView postList = rootView.findViewById(id);
      if (postList == null) {
        break missingId;
      }

      id = R.id.pullToRefresh;
      SwipeRefreshLayout pullToRefresh = rootView.findViewById(id);
      if (pullToRefresh == null) {
        break missingId;
      }

      return new NavFragmentCatchUpBinding((RelativeLayout) rootView, noCatchupMessage, postList,
          pullToRefresh);
    }
    // id still holds the failed lookup. If post_list is absent, for example, the message ends with
    // the full resource name of R.id.post_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
