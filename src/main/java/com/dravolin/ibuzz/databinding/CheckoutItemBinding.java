/*
 * Holds typed references to the views of the checkout_item layout so callers can reach each one
 * without their own lookups. A binding comes either from inflate, which builds the layout from its
 * resource and then hands the root to bind, or from bind alone on a view tree that already exists.
 * bind looks up fourteen ids in a fixed order and stores the views in public final fields. It
 * throws a NullPointerException naming the first id it cannot find, so a binding that gets
 * constructed never holds a null view.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

public final class CheckoutItemBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it is given to RelativeLayout, so a layout whose root
   * is another type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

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
  public final TextView name;

  @NonNull
  public final TextView nameLabel;

  /**
   * The only ImageView in this binding; apart from the Button, every other view is looked up as a
   * TextView.
   */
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
   * Private so that instances come only from bind, which has already checked every view before
   * calling this; it only stores the references.
   */
  private CheckoutItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView checkout,
      @NonNull Button checkoutBtn, @NonNull TextView checkoutLabel, @NonNull TextView contact,
      @NonNull TextView contactLabel, @NonNull TextView inTime, @NonNull TextView inTimeLabel,
      @NonNull TextView name, @NonNull TextView nameLabel, @NonNull ImageView profileImage,
      @NonNull TextView purpose, @NonNull TextView purposeLabel, @NonNull TextView type,
      @NonNull TextView typeLabel) {
    this.rootView = rootView;
    this.checkout = checkout;
    this.checkoutBtn = checkoutBtn;
    this.checkoutLabel = checkoutLabel;
    this.contact = contact;
    this.contactLabel = contactLabel;
    this.inTime = inTime;
    this.inTimeLabel = inTimeLabel;
    this.name = name;
    this.nameLabel = nameLabel;
    this.profileImage = profileImage;
    this.purpose = purpose;
    this.purposeLabel = purposeLabel;
    this.type = type;
    this.typeLabel = typeLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to build layout parameters from, so the root
   * gets none until it is added to some container.
   */
  @NonNull
  public static CheckoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching, because inflate with true returns the
    // parent rather than the layout root that bind needs; passing parent still lets the inflater
    // give the root layout parameters suited to it.
    View root = inflater.inflate(R.layout.checkout_item, parent, false);
    // The parent is dereferenced here, so a true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all fourteen ids; findViewById searches the view itself
   * and its descendants, so a match anywhere below counts.
   */
  @NonNull
  public static CheckoutItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each break skips every later lookup, so with several views missing the message names only
    // the earliest; if both checkout and type are absent, id still holds the checkout id when the
    // block exits.
    missingId: {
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

      // Reached only when all fourteen lookups succeeded, so every argument is non-null.
      return new CheckoutItemBinding((RelativeLayout) rootView, checkout, checkoutBtn,
          checkoutLabel, contact, contactLabel, inTime, inTimeLabel, name, nameLabel, profileImage,
          purpose, purposeLabel, type, typeLabel);
    }
    // Turns the numeric id into its resource name, such as "com.dravolin.ibuzz:id/checkout", so
    // the message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends the call with an exception rather than a partly filled binding, so no
    // caller ever sees a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
