/*
 * Binds the row_view_student_assignment layout, a CardView root holding a RecyclerView, six
 * TextViews and a plain View, to public final fields. Inflating goes through bind, which checks
 * that every child is present before the private constructor stores them. Callers use getRoot for
 * the card itself and the fields for its children. A layout that lacks any of these ids cannot
 * produce an instance.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

public final class RowViewStudentAssignmentBinding implements ViewBinding {
  /**
   * The card is private and reached only through getRoot, which the ViewBinding contract requires.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TextView tvAttach;

  @NonNull
  public final TextView tvComments;

  @NonNull
  public final TextView tvCommentss;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvViewSubmission;

  @NonNull
  public final View viewAttach;

  /**
   * Stores the views exactly as bind found them. Nothing here re-checks them for null, because
   * bind has already done so.
   */
  private RowViewStudentAssignmentBinding(@NonNull CardView rootView,
      @NonNull RecyclerView rvData, @NonNull TextView tvAttach, @NonNull TextView tvComments,
      @NonNull TextView tvCommentss, @NonNull TextView tvDate, @NonNull TextView tvName,
      @NonNull TextView tvViewSubmission, @NonNull View viewAttach) {
    this.rootView = rootView;
    this.rvData = rvData;
    this.tvAttach = tvAttach;
    this.tvComments = tvComments;
    this.tvCommentss = tvCommentss;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvViewSubmission = tvViewSubmission;
    this.viewAttach = viewAttach;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static RowViewStudentAssignmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false even when attachToParent is true, then adds the root by
   * hand. This keeps the inflated root, not the parent, as the value handed to bind. A null parent
   * with attachToParent true throws when addView runs.
   */
  @NonNull
  public static RowViewStudentAssignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_view_student_assignment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order from rvData to viewAttach. Because of this order, a layout
   * missing both tvDate and viewAttach is reported as missing tvDate.
   */
  @NonNull
  public static RowViewStudentAssignmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.rvData;
      RecyclerView rvData = rootView.findViewById(id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.tvAttach;
      TextView tvAttach = rootView.findViewById(id);
      if (tvAttach == null) {
        break missingId;
      }

      id = R.id.tvComments;
      TextView tvComments = rootView.findViewById(id);
      if (tvComments == null) {
        break missingId;
      }

      id = R.id.tvCommentss;
      TextView tvCommentss = rootView.findViewById(id);
      if (tvCommentss == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvViewSubmission;
      TextView tvViewSubmission = rootView.findViewById(id);
      if (tvViewSubmission == null) {
        break missingId;
      }

      id = R.id.viewAttach;
      View viewAttach = rootView.findViewById(id);
      if (viewAttach == null) {
        break missingId;
      }

      // Casting to CardView needs the passed root itself to be a CardView, not a view that only
      // contains one.
      return new RowViewStudentAssignmentBinding((CardView) rootView, rvData, tvAttach, tvComments,
          tvCommentss, tvDate, tvName, tvViewSubmission, viewAttach);
    }
    // The id left by the last lookup names the missing child. getResourceName gives its full
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
