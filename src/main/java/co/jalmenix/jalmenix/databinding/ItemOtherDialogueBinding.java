/*
 * Binds the item_other_dialogue layout, which holds a dialogue layout, image and text together
 * with a platform logo and a name view. Both inflate overloads pass the inflated root to bind.
 * bind resolves five required children by id in a fixed order. It returns a binding holding them
 * and the root, or throws a NullPointerException naming the first id not found.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemOtherDialogueBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Found under item_cons_dialogue. This is a child layout, separate from the root held in
     * rootLayout.
     */
    @NonNull
    public final ConstraintLayout dialogueLayout;

    @NonNull
    public final ImageView dialogueImageView;

    @NonNull
    public final ImageView platformLogoImageView;

    @NonNull
    public final AppCompatTextView dialogueTextView;

    @NonNull
    public final TextView platformNameTextView;

    public ItemOtherDialogueBinding(@NonNull ConstraintLayout rootLayout,
                                    @NonNull ConstraintLayout dialogueLayout,
                                    @NonNull ImageView dialogueImageView,
                                    @NonNull ImageView platformLogoImageView,
                                    @NonNull AppCompatTextView dialogueTextView,
                                    @NonNull TextView platformNameTextView) {
        this.rootLayout = rootLayout;
        this.dialogueLayout = dialogueLayout;
        this.dialogueImageView = dialogueImageView;
        this.platformLogoImageView = platformLogoImageView;
        this.dialogueTextView = dialogueTextView;
        this.platformNameTextView = platformNameTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemOtherDialogueBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // parent is passed only for layout params. Attaching is done below, so the returned
        // binding wraps the item root rather than parent.
        View root = inflater.inflate(R.layout.item_other_dialogue, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks item_cons_dialogue, item_image_dialogue, item_platform_logo, item_text_dialogue and
     * text_platform_name in that order. A layout missing only the platform name reports
     * text_platform_name; one missing both the logo and the name reports item_platform_logo.
     */
    @NonNull
    public static ItemOtherDialogueBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is reassigned before each lookup, so after the block it still holds the one that
            // failed.
            id = R.id.item_cons_dialogue;
            ConstraintLayout dialogueLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (dialogueLayout != null) {
                id = R.id.item_image_dialogue;
                ImageView dialogueImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (dialogueImageView != null) {
                    id = R.id.item_platform_logo;
                    ImageView platformLogoImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (platformLogoImageView != null) {
                        id = R.id.item_text_dialogue;
                        // This view is cast to AppCompatTextView, while the platform name below is
                        // a plain TextView. The view at item_text_dialogue must therefore be an
                        // AppCompatTextView instance.
                        AppCompatTextView dialogueTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (dialogueTextView != null) {
                            id = R.id.text_platform_name;
                            TextView platformNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (platformNameTextView != null) {
                                // Reached only when all five children exist. The root view is cast
                                // to ConstraintLayout here.
                                return new ItemOtherDialogueBinding((ConstraintLayout) rootView, dialogueLayout, dialogueImageView, platformLogoImageView, dialogueTextView, platformNameTextView);
                            }
                        }
                    }
                }
            }
            // Any failed check arrives here, with id naming it.
            break missingId;
        }
        // Turns that id into its full resource name for the exception message.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    /**
     * No parent is used, so the caller supplies layout params when adding the root.
     */
    @NonNull
    public static ItemOtherDialogueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
