/*
 * Binds a tag-button item layout, which has one SelectButton custom view inside a ConstraintLayout
 * root. inflate creates the tree from R.layout.item_tag_button and hands it to bind. bind returns
 * a binding only when the button is present and throws otherwise.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.custom_view.SelectButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTagButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Filled from R.id.nameCompatButton; the field name and the ID differ.
     */
    @NonNull
    public final SelectButton tagButton;

    public ItemTagButtonBinding(@NonNull ConstraintLayout root, @NonNull SelectButton tagButton) {
        this.root = root;
        this.tagButton = tagButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates detached; the caller must add the returned root to a parent.
     */
    @NonNull
    public static ItemTagButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTagButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so the item's own root comes back; the conditional addView
        // below attaches it when requested.
        View root = inflater.inflate(R.layout.item_tag_button, parent, false);
        // A true attachToParent with a null parent fails with NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTagButtonBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block on a missing view skips construction and reaches the throw.
        missingId: {
            id = R.id.nameCompatButton;
            // The view found under nameCompatButton is assigned to a SelectButton, so a view of
            // another type with that ID fails here with ClassCastException.
            SelectButton tagButton = ViewBindings.findChildViewById(rootView, id);
            if (tagButton == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new ItemTagButtonBinding((ConstraintLayout) rootView, tagButton);
        }
        // The message always names nameCompatButton, since it is the only ID looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
