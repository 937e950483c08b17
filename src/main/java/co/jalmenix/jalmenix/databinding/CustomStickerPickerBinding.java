/*
 * Holds typed references to the child views of the custom_sticker_picker layout and to its
 * ConstraintLayout root. There are two ConstraintLayouts for the recently used states, two icons,
 * a progress bar, and two RecyclerViews for sticker packs and stickers. inflate creates the view
 * tree and calls bind. bind locates each child by id in order and either constructs the binding or
 * throws, naming the first missing id. The binding does not fill the lists or switch between
 * layouts itself.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomStickerPickerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Both this layout and recentlyUsedLayout are required by bind, so the picker layout must
     * contain both even if only one is shown at a time.
     */
    @NonNull
    public final ConstraintLayout noRecentlyUsedLayout;

    @NonNull
    public final ConstraintLayout recentlyUsedLayout;

    @NonNull
    public final ImageView recentlyUsedIcon;

    /**
     * Found under imageView22, so that id must remain in the layout for bind to succeed.
     */
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * The two RecyclerViews are distinct fields, so each can be given its own adapter and layout
     * manager by code using this binding.
     */
    @NonNull
    public final RecyclerView stickerPacksRecycler;

    @NonNull
    public final RecyclerView stickersRecycler;

    public CustomStickerPickerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout noRecentlyUsedLayout,
            @NonNull ConstraintLayout recentlyUsedLayout, @NonNull ImageView recentlyUsedIcon,
            @NonNull ImageView imageView, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView stickerPacksRecycler, @NonNull RecyclerView stickersRecycler) {
        this.rootView = rootView;
        this.noRecentlyUsedLayout = noRecentlyUsedLayout;
        this.recentlyUsedLayout = recentlyUsedLayout;
        this.recentlyUsedIcon = recentlyUsedIcon;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.stickerPacksRecycler = stickerPacksRecycler;
        this.stickersRecycler = stickersRecycler;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomStickerPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomStickerPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so the call returns the picker's own root and not the
        // parent. The root is then attached explicitly when requested.
        View root = inflater.inflate(R.layout.custom_sticker_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomStickerPickerBinding bind(@NonNull View rootView) {
        // Set before every lookup, so the exception below can report exactly which view was
        // absent.
        int id;
        // Any null lookup breaks out of this block, which bypasses the constructor and reaches the
        // throw.
        missingId: {
            ConstraintLayout noRecentlyUsedLayout;
            id = R.id.consLayoutNoRecentlyUsed;
            noRecentlyUsedLayout = ViewBindings.findChildViewById(rootView, id);
            if (noRecentlyUsedLayout == null) {
                break missingId;
            }

            ConstraintLayout recentlyUsedLayout;
            id = R.id.consLayoutRecentlyUsed;
            recentlyUsedLayout = ViewBindings.findChildViewById(rootView, id);
            if (recentlyUsedLayout == null) {
                break missingId;
            }

            ImageView recentlyUsedIcon;
            id = R.id.iconRecentlyUsed;
            recentlyUsedIcon = ViewBindings.findChildViewById(rootView, id);
            if (recentlyUsedIcon == null) {
                break missingId;
            }

            ImageView imageView;
            id = R.id.imageView22;
            imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            ProgressBar progressBar;
            id = R.id.progressBar;
            progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            RecyclerView stickerPacksRecycler;
            id = R.id.recyclerStickerPacks;
            stickerPacksRecycler = ViewBindings.findChildViewById(rootView, id);
            if (stickerPacksRecycler == null) {
                break missingId;
            }

            RecyclerView stickersRecycler;
            id = R.id.recyclerStickers;
            stickersRecycler = ViewBindings.findChildViewById(rootView, id);
            if (stickersRecycler == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout at the top of the layout. The argument
            // order must match the constructor, since several neighbouring parameters share a
            // type.
            return new CustomStickerPickerBinding((ConstraintLayout) rootView,
                    noRecentlyUsedLayout, recentlyUsedLayout, recentlyUsedIcon, imageView,
                    progressBar, stickerPacksRecycler, stickersRecycler);
        }
        // Resolves the id to a name such as co.jalmenix.jalmenix:id/recyclerStickers for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
