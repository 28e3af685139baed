/*
 * Binds escort_edit_pic_item, a LinearLayout holding two Buttons, change and remove, and a
 * RoundedImageView from the imported roundedimageview library. Both inflate overloads end in bind,
 * which requires all three views, and the private constructor only stores what bind found.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class EscortEditPicItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button change;

  /**
   * The typed lookup in bind assigns the found view to this class. The view with id escort_pic
   * must therefore be a RoundedImageView or a subclass, or the assignment throws
   * ClassCastException.
   */
  @NonNull
  public final RoundedImageView escortPic;

  @NonNull
  public final Button remove;

  private EscortEditPicItemBinding(@NonNull LinearLayout rootView, @NonNull Button change,
      @NonNull RoundedImageView escortPic, @NonNull Button remove) {
    this.rootView = rootView;
    this.change = change;
    this.escortPic = escortPic;
    this.remove = remove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EscortEditPicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EscortEditPicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only shapes the layout params. The addView below runs
    // only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.escort_edit_pic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EscortEditPicItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id for the error.
    int id;
    missingId: {
      id = R.id.change;
      Button change = rootView.findViewById(id);
      if (change == null) {
        break missingId;
      }

      id = R.id.escort_pic;
      RoundedImageView escortPic = rootView.findViewById(id);
      if (escortPic == null) {
        break missingId;
      }

      id = R.id.remove;
      Button remove = rootView.findViewById(id);
      if (remove == null) {
        break missingId;
      }

      // If remove alone is missing, change and escortPic have already been found but are dropped,
      // and the error names remove.
      return new EscortEditPicItemBinding((LinearLayout) rootView, change, escortPic, remove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
