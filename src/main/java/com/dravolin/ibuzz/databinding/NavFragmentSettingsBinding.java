/*
 * Holds typed references to the views of the settings screen layout, so callers reach each view
 * through a field instead of calling findViewById themselves. Both inflate overloads end in bind,
 * which looks up every required id in a fixed order. It then either builds the binding or throws,
 * naming the first id it could not find. versionText is the only reference allowed to be null;
 * every other field is set whenever bind returns normally.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Every field is final and assigned only by the private constructor, so a caller can obtain an
 * instance only through bind or the inflate methods that call it.
 */
public final class NavFragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final RelativeLayout changePassword;

  @NonNull
  public final RelativeLayout firebaseIdentity;

  @NonNull
  public final TextView firebaseIdentityField;

  @NonNull
  public final RelativeLayout generalLink;

  @NonNull
  public final Spinner language;

  @NonNull
  public final TextView languageText;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final RelativeLayout notificationsLink;

  @NonNull
  public final Switch notificationsSwitch;

  @NonNull
  public final RelativeLayout policyLink;

  @NonNull
  public final RelativeLayout rlLanguage;

  @NonNull
  public final RelativeLayout supportLink;

  @NonNull
  public final TextView userEmail;

  @NonNull
  public final RelativeLayout userIdentity;

  @NonNull
  public final TextView userName;

  /**
   * Null when the bound view tree has no view with the versionText id, so callers must check it
   * before use.
   */
  @Nullable
  public final TextView versionText;

  /**
   * Stores the references without checking them. It is private so that only bind creates
   * instances, and only after all required lookups have succeeded.
   */
  private NavFragmentSettingsBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView avatar,
      @NonNull RelativeLayout changePassword, @NonNull RelativeLayout firebaseIdentity,
      @NonNull TextView firebaseIdentityField, @NonNull RelativeLayout generalLink, @NonNull Spinner language,
      @NonNull TextView languageText, @NonNull LinearLayout llLayout,
      @NonNull RelativeLayout notificationsLink, @NonNull Switch notificationsSwitch,
      @NonNull RelativeLayout policyLink, @NonNull RelativeLayout rlLanguage,
      @NonNull RelativeLayout supportLink, @NonNull TextView userEmail,
      @NonNull RelativeLayout userIdentity, @NonNull TextView userName,
      @Nullable TextView versionText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.changePassword = changePassword;
    this.firebaseIdentity = firebaseIdentity;
    this.firebaseIdentityField = firebaseIdentityField;
    this.generalLink = generalLink;
    this.language = language;
    this.languageText = languageText;
    this.llLayout = llLayout;
    this.notificationsLink = notificationsLink;
    this.notificationsSwitch = notificationsSwitch;
    this.policyLink = policyLink;
    this.rlLanguage = rlLanguage;
    this.supportLink = supportLink;
    this.userEmail = userEmail;
    this.userIdentity = userIdentity;
    this.userName = userName;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against any container and the
    // view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout params, but attachToRoot is
    // forced to false so the call returns the inflated root rather than the parent. Attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.nav_fragment_settings, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavFragmentSettingsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still identifies the first
    // required view that was not found.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the constructor and falling
    // through to the error path; only full success returns from inside it.
    missingId: {
      id = R.id.avatar;
      RoundedImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.changePassword;
      RelativeLayout changePassword = rootView.findViewById(id);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.firebase_identity;
      RelativeLayout firebaseIdentity = rootView.findViewById(id);
      if (firebaseIdentity == null) {
        break missingId;
      }

      id = R.id.firebase_identity_field;
      TextView firebaseIdentityField = rootView.findViewById(id);
      if (firebaseIdentityField == null) {
        break missingId;
      }

      id = R.id.general_link;
      RelativeLayout generalLink = rootView.findViewById(id);
      if (generalLink == null) {
        break missingId;
      }

      id = R.id.language;
      Spinner language = rootView.findViewById(id);
      if (language == null) {
        break missingId;
      }

      id = R.id.language_text;
      TextView languageText = rootView.findViewById(id);
      if (languageText == null) {
        break missingId;
      }

      id = R.id.llLayout;
      LinearLayout llLayout = rootView.findViewById(id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.notifications_link;
      RelativeLayout notificationsLink = rootView.findViewById(id);
      if (notificationsLink == null) {
        break missingId;
      }

      id = R.id.notifications_switch;
      Switch notificationsSwitch = rootView.findViewById(id);
      if (notificationsSwitch == null) {
        break missingId;
      }

      id = R.id.policy_link;
      RelativeLayout policyLink = rootView.findViewById(id);
      if (policyLink == null) {
        break missingId;
      }

      id = R.id.rlLanguage;
      RelativeLayout rlLanguage = rootView.findViewById(id);
      if (rlLanguage == null) {
        break missingId;
      }

      id = R.id.support_link;
      RelativeLayout supportLink = rootView.findViewById(id);
      if (supportLink == null) {
        break missingId;
      }

      id = R.id.user_email;
      TextView userEmail = rootView.findViewById(id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.user_identity;
      RelativeLayout userIdentity = rootView.findViewById(id);
      if (userIdentity == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // Optional view: may be absent from some layout variants
      TextView versionText = rootView.findViewById(R.id.versionText);

      // The root is cast, not looked up, so a root that is not a RelativeLayout fails here with
      // ClassCastException rather than with the missing-view message.
      return new NavFragmentSettingsBinding((RelativeLayout) rootView, avatar, changePassword,
          firebaseIdentity, firebaseIdentityField, generalLink, language, languageText, llLayout,
          notificationsLink, notificationsSwitch, policyLink, rlLanguage, supportLink, userEmail,
          userIdentity, userName, versionText);
    }
    // For example, if every view up to userEmail is found but userEmail is not, id still equals
    // R.id.user_email. getResourceName turns that number into the readable resource name used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
