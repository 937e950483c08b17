/*
 * Binds the five views of the custom_brace_bar layout: a brace, a close icon, an end line, a
 * right-hand text and a title. inflateInto puts the layout's views inside a parent supplied by the
 * caller and binds that parent, so the parent is root. bind looks up the ids in order and throws
 * on the first missing one, so a returned binding is always complete. Because root is typed as a
 * plain View, no cast is made.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomBraceBarBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final View brace;

  @NonNull
  public final AppCompatImageView closeView;

  @NonNull
  public final View endLine;

  @NonNull
  public final AppCompatTextView rightText;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Plain field assignment; the views are not validated.
   */
  public CustomBraceBarBinding(@NonNull View rootView, @NonNull View brace,
      @NonNull AppCompatImageView closeView, @NonNull View endLine,
      @NonNull AppCompatTextView rightText, @NonNull AppCompatTextView title) {
    this.root = rootView;
    this.brace = brace;
    this.closeView = closeView;
    this.endLine = endLine;
    this.rightText = rightText;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static CustomBraceBarBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Stops a null parent with the message parent before the inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent by this call, so parent, not the return value, is bound.
    inflater.inflate(R.layout.custom_brace_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static CustomBraceBarBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing child can be reported by name.
    int id;
    missingId: {
      id = R.id.brace;
      View brace = ViewBindings.findChildViewById(rootView, id);
      if (brace == null) {
        break missingId;
      }

      // Looked up by the id closeAppCompatTextView but assigned to an AppCompatImageView. If the
      // view with that id is not an image view, the assignment throws ClassCastException.
      id = R.id.closeAppCompatTextView;
      AppCompatImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.endLine;
      View endLine = ViewBindings.findChildViewById(rootView, id);
      if (endLine == null) {
        break missingId;
      }

      // The right-hand text comes from the id rightAppCompatTextView.
      id = R.id.rightAppCompatTextView;
      AppCompatTextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CustomBraceBarBinding(rootView, brace, closeView, endLine, rightText, title
      );
    }
    // Lookups stop at the first miss. For example, a layout without endLine fails there, and
    // rightAppCompatTextView and title are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
