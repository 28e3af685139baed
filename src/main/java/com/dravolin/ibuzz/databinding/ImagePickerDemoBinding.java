/*
 * Wraps the image_picker_demo layout, whose root is a CoordinatorLayout, and exposes five views
 * from inside it: a CameraView, a FrameLayout, a RelativeLayout, a FloatingActionButton and an
 * AppCompat Toolbar. inflate builds the tree and passes its root to bind. bind finds the five
 * views by id in a fixed order and throws with the resource name of the first one it cannot find.
 * All references are final and set once in the private constructor.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;
import com.google.android.cameraview.CameraView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ImagePickerDemoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CameraView camera;

  @NonNull
  public final FrameLayout container;

  /**
   * A RelativeLayout found by the id root inside the tree. It is a different view from the
   * CoordinatorLayout that getRoot returns.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final FloatingActionButton takePicture;

  @NonNull
  public final Toolbar toolbar;

  private ImagePickerDemoBinding(@NonNull CoordinatorLayout rootView, @NonNull CameraView camera,
      @NonNull FrameLayout container, @NonNull RelativeLayout root,
      @NonNull FloatingActionButton takePicture, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.camera = camera;
    this.container = container;
    this.root = root;
    this.takePicture = takePicture;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePickerDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePickerDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This local named root is the inflated layout root, not the field of the same name.
    View root = inflater.inflate(R.layout.image_picker_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePickerDemoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run from camera to toolbar, so when several ids are missing, the message names
      // camera first if it is among them.
      id = R.id.camera;
      CameraView camera = rootView.findViewById(id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // Searches below the CoordinatorLayout for a view with the id root; the layout's own root
      // only matches if it carries that id.
      id = R.id.root;
      RelativeLayout root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      id = R.id.take_picture;
      FloatingActionButton takePicture = rootView.findViewById(id);
      if (takePicture == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Needs the given view to be a CoordinatorLayout, or the cast throws ClassCastException
      // after all five lookups have succeeded.
      return new ImagePickerDemoBinding((CoordinatorLayout) rootView, camera, container, root,
          takePicture, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
