/*
 * Binds the escort-card layout under a RelativeLayout root and exposes its download and edit
 * buttons, progress bar, pager tab strip and view pager. Either inflate method builds the tree and
 * passes its root to bind. Bind resolves each view in a fixed order and throws on the first one
 * that is absent.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import com.dravolin.ibuzz.R;

public final class ActivityEscortCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button downloadbtn;

  @NonNull
  public final Button editbtn;

  /**
   * The field name differs from its resource ID, progress_bar; bind looks the view up by that ID.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final PagerTabStrip tabStrip;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Only bind calls this. downloadbtn and editbtn are both Buttons, so swapping them in the call
   * would compile but bind the wrong view to each field.
   */
  private ActivityEscortCardBinding(@NonNull RelativeLayout rootView, @NonNull Button downloadbtn,
      @NonNull Button editbtn, @NonNull ProgressBar progressBar, @NonNull PagerTabStrip tabStrip,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.downloadbtn = downloadbtn;
    this.editbtn = editbtn;
    this.progressBar = progressBar;
    this.tabStrip = tabStrip;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEscortCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEscortCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the returned view is the layout root, not the parent. With
    // attachToParent true, the caller must supply a non-null parent.
    View root = inflater.inflate(R.layout.activity_escort_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEscortCardBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // If several views are missing, the order of these lookups decides which ID is reported;
      // downloadbtn is checked first. A view found under an ID but of another class throws
      // ClassCastException on assignment rather than being reported as missing.
      id = R.id.downloadbtn;
      Button downloadbtn = rootView.findViewById(id);
      if (downloadbtn == null) {
        break missingId;
      }

      id = R.id.editbtn;
      Button editbtn = rootView.findViewById(id);
      if (editbtn == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tabStrip;
      PagerTabStrip tabStrip = rootView.findViewById(id);
      if (tabStrip == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is no longer a RelativeLayout.
      return new ActivityEscortCardBinding((RelativeLayout) rootView, downloadbtn, editbtn,
          progressBar, tabStrip, viewpager);
    }
    // getResourceName turns the failing int ID back into its package:id/name form; for example,
    // the message ends in id/progress_bar when the progress bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
