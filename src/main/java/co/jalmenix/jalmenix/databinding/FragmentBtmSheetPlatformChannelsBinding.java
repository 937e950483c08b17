/*
 * Wraps the fragment_btm_sheet_platform_channels layout, binding its ConstraintLayout root, a
 * RecyclerView, a title TextView and a plain View found by id. The inflate overloads delegate to
 * bind. bind looks up the three children in order and either returns a fully populated binding or
 * throws, naming the first id it could not find.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * {@link ViewBinding Binding} class implementation for {@code fragment_btm_sheet_platform_channels.xml}.
 */
public final class FragmentBtmSheetPlatformChannelsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView channelList;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View divider;

    public FragmentBtmSheetPlatformChannelsBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull RecyclerView channelList, @NonNull TextView titleText,
            @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.channelList = channelList;
        this.titleText = titleText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentBtmSheetPlatformChannelsBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, because parent.addView is then called
     * on it directly.
     */
    @NonNull
    public static FragmentBtmSheetPlatformChannelsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the layout's own root rather than the parent, which
        // bind needs for its lookups. The parent still supplies LayoutParams.
        View root = inflater.inflate(R.layout.fragment_btm_sheet_platform_channels, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBtmSheetPlatformChannelsBinding bind(@NonNull View rootView) {
        int id;
        // Each missing view breaks out with its id, which is reported below.
        noViewFound: {
            // If the list is absent, the block is left here with id set to this recycler id, and
            // neither the title nor the divider is checked.
            id = R.id.recycler_platform_channel_list_platform_channels;
            RecyclerView channelList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (channelList == null) {
                break noViewFound;
            }
            id = R.id.text_view_platform_channels_title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break noViewFound;
            }
            // R.id.view is a single shared id constant. The search is confined to this rootView,
            // so only this layout's view is picked up.
            id = R.id.view;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break noViewFound;
            }
            // rootView must itself be a ConstraintLayout; otherwise this cast throws
            // ClassCastException after all three lookups succeeded.
            return new FragmentBtmSheetPlatformChannelsBinding((ConstraintLayout) rootView, channelList, 
                titleText, divider);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
