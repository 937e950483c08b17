/*
 * Binds the item_order_information layout. An inflate overload inflates it and passes the root to
 * bind, which resolves four required children by id in a fixed order and builds the binding from
 * them and the root. The children are typed as AppCompat widgets, so the views found at those ids
 * must be AppCompatImageView and AppCompatTextView instances, or the casts fail. If any id is
 * absent, no binding is created and a NullPointerException names that id.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemOrderInformationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Found under the plain id appCompatImageView, the first id bind checks.
     */
    @NonNull
    public final AppCompatImageView appCompatImageView;

    @NonNull
    public final AppCompatTextView contentAppCompatTextView;

    @NonNull
    public final AppCompatImageView itemOrderInformationChannelImageView;

    @NonNull
    public final AppCompatTextView titleAppCompatTextView;

    public ItemOrderInformationBinding(@NonNull ConstraintLayout rootLayout,
                                       @NonNull AppCompatImageView appCompatImageView,
                                       @NonNull AppCompatTextView contentAppCompatTextView,
                                       @NonNull AppCompatImageView itemOrderInformationChannelImageView,
                                       @NonNull AppCompatTextView titleAppCompatTextView) {
        this.rootLayout = rootLayout;
        this.appCompatImageView = appCompatImageView;
        this.contentAppCompatTextView = contentAppCompatTextView;
        this.itemOrderInformationChannelImageView = itemOrderInformationChannelImageView;
        this.titleAppCompatTextView = titleAppCompatTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemOrderInformationBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent,
                                                               boolean attachToParent) {
        // Attaching is done with addView rather than by the inflater, so bind always receives the
        // layout root rather than parent.
        View root = inflater.inflate(R.layout.item_order_information, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks appCompatImageView, contentAppCompatTextView, itemOrderInformationChannelImageView
     * and titleAppCompatTextView in that order. If both text views are absent, the error names
     * contentAppCompatTextView because it is checked first.
     */
    @NonNull
    public static ItemOrderInformationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is updated before every lookup, so the error path after the block knows which
            // lookup failed.
            id = R.id.appCompatImageView;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (appCompatImageView != null) {
                id = R.id.contentAppCompatTextView;
                AppCompatTextView contentAppCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (contentAppCompatTextView != null) {
                    id = R.id.itemOrderInformationChannelImageView;
                    AppCompatImageView itemOrderInformationChannelImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (itemOrderInformationChannelImageView != null) {
                        id = R.id.titleAppCompatTextView;
                        AppCompatTextView titleAppCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (titleAppCompatTextView != null) {
                            // Reached only when all four children were found. The root must itself
                            // be a ConstraintLayout for this cast to succeed.
                            return new ItemOrderInformationBinding((ConstraintLayout) rootView, appCompatImageView, contentAppCompatTextView, itemOrderInformationChannelImageView, titleAppCompatTextView);
                        }
                    }
                }
            }
            // Every failed check ends here and leaves the block for the shared error path.
            break missingId;
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    /**
     * For callers without a parent: nothing is attached and no parent-based layout params are
     * created.
     */
    @NonNull
    public static ItemOrderInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
