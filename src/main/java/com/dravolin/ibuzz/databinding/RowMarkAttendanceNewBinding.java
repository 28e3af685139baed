/*
 * Binds the row_mark_attendance_new layout: an image, main and secondary texts, and two
 * LinearLayout groups each holding a pair of labels, all under a LinearLayout root. Callers either
 * inflate through the overloads or pass an existing root to bind. bind resolves every required
 * child once, stops at the first one missing with a NullPointerException naming it, and otherwise
 * returns a holder with every reference set.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class RowMarkAttendanceNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView imageView;

  @NonNull
  public final LinearLayout llAdmiNo;

  @NonNull
  public final LinearLayout llRollNo;

  /**
   * Same instance as rootView; bind fills it by casting the root, not by searching.
   */
  @NonNull
  public final LinearLayout rootLay;

  @NonNull
  public final TextView subTxt;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvAdNo;

  @NonNull
  public final TextView tvAdmiNo;

  @NonNull
  public final TextView tvRoll;

  @NonNull
  public final TextView tvRollKey;

  /**
   * Only stores references; every presence check happens in bind before this runs.
   */
  private RowMarkAttendanceNewBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView imageView, @NonNull LinearLayout llAdmiNo,
      @NonNull LinearLayout llRollNo, @NonNull LinearLayout rootLay, @NonNull TextView subTxt,
      @NonNull TextView text, @NonNull TextView tvAdNo, @NonNull TextView tvAdmiNo,
      @NonNull TextView tvRoll, @NonNull TextView tvRollKey) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.llAdmiNo = llAdmiNo;
    this.llRollNo = llRollNo;
    this.rootLay = rootLay;
    this.subTxt = subTxt;
    this.text = text;
    this.tvAdNo = tvAdNo;
    this.tvAdmiNo = tvAdmiNo;
    this.tvRoll = tvRoll;
    this.tvRollKey = tvRollKey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMarkAttendanceNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMarkAttendanceNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so bind receives the layout's own root, not the parent;
    // attachment happens separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.row_mark_attendance_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMarkAttendanceNewBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in field order from imageView to tvRollKey, with the root cast in between;
    // the first null sets id and breaks here, so later views are never searched.
    missingId: {
      RoundedImageView imageView = rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        id = R.id.imageView;
        break missingId;
      }

      LinearLayout llAdmiNo = rootView.findViewById(R.id.llAdmiNo);
      if (llAdmiNo == null) {
        id = R.id.llAdmiNo;
        break missingId;
      }

      LinearLayout llRollNo = rootView.findViewById(R.id.llRollNo);
      if (llRollNo == null) {
        id = R.id.llRollNo;
        break missingId;
      }

      // Placed after the llRollNo check and before subTxt, so a non-LinearLayout root with subTxt
      // missing throws ClassCastException instead of the missing-view message.
      LinearLayout rootLay = (LinearLayout) rootView;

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

      TextView tvAdNo = rootView.findViewById(R.id.tvAdNo);
      if (tvAdNo == null) {
        id = R.id.tvAdNo;
        break missingId;
      }

      TextView tvAdmiNo = rootView.findViewById(R.id.tvAdmiNo);
      if (tvAdmiNo == null) {
        id = R.id.tvAdmiNo;
        break missingId;
      }

      TextView tvRoll = rootView.findViewById(R.id.tvRoll);
      if (tvRoll == null) {
        id = R.id.tvRoll;
        break missingId;
      }

      TextView tvRollKey = rootView.findViewById(R.id.tvRollKey);
      if (tvRollKey == null) {
        id = R.id.tvRollKey;
        break missingId;
      }

      // rootView and rootLay both receive the same cast root.
      return new RowMarkAttendanceNewBinding((LinearLayout) rootView, imageView, llAdmiNo, llRollNo,
          rootLay, subTxt, text, tvAdNo, tvAdmiNo, tvRoll, tvRollKey);
    }
    // Builds a message such as "Missing required view with ID: " followed by the package:id/entry
    // name of the view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
