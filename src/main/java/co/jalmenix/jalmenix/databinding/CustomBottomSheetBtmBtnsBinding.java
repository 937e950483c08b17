/*
 * Gives typed access to the two text views of the custom_bottom_sheet_btm_btns layout, whose root
 * must be a ConstraintLayout. Both inflate overloads end in bind, and bind can also be used on a
 * view that is already inflated. It finds each child by id and throws if one is absent, so a
 * returned binding never holds a null field.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomBottomSheetBtmBtnsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView nagButton;

  @NonNull
  public final TextView posButton;

  public CustomBottomSheetBtmBtnsBinding(@NonNull ConstraintLayout root,
      @NonNull TextView nagButton, @NonNull TextView posButton) {
    this.root = root;
    this.nagButton = nagButton;
    this.posButton = posButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CustomBottomSheetBtmBtnsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root stays detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBottomSheetBtmBtnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent only supplies layout params here.
    // When attachToParent is true the view is added below, and a null parent then makes addView
    // throw.
    View root = inflater.inflate(R.layout.custom_bottom_sheet_btm_btns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBottomSheetBtmBtnsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing child can be reported by name.
    int id;
    missingId: {
      id = R.id.nagButton;
      TextView nagButton = ViewBindings.findChildViewById(rootView, id);
      if (nagButton == null) {
        break missingId;
      }

      id = R.id.posButton;
      TextView posButton = ViewBindings.findChildViewById(rootView, id);
      if (posButton == null) {
        break missingId;
      }

      // The cast needs the root of the view to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new CustomBottomSheetBtmBtnsBinding((ConstraintLayout) rootView, nagButton, posButton
      );
    }
    // Reached only through a break, with id still holding the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
