/*
 * Binds the schoolwork_attachment_list layout, a RelativeLayout root holding a RecyclerView and a
 * title TextView, to two public final fields. Inflation always ends in bind, which requires both
 * children. It then builds the instance through the private constructor, so no binding has a null
 * field.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

public final class SchoolworkAttachmentListBinding implements ViewBinding {
  /**
   * Reached through getRoot, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TextView titleText;

  private SchoolworkAttachmentListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvData, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.rvData = rvData;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the full form with no parent and no attaching.
   */
  @NonNull
  public static SchoolworkAttachmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation, and addView attaches afterwards if
   * requested. A null parent is fine only when attachToParent is false.
   */
  @NonNull
  public static SchoolworkAttachmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.schoolwork_attachment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rvData is checked before title_text, so that order decides which id is reported when both are
   * absent.
   */
  @NonNull
  public static SchoolworkAttachmentListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.rvData;
      RecyclerView rvData = rootView.findViewById(id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a RelativeLayout.
      return new SchoolworkAttachmentListBinding((RelativeLayout) rootView, rvData, titleText);
    }
    // Names the missing child by its full resource name in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
