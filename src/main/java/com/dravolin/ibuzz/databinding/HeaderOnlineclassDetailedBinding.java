/*
 * Wraps the header_onlineclass_detailed layout, whose root is a LinearLayout, and exposes twelve
 * views from inside it as final fields: four ImageViews, four LinearLayouts and four TextViews. A
 * caller either calls inflate, which builds the view tree and hands its root to bind, or calls
 * bind directly on a tree it already has. bind looks up every required view by id in a fixed order
 * and builds the object only when all are found. Otherwise it throws with the resource name of the
 * first id it could not find. The fields are set once in the private constructor, so the binding
 * keeps the same view references for its whole life.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

public final class HeaderOnlineclassDetailedBinding implements ViewBinding {
  /**
   * Root of the layout. It is kept private and exposed only through getRoot, which returns it with
   * its concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCurriculum;

  @NonNull
  public final ImageView ivInstructor;

  @NonNull
  public final ImageView ivOverview;

  @NonNull
  public final ImageView ivReviews;

  @NonNull
  public final LinearLayout llCurriculum;

  @NonNull
  public final LinearLayout llInstructor;

  @NonNull
  public final LinearLayout llOverview;

  @NonNull
  public final LinearLayout llReviews;

  @NonNull
  public final TextView tvCurriculum;

  @NonNull
  public final TextView tvInstructor;

  @NonNull
  public final TextView tvOverview;

  @NonNull
  public final TextView tvReviews;

  /**
   * Private, so instances come only from bind, which has already checked that none of the child
   * views is null.
   */
  private HeaderOnlineclassDetailedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCurriculum, @NonNull ImageView ivInstructor,
      @NonNull ImageView ivOverview, @NonNull ImageView ivReviews,
      @NonNull LinearLayout llCurriculum, @NonNull LinearLayout llInstructor,
      @NonNull LinearLayout llOverview, @NonNull LinearLayout llReviews,
      @NonNull TextView tvCurriculum, @NonNull TextView tvInstructor, @NonNull TextView tvOverview,
      @NonNull TextView tvReviews) {
    this.rootView = rootView;
    this.ivCurriculum = ivCurriculum;
    this.ivInstructor = ivInstructor;
    this.ivOverview = ivOverview;
    this.ivReviews = ivReviews;
    this.llCurriculum = llCurriculum;
    this.llInstructor = llInstructor;
    this.llOverview = llOverview;
    this.llReviews = llReviews;
    this.tvCurriculum = tvCurriculum;
    this.tvInstructor = tvInstructor;
    this.tvOverview = tvOverview;
    this.tvReviews = tvReviews;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderOnlineclassDetailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderOnlineclassDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while giving false for attach lets the inflater build the root's layout
    // params from parent and still return the layout's own root. Attaching is done by hand below,
    // so bind always receives that root and never the parent.
    View root = inflater.inflate(R.layout.header_onlineclass_detailed, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderOnlineclassDetailedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in this order, so if several views are missing, only the first in this
      // sequence is reported; a missing ivCurriculum is reported ahead of a missing tvReviews.
      id = R.id.ivCurriculum;
      ImageView ivCurriculum = rootView.findViewById(id);
      if (ivCurriculum == null) {
        break missingId;
      }

      id = R.id.ivInstructor;
      ImageView ivInstructor = rootView.findViewById(id);
      if (ivInstructor == null) {
        break missingId;
      }

      id = R.id.ivOverview;
      ImageView ivOverview = rootView.findViewById(id);
      if (ivOverview == null) {
        break missingId;
      }

      id = R.id.ivReviews;
      ImageView ivReviews = rootView.findViewById(id);
      if (ivReviews == null) {
        break missingId;
      }

      id = R.id.llCurriculum;
      LinearLayout llCurriculum = rootView.findViewById(id);
      if (llCurriculum == null) {
        break missingId;
      }

      id = R.id.llInstructor;
      LinearLayout llInstructor = rootView.findViewById(id);
      if (llInstructor == null) {
        break missingId;
      }

      id = R.id.llOverview;
      LinearLayout llOverview = rootView.findViewById(id);
      if (llOverview == null) {
        break missingId;
      }

      id = R.id.llReviews;
      LinearLayout llReviews = rootView.findViewById(id);
      if (llReviews == null) {
        break missingId;
      }

      id = R.id.tvCurriculum;
      TextView tvCurriculum = rootView.findViewById(id);
      if (tvCurriculum == null) {
        break missingId;
      }

      id = R.id.tvInstructor;
      TextView tvInstructor = rootView.findViewById(id);
      if (tvInstructor == null) {
        break missingId;
      }

      id = R.id.tvOverview;
      TextView tvOverview = rootView.findViewById(id);
      if (tvOverview == null) {
        break missingId;
      }

      id = R.id.tvReviews;
      TextView tvReviews = rootView.findViewById(id);
      if (tvReviews == null) {
        break missingId;
      }

      // The cast assumes the given view is the layout's LinearLayout root. Any other view type
      // throws ClassCastException, even after every child lookup has succeeded.
      return new HeaderOnlineclassDetailedBinding((LinearLayout) rootView, ivCurriculum,
          ivInstructor, ivOverview, ivReviews, llCurriculum, llInstructor, llOverview, llReviews,
          tvCurriculum, tvInstructor, tvOverview, tvReviews);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/name form, so the message ends in id/tvReviews when that view is the one
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
