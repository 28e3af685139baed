/*
 * Wraps the post_view_list_item layout so callers reach its root RelativeLayout and its single
 * PostView child through typed fields instead of repeated lookups. Both inflate overloads funnel
 * into bind, which does the lookup and is the only path that builds an instance, so a returned
 * binding always holds a non-null postView.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.views.PostView;

public final class PostViewListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PostView postView;

  private PostViewListItemBinding(@NonNull RelativeLayout rootView, @NonNull PostView postView) {
    this.rootView = rootView;
    this.postView = postView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostViewListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostViewListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot false lets the inflater size the root from the
    // parent's layout params yet still return the layout's own root, which bind needs; attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.post_view_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostViewListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.post_view;
      PostView postView = rootView.findViewById(id);
      if (postView == null) {
        break missingId;
      }

      return new PostViewListItemBinding((RelativeLayout) rootView, postView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
