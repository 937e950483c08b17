/*
 * Binds the product-status spinner row, which has a badge view, a status TextView and a separator
 * view under a ConstraintLayout root. inflate builds the tree from
 * R.layout.item_spinner_select_product_status and passes it to bind. bind resolves the three
 * children in order and returns a binding only when all are present; otherwise it throws with the
 * name of the first missing ID.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSpinnerSelectProductStatusBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Filled from R.id.item_badge_view_selected_select_product_status and typed only as a plain
     * View.
     */
    @NonNull
    public final View badgeView;

    @NonNull
    public final TextView statusText;

    /**
     * Filled from R.id.view14; the field name and the ID differ.
     */
    @NonNull
    public final View separatorView;

    public ItemSpinnerSelectProductStatusBinding(@NonNull ConstraintLayout root,
            @NonNull View badgeView, @NonNull TextView statusText, @NonNull View separatorView) {
        this.root = root;
        this.badgeView = badgeView;
        this.statusText = statusText;
        this.separatorView = separatorView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Produces a detached row; the caller is responsible for adding it to a parent.
     */
    @NonNull
    public static ItemSpinnerSelectProductStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSpinnerSelectProductStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the row's root; attaching happens
        // separately below.
        View root = inflater.inflate(R.layout.item_spinner_select_product_status, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSpinnerSelectProductStatusBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup leaves this labeled block with id set to the missing view's ID.
        missingId: {
            // Lookup order is badge, status text, separator; the first one absent is the only one
            // reported.
            id = R.id.item_badge_view_selected_select_product_status;
            View badgeView = ViewBindings.findChildViewById(rootView, id);
            if (badgeView == null) {
                break missingId;
            }

            id = R.id.item_text_view_status_select_product_status;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.view14;
            View separatorView = ViewBindings.findChildViewById(rootView, id);
            if (separatorView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ItemSpinnerSelectProductStatusBinding((ConstraintLayout) rootView, badgeView, statusText, separatorView);
        }
        // Converts the missing ID to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
