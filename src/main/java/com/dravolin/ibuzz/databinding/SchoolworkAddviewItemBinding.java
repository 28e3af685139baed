/*
 * Binds the schoolwork_addview_item layout, a RelativeLayout root holding two TextViews and a
 * GroupIdentityView, to public final fields. Both inflate overloads feed bind. bind looks up the
 * three children in order and constructs the binding only when all are present. Otherwise it
 * throws with the missing id's resource name.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.views.GroupIdentityView;

public final class SchoolworkAddviewItemBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView courseName;

  @NonNull
  public final TextView descriptionWork;

  @NonNull
  public final GroupIdentityView identity;

  /**
   * Private, so bind decides when an instance may exist.
   */
  private SchoolworkAddviewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView courseName, @NonNull TextView descriptionWork,
      @NonNull GroupIdentityView identity) {
    this.rootView = rootView;
    this.courseName = courseName;
    this.descriptionWork = descriptionWork;
    this.identity = identity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent, so the root is neither attached nor given container layout
   * params.
   */
  @NonNull
  public static SchoolworkAddviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params only, and attaching happens afterwards through addView.
   * That call requires a non-null parent.
   */
  @NonNull
  public static SchoolworkAddviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.schoolwork_addview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go course_name, description_work, identity. The first absent one ends the block with
   * id pointing at it.
   */
  @NonNull
  public static SchoolworkAddviewItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.course_name;
      TextView courseName = rootView.findViewById(id);
      if (courseName == null) {
        break missingId;
      }

      id = R.id.description_work;
      TextView descriptionWork = rootView.findViewById(id);
      if (descriptionWork == null) {
        break missingId;
      }

      // The result is cast to GroupIdentityView, so a view with this id of a different class
      // throws ClassCastException.
      id = R.id.identity;
      GroupIdentityView identity = rootView.findViewById(id);
      if (identity == null) {
        break missingId;
      }

      // The root cast needs rootView itself to be a RelativeLayout.
      return new SchoolworkAddviewItemBinding((RelativeLayout) rootView, courseName,
          descriptionWork, identity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
