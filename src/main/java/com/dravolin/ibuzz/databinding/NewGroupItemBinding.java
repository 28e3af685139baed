/*
 * Binds a group list row: text views for the group's name, identity, owner and post count, plus an
 * unread ImageView, all inside a RelativeLayout root. bind looks up the five required ids in order
 * and throws with the name of the first one it cannot find. It takes rlView from the root itself
 * instead of looking it up.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

public final class NewGroupItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final TextView identity;

  @NonNull
  public final TextView owner;

  @NonNull
  public final TextView postsCount;

  /**
   * The same object that getRoot returns, since bind assigns it from the root.
   */
  @NonNull
  public final RelativeLayout rlView;

  @NonNull
  public final ImageView unreadIcon;

  private NewGroupItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView groupName,
      @NonNull TextView identity, @NonNull TextView owner, @NonNull TextView postsCount,
      @NonNull RelativeLayout rlView, @NonNull ImageView unreadIcon) {
    this.rootView = rootView;
    this.groupName = groupName;
    this.identity = identity;
    this.owner = owner;
    this.postsCount = postsCount;
    this.rlView = rlView;
    this.unreadIcon = unreadIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the row root, not the parent, is returned; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.new_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewGroupItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.group_name;
      TextView groupName = rootView.findViewById(id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.identity;
      TextView identity = rootView.findViewById(id);
      if (identity == null) {
        break missingId;
      }

      id = R.id.owner;
      TextView owner = rootView.findViewById(id);
      if (owner == null) {
        break missingId;
      }

      id = R.id.posts_count;
      TextView postsCount = rootView.findViewById(id);
      if (postsCount == null) {
        break missingId;
      }

      // rlView is the root cast to RelativeLayout, not a descendant found by id, so its lookup can
      // never fail. A root of another type throws ClassCastException here instead.
      RelativeLayout rlView = (RelativeLayout) rootView;

      id = R.id.unread_icon;
      ImageView unreadIcon = rootView.findViewById(id);
      if (unreadIcon == null) {
        break missingId;
      }

      return new NewGroupItemBinding((RelativeLayout) rootView, groupName, identity, owner,
          postsCount, rlView, unreadIcon);
    }
    // id is left at the lookup that failed. For example, if the four text views exist but the
    // unread icon does not, id is R.id.unread_icon, and the message reports that id's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
