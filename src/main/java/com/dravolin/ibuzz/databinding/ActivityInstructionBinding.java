/*
 * Gives typed access to the activity_instruction layout: a LinearLayout root with a back image,
 * question number, time limit, question and instruction texts, and cancel and start texts. inflate
 * creates and optionally attaches the tree, then calls bind. bind looks up seven required views in
 * turn and throws on the first one missing, while tvInst is looked up without a check and may be
 * null. Callers must null-check tvInst before using it; every other field is guaranteed non-null.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

public final class ActivityInstructionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView questionNo;

  @NonNull
  public final TextView timeLimit;

  @NonNull
  public final TextView tvCancel;

  /**
   * Only this field may be null: bind stores whatever the lookup returns, null included.
   */
  @Nullable
  public final TextView tvInst;

  @NonNull
  public final TextView tvInstructions;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvStart;

  private ActivityInstructionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView questionNo, @NonNull TextView timeLimit, @NonNull TextView tvCancel,
      @Nullable TextView tvInst, @NonNull TextView tvInstructions, @NonNull TextView tvQuestion,
      @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.questionNo = questionNo;
    this.timeLimit = timeLimit;
    this.tvCancel = tvCancel;
    this.tvInst = tvInst;
    this.tvInstructions = tvInstructions;
    this.tvQuestion = tvQuestion;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root, which bind casts to LinearLayout, rather than
    // parent.
    View root = inflater.inflate(R.layout.activity_instruction, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstructionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set just before each required lookup, so after a break it holds the first required
    // view that was not found.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.questionNo;
      TextView questionNo = rootView.findViewById(id);
      if (questionNo == null) {
        break missingId;
      }

      id = R.id.timeLimit;
      TextView timeLimit = rootView.findViewById(id);
      if (timeLimit == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // Optional view: absent in some layout variants.
      TextView tvInst = rootView.findViewById(R.id.tvInst);

      // The tvInst lookup above leaves id alone, so a missing tvInst never causes a break or
      // appears in the error message; if tvInstructions is missing, its own id is reported.
      id = R.id.tvInstructions;
      TextView tvInstructions = rootView.findViewById(id);
      if (tvInstructions == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = rootView.findViewById(id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout; tvInst is passed
      // through even when it is null.
      return new ActivityInstructionBinding((LinearLayout) rootView, ivBack, questionNo, timeLimit,
          tvCancel, tvInst, tvInstructions, tvQuestion, tvStart);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
