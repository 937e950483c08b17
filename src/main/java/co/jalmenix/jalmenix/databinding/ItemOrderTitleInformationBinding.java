/*
 * Binds the item_order_title_information layout, whose only required child is a title
 * AppCompatTextView. inflate passes the inflated root to bind, which either wraps it together with
 * that child or throws a NullPointerException naming the id.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemOrderTitleInformationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Stored as titleTextView, although it is found under the id titleAppCompatTextView.
     * ItemOrderInformationBinding uses the same id name for its title.
     */
    @NonNull
    public final AppCompatTextView titleTextView;

    public ItemOrderTitleInformationBinding(@NonNull ConstraintLayout rootLayout,
                                            @NonNull AppCompatTextView titleTextView) {
        this.rootLayout = rootLayout;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemOrderTitleInformationBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup parent,
                                                                    boolean attachToParent) {
        // The inflater does not attach. When attachToParent is true the root is added with
        // addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_order_title_information, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrderTitleInformationBinding bind(@NonNull View rootView) {
        // The view at this id must be an AppCompatTextView instance, or the cast throws
        // ClassCastException.
        int id = R.id.titleAppCompatTextView;
        AppCompatTextView titleTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (titleTextView != null) {
            // The root cast succeeds only if the layout root is a ConstraintLayout; otherwise
            // ClassCastException is thrown.
            return new ItemOrderTitleInformationBinding((ConstraintLayout) rootView, titleTextView);
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    /**
     * Inflates without a parent and without attaching, so the root's layout_ attributes are not
     * applied.
     */
    @NonNull
    public static ItemOrderTitleInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
