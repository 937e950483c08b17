/*
 * Binds the item_owner_transfer_title layout, whose only required child is the title TextView.
 * inflate passes the inflated root to bind, which returns a binding or throws when that view is
 * absent.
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

public final class ItemAlneDorTitleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleTextView;

    public ItemAlneDorTitleBinding(@NonNull ConstraintLayout rootLayout,
                                         @NonNull TextView titleTextView) {
        this.rootLayout = rootLayout;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemAlneDorTitleBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent,
                                                                 boolean attachToParent) {
        // Inflates without attaching so that bind receives the layout root. When attachToParent is
        // true, the root is added to parent afterwards.
        View root = inflater.inflate(R.layout.item_owner_transfer_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAlneDorTitleBinding bind(@NonNull View rootView) {
        // With a single lookup no labeled block is needed. On failure, this same id goes into the
        // error message.
        int id = R.id.item_text_view_title_owner_transfer;
        TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleTextView != null) {
            // The root itself is cast, so a layout whose root is not a ConstraintLayout throws
            // ClassCastException here.
            return new ItemAlneDorTitleBinding((ConstraintLayout) rootView, titleTextView);
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    /**
     * Passes a null parent, so the root's layout_ attributes in the layout file are not turned
     * into layout params.
     */
    @NonNull
    public static ItemAlneDorTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
