/*
 * Binds the item_2buttons_template_editor layout, exposing its ConstraintLayout root and one
 * AppCompatButton. inflate creates the tree and passes the root to bind, which finds the button by
 * id or throws naming that id. A returned binding therefore always holds a non-null button.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class Item2buttonsTemplateEditorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton sendButton;

  public Item2buttonsTemplateEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton sendButton) {
    this.rootView = rootView;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Item2buttonsTemplateEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Item2buttonsTemplateEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and the root is attached below when requested,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_2buttons_template_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Item2buttonsTemplateEditorBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup runs, so the exception after this block can only ever name
    // item_button_send_template_editor.
    missingId: {
      id = R.id.item_button_send_template_editor;
      AppCompatButton sendButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root of a class other than ConstraintLayout throws
      // ClassCastException.
      return new Item2buttonsTemplateEditorBinding((ConstraintLayout) rootView, sendButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
