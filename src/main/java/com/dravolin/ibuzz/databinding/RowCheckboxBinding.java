/*
 * Gives typed access to the row_checkbox layout: a LinearLayout root, which is also the llCheckbox
 * view, holding three required children. The inflate overloads inflate the layout and pass its
 * root to bind. bind looks up the children by id in field order, takes llCheckbox by casting the
 * root, and throws a NullPointerException naming the first missing id.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

public final class RowCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final LinearLayout llCheckbox;

  @NonNull
  public final Spinner spSchedule;

  @NonNull
  public final TextView tvText;

  private RowCheckboxBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cb,
      @NonNull LinearLayout llCheckbox, @NonNull Spinner spSchedule, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.cb = cb;
    this.llCheckbox = llCheckbox;
    this.spSchedule = spSchedule;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the branch below do the attaching; it calls addView on the parent, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.row_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCheckboxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cb;
      CheckBox cb = rootView.findViewById(id);
      if (cb == null) {
        break missingId;
      }

      // The root is the llCheckbox view, so it is cast instead of looked up and does not change
      // id; a failure after this point names spSchedule or tvText.
      LinearLayout llCheckbox = (LinearLayout) rootView;

      id = R.id.spSchedule;
      Spinner spSchedule = rootView.findViewById(id);
      if (spSchedule == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // llCheckbox and the root argument are the same object, so getRoot and llCheckbox return the
      // same view.
      return new RowCheckboxBinding((LinearLayout) rootView, cb, llCheckbox, spSchedule, tvText);
    }
    // Turns the numeric id into its resource name, such as com.dravolin.ibuzz:id/cb, for the
    // error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
