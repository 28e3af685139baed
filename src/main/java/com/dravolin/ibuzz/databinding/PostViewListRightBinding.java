/*
 * Wraps the post_view_list_right layout, exposing its root RelativeLayout and the PostViewRight
 * found under the post_view ID. Inflation goes through bind, the sole creator of instances, so a
 * binding exists only when that view was found.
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
import com.dravolin.ibuzz.views.PostViewRight;

public final class PostViewListRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PostViewRight postView;

  private PostViewListRightBinding(@NonNull RelativeLayout rootView,
      @NonNull PostViewRight postView) {
    this.rootView = rootView;
    this.postView = postView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostViewListRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostViewListRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.post_view_list_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostViewListRightBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.post_view;
      // The generic findViewById result is cast to PostViewRight on assignment, so a view with
      // this ID but of another type throws ClassCastException rather than reaching the
      // missing-view branch.
      PostViewRight postView = rootView.findViewById(id);
      if (postView == null) {
        break missingId;
      }

      // The root cast likewise fails with ClassCastException if bind is handed a view that is not
      // a RelativeLayout.
      return new PostViewListRightBinding((RelativeLayout) rootView, postView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
