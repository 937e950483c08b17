/*
 * Binds a template-preview button component: a ConstraintLayout root containing a nested
 * ConstraintLayout body, a call-to-action icon, an edit button and a text view. inflate creates
 * the tree from R.layout.item_template_component_preview_button and passes it to bind. bind
 * resolves the four children in order and returns a binding only when all are present. Otherwise
 * it throws a NullPointerException naming the first missing ID.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTemplateComponentPreviewButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Filled from R.id.cons_layout_body_template_previewer. It is a second ConstraintLayout nested
     * under the root, not the root itself.
     */
    @NonNull
    public final ConstraintLayout bodyLayout;

    /**
     * Filled from R.id.image_view_cta_icon_template_previewer.
     */
    @NonNull
    public final ImageView ctaIcon;

    /**
     * Filled from R.id.item_btn_button_edit_template_previewer; typed as AppCompatButton, so a
     * view of another type there fails with ClassCastException in bind.
     */
    @NonNull
    public final AppCompatButton editButton;

    @NonNull
    public final TextView buttonText;

    public ItemTemplateComponentPreviewButtonBinding(@NonNull ConstraintLayout root,
            @NonNull ConstraintLayout bodyLayout, @NonNull ImageView ctaIcon,
            @NonNull AppCompatButton editButton, @NonNull TextView buttonText) {
        this.root = root;
        this.bodyLayout = bodyLayout;
        this.ctaIcon = ctaIcon;
        this.editButton = editButton;
        this.buttonText = buttonText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Produces a detached component that the caller must add to a parent.
     */
    @NonNull
    public static ItemTemplateComponentPreviewButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTemplateComponentPreviewButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation is always unattached so that the component root is returned; attaching happens
        // next, if requested.
        View root = inflater.inflate(R.layout.item_template_component_preview_button, parent, false);
        // parent must not be null when attachToParent is true; addView would throw
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTemplateComponentPreviewButtonBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup exits this labeled block with id set to the missing view's ID.
        missingId: {
            // Lookups run body, icon, edit button, text. If the icon and the text were both
            // missing, only the icon's ID would be reported.
            id = R.id.cons_layout_body_template_previewer;
            ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = R.id.image_view_cta_icon_template_previewer;
            ImageView ctaIcon = ViewBindings.findChildViewById(rootView, id);
            if (ctaIcon == null) {
                break missingId;
            }

            id = R.id.item_btn_button_edit_template_previewer;
            AppCompatButton editButton = ViewBindings.findChildViewById(rootView, id);
            if (editButton == null) {
                break missingId;
            }

            id = R.id.item_text_view_button_template_previewer;
            TextView buttonText = ViewBindings.findChildViewById(rootView, id);
            if (buttonText == null) {
                break missingId;
            }

            // The outer root must itself be a ConstraintLayout; otherwise this cast throws
            // ClassCastException.
            return new ItemTemplateComponentPreviewButtonBinding((ConstraintLayout) rootView,
                    bodyLayout, ctaIcon, editButton, buttonText);
        }
        // id holds the first ID that was not found, reported by resource name in the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
