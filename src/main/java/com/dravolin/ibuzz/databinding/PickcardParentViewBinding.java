/*
 * Binds pickcard_parent_view, a LinearLayout root with five text views and one RoundedImageView
 * from the makeramen library. It is used in two ways: inflated on its own, or handed an included
 * section's root by PickCardFragmentBinding. bind resolves the six children in a fixed order and
 * returns a binding only when all of them are present.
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

public final class PickcardParentViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adhaar;

  @NonNull
  public final TextView email;

  /**
   * Typed as RoundedImageView, so callers get that library's corner-rounding setters without a
   * cast.
   */
  @NonNull
  public final RoundedImageView escortPic;

  @NonNull
  public final TextView escortname;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView relationship;

  private PickcardParentViewBinding(@NonNull LinearLayout rootView, @NonNull TextView adhaar,
      @NonNull TextView email, @NonNull RoundedImageView escortPic, @NonNull TextView escortname,
      @NonNull TextView phone, @NonNull TextView relationship) {
    this.rootView = rootView;
    this.adhaar = adhaar;
    this.email = email;
    this.escortPic = escortPic;
    this.escortname = escortname;
    this.phone = phone;
    this.relationship = relationship;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickcardParentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickcardParentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.pickcard_parent_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickcardParentViewBinding bind(@NonNull View rootView) {
    int id;
    // If several views are missing, only the first in lookup order is reported. The order is
    // adhaar, email, escort_pic, escortname, phone, relationship.
    missingId: {
      id = R.id.adhaar;
      TextView adhaar = rootView.findViewById(R.id.adhaar);
      if (adhaar == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = rootView.findViewById(R.id.email);
      if (email == null) {
        break missingId;
      }

      id = R.id.escort_pic;
      RoundedImageView escortPic = rootView.findViewById(R.id.escort_pic);
      if (escortPic == null) {
        break missingId;
      }

      id = R.id.escortname;
      TextView escortname = rootView.findViewById(R.id.escortname);
      if (escortname == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = rootView.findViewById(R.id.phone);
      if (phone == null) {
        break missingId;
      }

      id = R.id.relationship;
      TextView relationship = rootView.findViewById(R.id.relationship);
      if (relationship == null) {
        break missingId;
      }

      // The root must be a LinearLayout. When called from PickCardFragmentBinding, that means the
      // included section's root view.
      return new PickcardParentViewBinding((LinearLayout) rootView, adhaar, email, escortPic,
          escortname, phone, relationship);
    }
    // Example: if only phone is absent, the message reads "Missing required view with ID: "
    // followed by a resource name ending in "id/phone".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
