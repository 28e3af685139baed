/*
 * Gives typed access to the activity_inside_message layout, a LinearLayout root holding the
 * rvInbox RecyclerView. inflate creates the tree and optionally adds it to parent, then passes the
 * root to bind. bind returns a binding only when rvInbox is found under the root, and throws
 * NullPointerException naming that id otherwise.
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

public final class ActivityInsideMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null in every binding, since bind stops before the constructor if the view is missing.
   */
  @NonNull
  public final RecyclerView rvInbox;

  private ActivityInsideMessageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvInbox) {
    this.rootView = rootView;
    this.rvInbox = rvInbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInsideMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInsideMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root for bind to cast, not parent;
    // parent is still used for the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_inside_message, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInsideMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Breaking from the block leaves id set to rvInbox, the only required view.
    missingId: {
      id = R.id.rvInbox;
      RecyclerView rvInbox = rootView.findViewById(id);
      if (rvInbox == null) {
        break missingId;
      }

      return new ActivityInsideMessageBinding((LinearLayout) rootView, rvInbox);
    }
    // getResourceName converts the id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
