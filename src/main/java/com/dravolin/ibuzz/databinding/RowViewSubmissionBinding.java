/*
 * Binds the row_view_submission layout, a LinearLayout root with fourteen children, to public
 * final fields. The children are an ImageView, two nested LinearLayouts, two RecyclerViews, six
 * TextViews and three WebViews. Inflation always passes through bind, which looks up each child by
 * id in a set order and gives them all to the private constructor at once. If any single child is
 * absent, no binding is built and a NullPointerException names that child. Instances hold
 * references only and do no work of their own after construction.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

public final class RowViewSubmissionBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot typed as LinearLayout, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCross;

  @NonNull
  public final LinearLayout llCorrectAnswer;

  @NonNull
  public final LinearLayout llYourAnswer;

  @NonNull
  public final RecyclerView rvCorrect;

  @NonNull
  public final RecyclerView rvQData;

  @NonNull
  public final TextView tvAttach;

  @NonNull
  public final TextView tvAttachment;

  @NonNull
  public final TextView tvCorrect;

  @NonNull
  public final WebView tvCorrectAnswer;

  @NonNull
  public final TextView tvMaxMarks;

  @NonNull
  public final TextView tvMyMarks;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final WebView tvQuestion;

  @NonNull
  public final WebView tvYourAnswer;

  /**
   * Parameters follow the same order as the lookups in bind. Reordering one side without the other
   * would put views into the wrong fields whenever two neighbours share a type, such as the three
   * WebViews.
   */
  private RowViewSubmissionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCross,
      @NonNull LinearLayout llCorrectAnswer, @NonNull LinearLayout llYourAnswer,
      @NonNull RecyclerView rvCorrect, @NonNull RecyclerView rvQData, @NonNull TextView tvAttach,
      @NonNull TextView tvAttachment, @NonNull TextView tvCorrect, @NonNull WebView tvCorrectAnswer,
      @NonNull TextView tvMaxMarks, @NonNull TextView tvMyMarks, @NonNull TextView tvNumber,
      @NonNull WebView tvQuestion, @NonNull WebView tvYourAnswer) {
    this.rootView = rootView;
    this.ivCross = ivCross;
    this.llCorrectAnswer = llCorrectAnswer;
    this.llYourAnswer = llYourAnswer;
    this.rvCorrect = rvCorrect;
    this.rvQData = rvQData;
    this.tvAttach = tvAttach;
    this.tvAttachment = tvAttachment;
    this.tvCorrect = tvCorrect;
    this.tvCorrectAnswer = tvCorrectAnswer;
    this.tvMaxMarks = tvMaxMarks;
    this.tvMyMarks = tvMyMarks;
    this.tvNumber = tvNumber;
    this.tvQuestion = tvQuestion;
    this.tvYourAnswer = tvYourAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached row with no container layout params.
   */
  @NonNull
  public static RowViewSubmissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used by the inflater only to build layout params for the root, and attachment is
   * a separate addView call. With attachToParent true and a null parent, the addView call throws
   * before bind runs.
   */
  @NonNull
  public static RowViewSubmissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_view_submission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById is generic, so each result is cast to the declared local type. A child whose id
   * matches but whose class differs, for example a TextView carrying tvQuestion, throws
   * ClassCastException instead of being reported as missing.
   */
  @NonNull
  public static RowViewSubmissionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.ivCross;
      ImageView ivCross = rootView.findViewById(id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.llCorrectAnswer;
      LinearLayout llCorrectAnswer = rootView.findViewById(id);
      if (llCorrectAnswer == null) {
        break missingId;
      }

      id = R.id.llYourAnswer;
      LinearLayout llYourAnswer = rootView.findViewById(id);
      if (llYourAnswer == null) {
        break missingId;
      }

      id = R.id.rvCorrect;
      RecyclerView rvCorrect = rootView.findViewById(id);
      if (rvCorrect == null) {
        break missingId;
      }

      id = R.id.rvQData;
      RecyclerView rvQData = rootView.findViewById(id);
      if (rvQData == null) {
        break missingId;
      }

      id = R.id.tvAttach;
      TextView tvAttach = rootView.findViewById(id);
      if (tvAttach == null) {
        break missingId;
      }

      id = R.id.tvAttachment;
      TextView tvAttachment = rootView.findViewById(id);
      if (tvAttachment == null) {
        break missingId;
      }

      id = R.id.tvCorrect;
      TextView tvCorrect = rootView.findViewById(id);
      if (tvCorrect == null) {
        break missingId;
      }

      // Despite the tv prefix, this lookup expects a WebView, as do tvQuestion and tvYourAnswer.
      id = R.id.tvCorrectAnswer;
      WebView tvCorrectAnswer = rootView.findViewById(id);
      if (tvCorrectAnswer == null) {
        break missingId;
      }

      id = R.id.tvMaxMarks;
      TextView tvMaxMarks = rootView.findViewById(id);
      if (tvMaxMarks == null) {
        break missingId;
      }

      id = R.id.tvMyMarks;
      TextView tvMyMarks = rootView.findViewById(id);
      if (tvMyMarks == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      WebView tvQuestion = rootView.findViewById(id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tvYourAnswer;
      WebView tvYourAnswer = rootView.findViewById(id);
      if (tvYourAnswer == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view. The root cast requires rootView
      // itself to be a LinearLayout.
      return new RowViewSubmissionBinding((LinearLayout) rootView, ivCross, llCorrectAnswer,
          llYourAnswer, rvCorrect, rvQData, tvAttach, tvAttachment, tvCorrect, tvCorrectAnswer,
          tvMaxMarks, tvMyMarks, tvNumber, tvQuestion, tvYourAnswer);
    }
    // The id still set from the failed lookup is turned into its resource name, so the message
    // names the exact missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
