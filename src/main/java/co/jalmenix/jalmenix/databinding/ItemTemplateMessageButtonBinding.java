/*
 * Binds a template message button, which has an icon ImageView and a TextView under a
 * ConstraintLayout root. inflate builds the tree from R.layout.item_template_message_button and
 * hands it to bind. bind looks up the icon first and then the text. It returns a binding only when
 * both exist and otherwise throws with the name of the first missing ID.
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

public final class ItemTemplateMessageButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Filled from R.id.item_image_template_button_icon.
     */
    @NonNull
    public final ImageView iconImage;

    /**
     * Filled from R.id.item_text_template_message_button_text.
     */
    @NonNull
    public final TextView textView;

    public ItemTemplateMessageButtonBinding(@NonNull ConstraintLayout root,
            @NonNull ImageView iconImage, @NonNull TextView textView) {
        this.root = root;
        this.iconImage = iconImage;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Leaves the inflated button detached; the caller must add it to a hierarchy.
     */
    @NonNull
    public static ItemTemplateMessageButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTemplateMessageButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so it returns the button root; the attach happens
        // on the next lines.
        View root = inflater.inflate(R.layout.item_template_message_button, parent, false);
        // A true attachToParent with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTemplateMessageButtonBinding bind(@NonNull View rootView) {
        int id;
        // A missing icon or text breaks out of this block, leaving id set to that view's ID.
        missingId: {
            // The icon is checked first. If both children were missing, the message would name
            // item_image_template_button_icon.
            id = R.id.item_image_template_button_icon;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.item_text_template_message_button_text;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
            return new ItemTemplateMessageButtonBinding((ConstraintLayout) rootView, iconImage, textView);
        }
        // Reached only after a break; the missing ID is converted to its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
