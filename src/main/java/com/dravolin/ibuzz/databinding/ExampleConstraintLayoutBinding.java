/*
 * Binds example_constraint_layout, a ConstraintLayout root with two TextViews, textView14 and
 * textView22. The inflate overloads inflate the layout and pass the root to bind. bind requires
 * both TextViews and a ConstraintLayout root before building the binding.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

public final class ExampleConstraintLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView22;

  private ExampleConstraintLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView14, @NonNull TextView textView22) {
    this.rootView = rootView;
    this.textView14 = textView14;
    this.textView22 = textView22;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExampleConstraintLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExampleConstraintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params. Attaching is done below only when
    // requested, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.example_constraint_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExampleConstraintLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id for the error.
    int id;
    missingId: {
      id = R.id.textView14;
      TextView textView14 = rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = rootView.findViewById(id);
      if (textView22 == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The cast then requires the root to be a
      // ConstraintLayout or a subclass, or it throws ClassCastException.
      return new ExampleConstraintLayoutBinding((ConstraintLayout) rootView, textView14, textView22);
    }
    // If textView14 is missing, textView22 is never looked up, so the message names only
    // textView14 even when both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
