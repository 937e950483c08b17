/*
 * Gives callers direct, typed access to the views of the item_action_icon_item layout. Both
 * inflate overloads create the layout and pass its root to bind. bind looks up each required child
 * and builds the binding, or throws with the name of the first child it could not find. A caller
 * can also run bind on a view it inflated itself, as long as that root is a ConstraintLayout.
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

/**
 * Instances normally come from inflate or bind; the public constructor checks nothing, so it
 * stores whatever views it is given.
 */
public final class ItemActionIconItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView itemImageActionIcon;

  @NonNull
  public final ImageView itemImageActionRightIcon;

  @NonNull
  public final TextView itemTextActionIcon;

  @NonNull
  public final TextView itemTextActionSubtitle;

  public ItemActionIconItemBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine,
      @NonNull ImageView itemImageActionIcon, @NonNull ImageView itemImageActionRightIcon,
      @NonNull TextView itemTextActionIcon, @NonNull TextView itemTextActionSubtitle) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.itemImageActionIcon = itemImageActionIcon;
    this.itemImageActionRightIcon = itemImageActionRightIcon;
    this.itemTextActionIcon = itemTextActionIcon;
    this.itemTextActionSubtitle = itemTextActionSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionIconItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than the parent,
    // which is what bind needs; a non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.item_action_icon_item, parent, false);
    // Passing true requires a non-null parent, since the parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionIconItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.item_image_action_icon;
      ImageView itemImageActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemImageActionIcon == null) {
        break missingId;
      }

      id = R.id.item_image_action_right_icon;
      ImageView itemImageActionRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemImageActionRightIcon == null) {
        break missingId;
      }

      id = R.id.item_text_action_icon;
      TextView itemTextActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemTextActionIcon == null) {
        break missingId;
      }

      id = R.id.item_text_action_subtitle;
      TextView itemTextActionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTextActionSubtitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException even after every child was found.
      return new ItemActionIconItemBinding((ConstraintLayout) rootView, bottomLine,
          itemImageActionIcon, itemImageActionRightIcon, itemTextActionIcon, itemTextActionSubtitle);
    }
    // id holds the lookup that just failed; if bottomLine exists but item_image_action_icon does
    // not, the message names the second ID and no later lookups run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
