/*
 * Binds the item_send_mass_message_add_image layout, keeping the root, a CardView, an inner
 * ConstraintLayout and a cancel image in final fields. inflate builds the tree from that layout
 * and calls bind. bind finds the three children by id in a fixed order and throws naming the first
 * one absent.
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

/**
 * Binds item_send_mass_message_add_image; it shares its ids with ItemSendQuaroVikImageBinding
 * but has no image view field.
 */
public final class ItemSendQuaroVikAddImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView cancelImage;

  public ItemSendQuaroVikAddImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout containerLayout,
      @NonNull ImageView cancelImage) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.containerLayout = containerLayout;
    this.cancelImage = cancelImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSendQuaroVikAddImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSendQuaroVikAddImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only provides layout params. The view is added to it separately, depending
    // on attachToParent.
    View root = inflater.inflate(R.layout.item_send_mass_message_add_image, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSendQuaroVikAddImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cardView3;
      // The field cardView comes from the id cardView3, so the layout must keep that id. A view of
      // another class under it throws ClassCastException.
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.constraintLayout12;
      // containerLayout is looked up by constraintLayout12. Because it is checked second, it is
      // reported only when cardView3 was found.
      ConstraintLayout containerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.item_image_cancel_image_send_mass_message_image;
      // The cancel image is the last required child. A layout lacking only this id produces a
      // message naming item_image_cancel_image_send_mass_message_image.
      ImageView cancelImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cancelImage == null) {
        break missingId;
      }

      // All three children exist when this line runs. Casting the root then requires it to be a
      // ConstraintLayout as well.
      return new ItemSendQuaroVikAddImageBinding((ConstraintLayout) rootView, cardView,
          containerLayout, cancelImage);
    }
    // id still holds the lookup that failed, and getResourceName turns it into the full
    // package:type/entry name used in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
