/*
 * Binds the post_view layout, a FrameLayout root with twenty-one named children. They are eleven
 * text views, three LinearLayouts, three RelativeLayouts, two image views, one ImageButton and one
 * RoundedImageView. Both inflate methods build the tree and route it through bind. bind resolves
 * each child by ID in a fixed sequence and throws on the first absent one, so a returned binding
 * holds every view.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class PostViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout attachments;

  /**
   * Typed as ImageButton, so the layout element under btn_location must be one; a different widget
   * type fails with ClassCastException during bind.
   */
  @NonNull
  public final ImageButton btnLocation;

  /**
   * Uses the same ID as a field in PostListItemBinding. Lookups are scoped to this binding's root,
   * so the two layouts do not interfere.
   */
  @NonNull
  public final TextView dotGroupType;

  @NonNull
  public final ImageView impIcon;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llAttachmnt;

  @NonNull
  public final LinearLayout locParentView;

  @NonNull
  public final TextView mAddress;

  @NonNull
  public final TextView postDescriptionA;

  @NonNull
  public final TextView postDescriptionB;

  @NonNull
  public final TextView postText;

  @NonNull
  public final RoundedImageView posterAvatar;

  @NonNull
  public final TextView posterGroup;

  @NonNull
  public final TextView posterName;

  @NonNull
  public final TextView readMore;

  @NonNull
  public final RelativeLayout rlPosterName;

  @NonNull
  public final RelativeLayout rvContent;

  @NonNull
  public final RelativeLayout rvDetails;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvView;

  @NonNull
  public final TextView tvtext;

  /**
   * Private, so only bind builds instances. Its twenty-one parameters plus the root must be passed
   * in exactly this order.
   */
  private PostViewBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout attachments,
      @NonNull ImageButton btnLocation, @NonNull TextView dotGroupType, @NonNull ImageView impIcon,
      @NonNull ImageView ivDelete, @NonNull LinearLayout llAttachmnt,
      @NonNull LinearLayout locParentView, @NonNull TextView mAddress,
      @NonNull TextView postDescriptionA, @NonNull TextView postDescriptionB,
      @NonNull TextView postText, @NonNull RoundedImageView posterAvatar,
      @NonNull TextView posterGroup, @NonNull TextView posterName, @NonNull TextView readMore,
      @NonNull RelativeLayout rlPosterName, @NonNull RelativeLayout rvContent,
      @NonNull RelativeLayout rvDetails, @NonNull TextView tvContent, @NonNull TextView tvView,
      @NonNull TextView tvtext) {
    this.rootView = rootView;
    this.attachments = attachments;
    this.btnLocation = btnLocation;
    this.dotGroupType = dotGroupType;
    this.impIcon = impIcon;
    this.ivDelete = ivDelete;
    this.llAttachmnt = llAttachmnt;
    this.locParentView = locParentView;
    this.mAddress = mAddress;
    this.postDescriptionA = postDescriptionA;
    this.postDescriptionB = postDescriptionB;
    this.postText = postText;
    this.posterAvatar = posterAvatar;
    this.posterGroup = posterGroup;
    this.posterName = posterName;
    this.readMore = readMore;
    this.rlPosterName = rlPosterName;
    this.rvContent = rvContent;
    this.rvDetails = rvDetails;
    this.tvContent = tvContent;
    this.tvView = tvView;
    this.tvtext = tvtext;
  }

  /**
   * Narrows the interface's return type to FrameLayout so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets default layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attachment happens by hand below, so a true
    // attachToParent requires a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.post_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below, and id still
    // holds the ID that was just tried.
    missingId: {
      id = R.id.attachments;
      LinearLayout attachments = rootView.findViewById(R.id.attachments);
      if (attachments == null) {
        break missingId;
      }

      id = R.id.btn_location;
      ImageButton btnLocation = rootView.findViewById(R.id.btn_location);
      if (btnLocation == null) {
        break missingId;
      }

      // Same ID constant as in PostListItemBinding. R.id values are shared across layouts, and
      // each lookup is scoped to this root.
      id = R.id.dot_group_type;
      TextView dotGroupType = rootView.findViewById(R.id.dot_group_type);
      if (dotGroupType == null) {
        break missingId;
      }

      id = R.id.imp_icon;
      ImageView impIcon = rootView.findViewById(R.id.imp_icon);
      if (impIcon == null) {
        break missingId;
      }

      // This ID and the ones that follow use camel-case names in the layout, unlike the snake-case
      // IDs above. The field names keep them as they are.
      id = R.id.ivDelete;
      ImageView ivDelete = rootView.findViewById(R.id.ivDelete);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.llAttachmnt;
      LinearLayout llAttachmnt = rootView.findViewById(R.id.llAttachmnt);
      if (llAttachmnt == null) {
        break missingId;
      }

      id = R.id.locParentView;
      LinearLayout locParentView = rootView.findViewById(R.id.locParentView);
      if (locParentView == null) {
        break missingId;
      }

      id = R.id.mAddress;
      TextView mAddress = rootView.findViewById(R.id.mAddress);
      if (mAddress == null) {
        break missingId;
      }

      id = R.id.post_description_a;
      TextView postDescriptionA = rootView.findViewById(R.id.post_description_a);
      if (postDescriptionA == null) {
        break missingId;
      }

      id = R.id.post_description_b;
      TextView postDescriptionB = rootView.findViewById(R.id.post_description_b);
      if (postDescriptionB == null) {
        break missingId;
      }

      id = R.id.post_text;
      TextView postText = rootView.findViewById(R.id.post_text);
      if (postText == null) {
        break missingId;
      }

      id = R.id.poster_avatar;
      // The assignment casts to RoundedImageView, so a plain ImageView under poster_avatar would
      // throw ClassCastException here.
      RoundedImageView posterAvatar = rootView.findViewById(R.id.poster_avatar);
      if (posterAvatar == null) {
        break missingId;
      }

      id = R.id.poster_group;
      TextView posterGroup = rootView.findViewById(R.id.poster_group);
      if (posterGroup == null) {
        break missingId;
      }

      id = R.id.poster_name;
      TextView posterName = rootView.findViewById(R.id.poster_name);
      if (posterName == null) {
        break missingId;
      }

      id = R.id.read_more;
      TextView readMore = rootView.findViewById(R.id.read_more);
      if (readMore == null) {
        break missingId;
      }

      id = R.id.rlPosterName;
      RelativeLayout rlPosterName = rootView.findViewById(R.id.rlPosterName);
      if (rlPosterName == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RelativeLayout rvContent = rootView.findViewById(R.id.rvContent);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.rvDetails;
      RelativeLayout rvDetails = rootView.findViewById(R.id.rvDetails);
      if (rvDetails == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(R.id.tvContent);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvView;
      TextView tvView = rootView.findViewById(R.id.tvView);
      if (tvView == null) {
        break missingId;
      }

      id = R.id.tvtext;
      TextView tvtext = rootView.findViewById(R.id.tvtext);
      if (tvtext == null) {
        break missingId;
      }

      // Eleven TextView arguments sit among these, so their order must match the constructor; a
      // swap compiles but binds the wrong views. The cast requires a FrameLayout root.
      return new PostViewBinding((FrameLayout) rootView, attachments, btnLocation, dotGroupType,
          impIcon, ivDelete, llAttachmnt, locParentView, mAddress, postDescriptionA,
          postDescriptionB, postText, posterAvatar, posterGroup, posterName, readMore,
          rlPosterName, rvContent, rvDetails, tvContent, tvView, tvtext);
    }
    // Example: if tvtext is the only absent view, every earlier lookup succeeds, id ends as
    // R.id.tvtext, and the message ends with "id/tvtext".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
