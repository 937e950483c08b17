/*
 * Binds the item_send_mass_message_image layout, keeping the root, a CardView, an inner
 * ConstraintLayout, a cancel image and a content image. inflate creates the tree and passes it to
 * bind. bind looks the four children up in order and fails on the first missing one. Its first
 * three ids and fields match the add-image binding, and the content image is the extra one.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSendQuaroVikImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView cancelImage;

  @NonNull
  public final ImageView imageView;

  public ItemSendQuaroVikImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout containerLayout,
      @NonNull ImageView cancelImage, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.containerLayout = containerLayout;
    this.cancelImage = cancelImage;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSendQuaroVikImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSendQuaroVikImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params without
    // attaching it yet.
    View root = inflater.inflate(R.layout.item_send_mass_message_image, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws here. The one-argument overload
      // passes null and false and skips the branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSendQuaroVikImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cardView field is read from the id cardView3. Reordering these lookups would change
      // which id the error reports when several are missing.
      id = R.id.cardView3;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.constraintLayout12;
      ConstraintLayout containerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.item_image_cancel_image_send_mass_message_image;
      ImageView cancelImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cancelImage == null) {
        break missingId;
      }

      // The content image is checked last. If a layout has the card, container and cancel image
      // but not this id, the message names item_image_view_send_mass_message_image.
      id = R.id.item_image_view_send_mass_message_image;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root is cast only after all four children are found. A non-ConstraintLayout root
      // therefore throws ClassCastException instead of the missing-view error.
      return new ItemSendQuaroVikImageBinding((ConstraintLayout) rootView, cardView,
          containerLayout, cancelImage, imageView);
    }
    // Converts the last assigned id into its full resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
