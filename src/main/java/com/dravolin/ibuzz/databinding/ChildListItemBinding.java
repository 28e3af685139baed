/*
 * Wraps the child_list_item layout, a LinearLayout holding eight views: a RoundedImageView from
 * the makeramen library and seven TextViews. inflate creates the layout from its resource and
 * passes the root to bind. bind looks each id up in order and either builds the binding with all
 * eight views or throws a NullPointerException naming the first id not found. The fields are
 * public and final, so callers read and change the views directly while the binding never changes
 * which views it points to.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ChildListItemBinding implements ViewBinding {
  /**
   * Comes from the view given to bind, cast to LinearLayout; a different root type fails at that
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView absentText;

  /**
   * The lookup for this id is assigned to a RoundedImageView, so a plain ImageView under the same
   * id makes bind throw ClassCastException rather than report a missing view.
   */
  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView leaveText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView presentText;

  @NonNull
  public final TextView todayStatus;

  @NonNull
  public final TextView todayStatusThumb;

  @NonNull
  public final TextView totalText;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ChildListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView absentText,
      @NonNull RoundedImageView avatar, @NonNull TextView leaveText, @NonNull TextView nameText,
      @NonNull TextView presentText, @NonNull TextView todayStatus,
      @NonNull TextView todayStatusThumb, @NonNull TextView totalText) {
    this.rootView = rootView;
    this.absentText = absentText;
    this.avatar = avatar;
    this.leaveText = leaveText;
    this.nameText = nameText;
    this.presentText = presentText;
    this.todayStatus = todayStatus;
    this.todayStatusThumb = todayStatusThumb;
    this.totalText = totalText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached row; with no parent the root receives no container layout parameters.
   */
  @NonNull
  public static ChildListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root rather than parent, which is
    // what bind must receive; parent still shapes the layout parameters.
    View root = inflater.inflate(R.layout.child_list_item, parent, false);
    // parent is dereferenced when attaching, so it must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose own subtree contains all eight ids and whose root is a LinearLayout.
   */
  @NonNull
  public static ChildListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each break jumps past the constructor call with id holding the id of the lookup that failed;
    // if absent_text and total_text are both missing, only absent_text is reported.
    missingId: {
      id = R.id.absent_text;
      TextView absentText = rootView.findViewById(id);
      if (absentText == null) {
        break missingId;
      }

      id = R.id.avatar;
      RoundedImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.leave_text;
      TextView leaveText = rootView.findViewById(id);
      if (leaveText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.present_text;
      TextView presentText = rootView.findViewById(id);
      if (presentText == null) {
        break missingId;
      }

      id = R.id.today_status;
      TextView todayStatus = rootView.findViewById(id);
      if (todayStatus == null) {
        break missingId;
      }

      id = R.id.today_status_thumb;
      TextView todayStatusThumb = rootView.findViewById(id);
      if (todayStatusThumb == null) {
        break missingId;
      }

      id = R.id.total_text;
      TextView totalText = rootView.findViewById(id);
      if (totalText == null) {
        break missingId;
      }

      // Reached only after all eight lookups found a view.
      return new ChildListItemBinding((LinearLayout) rootView, absentText, avatar, leaveText,
          nameText, presentText, todayStatus, todayStatusThumb, totalText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the resource name built on the line above, so a missing view surfaces at bind time
    // rather than as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
