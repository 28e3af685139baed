/*
 * Gives typed access to the activity_forgot_password layout, a LinearLayout root with the etMail
 * EditText and the etSubmit TextView. inflate creates the tree and, if asked, adds it to a parent,
 * then passes it to bind. bind checks for both children by id and throws NullPointerException
 * naming the first one it cannot find.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etMail;

  @NonNull
  public final TextView etSubmit;

  private ActivityForgotPasswordBinding(@NonNull LinearLayout rootView, @NonNull EditText etMail,
      @NonNull TextView etSubmit) {
    this.rootView = rootView;
    this.etMail = etMail;
    this.etSubmit = etSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false as attachToRoot, the returned view is the layout root itself, which is what bind
    // casts to LinearLayout.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.etMail;
      EditText etMail = rootView.findViewById(id);
      if (etMail == null) {
        break missingId;
      }

      // etSubmit is typed as TextView, so any TextView subclass in the layout satisfies the
      // lookup.
      id = R.id.etSubmit;
      TextView etSubmit = rootView.findViewById(id);
      if (etSubmit == null) {
        break missingId;
      }

      return new ActivityForgotPasswordBinding((LinearLayout) rootView, etMail, etSubmit);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
