/*
 * Binds the row_virtual_chat layout, a CardView root holding five TextViews, to public final
 * fields. Both inflate overloads hand the inflated root to bind. bind finds each TextView once and
 * passes all five to the private constructor. If one is missing, bind throws with that view's
 * resource name instead of returning a partial binding.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

public final class RowVirtualChatBinding implements ViewBinding {
  /**
   * The card root stays private and is exposed through getRoot, typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so instances come only from bind after every child was found.
   */
  private RowVirtualChatBinding(@NonNull CardView rootView, @NonNull TextView tvClassName,
      @NonNull TextView tvEndTime, @NonNull TextView tvLink, @NonNull TextView tvStartTime,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.tvClassName = tvClassName;
    this.tvEndTime = tvEndTime;
    this.tvLink = tvLink;
    this.tvStartTime = tvStartTime;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, giving an unattached card.
   */
  @NonNull
  public static RowVirtualChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself, and the later addView does the attaching when asked. The
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static RowVirtualChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_virtual_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The five lookups run from tvClassName to tvStatus. The first one that returns null ends the
   * block and leaves id on that lookup.
   */
  @NonNull
  public static RowVirtualChatBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.tvClassName;
      TextView tvClassName = rootView.findViewById(id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvLink;
      TextView tvLink = rootView.findViewById(id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast needs rootView itself to be a CardView, or it throws ClassCastException.
      return new RowVirtualChatBinding((CardView) rootView, tvClassName, tvEndTime, tvLink,
          tvStartTime, tvStatus);
    }
    // Converts the remaining id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
