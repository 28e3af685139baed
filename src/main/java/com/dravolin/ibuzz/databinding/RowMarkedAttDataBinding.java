/*
 * Binds the row_marked_att_data layout, a CardView holding a name and two date labels. inflate
 * creates the view tree and hands it to bind, which finds all three labels, throws on the first
 * one missing, and returns the holder.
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

public final class RowMarkedAttDataBinding implements ViewBinding {
  /**
   * The layout's root is a CardView, and getRoot returns it with that type so callers can use
   * card-specific methods.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvDropOffDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPickUpDate;

  private RowMarkedAttDataBinding(@NonNull CardView rootView, @NonNull TextView tvDropOffDate,
      @NonNull TextView tvName, @NonNull TextView tvPickUpDate) {
    this.rootView = rootView;
    this.tvDropOffDate = tvDropOffDate;
    this.tvName = tvName;
    this.tvPickUpDate = tvPickUpDate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMarkedAttDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMarkedAttDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true the root is added here, and a null
    // parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.row_marked_att_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMarkedAttDataBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go tvDropOffDate, tvName, tvPickUpDate; for example, with only tvName absent,
    // tvDropOffDate is found first and the exception names tvName.
    missingId: {
      TextView tvDropOffDate = rootView.findViewById(R.id.tvDropOffDate);
      if (tvDropOffDate == null) {
        id = R.id.tvDropOffDate;
        break missingId;
      }

      TextView tvName = rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        id = R.id.tvName;
        break missingId;
      }

      TextView tvPickUpDate = rootView.findViewById(R.id.tvPickUpDate);
      if (tvPickUpDate == null) {
        id = R.id.tvPickUpDate;
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here, after all three labels were
      // found.
      return new RowMarkedAttDataBinding((CardView) rootView, tvDropOffDate, tvName, tvPickUpDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing id is rendered by name, not number, to show which view failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
