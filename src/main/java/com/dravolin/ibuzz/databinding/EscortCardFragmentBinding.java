/*
 * Binds the escort_card_fragment layout, whose RelativeLayout root holds direct child views plus
 * two included sub-layouts. bind resolves each view by id in a fixed order. For the two includes
 * it passes the found view to EscortcardParentViewBinding.bind and EscortStudentViewBinding.bind,
 * so escortview and studentview hold nested bindings rather than raw views. The inflate overloads
 * only inflate and delegate to bind, so every way of getting an instance goes through the same
 * checks.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

public final class EscortCardFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout card;

  @NonNull
  public final LinearLayout editList;

  @NonNull
  public final ListView editableList;

  /**
   * Nested binding for the view with id escortview. Its child views are reached through that
   * binding's own fields, and its getRoot() is the included view itself.
   */
  @NonNull
  public final EscortcardParentViewBinding escortview;

  @NonNull
  public final ImageView imgSchoolIcon;

  @NonNull
  public final Button llBackgroundBottom;

  @NonNull
  public final LinearLayout llBackgroundTop;

  /**
   * Refers to the same object as getRoot(). bind does not search for it; it reuses the cast root
   * view.
   */
  @NonNull
  public final RelativeLayout parentView;

  @NonNull
  public final EscortStudentViewBinding studentview;

  private EscortCardFragmentBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout card,
      @NonNull LinearLayout editList, @NonNull ListView editableList,
      @NonNull EscortcardParentViewBinding escortview, @NonNull ImageView imgSchoolIcon,
      @NonNull Button llBackgroundBottom, @NonNull LinearLayout llBackgroundTop,
      @NonNull RelativeLayout parentView, @NonNull EscortStudentViewBinding studentview) {
    this.rootView = rootView;
    this.card = card;
    this.editList = editList;
    this.editableList = editableList;
    this.escortview = escortview;
    this.imgSchoolIcon = imgSchoolIcon;
    this.llBackgroundBottom = llBackgroundBottom;
    this.llBackgroundTop = llBackgroundTop;
    this.parentView = parentView;
    this.studentview = studentview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EscortCardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EscortCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.escort_card_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EscortCardFragmentBinding bind(@NonNull View rootView) {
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
      // The nested bind runs its own checks. If a view inside the included layout is missing, it
      // throws its own exception naming that inner id, and the lookups from img_schoolIcon onward
      // never run.
      EscortcardParentViewBinding bindingEscortview = EscortcardParentViewBinding.bind(escortview);

      id = R.id.img_schoolIcon;
      ImageView imgSchoolIcon = rootView.findViewById(id);
      if (imgSchoolIcon == null) {
        break missingId;
      }

      id = R.id.llBackgroundBottom;
      Button llBackgroundBottom = rootView.findViewById(id);
      if (llBackgroundBottom == null) {
        break missingId;
      }

      id = R.id.llBackgroundTop;
      LinearLayout llBackgroundTop = rootView.findViewById(id);
      if (llBackgroundTop == null) {
        break missingId;
      }

      // No lookup is done here; the root itself becomes parentView, so this step can never trigger
      // the missing-view error.
      RelativeLayout parentView = (RelativeLayout) rootView;

      id = R.id.studentview;
      View studentview = rootView.findViewById(id);
      if (studentview == null) {
        break missingId;
      }
      EscortStudentViewBinding bindingStudentview = EscortStudentViewBinding.bind(studentview);

      // The cast requires the layout root to be a RelativeLayout or a subclass; any other root
      // class ends in a ClassCastException rather than the missing-view message.
      return new EscortCardFragmentBinding((RelativeLayout) rootView, card, editList, editableList,
          bindingEscortview, imgSchoolIcon, llBackgroundBottom, llBackgroundTop, parentView,
          bindingStudentview);
    }
    // Reached only through a break, with id holding the first id that failed. For example, if card
    // is present but edit_list is absent, the message names edit_list and nothing after it is
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
