/*
 * Binds six views of the custom_info_item layout under a ConstraintLayout root: an info icon and
 * text, an action icon and text, the layout wrapping the action, and a divider. Both inflate
 * overloads inflate the layout detached, add it to a parent only on request, and hand the root to
 * bind. bind finds the children in a fixed order and throws on the first one missing, so a
 * returned binding is always fully set. Callers reach the views only through the public final
 * fields.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomInfoItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView actionText;

  /**
   * Filled from the id consAction, not an id named after this field.
   */
  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView infoText;

  /**
   * Stores the views without checking them; only bind ensures they come from the same layout.
   */
  public CustomInfoItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView actionIcon,
      @NonNull TextView actionText, @NonNull ConstraintLayout actionLayout, @NonNull View divider,
      @NonNull ImageView infoIcon, @NonNull TextView infoText) {
    this.root = root;
    this.actionIcon = actionIcon;
    this.actionText = actionText;
    this.actionLayout = actionLayout;
    this.divider = divider;
    this.infoIcon = infoIcon;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CustomInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root stays detached and receives no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the parent only supplies layout params. If
    // attachToParent is true the root is added below, and a null parent then throws in addView.
    View root = inflater.inflate(R.layout.custom_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomInfoItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing child can be reported by name.
    int id;
    missingId: {
      id = R.id.actionIcon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // The wrapper for the action is found by consAction. Because it is found by id rather than
      // taken from the root, it is expected to be a descendant, not the root itself.
      id = R.id.consAction;
      ConstraintLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.infoIcon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new CustomInfoItemBinding((ConstraintLayout) rootView, actionIcon, actionText,
          actionLayout, divider, infoIcon, infoText);
    }
    // Only lookups up to the failure have run. For example, if divider is missing, infoIcon and
    // infoText are never searched and the message names divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
