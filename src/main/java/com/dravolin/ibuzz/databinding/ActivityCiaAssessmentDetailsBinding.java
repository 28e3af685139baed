/*
 * Binds the assessment-details layout: a RelativeLayout root containing a ListView and a UserView
 * from the app's views package. bind takes the root itself as one field and looks up the other
 * two. It throws with the resource name of the first one missing, while inflate only creates the
 * tree and delegates to bind.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.views.UserView;

public final class ActivityCiaAssessmentDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, since bind assigns the root to both.
   */
  @NonNull
  public final RelativeLayout activityCiaAssessmentDetails;

  @NonNull
  public final ListView assessmentDetailsList;

  @NonNull
  public final UserView userInfo;

  private ActivityCiaAssessmentDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityCiaAssessmentDetails,
      @NonNull ListView assessmentDetailsList, @NonNull UserView userInfo) {
    this.rootView = rootView;
    this.activityCiaAssessmentDetails = activityCiaAssessmentDetails;
    this.assessmentDetailsList = assessmentDetailsList;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCiaAssessmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCiaAssessmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cia_assessment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCiaAssessmentDetailsBinding bind(@NonNull View rootView) {
    // Look up each required view; on the first missing one, break out with its id.
    int id;
    missingId: {
      // This field needs no lookup because it is the root, so it can never be reported missing.
      // The cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout activityCiaAssessmentDetails = (RelativeLayout) rootView;

      id = R.id.assessment_details_list;
      ListView assessmentDetailsList = rootView.findViewById(id);
      if (assessmentDetailsList == null) {
        break missingId;
      }

      id = R.id.user_info;
      // A view at user_info that is not a UserView throws ClassCastException on this assignment
      // instead of reaching the null check.
      UserView userInfo = rootView.findViewById(id);
      if (userInfo == null) {
        break missingId;
      }

      return new ActivityCiaAssessmentDetailsBinding((RelativeLayout) rootView,
          activityCiaAssessmentDetails, assessmentDetailsList, userInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
