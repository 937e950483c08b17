/*
 * Holds direct references to the views of one inflated shopping-cart record layout: its root
 * ConstraintLayout and six child views. Callers can read these fields instead of calling
 * findViewById themselves. Both inflate overloads build the view tree from
 * R.layout.item_shopping_cart_record and pass it to bind, and a caller may also pass an existing
 * tree straight to bind. bind resolves every child in a fixed order and either returns a fully
 * populated instance or throws, so a returned binding never holds a null field.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemShoppingCartRecordBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Filled from the view with ID R.id.divider2; the field name and the ID differ.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatImageView linkExternalImageView;

    @NonNull
    public final ImageView shoppingCartImageView;

    @NonNull
    public final AppCompatTextView shoppingCartPriceTextView;

    @NonNull
    public final AppCompatTextView shoppingCartQuantity;

    @NonNull
    public final AppCompatTextView shoppingCartTitleTextView;

    public ItemShoppingCartRecordBinding(@NonNull ConstraintLayout root, @NonNull View divider,
            @NonNull AppCompatImageView linkExternalImageView,
            @NonNull ImageView shoppingCartImageView,
            @NonNull AppCompatTextView shoppingCartPriceTextView,
            @NonNull AppCompatTextView shoppingCartQuantity,
            @NonNull AppCompatTextView shoppingCartTitleTextView) {
        this.root = root;
        this.divider = divider;
        this.linkExternalImageView = linkExternalImageView;
        this.shoppingCartImageView = shoppingCartImageView;
        this.shoppingCartPriceTextView = shoppingCartPriceTextView;
        this.shoppingCartQuantity = shoppingCartQuantity;
        this.shoppingCartTitleTextView = shoppingCartTitleTextView;
    }

    /**
     * Returns the same ConstraintLayout that bind received as rootView, now typed as a
     * ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and does not attach, so the caller must add the returned root to a
     * hierarchy itself.
     */
    @NonNull
    public static ItemShoppingCartRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShoppingCartRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and the view is added separately below. This
        // way the inflater returns the layout's own root rather than parent, and bind receives the
        // record's ConstraintLayout.
        View root = inflater.inflate(R.layout.item_shopping_cart_record, parent, false);
        // When attachToParent is true, parent must be non-null; with a null parent the addView
        // call throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShoppingCartRecordBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still set to the ID that was
        // not found, and control falls through to the throw below.
        missingId: {
            // Lookups run in a fixed order and stop at the first miss. If both divider2 and
            // shoppingCartQuantity were absent, the error would name only divider2.
            id = R.id.divider2;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.linkExternalImageView;
            AppCompatImageView linkExternalImageView = ViewBindings.findChildViewById(rootView, id);
            if (linkExternalImageView == null) {
                break missingId;
            }

            id = R.id.shoppingCartImageView;
            ImageView shoppingCartImageView = ViewBindings.findChildViewById(rootView, id);
            if (shoppingCartImageView == null) {
                break missingId;
            }

            id = R.id.shoppingCartPriceTextView;
            AppCompatTextView shoppingCartPriceTextView = ViewBindings.findChildViewById(rootView, id);
            if (shoppingCartPriceTextView == null) {
                break missingId;
            }

            id = R.id.shoppingCartQuantity;
            AppCompatTextView shoppingCartQuantity = ViewBindings.findChildViewById(rootView, id);
            if (shoppingCartQuantity == null) {
                break missingId;
            }

            id = R.id.shoppingCartTitleTextView;
            AppCompatTextView shoppingCartTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (shoppingCartTitleTextView == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // fails here with ClassCastException.
            return new ItemShoppingCartRecordBinding((ConstraintLayout) rootView, divider,
                    linkExternalImageView, shoppingCartImageView, shoppingCartPriceTextView,
                    shoppingCartQuantity, shoppingCartTitleTextView);
        }
        // This is reached only through a break, so id holds the missing ID. getResourceName turns
        // it into the readable package:type/entry form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
