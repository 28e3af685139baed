/*
 * Binds escortcard_parent_view, a LinearLayout of escort details made of TextViews, a
 * RoundedImageView and three LinearLayout containers. Besides standalone use via inflate or bind,
 * EscortCardFragmentBinding and EscortCardFragmentbarcodeBinding call bind on the view they find
 * under escortview. This class therefore supplies the nested escortview field in both of them.
 * bind checks eleven ids in field order and constructs the instance only after all are found.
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

public final class EscortcardParentViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adhaar;

  @NonNull
  public final TextView email;

  /**
   * EscortEditPicItemBinding uses the same id name escort_pic. Each bind searches only under its
   * own root, so the two lookups find different views.
   */
  @NonNull
  public final RoundedImageView escortPic;

  @NonNull
  public final TextView escortname;

  @NonNull
  public final LinearLayout llAadharNoParent;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llRelationship;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView relationship;

  @NonNull
  public final TextView tvAdhar;

  @NonNull
  public final TextView tvcontactNo;

  private EscortcardParentViewBinding(@NonNull LinearLayout rootView, @NonNull TextView adhaar,
      @NonNull TextView email, @NonNull RoundedImageView escortPic, @NonNull TextView escortname,
      @NonNull LinearLayout llAadharNoParent, @NonNull LinearLayout llEmail,
      @NonNull LinearLayout llRelationship, @NonNull TextView phone,
      @NonNull TextView relationship, @NonNull TextView tvAdhar, @NonNull TextView tvcontactNo) {
    this.rootView = rootView;
    this.adhaar = adhaar;
    this.email = email;
    this.escortPic = escortPic;
    this.escortname = escortname;
    this.llAadharNoParent = llAadharNoParent;
    this.llEmail = llEmail;
    this.llRelationship = llRelationship;
    this.phone = phone;
    this.relationship = relationship;
    this.tvAdhar = tvAdhar;
    this.tvcontactNo = tvcontactNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EscortcardParentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EscortcardParentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only contributes layout params. The addView below runs
    // only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.escortcard_parent_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EscortcardParentViewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id for the error.
    int id;
    // findViewById searches this root and its descendants only. When nested, a view elsewhere in
    // the enclosing layout with one of these ids is not matched.
    missingId: {
      id = R.id.adhaar;
      TextView adhaar = rootView.findViewById(id);
      if (adhaar == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.escort_pic;
      RoundedImageView escortPic = rootView.findViewById(id);
      if (escortPic == null) {
        break missingId;
      }

      id = R.id.escortname;
      TextView escortname = rootView.findViewById(id);
      if (escortname == null) {
        break missingId;
      }

      id = R.id.llAadharNoParent;
      LinearLayout llAadharNoParent = rootView.findViewById(id);
      if (llAadharNoParent == null) {
        break missingId;
      }

      id = R.id.llEmail;
      LinearLayout llEmail = rootView.findViewById(id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.llRelationship;
      LinearLayout llRelationship = rootView.findViewById(id);
      if (llRelationship == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.relationship;
      TextView relationship = rootView.findViewById(id);
      if (relationship == null) {
        break missingId;
      }

      id = R.id.tvAdhar;
      TextView tvAdhar = rootView.findViewById(id);
      if (tvAdhar == null) {
        break missingId;
      }

      id = R.id.tvcontactNo;
      TextView tvcontactNo = rootView.findViewById(id);
      if (tvcontactNo == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; when nested, that is the included layout's root view.
      return new EscortcardParentViewBinding((LinearLayout) rootView, adhaar, email, escortPic,
          escortname, llAadharNoParent, llEmail, llRelationship, phone, relationship, tvAdhar,
          tvcontactNo);
    }
    // Only the first failed lookup is reported. For example, if adhaar through llAadharNoParent
    // exist but llEmail is absent, id holds llEmail's id and the six later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
