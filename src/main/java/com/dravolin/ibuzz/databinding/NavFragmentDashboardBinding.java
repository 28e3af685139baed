/*
 * Wraps a tree inflated from R.layout.nav_fragment_dashboard, whose root is a RelativeLayout, with
 * typed references to a ProgressBar, a Material TabLayout and an androidx ViewPager. The inflate
 * overloads hand the inflated root to bind. bind looks up each child by id and builds the binding
 * only when all three exist.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.dravolin.ibuzz.R;
import com.google.android.material.tabs.TabLayout;

/**
 * A view binding for layout file res/layout/nav_fragment_dashboard.xml
 */
public final class NavFragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout tabStrip;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private so a binding can come only from bind, after all three lookups have succeeded.
   */
  private NavFragmentDashboardBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TabLayout tabStrip, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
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
  public static NavFragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavFragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout root; with attachToParent set,
    // the root is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.nav_fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves progress_bar, tabStrip and viewpager in that order from anywhere under rootView. The
   * first one that is absent stops the search, and a root of another type than RelativeLayout
   * fails the cast.
   */
  @NonNull
  public static NavFragmentDashboardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tabStrip;
      TabLayout tabStrip = rootView.findViewById(id);
      if (tabStrip == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      return new NavFragmentDashboardBinding((RelativeLayout) rootView, progressBar, tabStrip,
          viewpager);
    }
    // The message names the id left in id. If tabStrip is absent, for example, the message carries
    // the full resource name of R.id.tabStrip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
