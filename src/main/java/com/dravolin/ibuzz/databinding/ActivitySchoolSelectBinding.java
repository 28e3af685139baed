/*
 * Binds a RelativeLayout that holds a back image, a RecyclerView list of schools, an EditText and
 * a warning text into an object with one non-null field per view. inflate creates the view tree
 * detached, adds it to a parent on request, and calls bind. bind looks up the four children in
 * order and fails with the first missing id.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

public final class ActivitySchoolSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView schoolsList;

  /**
   * The field name follows the id searh_box exactly, so code must refer to searhBox.
   */
  @NonNull
  public final EditText searhBox;

  @NonNull
  public final TextView warningText;

  private ActivitySchoolSelectBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView schoolsList, @NonNull EditText searhBox,
      @NonNull TextView warningText) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.schoolsList = schoolsList;
    this.searhBox = searhBox;
    this.warningText = warningText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySchoolSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySchoolSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_school_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchoolSelectBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.schools_list;
      RecyclerView schoolsList = rootView.findViewById(id);
      if (schoolsList == null) {
        break missingId;
      }

      id = R.id.searh_box;
      EditText searhBox = rootView.findViewById(id);
      if (searhBox == null) {
        break missingId;
      }

      id = R.id.warning_text;
      TextView warningText = rootView.findViewById(id);
      if (warningText == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout, or the cast throws ClassCastException.
      return new ActivitySchoolSelectBinding((RelativeLayout) rootView, ivBack, schoolsList,
          searhBox, warningText);
    }
    // For example, a layout lacking warning_text passes the first three lookups, and the message
    // names warning_text, since id was last set to it before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
