/*
 * Binds the subject layout: a RelativeLayout root with an assessments ListView, a rounded avatar
 * image, class, user name and period grade labels, grade info and scale containers, a
 * GradeScaleListView, a periods selector and a user info container. bind resolves ten children in
 * a fixed order and reuses the root as an eleventh field. It throws on the first missing id, and
 * the inflate overloads only build the tree and delegate to bind.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.views.GradeScaleListView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityCiaSubjectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; it is set from the root, not looked up.
   */
  @NonNull
  public final RelativeLayout activityCiaSubject;

  @NonNull
  public final ListView assessmentsList;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView className;

  @NonNull
  public final RelativeLayout gradeInfo;

  @NonNull
  public final LinearLayout gradeScale;

  @NonNull
  public final GradeScaleListView gradeScaleListView;

  @NonNull
  public final TextView periodGrade;

  @NonNull
  public final LinearLayout periodsSelect;

  /**
   * Typed as a plain RelativeLayout. The lookup runs only inside this layout's tree, so this
   * layout alone decides what user_info must be here.
   */
  @NonNull
  public final RelativeLayout userInfo;

  @NonNull
  public final TextView userName;

  private ActivityCiaSubjectBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityCiaSubject, @NonNull ListView assessmentsList,
      @NonNull RoundedImageView avatar, @NonNull TextView className,
      @NonNull RelativeLayout gradeInfo, @NonNull LinearLayout gradeScale,
      @NonNull GradeScaleListView gradeScaleListView, @NonNull TextView periodGrade,
      @NonNull LinearLayout periodsSelect, @NonNull RelativeLayout userInfo,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.activityCiaSubject = activityCiaSubject;
    this.assessmentsList = assessmentsList;
    this.avatar = avatar;
    this.className = className;
    this.gradeInfo = gradeInfo;
    this.gradeScale = gradeScale;
    this.gradeScaleListView = gradeScaleListView;
    this.periodGrade = periodGrade;
    this.periodsSelect = periodsSelect;
    this.userInfo = userInfo;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCiaSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout params for the root, and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCiaSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cia_subject, parent, false);
    // If attachToParent is true, parent must not be null, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCiaSubjectBinding bind(@NonNull View rootView) {
    // Look up each required view; on the first missing one, break out with its id.
    int id;
    // Lookups go from assessments_list to user_name. If only grade_scale and user_name were
    // absent, the exception would name grade_scale, the earlier of the two.
    missingId: {
      RelativeLayout activityCiaSubject = (RelativeLayout) rootView;

      id = R.id.assessments_list;
      ListView assessmentsList = rootView.findViewById(id);
      if (assessmentsList == null) {
        break missingId;
      }

      id = R.id.avatar;
      RoundedImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.class_name;
      TextView className = rootView.findViewById(id);
      if (className == null) {
        break missingId;
      }

      id = R.id.grade_info;
      RelativeLayout gradeInfo = rootView.findViewById(id);
      if (gradeInfo == null) {
        break missingId;
      }

      id = R.id.grade_scale;
      LinearLayout gradeScale = rootView.findViewById(id);
      if (gradeScale == null) {
        break missingId;
      }

      id = R.id.grade_scale_list_view;
      GradeScaleListView gradeScaleListView = rootView.findViewById(id);
      if (gradeScaleListView == null) {
        break missingId;
      }

      id = R.id.period_grade;
      TextView periodGrade = rootView.findViewById(id);
      if (periodGrade == null) {
        break missingId;
      }

      id = R.id.periods_select;
      LinearLayout periodsSelect = rootView.findViewById(id);
      if (periodsSelect == null) {
        break missingId;
      }

      id = R.id.user_info;
      RelativeLayout userInfo = rootView.findViewById(id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // Reaching here means all ten lookups found a view, so every constructor argument is
      // non-null.
      return new ActivityCiaSubjectBinding((RelativeLayout) rootView, activityCiaSubject,
          assessmentsList, avatar, className, gradeInfo, gradeScale, gradeScaleListView,
          periodGrade, periodsSelect, userInfo, userName);
    }
    // Only the first missing id is reported; the labeled block lets all ten failure paths share
    // this one throw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
