/*
 * Binds the item_platform_qr_code layout, which holds a channels selector area with a platform
 * logo, a LinearLayout and a platform name. Both inflating and binding go through bind. bind
 * resolves four required children by id in a fixed order and returns a binding with them and the
 * root. Otherwise it throws a NullPointerException naming the first id not found.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPlatformQrCodeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * A nested ConstraintLayout found by id, distinct from rootLayout.
     */
    @NonNull
    public final ConstraintLayout channelsSelectorLayout;

    @NonNull
    public final ImageView platformLogoImageView;

    /**
     * Typed as LinearLayout, so the view at item_linear_layout_platform_channels_selector must be
     * a LinearLayout or the cast in bind fails.
     */
    @NonNull
    public final LinearLayout channelsSelectorLinearLayout;

    @NonNull
    public final TextView platformNameTextView;

    public ItemPlatformQrCodeBinding(@NonNull ConstraintLayout rootLayout,
                                     @NonNull ConstraintLayout channelsSelectorLayout,
                                     @NonNull ImageView platformLogoImageView,
                                     @NonNull LinearLayout channelsSelectorLinearLayout,
                                     @NonNull TextView platformNameTextView) {
        this.rootLayout = rootLayout;
        this.channelsSelectorLayout = channelsSelectorLayout;
        this.platformLogoImageView = platformLogoImageView;
        this.channelsSelectorLinearLayout = channelsSelectorLinearLayout;
        this.platformNameTextView = platformNameTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemPlatformQrCodeBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        // Inflated without attaching so that bind gets the layout root. When attachToParent is
        // true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_platform_qr_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the selector layout, the logo, the linear layout and the name, in that order. A
     * layout missing only the name reports item_text_view_platform_name_channels_selector; one
     * missing both the logo and the name reports the logo's id.
     */
    @NonNull
    public static ItemPlatformQrCodeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Setting id before each lookup keeps it pointing at the check that fails.
            id = R.id.item_constraint_layout_platform_channels_selector;
            ConstraintLayout channelsSelectorLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (channelsSelectorLayout != null) {
                id = R.id.item_image_view_platform_logo_channels_selector;
                ImageView platformLogoImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (platformLogoImageView != null) {
                    id = R.id.item_linear_layout_platform_channels_selector;
                    LinearLayout channelsSelectorLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (channelsSelectorLinearLayout != null) {
                        id = R.id.item_text_view_platform_name_channels_selector;
                        TextView platformNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (platformNameTextView != null) {
                            // Reached only when all four children exist. The root itself is cast
                            // to ConstraintLayout.
                            return new ItemPlatformQrCodeBinding((ConstraintLayout) rootView, channelsSelectorLayout, platformLogoImageView, channelsSelectorLinearLayout, platformNameTextView);
                        }
                    }
                }
            }
            // Each failing check falls through to here and leaves the block for the error path.
            break missingId;
        }
        // Converts the failing id to its full package:type/entry name for the message.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    /**
     * Inflates with no parent and does not attach, so layout params for the root must come from
     * the caller.
     */
    @NonNull
    public static ItemPlatformQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
