/*
 * Wraps a tree inflated from R.layout.nav_fragment_groups_new, whose root is a LinearLayout, with
 * typed references to a RecyclerView, a SwipeRefreshLayout and an EditText. The inflate overloads
 * pass the inflated root to bind. bind looks up all three children by id and only then calls the
 * private constructor, so every public field is non-null. This layout reuses the group_list and
 * search_text ids of nav_fragment_groups, but group_list here is bound as a RecyclerView.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

/**
 * A view binding for layout file res/layout/nav_fragment_groups_new.xml
 */
public final class NavFragmentGroupsNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView groupList;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final EditText searchText;

  private NavFragmentGroupsNewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView groupList, @NonNull SwipeRefreshLayout pullToRefresh,
      @NonNull EditText searchText) {
    this.rootView = rootView;
    this.groupList = groupList;
    this.pullToRefresh = pullToRefresh;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavFragmentGroupsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavFragmentGroupsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attaching is done separately so the
    // inflated root, not the parent, reaches bind. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.nav_fragment_groups_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves group_list, pullToRefresh and search_text in that order under rootView. The first
   * null result ends the search, and a root that is not a LinearLayout throws ClassCastException
   * at the cast.
   */
  @NonNull
  public static NavFragmentGroupsNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.group_list;
      RecyclerView groupList = rootView.findViewById(id);
      if (groupList == null) {
        break missingId;
      }

      id = R.id.pullToRefresh;
      SwipeRefreshLayout pullToRefresh = rootView.findViewById(id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.search_text;
      EditText searchText = rootView.findViewById(id);
      if (searchText == null) {
        break missingId;
      }

      return new NavFragmentGroupsNewBinding((LinearLayout) rootView, groupList, pullToRefresh,
          searchText);
    }
    // id still holds the failed lookup; with only pullToRefresh absent, for example, the message
    // ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
