/*
 * Binds the item_preview_message_block layout, which holds a block layout with an icon, a label
 * and a block name. An inflate overload inflates the layout and passes its root to bind. bind
 * finds four required children by id in a fixed order and returns a binding with them and the
 * root. When one is absent, it throws a NullPointerException carrying that id's resource name.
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

public final class ItemPreviewMessageBlockBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * A child ConstraintLayout found under cons_block, separate from the root held in rootLayout.
     */
    @NonNull
    public final ConstraintLayout blockLayout;

    @NonNull
    public final ImageView blockIconImageView;

    @NonNull
    public final TextView labelTextView;

    @NonNull
    public final TextView blockNameTextView;

    public ItemPreviewMessageBlockBinding(@NonNull ConstraintLayout rootLayout,
                                          @NonNull ConstraintLayout blockLayout,
                                          @NonNull ImageView blockIconImageView,
                                          @NonNull TextView labelTextView,
                                          @NonNull TextView blockNameTextView) {
        this.rootLayout = rootLayout;
        this.blockLayout = blockLayout;
        this.blockIconImageView = blockIconImageView;
        this.labelTextView = labelTextView;
        this.blockNameTextView = blockNameTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemPreviewMessageBlockBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent,
                                                                  boolean attachToParent) {
        // parent is used only for the root's layout params. Attaching is done with addView below,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_preview_message_block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks cons_block, image_block_icon, label and text_block_name in that order and stops at
     * the first absent one. With both label and text_block_name missing, only label is reported.
     */
    @NonNull
    public static ItemPreviewMessageBlockBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is reassigned before every lookup, so after the block it still holds the one that
            // failed.
            id = R.id.cons_block;
            ConstraintLayout blockLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (blockLayout != null) {
                id = R.id.image_block_icon;
                ImageView blockIconImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (blockIconImageView != null) {
                    id = R.id.label;
                    TextView labelTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (labelTextView != null) {
                        id = R.id.text_block_name;
                        TextView blockNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (blockNameTextView != null) {
                            // All four children were found. The root view is cast to
                            // ConstraintLayout, which throws ClassCastException for any other root
                            // type.
                            return new ItemPreviewMessageBlockBinding((ConstraintLayout) rootView, blockLayout, blockIconImageView, labelTextView, blockNameTextView);
                        }
                    }
                }
            }
            // Every failed check ends here and exits the block toward the error.
            break missingId;
        }
        // A missing label view, for example, is reported by the resource name of R.id.label.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    /**
     * No parent is given, so the root's layout attributes are not applied and nothing is attached.
     */
    @NonNull
    public static ItemPreviewMessageBlockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
