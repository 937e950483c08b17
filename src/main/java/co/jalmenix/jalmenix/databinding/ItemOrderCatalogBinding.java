/*
 * Collects the views of the item_order_catalog layout: a ConstraintLayout root with a product
 * image and four text views for quantity, regular price, sale price and title. inflate creates the
 * view tree and forwards it to bind. bind looks up the five children by id in a fixed order and
 * builds the binding only when all are present; a missing child ends in a NullPointerException
 * naming its resource. The binding only holds views and sets no text or image itself.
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

public final class ItemOrderCatalogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView productImage;

  @NonNull
  public final AppCompatTextView quantity;

  @NonNull
  public final AppCompatTextView regularPrice;

  @NonNull
  public final AppCompatTextView salePrice;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Four parameters share the AppCompatTextView type, so swapping, say, regularPrice and salePrice
   * still compiles. The order used by bind below is quantity, regularPrice, salePrice, title.
   */
  public ItemOrderCatalogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView productImage, @NonNull AppCompatTextView quantity,
      @NonNull AppCompatTextView regularPrice, @NonNull AppCompatTextView salePrice,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.productImage = productImage;
    this.quantity = quantity;
    this.regularPrice = regularPrice;
    this.salePrice = salePrice;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderCatalogBinding bind(@NonNull View rootView) {
    // A missing view stores its id and breaks out to the error below.
    int id;
    missingId: {
      // First of five lookups. The order product image, quantity, regular price, sale price, title
      // decides which id the error names when more than one is missing.
      AppCompatImageView productImage = ViewBindings.findChildViewById(rootView, R.id.orderCatalogProductAppCompatImageView);
      if (productImage == null) {
        id = R.id.orderCatalogProductAppCompatImageView;
        break missingId;
      }

      AppCompatTextView quantity = ViewBindings.findChildViewById(rootView, R.id.orderCatalogQuantityAppCompatTextView);
      if (quantity == null) {
        id = R.id.orderCatalogQuantityAppCompatTextView;
        break missingId;
      }

      AppCompatTextView regularPrice = ViewBindings.findChildViewById(rootView, R.id.orderCatalogRegularPriceAppCompatTextView);
      if (regularPrice == null) {
        id = R.id.orderCatalogRegularPriceAppCompatTextView;
        break missingId;
      }

      AppCompatTextView salePrice = ViewBindings.findChildViewById(rootView, R.id.orderCatalogSalePriceAppCompatTextView);
      if (salePrice == null) {
        id = R.id.orderCatalogSalePriceAppCompatTextView;
        break missingId;
      }

      AppCompatTextView title = ViewBindings.findChildViewById(rootView, R.id.orderCatalogTitleAppCompatTextView);
      if (title == null) {
        id = R.id.orderCatalogTitleAppCompatTextView;
        break missingId;
      }

      return new ItemOrderCatalogBinding((ConstraintLayout) rootView, productImage, quantity,
          regularPrice, salePrice, title);
    }
    // Each failing branch sets id before its break, so it is assigned here. The message joins the
    // fixed prefix with a name such as package:id/orderCatalogTitleAppCompatTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
