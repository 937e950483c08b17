/*
 * Binds the item_order_product_image layout, which holds a card, a product image, a count text and
 * a mask view. Both inflation and direct binding end in bind. bind looks up the four required
 * children in order and builds the binding only when all exist. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemOrderProductImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Looked up under cardView3, the first of the four ids.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView productImageView;

    @NonNull
    public final TextView moreProductCountTextView;

    @NonNull
    public final View imageMaskView;

    public ItemOrderProductImageBinding(@NonNull ConstraintLayout rootLayout,
                                        @NonNull CardView cardView,
                                        @NonNull ImageView productImageView,
                                        @NonNull TextView moreProductCountTextView,
                                        @NonNull View imageMaskView) {
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.productImageView = productImageView;
        this.moreProductCountTextView = moreProductCountTextView;
        this.imageMaskView = imageMaskView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemOrderProductImageBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent,
                                                                boolean attachToParent) {
        // Passing parent only affects the root's layout params, since the inflater is told not to
        // attach. The root is added to parent only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_order_product_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up cardView3, then the product image, the more-count text and the mask view. A layout
     * lacking both the image and the mask reports the image id, because it is checked first.
     */
    @NonNull
    public static ItemOrderProductImageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup, so it still names the failing lookup when control
            // reaches the error path.
            id = R.id.cardView3;
            CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardView != null) {
                id = R.id.item_image_view_product_image_purchase_recode;
                ImageView productImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (productImageView != null) {
                    id = R.id.item_text_view_more_product_count_purchase_recode;
                    TextView moreProductCountTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (moreProductCountTextView != null) {
                        id = R.id.item_view_image_mask_purchase_recode;
                        View imageMaskView = ViewBindings.findChildViewById(rootView, id);
                        if (imageMaskView != null) {
                            // All four lookups succeeded. The root is cast, not searched for, and
                            // must be a ConstraintLayout.
                            return new ItemOrderProductImageBinding((ConstraintLayout) rootView, cardView, productImageView, moreProductCountTextView, imageMaskView);
                        }
                    }
                }
            }
            // Any failed check falls through to here and exits the block.
            break missingId;
        }
        // Builds the message from the full resource name of whichever id was being checked when
        // the chain stopped.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    /**
     * Uses no parent, so the caller must give the root layout params when placing it.
     */
    @NonNull
    public static ItemOrderProductImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
