/*
 * Binds R.layout.activity_message, holding references to six required children of a RelativeLayout
 * root: an avatar RoundedImageView, a WebView body, a userInfo RelativeLayout and three TextViews.
 * inflate builds the tree and bind checks each ID in turn, so a returned instance has every field
 * set. The first ID not found is reported in a NullPointerException.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final WebView body;

  @NonNull
  public final TextView senderName;

  @NonNull
  public final TextView subject;

  @NonNull
  public final RelativeLayout userInfo;

  @NonNull
  public final TextView when;

  /**
   * Only bind calls this, after confirming that each of the six views exists.
   */
  private ActivityMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull WebView body, @NonNull TextView senderName,
      @NonNull TextView subject, @NonNull RelativeLayout userInfo, @NonNull TextView when) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.body = body;
    this.senderName = senderName;
    this.subject = subject;
    this.userInfo = userInfo;
    this.when = when;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the layout's RelativeLayout itself rather than
    // parent; that is what bind casts.
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order avatar, body, sender_name, subject, user_info, when. If, say,
    // subject is missing, id equals R.id.subject when break jumps out, and the later lookups are
    // never made.
    missingId: {
      id = R.id.avatar;
      RoundedImageView avatar = (RoundedImageView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.body;
      WebView body = (WebView) rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }

      id = R.id.sender_name;
      TextView senderName = (TextView) rootView.findViewById(id);
      if (senderName == null) {
        break missingId;
      }

      id = R.id.subject;
      TextView subject = (TextView) rootView.findViewById(id);
      if (subject == null) {
        break missingId;
      }

      id = R.id.user_info;
      RelativeLayout userInfo = (RelativeLayout) rootView.findViewById(id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.when;
      TextView when = (TextView) rootView.findViewById(id);
      if (when == null) {
        break missingId;
      }

      // All six checks passed. The root cast throws ClassCastException if the layout root is not a
      // RelativeLayout.
      return new ActivityMessageBinding((RelativeLayout) rootView, avatar, body, senderName,
          subject, userInfo, when);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
