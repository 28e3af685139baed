/*
 * Wraps the journaling_layout layout: a RelativeLayout root holding one ListView with the id list.
 * inflate builds the tree and passes its root to bind. bind finds the list and returns a binding
 * with fixed references. If the list is absent, bind throws with the resource name of list.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

public final class JournalingLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView list;

  private JournalingLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ListView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JournalingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JournalingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the RelativeLayout root is added to parent below
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.journaling_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JournalingLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.list;
      // findViewById also checks the root itself, but since the root is cast to RelativeLayout
      // below, a ListView root would not make a valid binding.
      ListView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      // The cast needs the RelativeLayout root, or it throws ClassCastException.
      return new JournalingLayoutBinding((RelativeLayout) rootView, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
