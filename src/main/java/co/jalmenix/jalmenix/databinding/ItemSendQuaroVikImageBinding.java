package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import d.n0_2;
import d.p0_2;

import v5.c_2;
import v5.d_2;

/**
 * Binds item_send_mass_message_image; like the add-image binding, plus a required image view.
 */
public final class ItemSendQuaroVikImageBinding implements c_2 {
  @n0_2
  public final ConstraintLayout rootView;

  @n0_2
  public final CardView cardView;

  @n0_2
  public final ConstraintLayout containerLayout;

  @n0_2
  public final ImageView cancelImage;

  @n0_2
  public final ImageView imageView;

  public ItemSendQuaroVikImageBinding(@n0_2 ConstraintLayout rootView,
      @n0_2 CardView cardView, @n0_2 ConstraintLayout containerLayout,
      @n0_2 ImageView cancelImage, @n0_2 ImageView imageView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.containerLayout = containerLayout;
    this.cancelImage = cancelImage;
    this.imageView = imageView;
  }

  @Override
  @n0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static ItemSendQuaroVikImageBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static ItemSendQuaroVikImageBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // Inflates detached so layout params come from the parent while the add stays optional.
    View root = inflater.inflate(R.layout.item_send_mass_message_image, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static ItemSendQuaroVikImageBinding bind(@n0_2 View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The ids cardView3 and constraintLayout12 are shared with the add-image layout, each
      // resolved within its own root.
      id = R.id.cardView3;
      CardView cardView = (CardView) d_2.a(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.constraintLayout12;
      ConstraintLayout containerLayout = (ConstraintLayout) d_2.a(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.item_image_cancel_image_send_mass_message_image;
      ImageView cancelImage = (ImageView) d_2.a(rootView, id);
      if (cancelImage == null) {
        break missingId;
      }

      // Checked last, so if both cancel and image views are missing, only the cancel id is
      // reported.
      id = R.id.item_image_view_send_mass_message_image;
      ImageView imageView = (ImageView) d_2.a(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new ItemSendQuaroVikImageBinding((ConstraintLayout) rootView, cardView,
          containerLayout, cancelImage, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
