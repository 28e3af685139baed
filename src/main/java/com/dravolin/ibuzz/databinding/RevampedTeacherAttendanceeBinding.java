/*
 * Gives typed access to the views of the revamped_teacher_attendancee layout, whose root is a
 * RelativeLayout holding thirty required children. Both inflate overloads inflate that layout and
 * pass its root to bind. bind searches for each child by id in a fixed order, stops at the first
 * absent one and throws a NullPointerException carrying that id's resource name; otherwise it
 * passes the cast root and all children to the private constructor. Several ids match those in
 * RevampedTeacherAttendanceBinding, but the declared types differ: here rootDateLay is a
 * RelativeLayout, not a LinearLayout. A layout change for one id can therefore break one binding
 * and not the other.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

public final class RevampedTeacherAttendanceeBinding implements ViewBinding {
  /**
   * Outermost view of the tree, private and exposed through getRoot with its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView categoryLabel;

  @NonNull
  public final TextView dayOfMonthTxt;

  @NonNull
  public final TextView dayOfWeekTxt;

  @NonNull
  public final TextView gradeName;

  @NonNull
  public final ImageView ivSupport;

  @NonNull
  public final TextView legendTxt;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final CardView markAttendanceBtn;

  @NonNull
  public final TextView monthYearTxt;

  @NonNull
  public final RelativeLayout rlCourseType;

  /**
   * A RelativeLayout here, while the field of the same name in RevampedTeacherAttendanceBinding is
   * a LinearLayout, so code shared between the two bindings cannot treat this field as one type.
   */
  @NonNull
  public final RelativeLayout rootDateLay;

  /**
   * The field's declared type, LinearLayout, is what bind casts to; go by this type rather than
   * the name when calling methods on it.
   */
  @NonNull
  public final LinearLayout rvAll;

  @NonNull
  public final RelativeLayout rvAttendance;

  @NonNull
  public final RelativeLayout rvClass;

  @NonNull
  public final RelativeLayout rvDate;

  /**
   * One of the two RecyclerView fields, together with studentListRv; the other fields whose names
   * start with rv are layouts.
   */
  @NonNull
  public final RecyclerView rvPeriod;

  @NonNull
  public final RelativeLayout rvSelectedPeriod;

  @NonNull
  public final RelativeLayout rvTool;

  @NonNull
  public final RecyclerView studentListRv;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView25;

  /**
   * Held as a plain View, so any view class with this id satisfies bind, and callers needing text
   * methods must cast it.
   */
  @NonNull
  public final View textView30;

  /**
   * An ImageView despite its name, so text calls cannot be made on it without a compile error.
   */
  @NonNull
  public final ImageView tvBack;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvPeriodName;

  @NonNull
  public final TextView tvSelectPeriod;

  @NonNull
  public final TextView tvSendMsg;

  @NonNull
  public final TextView tvSendnotify;

  @NonNull
  public final TextView tvselectType;

  @NonNull
  public final TextView tvselectedType;

  /**
   * Private, so only bind creates instances; by the time arguments reach here each has been found
   * and checked non-null, matching the NonNull annotations.
   */
  private RevampedTeacherAttendanceeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView categoryLabel, @NonNull TextView dayOfMonthTxt,
      @NonNull TextView dayOfWeekTxt, @NonNull TextView gradeName, @NonNull ImageView ivSupport,
      @NonNull TextView legendTxt, @NonNull LinearLayout llBottom,
      @NonNull CardView markAttendanceBtn, @NonNull TextView monthYearTxt,
      @NonNull RelativeLayout rlCourseType, @NonNull RelativeLayout rootDateLay,
      @NonNull LinearLayout rvAll, @NonNull RelativeLayout rvAttendance,
      @NonNull RelativeLayout rvClass, @NonNull RelativeLayout rvDate,
      @NonNull RecyclerView rvPeriod, @NonNull RelativeLayout rvSelectedPeriod,
      @NonNull RelativeLayout rvTool, @NonNull RecyclerView studentListRv,
      @NonNull TextView textView23, @NonNull TextView textView25, @NonNull View textView30,
      @NonNull ImageView tvBack, @NonNull TextView tvPeriod, @NonNull TextView tvPeriodName,
      @NonNull TextView tvSelectPeriod, @NonNull TextView tvSendMsg, @NonNull TextView tvSendnotify,
      @NonNull TextView tvselectType, @NonNull TextView tvselectedType) {
    this.rootView = rootView;
    this.categoryLabel = categoryLabel;
    this.dayOfMonthTxt = dayOfMonthTxt;
    this.dayOfWeekTxt = dayOfWeekTxt;
    this.gradeName = gradeName;
    this.ivSupport = ivSupport;
    this.legendTxt = legendTxt;
    this.llBottom = llBottom;
    this.markAttendanceBtn = markAttendanceBtn;
    this.monthYearTxt = monthYearTxt;
    this.rlCourseType = rlCourseType;
    this.rootDateLay = rootDateLay;
    this.rvAll = rvAll;
    this.rvAttendance = rvAttendance;
    this.rvClass = rvClass;
    this.rvDate = rvDate;
    this.rvPeriod = rvPeriod;
    this.rvSelectedPeriod = rvSelectedPeriod;
    this.rvTool = rvTool;
    this.studentListRv = studentListRv;
    this.textView23 = textView23;
    this.textView25 = textView25;
    this.textView30 = textView30;
    this.tvBack = tvBack;
    this.tvPeriod = tvPeriod;
    this.tvPeriodName = tvPeriodName;
    this.tvSelectPeriod = tvSelectPeriod;
    this.tvSendMsg = tvSendMsg;
    this.tvSendnotify = tvSendnotify;
    this.tvselectType = tvselectType;
    this.tvselectedType = tvselectedType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching; the returned root stays detached until a caller adds
   * it somewhere.
   */
  @NonNull
  public static RevampedTeacherAttendanceeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RevampedTeacherAttendanceeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for building the root's layout params; attaching happens in the
    // branch below, which calls addView on the parent and so requires it to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.revamped_teacher_attendancee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RevampedTeacherAttendanceeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Thirty lookups run in field order, and each assigns id first so that a break exits with id
    // naming the first missing view. For example, if tvBack is absent, the twenty-two lookups
    // before it succeed and the block breaks with id equal to R.id.tvBack, leaving the six later
    // ids unchecked.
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

      // findViewById returns whatever type the variable expects, so a view found under this id but
      // of a class other than ImageView throws ClassCastException here instead of breaking to the
      // missing-id path.
      id = R.id.ivSupport;
      ImageView ivSupport = rootView.findViewById(id);
      if (ivSupport == null) {
        break missingId;
      }

      id = R.id.legendTxt;
      TextView legendTxt = rootView.findViewById(id);
      if (legendTxt == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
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

      id = R.id.rlCourseType;
      RelativeLayout rlCourseType = rootView.findViewById(id);
      if (rlCourseType == null) {
        break missingId;
      }

      id = R.id.rootDateLay;
      RelativeLayout rootDateLay = rootView.findViewById(id);
      if (rootDateLay == null) {
        break missingId;
      }

      id = R.id.rvAll;
      LinearLayout rvAll = rootView.findViewById(id);
      if (rvAll == null) {
        break missingId;
      }

      id = R.id.rvAttendance;
      RelativeLayout rvAttendance = rootView.findViewById(id);
      if (rvAttendance == null) {
        break missingId;
      }

      id = R.id.rvClass;
      RelativeLayout rvClass = rootView.findViewById(id);
      if (rvClass == null) {
        break missingId;
      }

      id = R.id.rvDate;
      RelativeLayout rvDate = rootView.findViewById(id);
      if (rvDate == null) {
        break missingId;
      }

      id = R.id.rvPeriod;
      RecyclerView rvPeriod = rootView.findViewById(id);
      if (rvPeriod == null) {
        break missingId;
      }

      id = R.id.rvSelectedPeriod;
      RelativeLayout rvSelectedPeriod = rootView.findViewById(id);
      if (rvSelectedPeriod == null) {
        break missingId;
      }

      id = R.id.rvTool;
      RelativeLayout rvTool = rootView.findViewById(id);
      if (rvTool == null) {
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

      // The lookup type is View, so this step can fail only when the id is absent, never on the
      // view's class.
      id = R.id.textView30;
      View textView30 = rootView.findViewById(id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.tvBack;
      ImageView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvPeriod;
      TextView tvPeriod = rootView.findViewById(id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tvPeriodName;
      TextView tvPeriodName = rootView.findViewById(id);
      if (tvPeriodName == null) {
        break missingId;
      }

      id = R.id.tvSelectPeriod;
      TextView tvSelectPeriod = rootView.findViewById(id);
      if (tvSelectPeriod == null) {
        break missingId;
      }

      id = R.id.tvSendMsg;
      TextView tvSendMsg = rootView.findViewById(id);
      if (tvSendMsg == null) {
        break missingId;
      }

      id = R.id.tvSendnotify;
      TextView tvSendnotify = rootView.findViewById(id);
      if (tvSendnotify == null) {
        break missingId;
      }

      id = R.id.tvselectType;
      TextView tvselectType = rootView.findViewById(id);
      if (tvselectType == null) {
        break missingId;
      }

      id = R.id.tvselectedType;
      TextView tvselectedType = rootView.findViewById(id);
      if (tvselectedType == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root that is not a RelativeLayout throws
      // ClassCastException only after all thirty children have been found.
      return new RevampedTeacherAttendanceeBinding((RelativeLayout) rootView, categoryLabel,
          dayOfMonthTxt, dayOfWeekTxt, gradeName, ivSupport, legendTxt, llBottom, markAttendanceBtn,
          monthYearTxt, rlCourseType, rootDateLay, rvAll, rvAttendance, rvClass, rvDate, rvPeriod,
          rvSelectedPeriod, rvTool, studentListRv, textView23, textView25, textView30, tvBack,
          tvPeriod, tvPeriodName, tvSelectPeriod, tvSendMsg, tvSendnotify, tvselectType,
          tvselectedType);
    }
    // Turns the numeric id into its resource name, such as com.dravolin.ibuzz:id/tvBack, for the
    // error text.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names one id, the first absent in lookup order, so fixing it may reveal a later
    // missing view on the next run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
