/*
 * Binds the class_list_item layout: a RelativeLayout holding a RoundedImageView and two TextViews.
 * inflate builds the layout and passes its root to bind. bind checks the three ids in order and
 * either returns a binding with all of them or throws a NullPointerException naming the first one
 * missing.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ClassListItemBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after a cast to RelativeLayout; a layout with another root
   * type fails at the cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView className;

  /**
   * Declared and looked up as a TextView, so the view carrying this id must be a TextView or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final TextView imageView6;

  /**
   * Private; bind calls it only after all three lookups returned a view.
   */
  private ClassListItemBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView avatar,
      @NonNull TextView className, @NonNull TextView imageView6) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.className = className;
    this.imageView6 = imageView6;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Pass a non-null parent whenever attachToParent is true, since it is dereferenced to add the
   * view.
   */
  @NonNull
  public static ClassListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root for bind; with true, inflate would return
    // the parent instead.
    View root = inflater.inflate(R.layout.class_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree with a RelativeLayout root that contains avatar, class_name and
   * imageView6.
   */
  @NonNull
  public static ClassListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The first failed lookup breaks out with id set to that view's id; if avatar is absent,
    // class_name and imageView6 are never looked up.
    missingId: {
      id = R.id.avatar;
      RoundedImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.class_name;
      TextView className = rootView.findViewById(id);
      if (className == null) {
        break missingId;
      }

      id = R.id.imageView6;
      TextView imageView6 = rootView.findViewById(id);
      if (imageView6 == null) {
        break missingId;
      }

      return new ClassListItemBinding((RelativeLayout) rootView, avatar, className, imageView6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps every field of a returned binding non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
