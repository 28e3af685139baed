/*
 * Gives typed access to the single RecyclerView of R.layout.activity_student_category_list.
 * inflate builds the tree and passes its root to bind. bind finds rvPrograms by id, throws a
 * NullPointerException with the id's resource name if it is absent, and otherwise wraps it with
 * the root, which must be a LinearLayout.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

public final class ActivityStudentCategoryListBinding implements ViewBinding {
  /**
   * Top view of the layout; rvPrograms is found somewhere in its subtree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPrograms;

  private ActivityStudentCategoryListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvPrograms) {
    this.rootView = rootView;
    this.rvPrograms = rvPrograms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes get no LayoutParams until it is placed in
   * a container.
   */
  @NonNull
  public static ActivityStudentCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false so the inflater returns the layout root that bind expects.
   * Attaching, when asked for, is done afterwards and requires a non-null parent.
   */
  @NonNull
  public static ActivityStudentCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_student_category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudentCategoryListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required view if it is missing.
    int id;
    missingId: {
      id = R.id.rvPrograms;
      RecyclerView rvPrograms = rootView.findViewById(id);
      if (rvPrograms == null) {
        break missingId;
      }

      return new ActivityStudentCategoryListBinding((LinearLayout) rootView, rvPrograms);
    }
    // getResourceName gives the id's package:id/entry form, so the message names rvPrograms rather
    // than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
