/*
 * Wraps the edit-PDF layout, which exposes only its LinearLayout root, so bind looks up no child
 * views and just casts the root.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

public final class ActivityEditPdfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityEditPdfBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the view handed to bind is the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_edit_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPdfBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is just "rootView", unlike
    // the other bindings, which name a missing child ID.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new ActivityEditPdfBinding((LinearLayout) rootView);
  }
}
