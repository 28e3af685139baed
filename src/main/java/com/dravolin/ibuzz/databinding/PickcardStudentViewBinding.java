/*
 * Binds pickcard_student_view, a LinearLayout root with four text views and one RoundedImageView.
 * The binding is created either by inflating the layout directly or by PickCardFragmentBinding
 * binding an included section. bind resolves the five children in order and throws on the first
 * one it cannot find, so a returned object never holds a null field.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class PickcardStudentViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView admsn;

  @NonNull
  public final TextView childname;

  @NonNull
  public final TextView classname;

  @NonNull
  public final TextView dob;

  /**
   * This is a RoundedImageView, so rounding setters are available without a cast.
   */
  @NonNull
  public final RoundedImageView profilePic;

  private PickcardStudentViewBinding(@NonNull LinearLayout rootView, @NonNull TextView admsn,
      @NonNull TextView childname, @NonNull TextView classname, @NonNull TextView dob,
      @NonNull RoundedImageView profilePic) {
    this.rootView = rootView;
    this.admsn = admsn;
    this.childname = childname;
    this.classname = classname;
    this.dob = dob;
    this.profilePic = profilePic;
  }

  /**
   * Returns LinearLayout rather than View, narrowing the interface method's type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickcardStudentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickcardStudentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done separately and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.pickcard_student_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickcardStudentViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order fixes which ID is reported: admsn is checked first and profile_pic last.
    missingId: {
      id = R.id.admsn;
      TextView admsn = rootView.findViewById(R.id.admsn);
      if (admsn == null) {
        break missingId;
      }

      id = R.id.childname;
      TextView childname = rootView.findViewById(R.id.childname);
      if (childname == null) {
        break missingId;
      }

      id = R.id.classname;
      TextView classname = rootView.findViewById(R.id.classname);
      if (classname == null) {
        break missingId;
      }

      id = R.id.dob;
      TextView dob = rootView.findViewById(R.id.dob);
      if (dob == null) {
        break missingId;
      }

      id = R.id.profile_pic;
      RoundedImageView profilePic = rootView.findViewById(R.id.profile_pic);
      if (profilePic == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException, including when the root comes
      // from the parent fragment's include.
      return new PickcardStudentViewBinding((LinearLayout) rootView, admsn, childname, classname,
          dob, profilePic);
    }
    // Example: if dob and profile_pic are both absent, only dob is named, because the block exits
    // at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
