/*
 * Binds escort_card_fragmentbarcode, a RelativeLayout root with two list containers, a TextView
 * and two includes that use the same nested binding types as EscortCardFragmentBinding. bind
 * checks every id in a fixed order and wraps the includes escortview and studentview through
 * EscortcardParentViewBinding.bind and EscortStudentViewBinding.bind. Only after all of that does
 * it construct the instance. The inflate overloads just inflate and delegate to bind.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

public final class EscortCardFragmentbarcodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout card;

  @NonNull
  public final LinearLayout editList;

  @NonNull
  public final ListView editableList;

  @NonNull
  public final EscortcardParentViewBinding escortview;

  /**
   * Same object as getRoot(); bind takes it from the root rather than looking it up.
   */
  @NonNull
  public final RelativeLayout parentView;

  @NonNull
  public final EscortStudentViewBinding studentview;

  @NonNull
  public final TextView text;

  private EscortCardFragmentbarcodeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout card, @NonNull LinearLayout editList, @NonNull ListView editableList,
      @NonNull EscortcardParentViewBinding escortview, @NonNull RelativeLayout parentView,
      @NonNull EscortStudentViewBinding studentview, @NonNull TextView text) {
    this.rootView = rootView;
    this.card = card;
    this.editList = editList;
    this.editableList = editableList;
    this.escortview = escortview;
    this.parentView = parentView;
    this.studentview = studentview;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EscortCardFragmentbarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EscortCardFragmentbarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only provides layout params. Attaching happens below when requested and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.escort_card_fragmentbarcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EscortCardFragmentbarcodeBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id for the error.
    int id;
    missingId: {
      id = R.id.card;
      LinearLayout card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.edit_list;
      LinearLayout editList = rootView.findViewById(id);
      if (editList == null) {
        break missingId;
      }

      id = R.id.editable_list;
      ListView editableList = rootView.findViewById(id);
      if (editableList == null) {
        break missingId;
      }

      id = R.id.escortview;
      View escortview = rootView.findViewById(id);
      if (escortview == null) {
        break missingId;
      }
      // If a view inside the included layout is missing, the exception comes from this nested bind
      // and names the inner id, not escortview.
      EscortcardParentViewBinding bindingEscortview = EscortcardParentViewBinding.bind(escortview);

      RelativeLayout parentView = (RelativeLayout) rootView;

      id = R.id.studentview;
      View studentview = rootView.findViewById(id);
      if (studentview == null) {
        break missingId;
      }
      EscortStudentViewBinding bindingStudentview = EscortStudentViewBinding.bind(studentview);

      // text is checked last. When it alone is missing, every earlier lookup and both nested binds
      // have already run before the error is thrown.
      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new EscortCardFragmentbarcodeBinding((RelativeLayout) rootView, card, editList,
          editableList, bindingEscortview, parentView, bindingStudentview, text);
    }
    // id still holds the id whose lookup failed, and it is turned into a resource name of the form
    // package:id/text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
