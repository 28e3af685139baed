/*
 * Holds typed references to the twenty-two child views of the post_view_right layout plus its
 * FrameLayout root, so code filling in a post reads fields instead of searching the tree each
 * time. inflate creates the view tree, optionally adds it to a parent, and hands it to bind; bind
 * looks up every child and calls the private constructor only when all are present. Every field is
 * therefore non-null and fixed for the binding's lifetime, and each one points at a view inside
 * the tree returned by getRoot.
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

public final class PostViewRightBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout attachments;

  @NonNull
  public final ImageButton btnLocation;

  @NonNull
  public final TextView dotGroupType;

  @NonNull
  public final ImageView impIcon;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivInfo;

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

  /**
   * Typed as plain View, so the lookup accepts any view class carrying the viewSelected ID.
   */
  @NonNull
  public final View viewSelected;

  /**
   * Ten parameters are TextViews, so swapping two of them in bind's call still compiles but wires
   * a field to the wrong view; keep the argument order in step with this list.
   */
  private PostViewRightBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout attachments,
      @NonNull ImageButton btnLocation, @NonNull TextView dotGroupType, @NonNull ImageView impIcon,
      @NonNull ImageView ivDelete, @NonNull ImageView ivInfo, @NonNull LinearLayout llAttachmnt,
      @NonNull LinearLayout locParentView, @NonNull TextView mAddress,
      @NonNull TextView postDescriptionA, @NonNull TextView postDescriptionB,
      @NonNull TextView postText, @NonNull RoundedImageView posterAvatar,
      @NonNull TextView posterGroup, @NonNull TextView posterName, @NonNull TextView readMore,
      @NonNull RelativeLayout rlPosterName, @NonNull RelativeLayout rvContent,
      @NonNull RelativeLayout rvDetails, @NonNull TextView tvContent, @NonNull TextView tvView,
      @NonNull View viewSelected) {
    this.rootView = rootView;
    this.attachments = attachments;
    this.btnLocation = btnLocation;
    this.dotGroupType = dotGroupType;
    this.impIcon = impIcon;
    this.ivDelete = ivDelete;
    this.ivInfo = ivInfo;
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
    this.viewSelected = viewSelected;
  }

  /**
   * Returns the same view that was passed to bind, so callers who inflated with attachToParent
   * false add this to a parent or list themselves.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostViewRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostViewRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToRoot false the inflater returns
    // the FrameLayout root itself, which is what bind must receive.
    View root = inflater.inflate(R.layout.post_view_right, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null; the one-argument
      // inflate avoids this by passing false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostViewRightBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Lookups run in this fixed order and stop at the first miss, so only one ID is ever reported:
    // if ivInfo and tvView are both absent, the five earlier lookups succeed, id is left at
    // R.id.ivInfo, and the message names ivInfo alone.
    missingId: {
      id = R.id.attachments;
      // findViewById also checks rootView itself and returns the first matching view it reaches,
      // so a duplicated ID binds whichever copy the search meets first.
      LinearLayout attachments = rootView.findViewById(id);
      if (attachments == null) {
        break missingId;
      }

      id = R.id.btn_location;
      ImageButton btnLocation = rootView.findViewById(id);
      if (btnLocation == null) {
        break missingId;
      }

      id = R.id.dot_group_type;
      TextView dotGroupType = rootView.findViewById(id);
      if (dotGroupType == null) {
        break missingId;
      }

      id = R.id.imp_icon;
      ImageView impIcon = rootView.findViewById(id);
      if (impIcon == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = rootView.findViewById(id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.llAttachmnt;
      LinearLayout llAttachmnt = rootView.findViewById(id);
      if (llAttachmnt == null) {
        break missingId;
      }

      id = R.id.locParentView;
      LinearLayout locParentView = rootView.findViewById(id);
      if (locParentView == null) {
        break missingId;
      }

      id = R.id.mAddress;
      TextView mAddress = rootView.findViewById(id);
      if (mAddress == null) {
        break missingId;
      }

      id = R.id.post_description_a;
      TextView postDescriptionA = rootView.findViewById(id);
      if (postDescriptionA == null) {
        break missingId;
      }

      id = R.id.post_description_b;
      TextView postDescriptionB = rootView.findViewById(id);
      if (postDescriptionB == null) {
        break missingId;
      }

      id = R.id.post_text;
      TextView postText = rootView.findViewById(id);
      if (postText == null) {
        break missingId;
      }

      id = R.id.poster_avatar;
      // Each assignment casts the generic result to the declared type, so an ID bound to a
      // different view class here throws ClassCastException instead of taking the missing-view
      // branch.
      RoundedImageView posterAvatar = rootView.findViewById(id);
      if (posterAvatar == null) {
        break missingId;
      }

      id = R.id.poster_group;
      TextView posterGroup = rootView.findViewById(id);
      if (posterGroup == null) {
        break missingId;
      }

      id = R.id.poster_name;
      TextView posterName = rootView.findViewById(id);
      if (posterName == null) {
        break missingId;
      }

      id = R.id.read_more;
      TextView readMore = rootView.findViewById(id);
      if (readMore == null) {
        break missingId;
      }

      id = R.id.rlPosterName;
      RelativeLayout rlPosterName = rootView.findViewById(id);
      if (rlPosterName == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RelativeLayout rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.rvDetails;
      RelativeLayout rvDetails = rootView.findViewById(id);
      if (rvDetails == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvView;
      TextView tvView = rootView.findViewById(id);
      if (tvView == null) {
        break missingId;
      }

      id = R.id.viewSelected;
      // Last lookup; reaching the constructor below means all twenty-two children were found.
      View viewSelected = rootView.findViewById(id);
      if (viewSelected == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind receives a view that is not a
      // FrameLayout, even though every child lookup succeeded.
      return new PostViewRightBinding((FrameLayout) rootView, attachments, btnLocation, dotGroupType,
          impIcon, ivDelete, ivInfo, llAttachmnt, locParentView, mAddress, postDescriptionA,
          postDescriptionB, postText, posterAvatar, posterGroup, posterName, readMore, rlPosterName,
          rvContent, rvDetails, tvContent, tvView, viewSelected);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message; it
    // runs only on the failure path, so successful binds pay no resource lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
