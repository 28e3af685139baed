/*
 * Wraps the item_filter_subcategory layout, whose root is a LinearLayout holding an ImageView with
 * the id check_box and a TextView with the id name. inflate builds the tree and passes its root to
 * bind. bind finds check_box first and then name, and builds a binding only if both exist.
 * Otherwise it throws with the resource name of the first missing id.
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

public final class ItemFilterSubcategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as an ImageView, not a CheckBox, so no checked state comes from this reference; only the
   * image can be changed through it.
   */
  @NonNull
  public final ImageView checkBox;

  @NonNull
  public final TextView name;

  private ItemFilterSubcategoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkBox,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterSubcategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterSubcategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the LinearLayout root; addView below joins it to
    // parent only when asked.
    View root = inflater.inflate(R.layout.item_filter_subcategory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterSubcategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.check_box;
      ImageView checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      // Uses the same id as the name view in ItemFilterCategoryBinding, so each binding finds its
      // own view only because each searches its own tree.
      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The cast needs the LinearLayout root; any other view type throws ClassCastException.
      return new ItemFilterSubcategoryBinding((LinearLayout) rootView, checkBox, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
