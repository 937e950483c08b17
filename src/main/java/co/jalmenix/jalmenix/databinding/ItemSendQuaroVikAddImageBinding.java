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
 * Binds item_send_mass_message_add_image; it shares its ids with ItemSendQuaroVikImageBinding
 * but has no image view field.
 */
public final class ItemSendQuaroVikAddImageBinding implements c_2 {
  @n0_2
  public final ConstraintLayout rootView;

  @n0_2
  public final CardView cardView;

  @n0_2
  public final ConstraintLayout containerLayout;

  @n0_2
  public final ImageView cancelImage;

  public ItemSendQuaroVikAddImageBinding(@n0_2 ConstraintLayout rootView,
      @n0_2 CardView cardView, @n0_2 ConstraintLayout containerLayout,
      @n0_2 ImageView cancelImage) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.containerLayout = containerLayout;
    this.cancelImage = cancelImage;
  }

  @Override
  @n0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static ItemSendQuaroVikAddImageBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static ItemSendQuaroVikAddImageBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; it is attached below if requested.
    View root = inflater.inflate(R.layout.item_send_mass_message_add_image, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static ItemSendQuaroVikAddImageBinding bind(@n0_2 View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The generic id cardView3 is mapped to the field cardView; the layout must keep this exact
      // id.
      id = R.id.cardView3;
      CardView cardView = (CardView) d_2.a(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // constraintLayout12 becomes containerLayout, so renaming the id in XML breaks the lookup at
      // run time, not at build.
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

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new ItemSendQuaroVikAddImageBinding((ConstraintLayout) rootView, cardView,
          containerLayout, cancelImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
