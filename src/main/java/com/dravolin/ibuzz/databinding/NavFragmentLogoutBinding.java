/*
 * Wraps a tree inflated from R.layout.nav_fragment_logout, whose root is a RelativeLayout, with a
 * typed reference to one ImageView. The inflate overloads hand the root to bind, and bind builds
 * the binding only when that view is found.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

/**
 * A view binding for layout file res/layout/nav_fragment_logout.xml
 */
public final class NavFragmentLogoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView logoutIcon;

  private NavFragmentLogoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView logoutIcon) {
    this.rootView = rootView;
    this.logoutIcon = logoutIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavFragmentLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavFragmentLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; when attachToParent is true the root is added
    // to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.nav_fragment_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only logout_icon is required, so a missing view is always reported as that id. A root that is
   * not a RelativeLayout fails at the cast with ClassCastException.
   */
  @NonNull
  public static NavFragmentLogoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.logout_icon;
      ImageView logoutIcon = rootView.findViewById(id);
      if (logoutIcon == null) {
        break missingId;
      }

      return new NavFragmentLogoutBinding((RelativeLayout) rootView, logoutIcon);
    }
    // Resolves the failed id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
