/*
 * Binds the row_quizz_groups layout: four labels and an icon under a RelativeLayout root that is
 * also exposed as rl. Both inflate overloads pass the inflated root to bind, which looks up the
 * five children in a fixed order, throws NullPointerException naming the first one absent, and
 * otherwise returns the holder.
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

public final class RowQuizzGroupsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names here are camelCase forms of the snake_case layout ids, for example groupName for
   * group_name.
   */
  @NonNull
  public final TextView groupName;

  @NonNull
  public final TextView identity;

  @NonNull
  public final TextView owner;

  @NonNull
  public final TextView postsCount;

  /**
   * The root RelativeLayout itself, identical to rootView.
   */
  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final ImageView unreadIcon;

  private RowQuizzGroupsBinding(@NonNull RelativeLayout rootView, @NonNull TextView groupName,
      @NonNull TextView identity, @NonNull TextView owner, @NonNull TextView postsCount,
      @NonNull RelativeLayout rl, @NonNull ImageView unreadIcon) {
    this.rootView = rootView;
    this.groupName = groupName;
    this.identity = identity;
    this.owner = owner;
    this.postsCount = postsCount;
    this.rl = rl;
    this.unreadIcon = unreadIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowQuizzGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the root has default layout params until added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowQuizzGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind always gets the layout's own root; attaching needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_quizz_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowQuizzGroupsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go group_name, identity, owner, posts_count, unread_icon, and the first null ends
    // the search.
    missingId: {
      TextView groupName = rootView.findViewById(R.id.group_name);
      if (groupName == null) {
        id = R.id.group_name;
        break missingId;
      }

      TextView identity = rootView.findViewById(R.id.identity);
      if (identity == null) {
        id = R.id.identity;
        break missingId;
      }

      TextView owner = rootView.findViewById(R.id.owner);
      if (owner == null) {
        id = R.id.owner;
        break missingId;
      }

      TextView postsCount = rootView.findViewById(R.id.posts_count);
      if (postsCount == null) {
        id = R.id.posts_count;
        break missingId;
      }

      // Cast after posts_count and before unread_icon: a non-RelativeLayout root throws
      // ClassCastException even if unread_icon is also missing.
      RelativeLayout rl = (RelativeLayout) rootView;

      ImageView unreadIcon = rootView.findViewById(R.id.unread_icon);
      if (unreadIcon == null) {
        id = R.id.unread_icon;
        break missingId;
      }

      return new RowQuizzGroupsBinding((RelativeLayout) rootView, groupName, identity, owner,
          postsCount, rl, unreadIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the id recorded just before the break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
