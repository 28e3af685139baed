/*
 * Gives typed access to the views of the parent_period_wise_attenance layout. These are an avatar
 * image, name and class labels, a month label between left and right arrow images, two
 * RecyclerViews with a legends header, and their containers. Both inflate overloads pass a fresh
 * root to bind, which resolves eleven ids in a fixed order and throws naming the first absent one.
 * Only when all are found does the private constructor run, so each field of an instance is
 * non-null.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ParentPeriodWiseAttenanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the RoundedImageView library class, so the layout must declare this view with that
   * class for bind to succeed.
   */
  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView className;

  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final TextView legendsHeader;

  @NonNull
  public final RecyclerView legendsRv;

  @NonNull
  public final TextView monthTxt;

  @NonNull
  public final LinearLayout monthsRoot;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final RelativeLayout rootLay;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TextView userName;

  /**
   * Private; bind is the only caller and passes references already checked for null.
   */
  private ParentPeriodWiseAttenanceBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull TextView className, @NonNull ImageView leftArrow,
      @NonNull TextView legendsHeader, @NonNull RecyclerView legendsRv, @NonNull TextView monthTxt,
      @NonNull LinearLayout monthsRoot, @NonNull ImageView rightArrow,
      @NonNull RelativeLayout rootLay, @NonNull RecyclerView rvData, @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.className = className;
    this.leftArrow = leftArrow;
    this.legendsHeader = legendsHeader;
    this.legendsRv = legendsRv;
    this.monthTxt = monthTxt;
    this.monthsRoot = monthsRoot;
    this.rightArrow = rightArrow;
    this.rootLay = rootLay;
    this.rvData = rvData;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParentPeriodWiseAttenanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only lends its type to the inflater for layout params; attaching happens afterwards
   * by addView, so parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ParentPeriodWiseAttenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.parent_period_wise_attenance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first miss in the order below: if both monthTxt and rvData are absent, the
   * message names monthTxt and rvData is never searched.
   */
  @NonNull
  public static ParentPeriodWiseAttenanceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.avatar;
      // The generic findViewById result is checked against RoundedImageView on assignment, so a
      // view with this id of another class throws ClassCastException, not the missing-view
      // message.
      RoundedImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.class_name;
      TextView className = rootView.findViewById(id);
      if (className == null) {
        break missingId;
      }

      id = R.id.leftArrow;
      ImageView leftArrow = rootView.findViewById(id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.legendsHeader;
      TextView legendsHeader = rootView.findViewById(id);
      if (legendsHeader == null) {
        break missingId;
      }

      id = R.id.legendsRv;
      RecyclerView legendsRv = rootView.findViewById(id);
      if (legendsRv == null) {
        break missingId;
      }

      id = R.id.monthTxt;
      TextView monthTxt = rootView.findViewById(id);
      if (monthTxt == null) {
        break missingId;
      }

      id = R.id.monthsRoot;
      LinearLayout monthsRoot = rootView.findViewById(id);
      if (monthsRoot == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      ImageView rightArrow = rootView.findViewById(id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.rootLay;
      RelativeLayout rootLay = rootView.findViewById(id);
      if (rootLay == null) {
        break missingId;
      }

      id = R.id.rvData;
      RecyclerView rvData = rootView.findViewById(id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eleven lookups succeed.
      return new ParentPeriodWiseAttenanceBinding((LinearLayout) rootView, avatar, className,
          leftArrow, legendsHeader, legendsRv, monthTxt, monthsRoot, rightArrow, rootLay, rvData,
          userName);
    }
    // id still holds the failed lookup, and getResourceName gives its package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
