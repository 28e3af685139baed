/*
 * Gives typed access to the single childName TextView of the child_name_item layout, which bind
 * finds under a RelativeLayout root and inflate builds from its resource first. If the id is
 * absent, bind throws a NullPointerException naming it instead of returning a binding.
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

public final class ChildNameItemBinding implements ViewBinding {
  /**
   * Filled from the view passed to bind after a cast to RelativeLayout, which fails for any other
   * root type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView childName;

  /**
   * Private; only bind creates instances, once childName has been found.
   */
  private ChildNameItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView childName) {
    this.rootView = rootView;
    this.childName = childName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildNameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself, so the returned view stays the layout root; attaching is a
   * separate addView that needs a non-null parent.
   */
  @NonNull
  public static ChildNameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.child_name_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works with any view whose subtree contains the child_name id and whose root is a
   * RelativeLayout.
   */
  @NonNull
  public static ChildNameItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With one lookup, the block either returns a binding or exits with id set to the child_name
    // id.
    missingId: {
      id = R.id.child_name;
      TextView childName = rootView.findViewById(id);
      if (childName == null) {
        break missingId;
      }

      return new ChildNameItemBinding((RelativeLayout) rootView, childName);
    }
    // The numeric id is turned into its resource name so the exception text names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
