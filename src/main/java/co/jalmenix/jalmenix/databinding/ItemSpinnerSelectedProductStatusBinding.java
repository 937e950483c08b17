/*
 * Binds the layout that shows the currently selected product status in a spinner: one status
 * TextView under a ConstraintLayout root. inflate builds the tree from
 * R.layout.item_spinner_selected_product_status and passes it to bind. bind returns a binding when
 * the text view is found and throws a NullPointerException naming the ID when it is not.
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

public final class ItemSpinnerSelectedProductStatusBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Filled from R.id.item_text_view_status_selected_product_status. This ID differs from the one
     * the product-status row binding looks up.
     */
    @NonNull
    public final TextView statusText;

    public ItemSpinnerSelectedProductStatusBinding(@NonNull ConstraintLayout root,
            @NonNull TextView statusText) {
        this.root = root;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Returns a detached root that the caller must place into a hierarchy.
     */
    @NonNull
    public static ItemSpinnerSelectedProductStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSpinnerSelectedProductStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so bind receives the item root itself; the optional attach
        // happens on the next lines.
        View root = inflater.inflate(R.layout.item_spinner_selected_product_status, parent, false);
        // parent cannot be null when attachToParent is true; addView would throw
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSpinnerSelectedProductStatusBinding bind(@NonNull View rootView) {
        int id;
        // A missing status view breaks out of this block and falls through to the throw.
        missingId: {
            id = R.id.item_text_view_status_selected_product_status;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
            return new ItemSpinnerSelectedProductStatusBinding((ConstraintLayout) rootView, statusText);
        }
        // id still holds the ID that was not found, so its resource name becomes the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
