/*
 * Binds the group-selection layout R.layout.activity_make_post_group_select. inflate builds it,
 * and bind finds its one required child, the ListView with ID group_list, keeping it with the root
 * RelativeLayout for callers.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

public final class ActivityMakePostGroupSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView groupList;

  private ActivityMakePostGroupSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView groupList) {
    this.rootView = rootView;
    this.groupList = groupList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMakePostGroupSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMakePostGroupSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout parameters here. Attaching waits for addView so that bind
    // receives the inflated root itself rather than parent.
    View root = inflater.inflate(R.layout.activity_make_post_group_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMakePostGroupSelectBinding bind(@NonNull View rootView) {
    int id;
    // If group_list is absent, break leaves the block with id still set to it, and the code after
    // the block throws NullPointerException naming that ID. The root cast fails if the root is not
    // a RelativeLayout.
    missingId: {
      id = R.id.group_list;
      ListView groupList = (ListView) rootView.findViewById(id);
      if (groupList == null) {
        break missingId;
      }

      return new ActivityMakePostGroupSelectBinding((RelativeLayout) rootView, groupList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
