/*
 * Wraps the inside_message_header layout, whose root is a LinearLayout, and exposes four TextViews
 * from inside it by the ids tvDelete, tvForward, tvReply and tvReplyAll. inflate builds the tree
 * and passes its root to bind. bind finds the four views in that order and returns a binding only
 * when all of them exist. Otherwise it throws with the resource name of the first absent id.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

public final class InsideMessageHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvForward;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvReplyAll;

  private InsideMessageHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDelete,
      @NonNull TextView tvForward, @NonNull TextView tvReply, @NonNull TextView tvReplyAll) {
    this.rootView = rootView;
    this.tvDelete = tvDelete;
    this.tvForward = tvForward;
    this.tvReply = tvReply;
    this.tvReplyAll = tvReplyAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsideMessageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsideMessageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here, so the result is always the header's own
    // LinearLayout, and attaching happens just below when requested.
    View root = inflater.inflate(R.layout.inside_message_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsideMessageHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The order sets which id is reported. If tvForward and tvReplyAll are both missing, the
      // exception names tvForward.
      id = R.id.tvDelete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvForward;
      TextView tvForward = rootView.findViewById(id);
      if (tvForward == null) {
        break missingId;
      }

      id = R.id.tvReply;
      TextView tvReply = rootView.findViewById(id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tvReplyAll;
      TextView tvReplyAll = rootView.findViewById(id);
      if (tvReplyAll == null) {
        break missingId;
      }

      // The cast requires the LinearLayout root; another view type throws ClassCastException even
      // when all four TextViews were found.
      return new InsideMessageHeaderBinding((LinearLayout) rootView, tvDelete, tvForward, tvReply,
          tvReplyAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
