/*
 * Binds the views of the checkout_item_new layout, which has the same fourteen checkout-entry
 * views as checkout_item plus cardNo, ivPdf and llPdf, under a LinearLayout root instead of a
 * RelativeLayout. inflate builds the layout from its resource and passes the root to bind. bind
 * checks seventeen ids in a fixed order and keeps each view in a public final field. It throws a
 * NullPointerException carrying the resource name of the first id it cannot resolve, so no
 * instance exists with a missing view.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

public final class CheckoutItemNewBinding implements ViewBinding {
  /**
   * Set from the view handed to bind after a cast to LinearLayout; a layout whose root is another
   * container type fails at that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardNo;

  @NonNull
  public final TextView checkout;

  @NonNull
  public final Button checkoutBtn;

  @NonNull
  public final TextView checkoutLabel;

  @NonNull
  public final TextView contact;

  @NonNull
  public final TextView contactLabel;

  @NonNull
  public final TextView inTime;

  @NonNull
  public final TextView inTimeLabel;

  @NonNull
  public final ImageView ivPdf;

  /**
   * Typed as LinearLayout; if the view found under this id is some other type, the assignment in
   * bind throws ClassCastException instead of taking the missing-view path.
   */
  @NonNull
  public final LinearLayout llPdf;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView purpose;

  @NonNull
  public final TextView purposeLabel;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView typeLabel;

  /**
   * Private so that only bind can create an instance, after it has confirmed all seventeen views
   * exist.
   */
  private CheckoutItemNewBinding(@NonNull LinearLayout rootView, @NonNull TextView cardNo,
      @NonNull TextView checkout, @NonNull Button checkoutBtn, @NonNull TextView checkoutLabel,
      @NonNull TextView contact, @NonNull TextView contactLabel, @NonNull TextView inTime,
      @NonNull TextView inTimeLabel, @NonNull ImageView ivPdf, @NonNull LinearLayout llPdf,
      @NonNull TextView name, @NonNull TextView nameLabel, @NonNull ImageView profileImage,
      @NonNull TextView purpose, @NonNull TextView purposeLabel, @NonNull TextView type,
      @NonNull TextView typeLabel) {
    this.rootView = rootView;
    this.cardNo = cardNo;
    this.checkout = checkout;
    this.checkoutBtn = checkoutBtn;
    this.checkoutLabel = checkoutLabel;
    this.contact = contact;
    this.contactLabel = contactLabel;
    this.inTime = inTime;
    this.inTimeLabel = inTimeLabel;
    this.ivPdf = ivPdf;
    this.llPdf = llPdf;
    this.name = name;
    this.nameLabel = nameLabel;
    this.profileImage = profileImage;
    this.purpose = purpose;
    this.purposeLabel = purposeLabel;
    this.type = type;
    this.typeLabel = typeLabel;
  }

  /**
   * Returns the same LinearLayout that bind received, which is the view to add to a screen or list
   * row.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and nothing is
   * attached.
   */
  @NonNull
  public static CheckoutItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can create matching layout parameters; false keeps the
    // returned view as the layout root, since with true inflate would return the parent and the
    // cast in bind would apply to the wrong view.
    View root = inflater.inflate(R.layout.checkout_item_new, parent, false);
    // Attaching dereferences parent, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both the attached and detached paths reach bind with the layout root, so the lookup and
    // checks are the same either way.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one produced by inflate, as long as its root is a
   * LinearLayout and it contains all seventeen ids somewhere among the root and its descendants.
   */
  @NonNull
  public static CheckoutItemNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of the lookups decides which id is reported: if cardNo is absent, the message
    // names cardNo even when every other view is present, and no later lookup runs.
    missingId: {
      id = R.id.cardNo;
      TextView cardNo = rootView.findViewById(id);
      if (cardNo == null) {
        break missingId;
      }

      id = R.id.checkout;
      TextView checkout = rootView.findViewById(id);
      if (checkout == null) {
        break missingId;
      }

      id = R.id.checkout_btn;
      Button checkoutBtn = rootView.findViewById(id);
      if (checkoutBtn == null) {
        break missingId;
      }

      id = R.id.checkout_label;
      TextView checkoutLabel = rootView.findViewById(id);
      if (checkoutLabel == null) {
        break missingId;
      }

      id = R.id.contact;
      TextView contact = rootView.findViewById(id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.contact_label;
      TextView contactLabel = rootView.findViewById(id);
      if (contactLabel == null) {
        break missingId;
      }

      id = R.id.in_time;
      TextView inTime = rootView.findViewById(id);
      if (inTime == null) {
        break missingId;
      }

      id = R.id.in_time_label;
      TextView inTimeLabel = rootView.findViewById(id);
      if (inTimeLabel == null) {
        break missingId;
      }

      id = R.id.ivPdf;
      ImageView ivPdf = rootView.findViewById(id);
      if (ivPdf == null) {
        break missingId;
      }

      id = R.id.llPdf;
      LinearLayout llPdf = rootView.findViewById(id);
      if (llPdf == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_label;
      TextView nameLabel = rootView.findViewById(id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = rootView.findViewById(id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.purpose;
      TextView purpose = rootView.findViewById(id);
      if (purpose == null) {
        break missingId;
      }

      id = R.id.purpose_label;
      TextView purposeLabel = rootView.findViewById(id);
      if (purposeLabel == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      id = R.id.type_label;
      TextView typeLabel = rootView.findViewById(id);
      if (typeLabel == null) {
        break missingId;
      }

      // Only reached when every break was skipped, so all seventeen arguments are non-null.
      return new CheckoutItemNewBinding((LinearLayout) rootView, cardNo, checkout, checkoutBtn,
          checkoutLabel, contact, contactLabel, inTime, inTimeLabel, ivPdf, llPdf, name, nameLabel,
          profileImage, purpose, purposeLabel, type, typeLabel);
    }
    // getResourceName turns the int id into its package:type/name form for the message; it throws
    // Resources.NotFoundException instead if the id is unknown to those resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a binding is either complete or not created at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
