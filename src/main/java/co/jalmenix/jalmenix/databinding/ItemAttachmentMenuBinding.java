/*
 * Gives typed access to the icon, text and inner button container of the item_attachment_menu
 * layout. inflate builds the layout detached, attaches it only when asked, and passes the root to
 * bind. bind finds three children in a fixed order and throws on the first one missing.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAttachmentMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemAttachmentIcon;

  /**
   * Found by searching beneath the root, so this is a nested ConstraintLayout separate from
   * rootView, even though both share the same type.
   */
  @NonNull
  public final ConstraintLayout itemAttachmentMenuButton;

  @NonNull
  public final AppCompatTextView itemAttachmentText;

  public ItemAttachmentMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemAttachmentIcon,
      @NonNull ConstraintLayout itemAttachmentMenuButton,
      @NonNull AppCompatTextView itemAttachmentText) {
    this.rootView = rootView;
    this.itemAttachmentIcon = itemAttachmentIcon;
    this.itemAttachmentMenuButton = itemAttachmentMenuButton;
    this.itemAttachmentText = itemAttachmentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttachmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttachmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the returned view is its root rather than the parent.
    View root = inflater.inflate(R.layout.item_attachment_menu, parent, false);
    // A true flag with a null parent throws here, so callers must pass a parent whenever they
    // request attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttachmentMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // If itemAttachmentIcon is missing, the message names that ID, and the button and text lookups
    // are skipped.
    missingId: {
      id = R.id.itemAttachmentIcon;
      ImageView itemAttachmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemAttachmentIcon == null) {
        break missingId;
      }

      id = R.id.itemAttachmentMenuButton;
      ConstraintLayout itemAttachmentMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (itemAttachmentMenuButton == null) {
        break missingId;
      }

      id = R.id.itemAttachmentText;
      AppCompatTextView itemAttachmentText = ViewBindings.findChildViewById(rootView, id);
      if (itemAttachmentText == null) {
        break missingId;
      }

      // Succeeds only when the root itself is a ConstraintLayout; otherwise the cast throws
      // ClassCastException.
      return new ItemAttachmentMenuBinding((ConstraintLayout) rootView, itemAttachmentIcon,
          itemAttachmentMenuButton, itemAttachmentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
