/*
 * Wraps the row_view_message layout so callers reach its nine child views through final fields
 * instead of repeated lookups. The root is a LinearLayout holding a WebView, an ImageView, a plain
 * View and six TextViews. Both inflate methods end in bind, which finds each child once and passes
 * them to the private constructor. An instance exists only after every child was found, and its
 * fields never change afterwards.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

public final class RowViewMessageBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the LinearLayout type rather than
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView body;

  @NonNull
  public final View idView;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final TextView tvApplied;

  @NonNull
  public final TextView tvMailBody;

  @NonNull
  public final TextView tvSenderName;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvToId;

  /**
   * Private, so bind is the only way to obtain an instance.
   */
  private RowViewMessageBinding(@NonNull LinearLayout rootView, @NonNull WebView body,
      @NonNull View idView, @NonNull ImageView ivDown, @NonNull TextView tvApplied,
      @NonNull TextView tvMailBody, @NonNull TextView tvSenderName, @NonNull TextView tvSubject,
      @NonNull TextView tvTime, @NonNull TextView tvToId) {
    this.rootView = rootView;
    this.body = body;
    this.idView = idView;
    this.ivDown = ivDown;
    this.tvApplied = tvApplied;
    this.tvMailBody = tvMailBody;
    this.tvSenderName = tvSenderName;
    this.tvSubject = tvSubject;
    this.tvTime = tvTime;
    this.tvToId = tvToId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout params from a container and is not attached to
   * anything.
   */
  @NonNull
  public static RowViewMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root gets layout params that suit it. Attaching
   * always happens separately with addView after inflation. When attachToParent is true, the
   * parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static RowViewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_view_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is searched under rootView, the root included, in field order. The first null result
   * breaks out of the labeled block while id still holds the id of that lookup.
   */
  @NonNull
  public static RowViewMessageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.body;
      WebView body = rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }

      id = R.id.idView;
      View idView = rootView.findViewById(id);
      if (idView == null) {
        break missingId;
      }

      id = R.id.ivDown;
      ImageView ivDown = rootView.findViewById(id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.tvApplied;
      TextView tvApplied = rootView.findViewById(id);
      if (tvApplied == null) {
        break missingId;
      }

      id = R.id.tvMailBody;
      TextView tvMailBody = rootView.findViewById(id);
      if (tvMailBody == null) {
        break missingId;
      }

      id = R.id.tvSenderName;
      TextView tvSenderName = rootView.findViewById(id);
      if (tvSenderName == null) {
        break missingId;
      }

      id = R.id.tvSubject;
      TextView tvSubject = rootView.findViewById(id);
      if (tvSubject == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvToId;
      TextView tvToId = rootView.findViewById(id);
      if (tvToId == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new RowViewMessageBinding((LinearLayout) rootView, body, idView, ivDown, tvApplied,
          tvMailBody, tvSenderName, tvSubject, tvTime, tvToId);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a layout without
    // tvSubject reports that entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
