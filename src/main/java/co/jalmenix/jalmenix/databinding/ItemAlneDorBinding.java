/*
 * Holds typed references to the views of the item_owner_transfer layout, so callers can reach them
 * without repeated lookups. Either inflate overload inflates the layout and passes its root to
 * bind. bind finds ten required descendants by id, casts each to its declared type and passes them
 * with the root to the constructor. bind can also be called directly on a root inflated elsewhere.
 * Each reference is final and set once, so a binding describes exactly one inflated view tree. If
 * the layout lacks any of the ids, bind throws rather than returning a partly filled binding.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * bind creates instances only after every lookup has succeeded, so no field is null when a caller
 * receives one.
 */
public final class ItemAlneDorBinding implements ViewBinding {
    /**
     * The root of the inflated tree, also returned by getRoot. bind gets it by casting the view it
     * was given, not by looking up an id.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout basicInformationLayout;

    @NonNull
    public final ConstraintLayout searchedInformationLayout;

    @NonNull
    public final ImageView avatarImageView;

    @NonNull
    public final ImageView searchedTypeIconImageView;

    @NonNull
    public final TextView nameTextView;

    @NonNull
    public final TextView transferButtonTextView;

    @NonNull
    public final TextView roleTextView;

    @NonNull
    public final TextView searchedInformationTextView;

    @NonNull
    public final View onlineIndicatorView;

    /**
     * Found under the id view25, which is the last id bind checks.
     */
    @NonNull
    public final View separatorView;

    /**
     * Stores the views as given without checking them. The non-null guarantee comes from bind, so
     * a caller using this constructor directly must supply real views itself.
     */
    public ItemAlneDorBinding(@NonNull ConstraintLayout rootLayout,
                                    @NonNull ConstraintLayout basicInformationLayout,
                                    @NonNull ConstraintLayout searchedInformationLayout,
                                    @NonNull ImageView avatarImageView,
                                    @NonNull ImageView searchedTypeIconImageView,
                                    @NonNull TextView nameTextView,
                                    @NonNull TextView transferButtonTextView,
                                    @NonNull TextView roleTextView,
                                    @NonNull TextView searchedInformationTextView,
                                    @NonNull View onlineIndicatorView,
                                    @NonNull View separatorView) {
        this.rootLayout = rootLayout;
        this.basicInformationLayout = basicInformationLayout;
        this.searchedInformationLayout = searchedInformationLayout;
        this.avatarImageView = avatarImageView;
        this.searchedTypeIconImageView = searchedTypeIconImageView;
        this.nameTextView = nameTextView;
        this.transferButtonTextView = transferButtonTextView;
        this.roleTextView = roleTextView;
        this.searchedInformationTextView = searchedInformationTextView;
        this.onlineIndicatorView = onlineIndicatorView;
        this.separatorView = separatorView;
    }

    /**
     * Returns the same ConstraintLayout that bind cast from rootView. This is the view to display
     * or attach elsewhere.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Passing attachToParent true requires a non-null parent, because the root is then added with
     * parent.addView.
     */
    @NonNull
    public static ItemAlneDorBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // The inflater is never asked to attach. Passing parent only lets it build layout params
        // for the root. Attaching happens separately below, so bind always receives the inflated
        // layout root and never the parent.
        View root = inflater.inflate(R.layout.item_owner_transfer, parent, false);
        if (attachToParent) {
            // Adds the root at the end of parent's children.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the ten ids in a fixed order, from the two region layouts down to the separator,
     * and returns a binding only if all are found. Otherwise it throws a NullPointerException
     * naming the first id, in that order, that was absent.
     */
    @NonNull
    public static ItemAlneDorBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup, so when the chain stops it still names the lookup
        // that failed.
        int id;
        // The labeled block lets every failed check reach one shared break and error path, while
        // success returns from deep inside it.
        missingId: {
            id = R.id.item_cons_layout_basic_information;
            // findChildViewById searches the descendants of rootView, so the root's own id is
            // never matched here.
            ConstraintLayout basicInformationLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (basicInformationLayout != null) {
                id = R.id.item_cons_layout_searched_information_owner_transfer;
                ConstraintLayout searchedInformationLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (searchedInformationLayout != null) {
                    id = R.id.item_image_avatar_owner_transfer;
                    ImageView avatarImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (avatarImageView != null) {
                        id = R.id.item_image_searched_type_icon;
                        ImageView searchedTypeIconImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (searchedTypeIconImageView != null) {
                            id = R.id.item_text_name_owner_transfer;
                            TextView nameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (nameTextView != null) {
                                id = R.id.item_text_transfer_btn_owner_transfer;
                                TextView transferButtonTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (transferButtonTextView != null) {
                                    id = R.id.item_text_view_role_owner_transfer;
                                    TextView roleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (roleTextView != null) {
                                        id = R.id.item_text_view_searched_information_owner_transfer;
                                        TextView searchedInformationTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (searchedInformationTextView != null) {
                                            id = R.id.item_view_online_indicator_owner_transfer;
                                            View onlineIndicatorView = ViewBindings.findChildViewById(rootView, id);
                                            if (onlineIndicatorView != null) {
                                                id = R.id.view25;
                                                View separatorView = ViewBindings.findChildViewById(rootView, id);
                                                if (separatorView != null) {
                                                    // Reached only when all ten lookups returned views.
                                                    // rootView is cast rather than looked up, so a root
                                                    // of another type fails here with ClassCastException
                                                    // after all the searches.
                                                    return new ItemAlneDorBinding((ConstraintLayout) rootView, basicInformationLayout, searchedInformationLayout, avatarImageView, searchedTypeIconImageView, nameTextView, transferButtonTextView, roleTextView, searchedInformationTextView, onlineIndicatorView, separatorView);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached when any check above fails. Control leaves the block with id still set to
            // that failing lookup.
            break missingId;
        }
        // getResourceName returns the full package:type/entry name. For example, when only the
        // separator is absent the name ends in id/view25.
        String missingResourceName = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by that one name, so it identifies a single id
        // even when several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    /**
     * Inflates with no parent and does not attach. Without a parent, the inflater does not apply
     * the root's layout_ attributes, so the caller must set layout params when adding the root.
     */
    @NonNull
    public static ItemAlneDorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
