/*
 * Wraps the item_product_referral_simple layout, exposing just its delete image and product image
 * besides the ConstraintLayout root. inflate creates the layout and hands it to bind, which finds
 * both images under the root or throws naming the missing one.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemProductReferralSimpleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final ImageView productImage;

  public ItemProductReferralSimpleBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ImageView deleteImage, @NonNull ImageView productImage) {
    this.rootView_ = rootView_;
    this.deleteImage = deleteImage;
    this.productImage = productImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemProductReferralSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductReferralSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. The root joins it through addView
    // only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_product_referral_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductReferralSimpleBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    // The delete image is checked first. If both images are missing, the error names
    // item_image_view_delete_btn_simple_product_referral and the second lookup never runs.
    missingId: {
      id = R.id.item_image_view_delete_btn_simple_product_referral;
      ImageView deleteImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.item_image_view_delete_btn_simple_product_referral);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.item_image_view_simple_product_referral;
      ImageView productImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.item_image_view_simple_product_referral);
      if (productImage == null) {
        break missingId;
      }

      // Both images were found, so the binding is built with the root cast to ConstraintLayout.
      return new ItemProductReferralSimpleBinding((ConstraintLayout) rootView, deleteImage,
          productImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
