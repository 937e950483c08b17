/*
 * Binds one teammate row: a ConstraintLayout root holding a ChipGroup, two ImageViews, two
 * TextViews and two plain views. inflate creates the tree from R.layout.item_teammate and passes
 * it to bind. bind looks up the seven children one after another and returns a binding only when
 * all exist. The first missing child ends the lookups and is named in the thrown
 * NullPointerException.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import com.google.android.material.chip.ChipGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTeammateBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Filled from R.id.item_chip_group; the type is the Material ChipGroup, so a view of another
     * type with that ID fails with ClassCastException in bind.
     */
    @NonNull
    public final ChipGroup chipGroup;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageView moreButtonImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView roleText;

    /**
     * Filled from R.id.item_view_deco_line and typed only as a plain View.
     */
    @NonNull
    public final View decoLine;

    /**
     * Filled from R.id.view_online_indicator, the only ID here without the item_ prefix.
     */
    @NonNull
    public final View onlineIndicator;

    /**
     * Takes the views already found by bind and stores them unchecked; callers building a binding
     * directly must pass non-null views themselves.
     */
    public ItemTeammateBinding(@NonNull ConstraintLayout root, @NonNull ChipGroup chipGroup,
            @NonNull ImageView avatarImage, @NonNull ImageView moreButtonImage,
            @NonNull TextView nameText, @NonNull TextView roleText, @NonNull View decoLine,
            @NonNull View onlineIndicator) {
        this.root = root;
        this.chipGroup = chipGroup;
        this.avatarImage = avatarImage;
        this.moreButtonImage = moreButtonImage;
        this.nameText = nameText;
        this.roleText = roleText;
        this.decoLine = decoLine;
        this.onlineIndicator = onlineIndicator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Leaves the inflated row detached from any parent.
     */
    @NonNull
    public static ItemTeammateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTeammateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the inflater returns the row root; attaching, if requested,
        // follows separately.
        View root = inflater.inflate(R.layout.item_teammate, parent, false);
        // Requires a non-null parent whenever attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTeammateBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this block with id naming the child that was not found.
        missingId: {
            // Order is chip group, avatar, more button, name, role, deco line, online indicator.
            // If both the avatar and the online indicator were absent, only
            // item_image_avatar_teammate would be reported.
            id = R.id.item_chip_group;
            ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
            if (chipGroup == null) {
                break missingId;
            }

            id = R.id.item_image_avatar_teammate;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.item_image_btn_more;
            ImageView moreButtonImage = ViewBindings.findChildViewById(rootView, id);
            if (moreButtonImage == null) {
                break missingId;
            }

            id = R.id.item_text_view_teammate_name_teammate;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.item_text_view_teammate_role_teammate;
            TextView roleText = ViewBindings.findChildViewById(rootView, id);
            if (roleText == null) {
                break missingId;
            }

            id = R.id.item_view_deco_line;
            View decoLine = ViewBindings.findChildViewById(rootView, id);
            if (decoLine == null) {
                break missingId;
            }

            id = R.id.view_online_indicator;
            View onlineIndicator = ViewBindings.findChildViewById(rootView, id);
            if (onlineIndicator == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout root is not a
            // ConstraintLayout.
            return new ItemTeammateBinding((ConstraintLayout) rootView, chipGroup, avatarImage,
                    moreButtonImage, nameText, roleText, decoLine, onlineIndicator);
        }
        // Reached only after a break; id is the missing ID, turned into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
