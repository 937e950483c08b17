/*
 * Binds an edit field, an error text and an error icon inside the custom_editor_status layout,
 * whose root must be a ConstraintLayout. Inflating always leads to bind, which finds each child by
 * id and throws on the first one missing. The root is exposed twice, as root and as rootLayout,
 * and both refer to the same object, so either can be used to change the layout as a whole.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomEditorStatusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final AppCompatTextView errorText;

  @NonNull
  public final AppCompatImageView errorImage;

  /**
   * Always the same object as root; bind fills both from the one root view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  public CustomEditorStatusBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatEditText editText, @NonNull AppCompatTextView errorText,
      @NonNull AppCompatImageView errorImage, @NonNull ConstraintLayout rootLayout) {
    this.root = root;
    this.editText = editText;
    this.errorText = errorText;
    this.errorImage = errorImage;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CustomEditorStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomEditorStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so the parent only supplies layout params. Adding
    // happens below, and a null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.custom_editor_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomEditorStatusBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing child can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order; the error views are only searched if the edit field was found.
      id = R.id.editAppCompatEditText;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.errorAppCompatTextView;
      AppCompatTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.errorImageView;
      AppCompatImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      // Casting here rather than looking up a child means a root of another type throws
      // ClassCastException instead of reaching the missing-id path.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new CustomEditorStatusBinding((ConstraintLayout) rootView, editText, errorText,
          errorImage, rootLayout);
    }
    // id names the first lookup that returned null, for example errorImageView when both the edit
    // field and the error text were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
