/*
 * Binds the school_option_item layout, a LinearLayout root holding an ImageView and a TextView, to
 * two public final fields. Both inflate methods pass through bind, which requires both children
 * before it builds an instance.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

public final class SchoolOptionItemBinding implements ViewBinding {
  /**
   * Exposed only via getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView schoolLogo;

  @NonNull
  public final TextView schoolName;

  private SchoolOptionItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView schoolLogo,
      @NonNull TextView schoolName) {
    this.rootView = rootView;
    this.schoolLogo = schoolLogo;
    this.schoolName = schoolName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Gives a row with no parent and no attaching.
   */
  @NonNull
  public static SchoolOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params during inflation. Attaching is a separate
   * addView, which needs a non-null parent.
   */
  @NonNull
  public static SchoolOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.school_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The snake_case ids school_logo and school_name map to the camelCase fields. A missing logo is
   * reported before the name is even looked up.
   */
  @NonNull
  public static SchoolOptionItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.school_logo;
      ImageView schoolLogo = rootView.findViewById(id);
      if (schoolLogo == null) {
        break missingId;
      }

      id = R.id.school_name;
      TextView schoolName = rootView.findViewById(id);
      if (schoolName == null) {
        break missingId;
      }

      // Requires rootView itself to be a LinearLayout, or the cast throws.
      return new SchoolOptionItemBinding((LinearLayout) rootView, schoolLogo, schoolName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
