/*
 * Gives typed access to the views of the new_group_post layout, so callers need not look them up
 * by id. Both inflate overloads build the view tree and hand its root to bind. bind resolves
 * eleven ids in a fixed order, stops at the first that is absent and throws a NullPointerException
 * naming it. Only a complete set of lookups reaches the private constructor, so every field of a
 * returned instance is non-null. The root LinearLayout serves twice: as the value of getRoot and
 * as containerImage1.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class NewGroupPostBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same LinearLayout object that bind stores in containerImage1.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not found by id: bind fills it by casting the root, so this field is the layout root itself.
   */
  @NonNull
  public final LinearLayout containerImage1;

  @NonNull
  public final FloatingActionButton fabbb;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView groupIdentity;

  @NonNull
  public final RelativeLayout groupIdentityItems;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final ListView groupPostsList;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDustbin;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final TextView postsCount;

  @NonNull
  public final RelativeLayout rlGroupView;

  /**
   * Private, so instances come only from bind, which passes references it has already checked for
   * null.
   */
  private NewGroupPostBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerImage1, @NonNull FloatingActionButton fabbb,
      @NonNull FrameLayout frameContainer, @NonNull TextView groupIdentity,
      @NonNull RelativeLayout groupIdentityItems, @NonNull TextView groupName,
      @NonNull ListView groupPostsList, @NonNull ImageView ivBack, @NonNull ImageView ivDustbin,
      @NonNull ImageView ivInfo, @NonNull TextView postsCount,
      @NonNull RelativeLayout rlGroupView) {
    this.rootView = rootView;
    this.containerImage1 = containerImage1;
    this.fabbb = fabbb;
    this.frameContainer = frameContainer;
    this.groupIdentity = groupIdentity;
    this.groupIdentityItems = groupIdentityItems;
    this.groupName = groupName;
    this.groupPostsList = groupPostsList;
    this.ivBack = ivBack;
    this.ivDustbin = ivDustbin;
    this.ivInfo = ivInfo;
    this.postsCount = postsCount;
    this.rlGroupView = rlGroupView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container and the caller places the root itself.
   */
  @NonNull
  public static NewGroupPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater even when not attaching, so the root's layout_ attributes
   * become params for that parent type; attaching is done afterwards with addView. If
   * attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static NewGroupPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the new layout root rather than the parent, and bind
    // needs that root as its starting point.
    View root = inflater.inflate(R.layout.new_group_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in the order written below and reports only the first miss: with both group_name
   * and ivInfo absent, the message names group_name and ivInfo is never searched.
   */
  @NonNull
  public static NewGroupPostBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException ahead of any missing-id message.
      LinearLayout containerImage1 = (LinearLayout) rootView;

      id = R.id.fabbb;
      FloatingActionButton fabbb = rootView.findViewById(id);
      if (fabbb == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = rootView.findViewById(id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.group_identity;
      TextView groupIdentity = rootView.findViewById(id);
      if (groupIdentity == null) {
        break missingId;
      }

      id = R.id.group_identity_items;
      RelativeLayout groupIdentityItems = rootView.findViewById(id);
      if (groupIdentityItems == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextView groupName = rootView.findViewById(id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.group_posts_list;
      ListView groupPostsList = rootView.findViewById(id);
      if (groupPostsList == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDustbin;
      ImageView ivDustbin = rootView.findViewById(id);
      if (ivDustbin == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = rootView.findViewById(id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.posts_count;
      TextView postsCount = rootView.findViewById(id);
      if (postsCount == null) {
        break missingId;
      }

      id = R.id.rlGroupView;
      RelativeLayout rlGroupView = rootView.findViewById(id);
      if (rlGroupView == null) {
        break missingId;
      }

      return new NewGroupPostBinding((LinearLayout) rootView, containerImage1, fabbb, frameContainer,
          groupIdentity, groupIdentityItems, groupName, groupPostsList, ivBack, ivDustbin, ivInfo,
          postsCount, rlGroupView);
    }
    // Reached only through a break, so id holds the lookup that failed; getResourceName turns it
    // into the package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
