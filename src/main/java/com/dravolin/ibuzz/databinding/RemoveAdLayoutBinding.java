/*
 * Gives typed access to the remove_ad_layout views. inflate builds the layout and passes its root
 * to bind, which looks up ivCross and lladd inside it and then stores them together with the root.
 * The root itself fills llAddView, so that field and getRoot return the same LinearLayout.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

public final class RemoveAdLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCross;

  @NonNull
  public final LinearLayout llAddView;

  @NonNull
  public final LinearLayout lladd;

  private RemoveAdLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCross,
      @NonNull LinearLayout llAddView, @NonNull LinearLayout lladd) {
    this.rootView = rootView;
    this.ivCross = ivCross;
    this.llAddView = llAddView;
    this.lladd = lladd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoveAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoveAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root rather than the parent;
    // attaching, if asked for, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.remove_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoveAdLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivCross;
      ImageView ivCross = rootView.findViewById(id);
      if (ivCross == null) {
        break missingId;
      }

      // This is a cast of the root, not a lookup, so no null check applies; a root that is not a
      // LinearLayout throws ClassCastException before lladd is searched.
      LinearLayout llAddView = (LinearLayout) rootView;

      id = R.id.lladd;
      LinearLayout lladd = rootView.findViewById(id);
      if (lladd == null) {
        break missingId;
      }

      return new RemoveAdLayoutBinding((LinearLayout) rootView, ivCross, llAddView, lladd);
    }
    // Reached only through a break, with id still holding the lookup that returned null; ivCross
    // is checked before lladd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
