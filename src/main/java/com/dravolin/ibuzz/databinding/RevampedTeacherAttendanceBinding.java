/*
 * Gives typed access to the views of the revamped_teacher_attendance layout. Both inflate
 * overloads build the view tree from that layout and pass its root to bind. bind looks up twelve
 * required children by id in a fixed order and throws a NullPointerException naming the first id
 * it cannot find; when all are present it wraps the root and the children in a new instance. The
 * fields are final and set once in the private constructor, and getRoot returns the
 * ConstraintLayout at the top of the tree.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

public final class RevampedTeacherAttendanceBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private so callers reach it only through getRoot, which returns
   * it with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView categoryLabel;

  @NonNull
  public final TextView dayOfMonthTxt;

  @NonNull
  public final TextView dayOfWeekTxt;

  @NonNull
  public final TextView gradeName;

  @NonNull
  public final TextView legendTxt;

  @NonNull
  public final CardView markAttendanceBtn;

  @NonNull
  public final TextView monthYearTxt;

  @NonNull
  public final LinearLayout rootDateLay;

  @NonNull
  public final RecyclerView studentListRv;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView25;

  /**
   * Declared as a plain View, unlike the other text fields, so bind accepts any view class
   * carrying this id; a caller needing a narrower type has to cast it.
   */
  @NonNull
  public final View textView30;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed
   * bind's null check before it arrives here.
   */
  private RevampedTeacherAttendanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView categoryLabel, @NonNull TextView dayOfMonthTxt,
      @NonNull TextView dayOfWeekTxt, @NonNull TextView gradeName, @NonNull TextView legendTxt,
      @NonNull CardView markAttendanceBtn, @NonNull TextView monthYearTxt,
      @NonNull LinearLayout rootDateLay, @NonNull RecyclerView studentListRv,
      @NonNull TextView textView23, @NonNull TextView textView25, @NonNull View textView30) {
    this.rootView = rootView;
    this.categoryLabel = categoryLabel;
    this.dayOfMonthTxt = dayOfMonthTxt;
    this.dayOfWeekTxt = dayOfWeekTxt;
    this.gradeName = gradeName;
    this.legendTxt = legendTxt;
    this.markAttendanceBtn = markAttendanceBtn;
    this.monthYearTxt = monthYearTxt;
    this.rootDateLay = rootDateLay;
    this.studentListRv = studentListRv;
    this.textView23 = textView23;
    this.textView25 = textView25;
    this.textView30 = textView30;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RevampedTeacherAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RevampedTeacherAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so it can build layout params for the root, and
    // attaching is left to the branch below by passing false. When attachToParent is true the
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.revamped_teacher_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RevampedTeacherAttendanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so a break leaves the block with id holding the first
    // view that is absent. For example, if gradeName is missing, the first three lookups succeed
    // and the fourth breaks with id equal to R.id.gradeName. Reaching the return means all twelve
    // were found.
    missingId: {
      id = R.id.categoryLabel;
      TextView categoryLabel = rootView.findViewById(id);
      if (categoryLabel == null) {
        break missingId;
      }

      id = R.id.dayOfMonthTxt;
      TextView dayOfMonthTxt = rootView.findViewById(id);
      if (dayOfMonthTxt == null) {
        break missingId;
      }

      id = R.id.dayOfWeekTxt;
      TextView dayOfWeekTxt = rootView.findViewById(id);
      if (dayOfWeekTxt == null) {
        break missingId;
      }

      id = R.id.gradeName;
      TextView gradeName = rootView.findViewById(id);
      if (gradeName == null) {
        break missingId;
      }

      id = R.id.legendTxt;
      TextView legendTxt = rootView.findViewById(id);
      if (legendTxt == null) {
        break missingId;
      }

      id = R.id.markAttendanceBtn;
      CardView markAttendanceBtn = rootView.findViewById(id);
      if (markAttendanceBtn == null) {
        break missingId;
      }

      id = R.id.monthYearTxt;
      TextView monthYearTxt = rootView.findViewById(id);
      if (monthYearTxt == null) {
        break missingId;
      }

      id = R.id.rootDateLay;
      LinearLayout rootDateLay = rootView.findViewById(id);
      if (rootDateLay == null) {
        break missingId;
      }

      id = R.id.studentListRv;
      RecyclerView studentListRv = rootView.findViewById(id);
      if (studentListRv == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = rootView.findViewById(id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = rootView.findViewById(id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textView30;
      View textView30 = rootView.findViewById(id);
      if (textView30 == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after every child lookup has succeeded.
      return new RevampedTeacherAttendanceBinding((ConstraintLayout) rootView, categoryLabel,
          dayOfMonthTxt, dayOfWeekTxt, gradeName, legendTxt, markAttendanceBtn, monthYearTxt,
          rootDateLay, studentListRv, textView23, textView25, textView30);
    }
    // Turns the numeric id into its resource name, such as com.dravolin.ibuzz:id/gradeName, for
    // the error text.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported; views after it are never searched
    // for.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
