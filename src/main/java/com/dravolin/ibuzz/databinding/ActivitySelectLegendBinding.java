/*
 * Gives typed access to the four views of R.layout.activity_select_legend: ivPin, legendsRv,
 * rvTool and tvBack. inflate builds the tree and calls bind. bind looks each view up by id, throws
 * a NullPointerException naming the first one absent, and otherwise wraps them with the root,
 * which must be a LinearLayout.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

public final class ActivitySelectLegendBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; the four public fields are views found beneath
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPin;

  @NonNull
  public final RecyclerView legendsRv;

  @NonNull
  public final RelativeLayout rvTool;

  @NonNull
  public final ImageView tvBack;

  /**
   * Reachable only through bind, so each stored reference has already been checked for null.
   */
  private ActivitySelectLegendBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPin,
      @NonNull RecyclerView legendsRv, @NonNull RelativeLayout rvTool, @NonNull ImageView tvBack) {
    this.rootView = rootView;
    this.ivPin = ivPin;
    this.legendsRv = legendsRv;
    this.rvTool = rvTool;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into LayoutParams until it is
   * added to a container.
   */
  @NonNull
  public static ActivitySelectLegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the inflater returns the layout's own root rather than the
   * parent. Attaching is then done by hand when requested; a true attachToParent with a null
   * parent fails at addView.
   */
  @NonNull
  public static ActivitySelectLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectLegendBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order decides which id is reported: if both legendsRv and tvBack are absent,
      // the message names legendsRv.
      id = R.id.ivPin;
      ImageView ivPin = rootView.findViewById(id);
      if (ivPin == null) {
        break missingId;
      }

      id = R.id.legendsRv;
      RecyclerView legendsRv = rootView.findViewById(id);
      if (legendsRv == null) {
        break missingId;
      }

      id = R.id.rvTool;
      RelativeLayout rvTool = rootView.findViewById(id);
      if (rvTool == null) {
        break missingId;
      }

      id = R.id.tvBack;
      ImageView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's top element is a LinearLayout.
      return new ActivitySelectLegendBinding((LinearLayout) rootView, ivPin, legendsRv, rvTool,
          tvBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
