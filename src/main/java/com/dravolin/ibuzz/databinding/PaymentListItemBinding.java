/*
 * Gives typed access to the three child views of the payment_list_item layout: a date text, an
 * image and a schedule text. Both inflate methods build the view tree and pass its root to bind,
 * and bind can also be called on a view that was inflated elsewhere. bind finds each child by ID
 * and throws at once if one is absent, so a returned binding always holds all three views.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

public final class PaymentListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView scheduleText;

  private PaymentListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView dateText,
      @NonNull ImageView imageView2, @NonNull TextView scheduleText) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.imageView2 = imageView2;
    this.scheduleText = scheduleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static PaymentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build suitable layout params; attaching is
    // done by hand just below. A true attachToParent with a null parent ends in a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.payment_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming the first view not found,
    // and the later lookups never run.
    missingId: {
      id = R.id.date_text;
      TextView dateText = rootView.findViewById(R.id.date_text);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(R.id.imageView2);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.schedule_text;
      TextView scheduleText = rootView.findViewById(R.id.schedule_text);
      if (scheduleText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root throws
      // ClassCastException here.
      return new PaymentListItemBinding((RelativeLayout) rootView, dateText, imageView2,
          scheduleText);
    }
    // Example: if only schedule_text is absent, id holds R.id.schedule_text and the message ends
    // with "id/schedule_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
