/*
 * Binds the row_quizz_list layout, twelve TextViews under a LinearLayout root. Either inflate
 * overload leads to bind, which looks up every label in field order, throws on the first one
 * absent, and passes all of them to the private constructor. Since the constructor only stores
 * references, a holder exists only when every label was found.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

public final class RowQuizzListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivBoard;

  @NonNull
  public final TextView tvClock;

  @NonNull
  public final TextView tvDue;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvMaxMarks;

  @NonNull
  public final TextView tvMyMarks;

  @NonNull
  public final TextView tvNoQues;

  @NonNull
  public final TextView tvRepeatTest;

  @NonNull
  public final TextView tvResume;

  @NonNull
  public final TextView tvTakeTest;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewSubm;

  /**
   * Takes the twelve labels in the same order bind finds them, so any label added to the layout
   * needs matching changes in the field list, this signature, bind and the return call.
   */
  private RowQuizzListBinding(@NonNull LinearLayout rootView, @NonNull TextView ivBoard,
      @NonNull TextView tvClock, @NonNull TextView tvDue, @NonNull TextView tvFinish,
      @NonNull TextView tvMaxMarks, @NonNull TextView tvMyMarks, @NonNull TextView tvNoQues,
      @NonNull TextView tvRepeatTest, @NonNull TextView tvResume, @NonNull TextView tvTakeTest,
      @NonNull TextView tvTitle, @NonNull TextView tvViewSubm) {
    this.rootView = rootView;
    this.ivBoard = ivBoard;
    this.tvClock = tvClock;
    this.tvDue = tvDue;
    this.tvFinish = tvFinish;
    this.tvMaxMarks = tvMaxMarks;
    this.tvMyMarks = tvMyMarks;
    this.tvNoQues = tvNoQues;
    this.tvRepeatTest = tvRepeatTest;
    this.tvResume = tvResume;
    this.tvTakeTest = tvTakeTest;
    this.tvTitle = tvTitle;
    this.tvViewSubm = tvViewSubm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowQuizzListBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form never attaches; the caller decides where the row goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowQuizzListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the value bound is the row's own root; with attachToParent true
    // a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.row_quizz_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowQuizzListBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups from ivBoard to tvViewSubm; for example, with tvDue and tvResume both
    // missing, the break after tvDue skips the rest and only tvDue is reported.
    missingId: {
      TextView ivBoard = rootView.findViewById(R.id.ivBoard);
      if (ivBoard == null) {
        id = R.id.ivBoard;
        break missingId;
      }

      TextView tvClock = rootView.findViewById(R.id.tvClock);
      if (tvClock == null) {
        id = R.id.tvClock;
        break missingId;
      }

      TextView tvDue = rootView.findViewById(R.id.tvDue);
      if (tvDue == null) {
        id = R.id.tvDue;
        break missingId;
      }

      TextView tvFinish = rootView.findViewById(R.id.tvFinish);
      if (tvFinish == null) {
        id = R.id.tvFinish;
        break missingId;
      }

      TextView tvMaxMarks = rootView.findViewById(R.id.tvMaxMarks);
      if (tvMaxMarks == null) {
        id = R.id.tvMaxMarks;
        break missingId;
      }

      TextView tvMyMarks = rootView.findViewById(R.id.tvMyMarks);
      if (tvMyMarks == null) {
        id = R.id.tvMyMarks;
        break missingId;
      }

      TextView tvNoQues = rootView.findViewById(R.id.tvNoQues);
      if (tvNoQues == null) {
        id = R.id.tvNoQues;
        break missingId;
      }

      TextView tvRepeatTest = rootView.findViewById(R.id.tvRepeatTest);
      if (tvRepeatTest == null) {
        id = R.id.tvRepeatTest;
        break missingId;
      }

      TextView tvResume = rootView.findViewById(R.id.tvResume);
      if (tvResume == null) {
        id = R.id.tvResume;
        break missingId;
      }

      TextView tvTakeTest = rootView.findViewById(R.id.tvTakeTest);
      if (tvTakeTest == null) {
        id = R.id.tvTakeTest;
        break missingId;
      }

      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        id = R.id.tvTitle;
        break missingId;
      }

      TextView tvViewSubm = rootView.findViewById(R.id.tvViewSubm);
      if (tvViewSubm == null) {
        id = R.id.tvViewSubm;
        break missingId;
      }

      // The root is cast only after every label is found, so a root that is not a LinearLayout
      // throws ClassCastException at this point.
      return new RowQuizzListBinding((LinearLayout) rootView, ivBoard, tvClock, tvDue, tvFinish,
          tvMaxMarks, tvMyMarks, tvNoQues, tvRepeatTest, tvResume, tvTakeTest, tvTitle, tvViewSubm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view by resource name in package:id/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
