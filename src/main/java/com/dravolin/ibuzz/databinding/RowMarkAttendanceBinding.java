/*
 * Binds the row_mark_attendance layout, an image with a main and a secondary text under a
 * ConstraintLayout root. The inflate overloads inflate and then call bind; bind fetches each child
 * by id, throws on the first one missing, and returns the holder whose fields stay fixed
 * afterwards.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class RowMarkAttendanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView imageView;

  /**
   * The root ConstraintLayout itself, the same instance getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLay;

  @NonNull
  public final TextView subTxt;

  @NonNull
  public final TextView text;

  private RowMarkAttendanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView imageView, @NonNull ConstraintLayout rootLay,
      @NonNull TextView subTxt, @NonNull TextView text) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.rootLay = rootLay;
    this.subTxt = subTxt;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMarkAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMarkAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the root stays detached even when a parent is given; with it true
    // the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.row_mark_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMarkAttendanceBinding bind(@NonNull View rootView) {
    int id;
    // Checks run imageView, subTxt, text; if subTxt and text are both missing, the message names
    // subTxt only, because the break skips the later lookups.
    missingId: {
      RoundedImageView imageView = rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        id = R.id.imageView;
        break missingId;
      }

      // The cast sits between lookups, so with a root of the wrong type and a missing subTxt the
      // caller sees ClassCastException, not the missing-view message.
      ConstraintLayout rootLay = (ConstraintLayout) rootView;

      TextView subTxt = rootView.findViewById(R.id.subTxt);
      if (subTxt == null) {
        id = R.id.subTxt;
        break missingId;
      }

      TextView text = rootView.findViewById(R.id.text);
      if (text == null) {
        id = R.id.text;
        break missingId;
      }

      return new RowMarkAttendanceBinding((ConstraintLayout) rootView, imageView, rootLay, subTxt,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as NullPointerException carrying the resource name, not as a null
    // field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
