/*
 * Gives typed access to the views of the activity_filter_screen layout: a RelativeLayout root
 * holding two RecyclerView lists, apply and clear buttons and the seperator view. Both inflate
 * overloads end in bind, which looks up every child by id and fails on the first one that is
 * missing. A binding is built only when all five views are found, so none of its view fields is
 * ever null.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

public final class ActivityFilterScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button applyBtn;

  @NonNull
  public final RecyclerView childList;

  @NonNull
  public final Button clearBtn;

  @NonNull
  public final RecyclerView parentList;

  /**
   * Only its presence is checked here; any View type is accepted.
   */
  @NonNull
  public final View seperator;

  private ActivityFilterScreenBinding(@NonNull RelativeLayout rootView, @NonNull Button applyBtn,
      @NonNull RecyclerView childList, @NonNull Button clearBtn, @NonNull RecyclerView parentList,
      @NonNull View seperator) {
    this.rootView = rootView;
    this.applyBtn = applyBtn;
    this.childList = childList;
    this.clearBtn = clearBtn;
    this.parentList = parentList;
    this.seperator = seperator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout's own root rather than
    // parent, which bind needs for its cast; parent, if given, still supplies the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_filter_screen, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup first stores its id, so after a break id holds the id of the first view not
    // found; for example, a missing clear_btn stops the search before parent_list is looked up.
    missingId: {
      id = R.id.apply_btn;
      Button applyBtn = rootView.findViewById(id);
      if (applyBtn == null) {
        break missingId;
      }

      id = R.id.child_list;
      RecyclerView childList = rootView.findViewById(id);
      if (childList == null) {
        break missingId;
      }

      id = R.id.clear_btn;
      Button clearBtn = rootView.findViewById(id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.parent_list;
      RecyclerView parentList = rootView.findViewById(id);
      if (parentList == null) {
        break missingId;
      }

      id = R.id.seperator;
      View seperator = rootView.findViewById(id);
      if (seperator == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a RelativeLayout.
      return new ActivityFilterScreenBinding((RelativeLayout) rootView, applyBtn, childList,
          clearBtn, parentList, seperator);
    }
    // getResourceName turns the numeric id into its package:id/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
