/*
 * Wraps the image_preview layout, whose root is a RelativeLayout, and exposes two Buttons, an
 * ImageView and a LinearLayout found inside it. inflate builds the tree, using any parent only for
 * layout params, and passes the root to bind. bind checks the four ids in a fixed order, from
 * btn_image_preview_canel to linear_preview, and throws with the resource name of the first one
 * missing. Otherwise it returns a binding whose fields stay fixed for its life.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

public final class ImagePreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnImagePreviewCanel;

  @NonNull
  public final Button btnImagePreviewSave;

  @NonNull
  public final ImageView imgPreviewImage;

  @NonNull
  public final LinearLayout linearPreview;

  private ImagePreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnImagePreviewCanel, @NonNull Button btnImagePreviewSave,
      @NonNull ImageView imgPreviewImage, @NonNull LinearLayout linearPreview) {
    this.rootView = rootView;
    this.btnImagePreviewCanel = btnImagePreviewCanel;
    this.btnImagePreviewSave = btnImagePreviewSave;
    this.imgPreviewImage = imgPreviewImage;
    this.linearPreview = linearPreview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the inflater returns the RelativeLayout root. A parent is only
    // joined through the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The buttons are checked first. If both a button and the image view are missing, only the
      // button's id appears in the exception.
      id = R.id.btn_image_preview_canel;
      Button btnImagePreviewCanel = rootView.findViewById(id);
      if (btnImagePreviewCanel == null) {
        break missingId;
      }

      id = R.id.btn_image_preview_save;
      Button btnImagePreviewSave = rootView.findViewById(id);
      if (btnImagePreviewSave == null) {
        break missingId;
      }

      id = R.id.img_preview_image;
      ImageView imgPreviewImage = rootView.findViewById(id);
      if (imgPreviewImage == null) {
        break missingId;
      }

      id = R.id.linear_preview;
      LinearLayout linearPreview = rootView.findViewById(id);
      if (linearPreview == null) {
        break missingId;
      }

      // The cast requires the RelativeLayout root of this layout. Passing one of its children
      // instead throws ClassCastException.
      return new ImagePreviewBinding((RelativeLayout) rootView, btnImagePreviewCanel,
          btnImagePreviewSave, imgPreviewImage, linearPreview);
    }
    // getResourceName resolves the stored id to its full name, such as one ending in
    // id/linear_preview, so the message names the failing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
