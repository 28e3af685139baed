/*
 * Binds the collect_fee_dialog layout: a LinearLayout with two EditTexts, a Spinner and two
 * TextViews. inflate creates the layout from its resource and hands the root to bind. bind finds
 * the five ids in order, keeps the views in public final fields, and throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.dravolin.ibuzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravolin.ibuzz.R;

public final class CollectFeeDialogBinding implements ViewBinding {
  /**
   * Comes from the view given to bind, cast to LinearLayout, so another root type fails at that
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etDescription;

  /**
   * Assigned from findViewById as a Spinner; a view of another type under this id makes bind throw
   * ClassCastException rather than report it missing.
   */
  @NonNull
  public final Spinner spMonth;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvCancel;

  /**
   * Private; only bind constructs an instance, after checking each of the five views.
   */
  private CollectFeeDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText etAmount,
      @NonNull EditText etDescription, @NonNull Spinner spMonth, @NonNull TextView tvAdd,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.etAmount = etAmount;
    this.etDescription = etDescription;
    this.spMonth = spMonth;
    this.tvAdd = tvAdd;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectFeeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root has no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectFeeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater shape layout parameters while still returning
    // the layout root, which is the view bind must cast.
    View root = inflater.inflate(R.layout.collect_fee_dialog, parent, false);
    // parent is used directly here, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains all five ids under a LinearLayout root.
   */
  @NonNull
  public static CollectFeeDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order of the fields; if etAmount and tvCancel are both missing, the
    // message names etAmount.
    missingId: {
      id = R.id.etAmount;
      EditText etAmount = rootView.findViewById(id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.etDescription;
      EditText etDescription = rootView.findViewById(id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.spMonth;
      Spinner spMonth = rootView.findViewById(id);
      if (spMonth == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // Reached only when none of the five lookups broke out of the block.
      return new CollectFeeDialogBinding((LinearLayout) rootView, etAmount, etDescription, spMonth,
          tvAdd, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view stops the call here, so no binding is returned with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
