/*
 * Wraps a tree inflated from R.layout.nav_fragment_groups, whose root is a LinearLayout, with
 * typed references to a ListView and an EditText. The inflate overloads build the tree and pass
 * its root to bind. bind finds both children by id before the private constructor stores them, so
 * a binding never holds a null view.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

/**
 * A view binding for layout file res/layout/nav_fragment_groups.xml
 */
public final class NavFragmentGroupsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView groupList;

  @NonNull
  public final EditText searchText;

  private NavFragmentGroupsBinding(@NonNull LinearLayout rootView, @NonNull ListView groupList,
      @NonNull EditText searchText) {
    this.rootView = rootView;
    this.groupList = groupList;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavFragmentGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavFragmentGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than the parent.
    // attachToParent then adds that root to parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.nav_fragment_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks group_list before search_text, and the first absent one is the one reported. A root
   * that is not a LinearLayout fails at the cast.
   */
  @NonNull
  public static NavFragmentGroupsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.group_list;
      ListView groupList = rootView.findViewById(id);
      if (groupList == null) {
        break missingId;
      }

      id = R.id.search_text;
      EditText searchText = rootView.findViewById(id);
      if (searchText == null) {
        break missingId;
      }

      return new NavFragmentGroupsBinding((LinearLayout) rootView, groupList, searchText);
    }
    // If group_list is found but search_text is not, id is R.id.search_text here and its full
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
