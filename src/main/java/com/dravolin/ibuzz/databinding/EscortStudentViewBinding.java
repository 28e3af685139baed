/*
 * Binds escort_student_view, a LinearLayout of student detail views: seven TextViews, a
 * RoundedImageView and the container llDob. It can be used on its own through inflate or bind. It
 * is also nested: EscortCardFragmentBinding and EscortCardFragmentbarcodeBinding call its bind on
 * the view they find under their studentview id. bind checks the eight child ids in field order
 * and builds the binding only when all are present.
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

public final class EscortStudentViewBinding implements ViewBinding {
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

  @NonNull
  public final LinearLayout llDob;

  @NonNull
  public final RoundedImageView profilePic;

  @NonNull
  public final TextView tvAdNo;

  @NonNull
  public final TextView tvGrade;

  private EscortStudentViewBinding(@NonNull LinearLayout rootView, @NonNull TextView admsn,
      @NonNull TextView childname, @NonNull TextView classname, @NonNull TextView dob,
      @NonNull LinearLayout llDob, @NonNull RoundedImageView profilePic, @NonNull TextView tvAdNo,
      @NonNull TextView tvGrade) {
    this.rootView = rootView;
    this.admsn = admsn;
    this.childname = childname;
    this.classname = classname;
    this.dob = dob;
    this.llDob = llDob;
    this.profilePic = profilePic;
    this.tvAdNo = tvAdNo;
    this.tvGrade = tvGrade;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EscortStudentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EscortStudentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. Attachment happens below only when requested, and then
    // the parent must not be null.
    View root = inflater.inflate(R.layout.escort_student_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EscortStudentViewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id for the error.
    int id;
    // When an enclosing binding calls this, rootView is the included view, so these lookups search
    // only inside that include. A failure here surfaces as this method's exception naming the
    // inner id, such as tvGrade.
    missingId: {
      id = R.id.admsn;
      TextView admsn = rootView.findViewById(id);
      if (admsn == null) {
        break missingId;
      }

      id = R.id.childname;
      TextView childname = rootView.findViewById(id);
      if (childname == null) {
        break missingId;
      }

      id = R.id.classname;
      TextView classname = rootView.findViewById(id);
      if (classname == null) {
        break missingId;
      }

      id = R.id.dob;
      TextView dob = rootView.findViewById(id);
      if (dob == null) {
        break missingId;
      }

      id = R.id.llDob;
      LinearLayout llDob = rootView.findViewById(id);
      if (llDob == null) {
        break missingId;
      }

      id = R.id.profile_pic;
      RoundedImageView profilePic = rootView.findViewById(id);
      if (profilePic == null) {
        break missingId;
      }

      id = R.id.tvAdNo;
      TextView tvAdNo = rootView.findViewById(id);
      if (tvAdNo == null) {
        break missingId;
      }

      id = R.id.tvGrade;
      TextView tvGrade = rootView.findViewById(id);
      if (tvGrade == null) {
        break missingId;
      }

      // The root must be a LinearLayout. When nested, that means the root view of the included
      // layout, not the enclosing RelativeLayout.
      return new EscortStudentViewBinding((LinearLayout) rootView, admsn, childname, classname, dob,
          llDob, profilePic, tvAdNo, tvGrade);
    }
    // Reached only by a break. For example, if admsn through llDob exist but profile_pic is
    // missing, id holds profile_pic's id and the later tvAdNo and tvGrade are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
