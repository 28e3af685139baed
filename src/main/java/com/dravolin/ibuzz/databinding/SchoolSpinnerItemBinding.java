/*
 * Binds the school_spinner_item layout, whose root is a single TextView with no children. bind
 * therefore does no lookups and only casts the root.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

public final class SchoolSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SchoolSpinnerItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Produces an unattached TextView root.
   */
  @NonNull
  public static SchoolSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches through addView only when asked, which then needs a non-null parent.
   */
  @NonNull
  public static SchoolSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.school_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchoolSpinnerItemBinding bind(@NonNull View rootView) {
    // Gives a named NullPointerException for a null root instead of failing later on first use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a TextView.
    return new SchoolSpinnerItemBinding((TextView) rootView);
  }
}
