/*
 * Binds the pick_card_fragment layout, a RelativeLayout root holding two LinearLayouts, a
 * ListView, a text view and two included sections. The included sections are exposed as
 * PickcardParentViewBinding and PickcardStudentViewBinding objects rather than as raw views. bind
 * resolves the children in order and hands each included root to that class's own bind, so a
 * failure can be raised at either level. Both inflate methods create the tree and route it through
 * bind.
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

public final class PickCardFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout card;

  @NonNull
  public final LinearLayout editList;

  @NonNull
  public final ListView editableList;

  /**
   * Use its fields to reach the views inside the escortview section; the section's own root is
   * that binding's getRoot.
   */
  @NonNull
  public final PickcardParentViewBinding escortview;

  /**
   * Holds the same object as rootView; it is the root itself, not a looked-up child.
   */
  @NonNull
  public final RelativeLayout parentView;

  @NonNull
  public final PickcardStudentViewBinding studentview;

  @NonNull
  public final TextView text;

  private PickCardFragmentBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout card,
      @NonNull LinearLayout editList, @NonNull ListView editableList,
      @NonNull PickcardParentViewBinding escortview, @NonNull RelativeLayout parentView,
      @NonNull PickcardStudentViewBinding studentview, @NonNull TextView text) {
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
  public static PickCardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.pick_card_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickCardFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card;
      LinearLayout card = rootView.findViewById(R.id.card);
      if (card == null) {
        break missingId;
      }

      id = R.id.edit_list;
      LinearLayout editList = rootView.findViewById(R.id.edit_list);
      if (editList == null) {
        break missingId;
      }

      id = R.id.editable_list;
      ListView editableList = rootView.findViewById(R.id.editable_list);
      if (editableList == null) {
        break missingId;
      }

      id = R.id.escortview;
      // Fetched as a plain View because this ID marks an included section; its real type is
      // checked by the cast inside the nested bind.
      View escortview = rootView.findViewById(R.id.escortview);
      if (escortview == null) {
        break missingId;
      }
      // A view missing inside the section raises the nested class's own exception. For example, a
      // missing escort_pic is reported as escort_pic, not escortview. That bind also needs the
      // section root to be a LinearLayout.
      PickcardParentViewBinding binding_escortview = PickcardParentViewBinding.bind(escortview);

      // No lookup or null check is needed here because this is the root itself. A root that is not
      // a RelativeLayout throws ClassCastException here, before studentview and text are looked
      // up.
      RelativeLayout parentView = (RelativeLayout) rootView;

      id = R.id.studentview;
      View studentview = rootView.findViewById(R.id.studentview);
      if (studentview == null) {
        break missingId;
      }
      // As with escortview, a failure inside this section surfaces from
      // PickcardStudentViewBinding.bind and names the inner ID.
      PickcardStudentViewBinding binding_studentview = PickcardStudentViewBinding.bind(studentview);

      id = R.id.text;
      TextView text = rootView.findViewById(R.id.text);
      if (text == null) {
        break missingId;
      }

      return new PickCardFragmentBinding((RelativeLayout) rootView, card, editList, editableList,
          binding_escortview, parentView, binding_studentview, text);
    }
    // Only IDs from this method reach here, for example "id/text" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
