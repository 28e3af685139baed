/*
 * Gives typed access to the spinner and its heading text in R.layout.activity_sport_category.
 * inflate builds the tree and hands its root to bind, which finds both views by id or throws
 * naming the one absent. It then wraps them with the root, which must be a LinearLayout.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

public final class ActivitySportCategoryBinding implements ViewBinding {
  /**
   * The layout's top view; spinner and tvSpinnerHead are both found inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView tvSpinnerHead;

  private ActivitySportCategoryBinding(@NonNull LinearLayout rootView, @NonNull Spinner spinner,
      @NonNull TextView tvSpinnerHead) {
    this.rootView = rootView;
    this.spinner = spinner;
    this.tvSpinnerHead = tvSpinnerHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, so the result is the layout root rather than the parent; when
   * attachToParent is true, the root is added here and parent must be non-null.
   */
  @NonNull
  public static ActivitySportCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sport_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportCategoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The spinner is looked up first, so if both views are absent the message names the spinner
      // id.
      id = R.id.spinner;
      Spinner spinner = rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.tvSpinnerHead;
      TextView tvSpinnerHead = rootView.findViewById(id);
      if (tvSpinnerHead == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; a root that is not a LinearLayout fails this cast.
      return new ActivitySportCategoryBinding((LinearLayout) rootView, spinner, tvSpinnerHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
