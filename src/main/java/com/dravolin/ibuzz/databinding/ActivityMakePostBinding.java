/*
 * Wraps the make-post screen layout. inflate builds the view tree from R.layout.activity_make_post
 * and hands its root to bind, which looks up eighteen child views by ID and stores them, with the
 * root, in public final fields. Callers reach a view through a field instead of calling
 * findViewById themselves, and use getRoot to get the RelativeLayout to show. Every field is set
 * once in the private constructor, so an instance exists only when every required view was found;
 * otherwise bind throws before any construction.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.views.GroupIdentityView;

public final class ActivityMakePostBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind casts the view it is given to RelativeLayout, so a root of
   * another type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton addactivityButton;

  @NonNull
  public final RelativeLayout controls;

  @NonNull
  public final Chronometer crn;

  @NonNull
  public final GroupIdentityView groupIdentity;

  @NonNull
  public final RelativeLayout groupIdentityItems;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final TextView groupOwner;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivcross;

  @NonNull
  public final LinearLayout llRecording;

  @NonNull
  public final EditText postText;

  @NonNull
  public final TextView postsCount;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final ImageButton uploadButton;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private ActivityMakePostBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton addactivityButton, @NonNull RelativeLayout controls,
      @NonNull Chronometer crn, @NonNull GroupIdentityView groupIdentity,
      @NonNull RelativeLayout groupIdentityItems, @NonNull TextView groupName,
      @NonNull TextView groupOwner, @NonNull ImageView ivPlay, @NonNull ImageView ivRecord,
      @NonNull ImageView ivcross, @NonNull LinearLayout llRecording, @NonNull EditText postText,
      @NonNull TextView postsCount, @NonNull SeekBar seekBar, @NonNull Button sendButton,
      @NonNull TextView statusText, @NonNull TextView tvFileName, @NonNull ImageButton uploadButton) {
    this.rootView = rootView;
    this.addactivityButton = addactivityButton;
    this.controls = controls;
    this.crn = crn;
    this.groupIdentity = groupIdentity;
    this.groupIdentityItems = groupIdentityItems;
    this.groupName = groupName;
    this.groupOwner = groupOwner;
    this.ivPlay = ivPlay;
    this.ivRecord = ivRecord;
    this.ivcross = ivcross;
    this.llRecording = llRecording;
    this.postText = postText;
    this.postsCount = postsCount;
    this.seekBar = seekBar;
    this.sendButton = sendButton;
    this.statusText = statusText;
    this.tvFileName = tvFileName;
    this.uploadButton = uploadButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMakePostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent, if one is given, so the root gets layout parameters from it, but
   * never lets the inflater attach. Attaching is done here with addView, only when attachToParent
   * is true, before bind runs.
   */
  @NonNull
  public static ActivityMakePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_make_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind works the same whether or not the root was attached, since it searches only within root
    // and its descendants.
    return bind(root);
  }

  @NonNull
  public static ActivityMakePostBinding bind(@NonNull View rootView) {
    // Holds the ID of the view being looked up. When a lookup fails it still names that view,
    // which the error after the block reports.
    int id;
    // The labelled block gives every failed lookup one exit. break skips the return and falls
    // through to the throw, while a full set of views returns from inside the block, so the throw
    // is reached only on a missing view.
    missingId: {
      // Lookups run in a fixed order and stop at the first null, so only the first missing view is
      // reported. Each cast throws ClassCastException if the view under that ID is of another
      // type.
      id = R.id.addactivity_button;
      ImageButton addactivityButton = (ImageButton) rootView.findViewById(id);
      if (addactivityButton == null) {
        break missingId;
      }

      id = R.id.controls;
      RelativeLayout controls = (RelativeLayout) rootView.findViewById(id);
      if (controls == null) {
        break missingId;
      }

      id = R.id.crn;
      Chronometer crn = (Chronometer) rootView.findViewById(id);
      if (crn == null) {
        break missingId;
      }

      id = R.id.group_identity;
      GroupIdentityView groupIdentity = (GroupIdentityView) rootView.findViewById(id);
      if (groupIdentity == null) {
        break missingId;
      }

      id = R.id.group_identity_items;
      RelativeLayout groupIdentityItems = (RelativeLayout) rootView.findViewById(id);
      if (groupIdentityItems == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextView groupName = (TextView) rootView.findViewById(id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.group_owner;
      TextView groupOwner = (TextView) rootView.findViewById(id);
      if (groupOwner == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = (ImageView) rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivRecord;
      ImageView ivRecord = (ImageView) rootView.findViewById(id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.ivcross;
      ImageView ivcross = (ImageView) rootView.findViewById(id);
      if (ivcross == null) {
        break missingId;
      }

      id = R.id.llRecording;
      LinearLayout llRecording = (LinearLayout) rootView.findViewById(id);
      if (llRecording == null) {
        break missingId;
      }

      id = R.id.post_text;
      EditText postText = (EditText) rootView.findViewById(id);
      if (postText == null) {
        break missingId;
      }

      id = R.id.posts_count;
      TextView postsCount = (TextView) rootView.findViewById(id);
      if (postsCount == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = (SeekBar) rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.send_button;
      Button sendButton = (Button) rootView.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = (TextView) rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = (TextView) rootView.findViewById(id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.upload_button;
      ImageButton uploadButton = (ImageButton) rootView.findViewById(id);
      if (uploadButton == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the same root object is stored as
      // rootView.
      return new ActivityMakePostBinding((RelativeLayout) rootView, addactivityButton, controls,
          crn, groupIdentity, groupIdentityItems, groupName, groupOwner, ivPlay, ivRecord, ivcross,
          llRecording, postText, postsCount, seekBar, sendButton, statusText, tvFileName,
          uploadButton);
    }
    // getResourceName turns the numeric ID into its package:type/entry name. For example, if the
    // Chronometer is absent, id still equals R.id.crn and the message ends with a name of the form
    // package:id/crn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
