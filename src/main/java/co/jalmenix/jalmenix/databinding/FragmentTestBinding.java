/*
 * Binds the fragment_test layout: two Buttons and an InputListTools view under a ConstraintLayout
 * root. bind looks up button, button2 and inputListTools in that order. It stops at the first
 * absent one with a NullPointerException that names its id, and otherwise builds the binding
 * through the constructor. The inflate overloads only create the view tree and delegate to bind.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.custom_view.input.InputListTools;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTestBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final Button button2;

  @NonNull
  public final InputListTools inputListTools;

  /**
   * button and button2 share a type, so passing them in swapped order compiles without error; bind
   * passes them in declaration order.
   */
  public FragmentTestBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull Button button2, @NonNull InputListTools inputListTools) {
    this.rootView = rootView;
    this.button = button;
    this.button2 = button2;
    this.inputListTools = inputListTools;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching so the result is the root itself, then attaches by
    // hand only when asked; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      // A view found under this id that is not an InputListTools fails with ClassCastException at
      // this assignment.
      id = R.id.inputListTools;
      InputListTools inputListTools = ViewBindings.findChildViewById(rootView, id);
      if (inputListTools == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a ConstraintLayout.
      return new FragmentTestBinding((ConstraintLayout) rootView, button, button2, inputListTools);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
