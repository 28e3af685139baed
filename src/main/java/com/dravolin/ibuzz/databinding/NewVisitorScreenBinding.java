/*
 * Gives typed access to the views of the new_visitor_screen layout. These are its text entry
 * fields, a Spinner, a Button, an ImageView, a ProgressBar, text labels and several LinearLayout
 * containers. Both inflate overloads build the tree and pass its root to bind, which resolves
 * twenty-one ids in a fixed order and throws on the first that is missing, naming it. Only a full
 * set of lookups reaches the private constructor, so callers may use any field without a null
 * check. The root is cast to LinearLayout only at construction, after every lookup.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

public final class NewVisitorScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText adhaar;

  /**
   * Typed as TextView, so only TextView and View methods are available through this field.
   */
  @NonNull
  public final TextView changeButton;

  @NonNull
  public final Button checkInBtn;

  @NonNull
  public final EditText etCardno;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final EditText etCompany;

  @NonNull
  public final EditText etPurpose;

  @NonNull
  public final EditText idName;

  @NonNull
  public final EditText idNumber;

  @NonNull
  public final ImageView imageButton;

  @NonNull
  public final LinearLayout llOtherUid;

  @NonNull
  public final LinearLayout llPurpose;

  @NonNull
  public final LinearLayout llUid;

  @NonNull
  public final EditText mobile;

  @NonNull
  public final EditText name;

  @NonNull
  public final EditText personName;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout rl;

  @NonNull
  public final Spinner spPurpose;

  /**
   * A TextView, unlike spPurpose, so it has no adapter or selection methods; its content is set as
   * text.
   */
  @NonNull
  public final TextView spUid;

  @NonNull
  public final TextView time;

  /**
   * Private, so the only way in is bind, which passes references it has already checked for null.
   */
  private NewVisitorScreenBinding(@NonNull LinearLayout rootView, @NonNull EditText adhaar,
      @NonNull TextView changeButton, @NonNull Button checkInBtn, @NonNull EditText etCardno,
      @NonNull EditText etComment, @NonNull EditText etCompany, @NonNull EditText etPurpose,
      @NonNull EditText idName, @NonNull EditText idNumber, @NonNull ImageView imageButton,
      @NonNull LinearLayout llOtherUid, @NonNull LinearLayout llPurpose,
      @NonNull LinearLayout llUid, @NonNull EditText mobile, @NonNull EditText name,
      @NonNull EditText personName, @NonNull ProgressBar progressBar, @NonNull LinearLayout rl,
      @NonNull Spinner spPurpose, @NonNull TextView spUid, @NonNull TextView time) {
    this.rootView = rootView;
    this.adhaar = adhaar;
    this.changeButton = changeButton;
    this.checkInBtn = checkInBtn;
    this.etCardno = etCardno;
    this.etComment = etComment;
    this.etCompany = etCompany;
    this.etPurpose = etPurpose;
    this.idName = idName;
    this.idNumber = idNumber;
    this.imageButton = imageButton;
    this.llOtherUid = llOtherUid;
    this.llPurpose = llPurpose;
    this.llUid = llUid;
    this.mobile = mobile;
    this.name = name;
    this.personName = personName;
    this.progressBar = progressBar;
    this.rl = rl;
    this.spPurpose = spPurpose;
    this.spUid = spUid;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes are not resolved against a container and
   * the caller places the root itself.
   */
  @NonNull
  public static NewVisitorScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent lets the inflater build layout params for it even when not attaching;
   * attaching is done afterwards with addView. When attachToParent is true, parent must be
   * non-null, as addView is called on it.
   */
  @NonNull
  public static NewVisitorScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, inflate returns the layout's own root rather than the parent, which is what
    // bind must receive.
    View root = inflater.inflate(R.layout.new_visitor_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves ids top to bottom and stops at the first miss: if etCompany and time are both absent,
   * only etCompany is reported and later ids are never searched.
   */
  @NonNull
  public static NewVisitorScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // id is set before each lookup so that, after any break, it still holds the id that came
      // back null.
      id = R.id.adhaar;
      EditText adhaar = rootView.findViewById(id);
      if (adhaar == null) {
        break missingId;
      }

      id = R.id.change_button;
      TextView changeButton = rootView.findViewById(id);
      if (changeButton == null) {
        break missingId;
      }

      id = R.id.check_in_btn;
      Button checkInBtn = rootView.findViewById(id);
      if (checkInBtn == null) {
        break missingId;
      }

      id = R.id.etCardno;
      EditText etCardno = rootView.findViewById(id);
      if (etCardno == null) {
        break missingId;
      }

      id = R.id.etComment;
      EditText etComment = rootView.findViewById(id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.etCompany;
      EditText etCompany = rootView.findViewById(id);
      if (etCompany == null) {
        break missingId;
      }

      id = R.id.etPurpose;
      EditText etPurpose = rootView.findViewById(id);
      if (etPurpose == null) {
        break missingId;
      }

      id = R.id.idName;
      EditText idName = rootView.findViewById(id);
      if (idName == null) {
        break missingId;
      }

      id = R.id.idNumber;
      EditText idNumber = rootView.findViewById(id);
      if (idNumber == null) {
        break missingId;
      }

      id = R.id.imageButton;
      ImageView imageButton = rootView.findViewById(id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.llOtherUid;
      LinearLayout llOtherUid = rootView.findViewById(id);
      if (llOtherUid == null) {
        break missingId;
      }

      id = R.id.llPurpose;
      LinearLayout llPurpose = rootView.findViewById(id);
      if (llPurpose == null) {
        break missingId;
      }

      id = R.id.llUid;
      LinearLayout llUid = rootView.findViewById(id);
      if (llUid == null) {
        break missingId;
      }

      id = R.id.mobile;
      EditText mobile = rootView.findViewById(id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.personName;
      EditText personName = rootView.findViewById(id);
      if (personName == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // Each assignment also checks the found view's class, so a view with this id of another
      // class throws ClassCastException rather than the missing-view message.
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl;
      LinearLayout rl = rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.spPurpose;
      Spinner spPurpose = rootView.findViewById(id);
      if (spPurpose == null) {
        break missingId;
      }

      id = R.id.spUid;
      TextView spUid = rootView.findViewById(id);
      if (spUid == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // The root is cast only here, after all twenty-one lookups, so a root that is not a
      // LinearLayout surfaces as ClassCastException only once every child was found.
      return new NewVisitorScreenBinding((LinearLayout) rootView, adhaar, changeButton, checkInBtn,
          etCardno, etComment, etCompany, etPurpose, idName, idNumber, imageButton, llOtherUid,
          llPurpose, llUid, mobile, name, personName, progressBar, rl, spPurpose, spUid, time);
    }
    // getResourceName turns the failed id into package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
