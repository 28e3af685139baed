/*
 * Gives typed access to the activity_group_posts layout: a LinearLayout root with a message box, a
 * floating action button, a frame container, the group's name, owner and identity texts, a
 * ListView of posts, two ImageViews and nested layouts. inflate creates the tree, optionally adds
 * it to a parent and passes it to bind. bind treats the root itself as containerImage1, then looks
 * up the twelve remaining views in a fixed order and throws on the first one that is missing. All
 * fields are final and non-null once the constructor has run, so callers can use every view
 * without checks.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityGroupPostsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, not a separate child, since bind casts the root to fill
   * it.
   */
  @NonNull
  public final LinearLayout containerImage1;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final FloatingActionButton fabbb;

  /**
   * Looked up by the frame_container id.
   */
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView groupIdentity;

  @NonNull
  public final RelativeLayout groupIdentityItems;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final TextView groupOwner;

  @NonNull
  public final ListView groupPostsList;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivRecorder;

  /**
   * A LinearLayout inside the tree, distinct from the root and from containerImage1.
   */
  @NonNull
  public final LinearLayout llPost;

  @NonNull
  public final TextView postsCount;

  @NonNull
  public final RelativeLayout rlGroupView;

  /**
   * The argument order must match the one used in bind, because rootView and containerImage1 have
   * the same type and are passed the same object.
   */
  private ActivityGroupPostsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerImage1, @NonNull EditText etMessage,
      @NonNull FloatingActionButton fabbb, @NonNull FrameLayout frameContainer,
      @NonNull TextView groupIdentity, @NonNull RelativeLayout groupIdentityItems,
      @NonNull TextView groupName, @NonNull TextView groupOwner, @NonNull ListView groupPostsList,
      @NonNull ImageView ivAdd, @NonNull ImageView ivRecorder, @NonNull LinearLayout llPost,
      @NonNull TextView postsCount, @NonNull RelativeLayout rlGroupView) {
    this.rootView = rootView;
    this.containerImage1 = containerImage1;
    this.etMessage = etMessage;
    this.fabbb = fabbb;
    this.frameContainer = frameContainer;
    this.groupIdentity = groupIdentity;
    this.groupIdentityItems = groupIdentityItems;
    this.groupName = groupName;
    this.groupOwner = groupOwner;
    this.groupPostsList = groupPostsList;
    this.ivAdd = ivAdd;
    this.ivRecorder = ivRecorder;
    this.llPost = llPost;
    this.postsCount = postsCount;
    this.rlGroupView = rlGroupView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupPostsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false as attachToRoot makes inflate return the layout root; with true it would return
    // parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_group_posts, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupPostsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is assigned before each lookup, so after a break it names the first missing view; if
    // ivAdd is absent, for example, ivRecorder, llPost, posts_count and rlGroupView are never
    // looked up.
    missingId: {
      // No lookup is done for this view because the layout root carries it, so it can never cause
      // a break.
      LinearLayout containerImage1 = (LinearLayout) rootView;

      // Lookups run in alphabetical order of id, so the reported id is the alphabetically first
      // missing one, not the first in the layout.
      id = R.id.etMessage;
      EditText etMessage = rootView.findViewById(id);
      if (etMessage == null) {
        break missingId;
      }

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

      id = R.id.group_owner;
      TextView groupOwner = rootView.findViewById(id);
      if (groupOwner == null) {
        break missingId;
      }

      id = R.id.group_posts_list;
      ListView groupPostsList = rootView.findViewById(id);
      if (groupPostsList == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivRecorder;
      ImageView ivRecorder = rootView.findViewById(id);
      if (ivRecorder == null) {
        break missingId;
      }

      id = R.id.llPost;
      LinearLayout llPost = rootView.findViewById(id);
      if (llPost == null) {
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

      // The cast throws ClassCastException if the root is not a LinearLayout; containerImage1 has
      // already been cast the same way above.
      return new ActivityGroupPostsBinding((LinearLayout) rootView, containerImage1, etMessage,
          fabbb, frameContainer, groupIdentity, groupIdentityItems, groupName, groupOwner,
          groupPostsList, ivAdd, ivRecorder, llPost, postsCount, rlGroupView);
    }
    // getResourceName gives the full package:id/name string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
