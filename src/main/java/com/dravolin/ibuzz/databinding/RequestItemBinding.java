/*
 * Gives typed access to the views of the request_item layout, so callers reach each one as a field
 * instead of searching for it. inflate creates the layout, optionally adds it to a parent, and
 * passes the root to bind; bind can also be called on a view tree inflated elsewhere. bind looks
 * up 24 ids in a fixed order and builds the binding only when each one is found; otherwise it
 * throws a NullPointerException that names the first absent id. The root must be a RelativeLayout,
 * and none of the fields is the root itself.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

public final class RequestItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final TextView cardNumberNew;

  @NonNull
  public final TextView checkout;

  /**
   * Button extends TextView, so the TextView lookups in bind would also accept a Button under
   * their ids, while this field requires a Button or a subclass.
   */
  @NonNull
  public final Button checkoutBtn;

  @NonNull
  public final TextView checkoutLabel;

  @NonNull
  public final TextView codeLabel;

  @NonNull
  public final TextView codeValue;

  @NonNull
  public final TextView contact;

  @NonNull
  public final TextView contactLabel;

  @NonNull
  public final TextView contactPerson;

  @NonNull
  public final TextView contactPersonLabel;

  @NonNull
  public final Button editBtn;

  @NonNull
  public final TextView inTime;

  @NonNull
  public final TextView inTimeLabel;

  @NonNull
  public final TextView meetingDate;

  @NonNull
  public final TextView meetingDateLabel;

  @NonNull
  public final TextView meetingTime;

  @NonNull
  public final TextView meetingTimeLabel;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView purpose;

  @NonNull
  public final TextView purposeLabel;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView typeLabel;

  /**
   * Private, so instances exist only after bind has checked every id; it stores the references and
   * makes no checks of its own.
   */
  private RequestItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView cardNumber,
      @NonNull TextView cardNumberNew, @NonNull TextView checkout, @NonNull Button checkoutBtn,
      @NonNull TextView checkoutLabel, @NonNull TextView codeLabel, @NonNull TextView codeValue,
      @NonNull TextView contact, @NonNull TextView contactLabel, @NonNull TextView contactPerson,
      @NonNull TextView contactPersonLabel, @NonNull Button editBtn, @NonNull TextView inTime,
      @NonNull TextView inTimeLabel, @NonNull TextView meetingDate,
      @NonNull TextView meetingDateLabel, @NonNull TextView meetingTime,
      @NonNull TextView meetingTimeLabel, @NonNull TextView name, @NonNull TextView nameLabel,
      @NonNull TextView purpose, @NonNull TextView purposeLabel, @NonNull TextView type,
      @NonNull TextView typeLabel) {
    this.rootView = rootView;
    this.cardNumber = cardNumber;
    this.cardNumberNew = cardNumberNew;
    this.checkout = checkout;
    this.checkoutBtn = checkoutBtn;
    this.checkoutLabel = checkoutLabel;
    this.codeLabel = codeLabel;
    this.codeValue = codeValue;
    this.contact = contact;
    this.contactLabel = contactLabel;
    this.contactPerson = contactPerson;
    this.contactPersonLabel = contactPersonLabel;
    this.editBtn = editBtn;
    this.inTime = inTime;
    this.inTimeLabel = inTimeLabel;
    this.meetingDate = meetingDate;
    this.meetingDateLabel = meetingDateLabel;
    this.meetingTime = meetingTime;
    this.meetingTimeLabel = meetingTimeLabel;
    this.name = name;
    this.nameLabel = nameLabel;
    this.purpose = purpose;
    this.purposeLabel = purposeLabel;
    this.type = type;
    this.typeLabel = typeLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout bind received, which a caller must add to a container itself when
    // inflate was called without attaching.
    return rootView;
  }

  @NonNull
  public static RequestItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params for the root, so its layout
    // attributes take effect only once some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false because with true, inflate returns the parent, and bind must receive the
    // inflated root.
    View root = inflater.inflate(R.layout.request_item, parent, false);
    // A true flag requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing id throws after the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static RequestItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so when a lookup returns null, the break leaves id pointing at
    // that id. If several views are missing, the message names only the earliest in this order. A
    // view of the wrong class under a matching id throws ClassCastException at its assignment
    // rather than reaching a null check.
    missingId: {
      id = R.id.card_number;
      TextView cardNumber = rootView.findViewById(id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.card_number_new;
      TextView cardNumberNew = rootView.findViewById(id);
      if (cardNumberNew == null) {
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

      id = R.id.code_label;
      TextView codeLabel = rootView.findViewById(id);
      if (codeLabel == null) {
        break missingId;
      }

      id = R.id.code_value;
      TextView codeValue = rootView.findViewById(id);
      if (codeValue == null) {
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

      id = R.id.contact_person;
      TextView contactPerson = rootView.findViewById(id);
      if (contactPerson == null) {
        break missingId;
      }

      id = R.id.contact_person_label;
      TextView contactPersonLabel = rootView.findViewById(id);
      if (contactPersonLabel == null) {
        break missingId;
      }

      id = R.id.edit_btn;
      Button editBtn = rootView.findViewById(id);
      if (editBtn == null) {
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

      id = R.id.meeting_date;
      TextView meetingDate = rootView.findViewById(id);
      if (meetingDate == null) {
        break missingId;
      }

      id = R.id.meeting_date_label;
      TextView meetingDateLabel = rootView.findViewById(id);
      if (meetingDateLabel == null) {
        break missingId;
      }

      id = R.id.meeting_time;
      TextView meetingTime = rootView.findViewById(id);
      if (meetingTime == null) {
        break missingId;
      }

      id = R.id.meeting_time_label;
      TextView meetingTimeLabel = rootView.findViewById(id);
      if (meetingTimeLabel == null) {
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

      // The cast of rootView to RelativeLayout happens only here, after all lookups, so a root of
      // another type fails with ClassCastException and not with the missing-view message. The
      // argument order must match the constructor, because most parameters share the TextView
      // type.
      return new RequestItemBinding((RelativeLayout) rootView, cardNumber, cardNumberNew, checkout,
          checkoutBtn, checkoutLabel, codeLabel, codeValue, contact, contactLabel, contactPerson,
          contactPersonLabel, editBtn, inTime, inTimeLabel, meetingDate, meetingDateLabel,
          meetingTime, meetingTimeLabel, name, nameLabel, purpose, purposeLabel, type, typeLabel);
    }
    // Resolves the id of the failed step to its resource name for the message, e.g.
    // com.dravolin.ibuzz:id/edit_btn.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
