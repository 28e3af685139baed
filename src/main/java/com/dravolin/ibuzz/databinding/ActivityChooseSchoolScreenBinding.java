/*
 * Binds the school-selection layout, rooted at a RelativeLayout, to typed fields for a
 * KenBurnsView background, a continue button, a LinearLayout form container, a logo image and a
 * search box. inflate produces the tree and hands its root to bind. bind checks all five children
 * and fails on the first absent one, while getRoot exposes the root for the caller to place.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;
import com.flaviofaria.kenburnsview.KenBurnsView;

public final class ActivityChooseSchoolScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final KenBurnsView bgImage;

  @NonNull
  public final Button continueBtn;

  @NonNull
  public final LinearLayout schoolForm;

  @NonNull
  public final ImageView schoolLogo;

  @NonNull
  public final EditText searchBox;

  private ActivityChooseSchoolScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull KenBurnsView bgImage, @NonNull Button continueBtn,
      @NonNull LinearLayout schoolForm, @NonNull ImageView schoolLogo,
      @NonNull EditText searchBox) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.continueBtn = continueBtn;
    this.schoolForm = schoolForm;
    this.schoolLogo = schoolLogo;
    this.searchBox = searchBox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseSchoolScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseSchoolScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps the return value as the inflated
    // root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_choose_school_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseSchoolScreenBinding bind(@NonNull View rootView) {
    // Look up each required view; on the first missing one, break out with its id.
    int id;
    // The five lookups go in the order bg_image, continue_btn, school_form, school_logo,
    // search_box, and the exception names only the first absent id.
    missingId: {
      id = R.id.bg_image;
      // The result is cast to KenBurnsView on assignment. A different view type at bg_image
      // therefore throws ClassCastException instead of being reported as missing.
      KenBurnsView bgImage = rootView.findViewById(id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.continue_btn;
      Button continueBtn = rootView.findViewById(id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.school_form;
      LinearLayout schoolForm = rootView.findViewById(id);
      if (schoolForm == null) {
        break missingId;
      }

      id = R.id.school_logo;
      ImageView schoolLogo = rootView.findViewById(id);
      if (schoolLogo == null) {
        break missingId;
      }

      id = R.id.search_box;
      EditText searchBox = rootView.findViewById(id);
      if (searchBox == null) {
        break missingId;
      }

      // The cast matches getRoot's return type; any other root type throws ClassCastException
      // here.
      return new ActivityChooseSchoolScreenBinding((RelativeLayout) rootView, bgImage,
          continueBtn, schoolForm, schoolLogo, searchBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
