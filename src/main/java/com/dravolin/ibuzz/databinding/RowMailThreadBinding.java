/*
 * Turns the row_mail_thread layout into a holder for its WebView body and time label under a
 * LinearLayout root. Either inflate overload inflates the layout and passes the root to bind,
 * which finds both children, reports the first one missing, and builds the holder.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

public final class RowMailThreadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView tvMailBody;

  @NonNull
  public final TextView tvTime;

  private RowMailThreadBinding(@NonNull LinearLayout rootView, @NonNull WebView tvMailBody,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvMailBody = tvMailBody;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMailThreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMailThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only decides the root's layout params; the explicit addView below
    // attaches it, and calling that with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.row_mail_thread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMailThreadBinding bind(@NonNull View rootView) {
    int id;
    // tvMailBody is checked before tvTime, so if both are absent the exception names tvMailBody.
    missingId: {
      WebView tvMailBody = rootView.findViewById(R.id.tvMailBody);
      if (tvMailBody == null) {
        id = R.id.tvMailBody;
        break missingId;
      }

      TextView tvTime = rootView.findViewById(R.id.tvTime);
      if (tvTime == null) {
        id = R.id.tvTime;
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new RowMailThreadBinding((LinearLayout) rootView, tvMailBody, tvTime);
    }
    // getResourceName turns the numeric id into its package:id/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
