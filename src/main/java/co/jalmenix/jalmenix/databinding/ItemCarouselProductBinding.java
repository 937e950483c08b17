/*
 * Binds the item_carousel_product layout to typed fields: a ConstraintLayout root with a nested
 * action layout, a product image and three text views. Either inflate overload builds the tree and
 * passes its root to bind. bind resolves the five children by id and returns a binding only when
 * all of them exist; otherwise it throws a NullPointerException naming the first missing id.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalmenix.jalmenix.R;

public final class ItemCarouselProductBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Filled from id item_cons_layout_action_carousel_product; a nested ConstraintLayout, separate
   * from the root.
   */
  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final ImageView productImageView;

  /**
   * Filled from id item_text_action_carousel_product, a TextView distinct from the action layout
   * above.
   */
  @NonNull
  public final TextView actionTextView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Three parameters are TextViews, so a change to their order must be made here and in bind
   * together; a mismatch compiles but binds the wrong text views.
   */
  public ItemCarouselProductBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout actionLayout, @NonNull ImageView productImageView,
      @NonNull TextView actionTextView, @NonNull TextView priceTextView,
      @NonNull TextView titleTextView) {
    this.rootLayout = rootLayout;
    this.actionLayout = actionLayout;
    this.productImageView = productImageView;
    this.actionTextView = actionTextView;
    this.priceTextView = priceTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemCarouselProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarouselProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params; the attach decision follows
    // below.
    View root = inflater.inflate(R.layout.item_carousel_product, parent, false);
    // Passing true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarouselProductBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_cons_layout_action_carousel_product;
      ConstraintLayout itemConsLayoutActionCarouselProduct =
          ViewBindings.findChildViewById(rootView, id);
      if (itemConsLayoutActionCarouselProduct == null) {
        break missingId;
      }

      id = R.id.item_image_view_product_image_carousel_product;
      ImageView itemImageViewProductImageCarouselProduct =
          ViewBindings.findChildViewById(rootView, id);
      if (itemImageViewProductImageCarouselProduct == null) {
        break missingId;
      }

      id = R.id.item_text_action_carousel_product;
      TextView itemTextActionCarouselProduct = ViewBindings.findChildViewById(rootView, id);
      if (itemTextActionCarouselProduct == null) {
        break missingId;
      }

      id = R.id.item_text_view_price_carousel_product;
      TextView itemTextViewPriceCarouselProduct = ViewBindings.findChildViewById(rootView, id);
      if (itemTextViewPriceCarouselProduct == null) {
        break missingId;
      }

      id = R.id.item_text_view_title_carousel_product;
      TextView itemTextViewTitleCarouselProduct = ViewBindings.findChildViewById(rootView, id);
      if (itemTextViewTitleCarouselProduct == null) {
        break missingId;
      }

      // Reached once all five lookups succeed; the cast throws a ClassCastException unless the
      // root is a ConstraintLayout.
      return new ItemCarouselProductBinding((ConstraintLayout) rootView,
          itemConsLayoutActionCarouselProduct, itemImageViewProductImageCarouselProduct,
          itemTextActionCarouselProduct, itemTextViewPriceCarouselProduct,
          itemTextViewTitleCarouselProduct);
    }
    // Example: if the price text view is missing, the action layout, image and action text lookups
    // pass, id is R.id.item_text_view_price_carousel_product, and the title lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
