/*
 * Binds the schoolwork_detail_activity layout, a RelativeLayout root holding one ListView, to a
 * public final field. Both inflate methods end in bind. bind requires the detail_list child before
 * the private constructor stores it.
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

public final class SchoolworkDetailActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView detailList;

  private SchoolworkDetailActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView detailList) {
    this.rootView = rootView;
    this.detailList = detailList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Yields a detached root with no container layout params.
   */
  @NonNull
  public static SchoolworkDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent affects only layout params during inflation. Attaching is a later addView, which
   * needs a non-null parent.
   */
  @NonNull
  public static SchoolworkDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.schoolwork_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchoolworkDetailActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // With a single lookup, any failure always reports detail_list.
    missingId: {
      id = R.id.detail_list;
      ListView detailList = rootView.findViewById(id);
      if (detailList == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or the cast throws.
      return new SchoolworkDetailActivityBinding((RelativeLayout) rootView, detailList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
