/*
 * Gives typed access to the three child views of the fragment_input_order_number layout, an
 * EditorStatus and two AppCompatTextViews, under a ConstraintLayout root. inflate turns the layout
 * into views and hands the root to bind. bind looks up inputEditorStatus,
 * orderNumberAppCompatTextView and submitAppCompatTextView in that order, then either returns a
 * complete binding or throws naming the first id it could not find.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.custom_view.EditorStatus;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentInputOrderNumberBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditorStatus inputEditorStatus;

  @NonNull
  public final AppCompatTextView orderNumberAppCompatTextView;

  @NonNull
  public final AppCompatTextView submitAppCompatTextView;

  /**
   * Stores the arguments as given with no null checks; bind is what ensures each one was found.
   */
  public FragmentInputOrderNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditorStatus inputEditorStatus,
      @NonNull AppCompatTextView orderNumberAppCompatTextView,
      @NonNull AppCompatTextView submitAppCompatTextView) {
    this.rootView = rootView;
    this.inputEditorStatus = inputEditorStatus;
    this.orderNumberAppCompatTextView = orderNumberAppCompatTextView;
    this.submitAppCompatTextView = submitAppCompatTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputOrderNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent only for layout params; attaching is done afterwards by addView,
   * so attachToParent true requires a non-null parent.
   */
  @NonNull
  public static FragmentInputOrderNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_input_order_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputOrderNumberBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first missing view breaks out of this block with id pointing at it, so even if all three
    // views are absent only inputEditorStatus is reported.
    missingId: {
      id = R.id.inputEditorStatus;
      EditorStatus inputEditorStatus = ViewBindings.findChildViewById(rootView, id);
      if (inputEditorStatus == null) {
        break missingId;
      }

      id = R.id.orderNumberAppCompatTextView;
      AppCompatTextView orderNumberAppCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberAppCompatTextView == null) {
        break missingId;
      }

      id = R.id.submitAppCompatTextView;
      AppCompatTextView submitAppCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (submitAppCompatTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new FragmentInputOrderNumberBinding((ConstraintLayout) rootView, inputEditorStatus,
          orderNumberAppCompatTextView, submitAppCompatTextView);
    }
    // A missing submitAppCompatTextView, for instance, would be reported under its full
    // id/submitAppCompatTextView resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
