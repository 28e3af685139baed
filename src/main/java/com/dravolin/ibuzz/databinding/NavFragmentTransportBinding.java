/*
 * Binds the transport screen layout, exposing its RecyclerView and ProgressBar beside the
 * RelativeLayout root. inflate passes the new tree to bind, which requires both child views and
 * throws a NullPointerException naming the first id it cannot find.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

public final class NavFragmentTransportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView children;

  @NonNull
  public final ProgressBar progressBar;

  private NavFragmentTransportBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView children, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.children = children;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavFragmentTransportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavFragmentTransportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root is returned rather than the parent.
    // Attachment happens below only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.nav_fragment_transport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavFragmentTransportBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run children first, then progress_bar, so when both are absent only children is
    // reported.
    missingId: {
      id = R.id.children;
      RecyclerView children = rootView.findViewById(id);
      if (children == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      return new NavFragmentTransportBinding((RelativeLayout) rootView, children, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
