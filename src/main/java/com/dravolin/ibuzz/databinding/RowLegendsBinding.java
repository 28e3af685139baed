/*
 * Wraps the row_legends layout in a holder with typed references to its colour swatch, parent
 * container and label. Both inflate overloads end in bind, which looks up each required child
 * once, throws if one is absent, and stores them together with the ConstraintLayout root; bind
 * also works on a view inflated elsewhere.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class RowLegendsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView legendColor;

  @NonNull
  public final RelativeLayout legendParent;

  @NonNull
  public final TextView legendText;

  /**
   * Holds the same object as rootView under its own name, so bind takes it from the root by cast
   * rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout legendsRootLay;

  private RowLegendsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView legendColor, @NonNull RelativeLayout legendParent,
      @NonNull TextView legendText, @NonNull ConstraintLayout legendsRootLay) {
    this.rootView = rootView;
    this.legendColor = legendColor;
    this.legendParent = legendParent;
    this.legendText = legendText;
    this.legendsRootLay = legendsRootLay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLegendsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root has no parent-specific
    // layout params until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLegendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the parent only shapes the root's layout params;
    // attaching is done just below, so attachToParent true needs a non-null parent or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.row_legends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLegendsBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup records its id and breaks out of this block to the throw, so only the first
    // missing view in check order is reported: with legendParent and legendText both absent, the
    // message names legendParent.
    missingId: {
      RoundedImageView legendColor = rootView.findViewById(R.id.legendColor);
      if (legendColor == null) {
        id = R.id.legendColor;
        break missingId;
      }

      RelativeLayout legendParent = rootView.findViewById(R.id.legendParent);
      if (legendParent == null) {
        id = R.id.legendParent;
        break missingId;
      }

      TextView legendText = rootView.findViewById(R.id.legendText);
      if (legendText == null) {
        id = R.id.legendText;
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here rather than the
      // missing-view message.
      ConstraintLayout legendsRootLay = (ConstraintLayout) rootView;

      return new RowLegendsBinding((ConstraintLayout) rootView, legendColor, legendParent, legendText,
          legendsRootLay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
