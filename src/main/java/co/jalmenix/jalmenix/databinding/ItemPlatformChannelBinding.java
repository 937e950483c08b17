/*
 * Binds the item_platform_channel layout, which requires one TextView for the channel name.
 * inflate passes the root to bind, which returns the binding or throws a NullPointerException
 * naming the id when that text view is absent.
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

public final class ItemPlatformChannelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView channelNameTextView;

    public ItemPlatformChannelBinding(@NonNull ConstraintLayout rootLayout,
                                      @NonNull TextView channelNameTextView) {
        this.rootLayout = rootLayout;
        this.channelNameTextView = channelNameTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemPlatformChannelBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent,
                                                              boolean attachToParent) {
        // The inflater does not attach. When attachToParent is true the root is added with
        // addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_platform_channel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Uses a single lookup, so no labeled block is needed and id already holds the right value for
     * the error message.
     */
    @NonNull
    public static ItemPlatformChannelBinding bind(@NonNull View rootView) {
        int id = R.id.item_text_view_channel_name_platform_channel;
        TextView channelNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (channelNameTextView != null) {
            // The root view is cast to ConstraintLayout here, which fails with ClassCastException
            // for any other root type.
            return new ItemPlatformChannelBinding((ConstraintLayout) rootView, channelNameTextView);
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    /**
     * Passes no parent, so the root's layout attributes are not applied and nothing is attached.
     */
    @NonNull
    public static ItemPlatformChannelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
