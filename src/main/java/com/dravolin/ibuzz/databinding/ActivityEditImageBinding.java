/*
 * Wraps one inflated edit-image layout and holds typed references to its comment field, close and
 * brush icons, tool rows, photo editor view, submit label and current-tool label. Callers can
 * inflate the layout with either inflate method, or pass an existing root to bind. Both routes end
 * in bind, which looks up each view once and builds an immutable holder. If a view is missing,
 * binding stops with a NullPointerException that names the first absent ID, so the layout and
 * these fields must change together.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

public final class ActivityEditImageBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; llcontainer below holds this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView ivBrush;

  @NonNull
  public final LinearLayout llBrush;

  @NonNull
  public final LinearLayout llEraser;

  @NonNull
  public final LinearLayout llText;

  /**
   * Not found by ID: bind assigns the root itself here, so it is the same view that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout llcontainer;

  @NonNull
  public final PhotoEditorView photoEditorView;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView txtCurrentTool;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is ever null.
   * Several parameters share a type (two ImageViews, four LinearLayouts, two TextViews), so
   * swapping two arguments in the call would still compile but would wire the wrong views.
   */
  private ActivityEditImageBinding(@NonNull LinearLayout rootView, @NonNull EditText etComment,
      @NonNull ImageView imgClose, @NonNull ImageView ivBrush, @NonNull LinearLayout llBrush,
      @NonNull LinearLayout llEraser, @NonNull LinearLayout llText,
      @NonNull LinearLayout llcontainer, @NonNull PhotoEditorView photoEditorView,
      @NonNull TextView tvSubmit, @NonNull TextView txtCurrentTool) {
    this.rootView = rootView;
    this.etComment = etComment;
    this.imgClose = imgClose;
    this.ivBrush = ivBrush;
    this.llBrush = llBrush;
    this.llEraser = llEraser;
    this.llText = llText;
    this.llcontainer = llcontainer;
    this.photoEditorView = photoEditorView;
    this.tvSubmit = tvSubmit;
    this.txtCurrentTool = txtCurrentTool;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attach set to true it returns the
    // parent instead of the layout root and bind would search the wrong view. Passing parent still
    // lets it build matching layout params. When attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.activity_edit_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditImageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookup order decides which ID the exception names when several views are missing;
      // etComment is checked first.
      id = R.id.etComment;
      EditText etComment = rootView.findViewById(id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.ivBrush;
      ImageView ivBrush = rootView.findViewById(id);
      if (ivBrush == null) {
        break missingId;
      }

      id = R.id.llBrush;
      LinearLayout llBrush = rootView.findViewById(id);
      if (llBrush == null) {
        break missingId;
      }

      id = R.id.llEraser;
      LinearLayout llEraser = rootView.findViewById(id);
      if (llEraser == null) {
        break missingId;
      }

      id = R.id.llText;
      LinearLayout llText = rootView.findViewById(id);
      if (llText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException here instead of being reported as missing.
      LinearLayout llcontainer = (LinearLayout) rootView;

      id = R.id.photoEditorView;
      PhotoEditorView photoEditorView = rootView.findViewById(id);
      if (photoEditorView == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.txtCurrentTool;
      TextView txtCurrentTool = rootView.findViewById(id);
      if (txtCurrentTool == null) {
        break missingId;
      }

      return new ActivityEditImageBinding((LinearLayout) rootView, etComment, imgClose, ivBrush,
          llBrush, llEraser, llText, llcontainer, photoEditorView, tvSubmit, txtCurrentTool);
    }
    // Reached only through a break, with id holding the lookup that failed. getResourceName turns
    // that int back into its package:id/name form, so a layout lacking tvSubmit yields a message
    // ending in id/tvSubmit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
