/*
 * Binds the item_default_reply_edit layout: nine child views, mostly AppCompat image and text
 * views plus one plain View, under a ConstraintLayout root. Callers get a binding from inflate,
 * which builds the tree and passes it to bind, or from bind on a view they already inflated. bind
 * looks up the ids in a fixed order and throws on the first missing one, so a returned binding has
 * every field set.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalmenix.jalmenix.R;

public final class ItemDefaultReplyEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView deleteAppCompatImageView;

  @NonNull
  public final AppCompatTextView filenameAppCompatTextView;

  @NonNull
  public final AppCompatImageView filenameExtensionAppCompatImageView;

  @NonNull
  public final AppCompatTextView filenameExtensionAppCompatTextView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView selectBackground;

  @NonNull
  public final AppCompatImageView selectedBackground;

  @NonNull
  public final AppCompatImageView videoAppCompatImageView;

  /**
   * Declared as View, the widest type, so whatever class the layout uses at videoBackground fits
   * this field.
   */
  @NonNull
  public final View videoBackground;

  /**
   * Stores the views without checking them, since bind is what guarantees they are non-null.
   */
  public ItemDefaultReplyEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView deleteAppCompatImageView,
      @NonNull AppCompatTextView filenameAppCompatTextView,
      @NonNull AppCompatImageView filenameExtensionAppCompatImageView,
      @NonNull AppCompatTextView filenameExtensionAppCompatTextView,
      @NonNull AppCompatImageView image, @NonNull AppCompatImageView selectBackground,
      @NonNull AppCompatImageView selectedBackground,
      @NonNull AppCompatImageView videoAppCompatImageView, @NonNull View videoBackground) {
    this.rootView = rootView;
    this.deleteAppCompatImageView = deleteAppCompatImageView;
    this.filenameAppCompatTextView = filenameAppCompatTextView;
    this.filenameExtensionAppCompatImageView = filenameExtensionAppCompatImageView;
    this.filenameExtensionAppCompatTextView = filenameExtensionAppCompatTextView;
    this.image = image;
    this.selectBackground = selectBackground;
    this.selectedBackground = selectedBackground;
    this.videoAppCompatImageView = videoAppCompatImageView;
    this.videoBackground = videoBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root bind received after the cast, so it is the exact view the inflater produced
    // or the caller passed in.
    return rootView;
  }

  @NonNull
  public static ItemDefaultReplyEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes are not applied. Pass a parent with
    // attachToParent false to keep them while attaching later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDefaultReplyEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps attaching out of the inflater, so the explicit addView is the only attach
    // step. A null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.item_default_reply_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDefaultReplyEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Runs from deleteAppCompatImageView to videoBackground, and when several views are missing,
    // only the first in this order is named.
    missingId: {
      id = R.id.deleteAppCompatImageView;
      AppCompatImageView deleteAppCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (deleteAppCompatImageView == null) {
        break missingId;
      }

      id = R.id.filenameAppCompatTextView;
      AppCompatTextView filenameAppCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (filenameAppCompatTextView == null) {
        break missingId;
      }

      id = R.id.filenameExtensionAppCompatImageView;
      AppCompatImageView filenameExtensionAppCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (filenameExtensionAppCompatImageView == null) {
        break missingId;
      }

      id = R.id.filenameExtensionAppCompatTextView;
      AppCompatTextView filenameExtensionAppCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (filenameExtensionAppCompatTextView == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.selectBackground;
      AppCompatImageView selectBackground = ViewBindings.findChildViewById(rootView, id);
      if (selectBackground == null) {
        break missingId;
      }

      id = R.id.selectedBackground;
      AppCompatImageView selectedBackground = ViewBindings.findChildViewById(rootView, id);
      if (selectedBackground == null) {
        break missingId;
      }

      id = R.id.videoAppCompatImageView;
      AppCompatImageView videoAppCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (videoAppCompatImageView == null) {
        break missingId;
      }

      id = R.id.videoBackground;
      // Assigned to View, so no type mismatch can fail here, and only a missing id stops the
      // binding.
      View videoBackground = ViewBindings.findChildViewById(rootView, id);
      if (videoBackground == null) {
        break missingId;
      }

      // The root cast is the one type check left once every lookup has succeeded, and a root that
      // is not a ConstraintLayout throws ClassCastException.
      return new ItemDefaultReplyEditBinding((ConstraintLayout) rootView, deleteAppCompatImageView,
          filenameAppCompatTextView, filenameExtensionAppCompatImageView,
          filenameExtensionAppCompatTextView, image, selectBackground, selectedBackground,
          videoAppCompatImageView, videoBackground);
    }
    // For example, a layout lacking selectedBackground leads to a NullPointerException whose
    // message ends with the resource name of R.id.selectedBackground.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
