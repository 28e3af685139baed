/*
 * Wraps a tree inflated from R.layout.nav_fragment_messages, whose root is a LinearLayout, with a
 * typed reference to one ListView. Both inflate overloads pass the inflated root to bind. bind
 * constructs the binding only after finding that ListView, so messageList is never null.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

/**
 * A view binding for layout file res/layout/nav_fragment_messages.xml
 */
public final class NavFragmentMessagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView messageList;

  private NavFragmentMessagesBinding(@NonNull LinearLayout rootView,
      @NonNull ListView messageList) {
    this.rootView = rootView;
    this.messageList = messageList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavFragmentMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavFragmentMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root, not the parent. A non-null parent
    // is needed only when attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.nav_fragment_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * message_list is the single required view and may sit anywhere under rootView. A root that is
   * not a LinearLayout throws ClassCastException at the cast.
   */
  @NonNull
  public static NavFragmentMessagesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.message_list;
      ListView messageList = rootView.findViewById(id);
      if (messageList == null) {
        break missingId;
      }

      return new NavFragmentMessagesBinding((LinearLayout) rootView, messageList);
    }
    // Only R.id.message_list can reach here, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
