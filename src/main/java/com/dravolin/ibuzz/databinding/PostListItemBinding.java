/*
 * Binds the post_list_item layout, a RelativeLayout root with eleven named children. They are five
 * text views, three image views, one RoundedImageView and two RelativeLayouts. Both inflate
 * methods create the tree and pass its root to bind. bind looks up the children in alphabetical
 * order of their IDs and either returns a fully populated binding or throws naming the first
 * absent ID. Callers then set content directly through the public fields.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class PostListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView attachmentIcon;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView dotGroupType;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final RelativeLayout iconsLayout;

  @NonNull
  public final ImageView impIcon;

  @NonNull
  public final TextView postText;

  @NonNull
  public final TextView posterName;

  /**
   * Found by ID like the other children. findViewById also matches the view it is called on, so
   * this equals rootView only if the root itself carries the rv ID.
   */
  @NonNull
  public final RelativeLayout rv;

  @NonNull
  public final ImageView unreadIcon;

  @NonNull
  public final TextView when;

  /**
   * Private, so bind is the only way to get an instance, and every field is known to be non-null
   * by then.
   */
  private PostListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView attachmentIcon, @NonNull RoundedImageView avatar,
      @NonNull TextView dotGroupType, @NonNull TextView groupName,
      @NonNull RelativeLayout iconsLayout, @NonNull ImageView impIcon,
      @NonNull TextView postText, @NonNull TextView posterName, @NonNull RelativeLayout rv,
      @NonNull ImageView unreadIcon, @NonNull TextView when) {
    this.rootView = rootView;
    this.attachmentIcon = attachmentIcon;
    this.avatar = avatar;
    this.dotGroupType = dotGroupType;
    this.groupName = groupName;
    this.iconsLayout = iconsLayout;
    this.impIcon = impIcon;
    this.postText = postText;
    this.posterName = posterName;
    this.rv = rv;
    this.unreadIcon = unreadIcon;
    this.when = when;
  }

  /**
   * Narrows getRoot to RelativeLayout so callers can use it without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; a true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.post_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID before looking it up, so a break leaves id naming the first view
    // that was not found, and the remaining lookups are skipped.
    missingId: {
      id = R.id.attachment_icon;
      ImageView attachmentIcon = rootView.findViewById(R.id.attachment_icon);
      if (attachmentIcon == null) {
        break missingId;
      }

      id = R.id.avatar;
      // The generic findViewById result is cast on assignment, so a widget of another type under
      // this ID throws ClassCastException rather than a missing-view error.
      RoundedImageView avatar = rootView.findViewById(R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.dot_group_type;
      TextView dotGroupType = rootView.findViewById(R.id.dot_group_type);
      if (dotGroupType == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextView groupName = rootView.findViewById(R.id.group_name);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.icons_layout;
      RelativeLayout iconsLayout = rootView.findViewById(R.id.icons_layout);
      if (iconsLayout == null) {
        break missingId;
      }

      id = R.id.imp_icon;
      ImageView impIcon = rootView.findViewById(R.id.imp_icon);
      if (impIcon == null) {
        break missingId;
      }

      id = R.id.post_text;
      TextView postText = rootView.findViewById(R.id.post_text);
      if (postText == null) {
        break missingId;
      }

      id = R.id.poster_name;
      TextView posterName = rootView.findViewById(R.id.poster_name);
      if (posterName == null) {
        break missingId;
      }

      // The lookup searches the whole tree below the root, so this child may sit at any depth.
      id = R.id.rv;
      RelativeLayout rv = rootView.findViewById(R.id.rv);
      if (rv == null) {
        break missingId;
      }

      id = R.id.unread_icon;
      ImageView unreadIcon = rootView.findViewById(R.id.unread_icon);
      if (unreadIcon == null) {
        break missingId;
      }

      id = R.id.when;
      TextView when = rootView.findViewById(R.id.when);
      if (when == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Five of them are TextViews and
      // three are ImageViews, so swapping two of the same type would still compile but wire the
      // wrong views.
      return new PostListItemBinding((RelativeLayout) rootView, attachmentIcon, avatar,
          dotGroupType, groupName, iconsLayout, impIcon, postText, posterName, rv, unreadIcon,
          when);
    }
    // Example: without the when view, the message ends with "id/when".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
