/*
 * Gives typed access to the six views of R.layout.activity_splash: two text views, an image, a
 * KenBurnsView, a progress bar and one more text view. inflate builds the tree and passes its root
 * to bind. bind looks up each view by id and throws a NullPointerException naming the first one
 * absent. The root must be a RelativeLayout.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;
import com.flaviofaria.kenburnsview.KenBurnsView;

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * Top view of the splash layout; getRoot returns it, and every public field below lies within
   * its subtree.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final KenBurnsView logo1;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView serverAddress;

  @NonNull
  public final TextView tagLine;

  /**
   * Private, so every instance is built by bind after all six lookups have succeeded.
   */
  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull TextView loadingText,
      @NonNull ImageView logo, @NonNull KenBurnsView logo1, @NonNull ProgressBar progress,
      @NonNull TextView serverAddress, @NonNull TextView tagLine) {
    this.rootView = rootView;
    this.loadingText = loadingText;
    this.logo = logo;
    this.logo1 = logo1;
    this.progress = progress;
    this.serverAddress = serverAddress;
    this.tagLine = tagLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are not applied until it is added
   * to a container.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false keeps the return value as the layout's own root. The
   * optional addView then attaches it, which needs a non-null parent whenever attachToParent is
   * true.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookups run in a fixed order. If both logo1 and tag_line are absent, the exception names
    // logo1, since the block stops at the first failure.
    missingId: {
      id = R.id.loading_text;
      TextView loadingText = rootView.findViewById(id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logo1;
      KenBurnsView logo1 = rootView.findViewById(id);
      if (logo1 == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.server_address;
      TextView serverAddress = rootView.findViewById(id);
      if (serverAddress == null) {
        break missingId;
      }

      id = R.id.tag_line;
      TextView tagLine = rootView.findViewById(id);
      if (tagLine == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new ActivitySplashBinding((RelativeLayout) rootView, loadingText, logo, logo1,
          progress, serverAddress, tagLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
