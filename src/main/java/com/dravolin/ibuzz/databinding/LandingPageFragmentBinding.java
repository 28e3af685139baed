/*
 * Wraps the landing_page_fragment layout: a LinearLayout root holding one GridView with the id
 * appsGrid. inflate builds the tree and passes its root to bind. bind finds the grid and returns a
 * binding whose references stay fixed. If the grid is absent, bind throws with the resource name
 * of appsGrid.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

public final class LandingPageFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView appsGrid;

  private LandingPageFragmentBinding(@NonNull LinearLayout rootView, @NonNull GridView appsGrid) {
    this.rootView = rootView;
    this.appsGrid = appsGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandingPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandingPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, so the LinearLayout root comes back unattached
    // until the addView below runs.
    View root = inflater.inflate(R.layout.landing_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandingPageFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The only required child. A tree without appsGrid leaves the block and ends in the
      // exception below.
      id = R.id.appsGrid;
      GridView appsGrid = rootView.findViewById(id);
      if (appsGrid == null) {
        break missingId;
      }

      // The cast needs the LinearLayout root; passing the grid or any other view type throws
      // ClassCastException.
      return new LandingPageFragmentBinding((LinearLayout) rootView, appsGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
