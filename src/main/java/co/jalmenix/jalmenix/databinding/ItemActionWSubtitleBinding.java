/*
 * Gives typed access to the views of the item_action_w_subtitle layout. The inflate overloads
 * build the layout and pass its root to bind. bind resolves four required children in a fixed
 * order, then wraps them with the root. If any child is absent, bind throws and names that child's
 * ID.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemActionWSubtitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  /**
   * Declared as AppCompatImageView, so the view under item_image_checked must be that type or a
   * subclass; a plain ImageView there fails when assigned in bind.
   */
  @NonNull
  public final AppCompatImageView itemImageChecked;

  @NonNull
  public final TextView itemTextAction;

  @NonNull
  public final TextView itemTextActionSubtitle;

  public ItemActionWSubtitleBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine,
      @NonNull AppCompatImageView itemImageChecked, @NonNull TextView itemTextAction,
      @NonNull TextView itemTextActionSubtitle) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.itemImageChecked = itemImageChecked;
    this.itemTextAction = itemTextAction;
    this.itemTextActionSubtitle = itemTextActionSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionWSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionWSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the returned view is its root; it is attached afterwards
    // only on request, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_action_w_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionWSubtitleBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // Lookups stop at the first absent view; for example, if item_text_action is absent,
    // item_text_action_subtitle is never checked.
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.item_image_checked;
      AppCompatImageView itemImageChecked = ViewBindings.findChildViewById(rootView, id);
      if (itemImageChecked == null) {
        break missingId;
      }

      id = R.id.item_text_action;
      TextView itemTextAction = ViewBindings.findChildViewById(rootView, id);
      if (itemTextAction == null) {
        break missingId;
      }

      id = R.id.item_text_action_subtitle;
      TextView itemTextActionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTextActionSubtitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemActionWSubtitleBinding((ConstraintLayout) rootView, bottomLine, itemImageChecked,
          itemTextAction, itemTextActionSubtitle);
    }
    // getResourceName converts the failing integer ID into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
