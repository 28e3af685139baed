/*
 * Collects the views of the login screen layout: username and password fields, sign-in and back
 * buttons, a KenBurnsView background, a signing-in overlay with progress, and several labels.
 * inflate passes the new view tree to bind. bind looks up seventeen ids one after another and
 * stops at the first that returns null, throwing with its resource name. parentView is not looked
 * up but taken from the root, so it and getRoot() return the same object.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;
import com.flaviofaria.kenburnsview.KenBurnsView;

public final class NewActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView attendance;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final KenBurnsView bgLogin;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView logo;

  /**
   * The same object as the root view, assigned from the root in bind rather than found by id.
   */
  @NonNull
  public final RelativeLayout parentView;

  @NonNull
  public final EditText password;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Button signInBtn;

  @NonNull
  public final LinearLayout signInControls1;

  @NonNull
  public final RelativeLayout signingIn;

  @NonNull
  public final TextView signingInText;

  @NonNull
  public final TextView tagLine;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView tvPow;

  @NonNull
  public final EditText userName;

  /**
   * Stores the references without checks. It is private so that only bind creates instances, after
   * every lookup has succeeded.
   */
  private NewActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull TextView attendance,
      @NonNull Button backBtn, @NonNull KenBurnsView bgLogin, @NonNull TextView forgotPassword,
      @NonNull ImageView ivEye, @NonNull ImageView ivIcon, @NonNull ImageView logo,
      @NonNull RelativeLayout parentView, @NonNull EditText password, @NonNull ProgressBar progress,
      @NonNull Button signInBtn, @NonNull LinearLayout signInControls1,
      @NonNull RelativeLayout signingIn, @NonNull TextView signingInText,
      @NonNull TextView tagLine, @NonNull TextView textView20, @NonNull TextView tvPow,
      @NonNull EditText userName) {
    this.rootView = rootView;
    this.attendance = attendance;
    this.backBtn = backBtn;
    this.bgLogin = bgLogin;
    this.forgotPassword = forgotPassword;
    this.ivEye = ivEye;
    this.ivIcon = ivIcon;
    this.logo = logo;
    this.parentView = parentView;
    this.password = password;
    this.progress = progress;
    this.signInBtn = signInBtn;
    this.signInControls1 = signInControls1;
    this.signingIn = signingIn;
    this.signingInText = signingInText;
    this.tagLine = tagLine;
    this.textView20 = textView20;
    this.tvPow = tvPow;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the login root itself; when attachToParent is
    // true, the parent must be non-null because it receives the view below.
    View root = inflater.inflate(R.layout.new_activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id set to the id just tried; only full success
    // reaches the return inside.
    missingId: {
      id = R.id.attendance;
      TextView attendance = rootView.findViewById(id);
      if (attendance == null) {
        break missingId;
      }

      id = R.id.backBtn;
      Button backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bg_login;
      KenBurnsView bgLogin = rootView.findViewById(id);
      if (bgLogin == null) {
        break missingId;
      }

      id = R.id.forgotPassword;
      TextView forgotPassword = rootView.findViewById(id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.ivEye;
      ImageView ivEye = rootView.findViewById(id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      // No id is searched for here, because the root view itself serves as parentView. The cast
      // means a root that is not a RelativeLayout throws ClassCastException at this point, before
      // password is looked up.
      RelativeLayout parentView = (RelativeLayout) rootView;

      id = R.id.password;
      EditText password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.sign_in_btn;
      Button signInBtn = rootView.findViewById(id);
      if (signInBtn == null) {
        break missingId;
      }

      id = R.id.sign_in_controls1;
      LinearLayout signInControls1 = rootView.findViewById(id);
      if (signInControls1 == null) {
        break missingId;
      }

      id = R.id.signing_in;
      RelativeLayout signingIn = rootView.findViewById(id);
      if (signingIn == null) {
        break missingId;
      }

      id = R.id.signing_in_text;
      TextView signingInText = rootView.findViewById(id);
      if (signingInText == null) {
        break missingId;
      }

      id = R.id.tag_line;
      TextView tagLine = rootView.findViewById(id);
      if (tagLine == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = rootView.findViewById(id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.tvPow;
      TextView tvPow = rootView.findViewById(id);
      if (tvPow == null) {
        break missingId;
      }

      // user_name is bound as an EditText here, while the header binding treats the same id as a
      // TextView. Each lookup searches only its own root's view tree, so the two uses do not
      // clash.
      id = R.id.user_name;
      EditText userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      return new NewActivityLoginBinding((RelativeLayout) rootView, attendance, backBtn, bgLogin,
          forgotPassword, ivEye, ivIcon, logo, parentView, password, progress, signInBtn,
          signInControls1, signingIn, signingInText, tagLine, textView20, tvPow, userName);
    }
    // For example, if every view up to signing_in is found but signing_in_text is not, id equals
    // R.id.signing_in_text and that name appears in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
