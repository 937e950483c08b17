/*
 * Holds typed references to the three children of the custom_tag_flexbox layout and to its
 * ConstraintLayout root: an add button, a FlexboxLayout for tags, and a text view. inflate builds
 * the tree and calls bind, which resolves each child by id in order. The binding is returned only
 * when all three are found. Otherwise bind throws, naming the missing id.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import com.google.android.flexbox.FlexboxLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomTagFlexboxBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Looked up under batchChannelAddTag. All three ids in this layout use the batchChannelAddTag
     * prefix rather than the field names.
     */
    @NonNull
    public final AppCompatButton addTagButton;

    @NonNull
    public final FlexboxLayout tagFlexboxLayout;

    @NonNull
    public final AppCompatTextView tagTextView;

    public CustomTagFlexboxBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton addTagButton, @NonNull FlexboxLayout tagFlexboxLayout,
            @NonNull AppCompatTextView tagTextView) {
        this.rootView = rootView;
        this.addTagButton = addTagButton;
        this.tagFlexboxLayout = tagFlexboxLayout;
        this.tagTextView = tagTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomTagFlexboxBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomTagFlexboxBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root; the explicit addView
        // below does the attaching instead.
        View root = inflater.inflate(R.layout.custom_tag_flexbox, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomTagFlexboxBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup, so a break leaves it pointing at the missing view.
        int id;
        // Leaving this labelled block early means one of the three lookups returned null.
        missingId: {
            AppCompatButton addTagButton;
            id = R.id.batchChannelAddTag;
            addTagButton = ViewBindings.findChildViewById(rootView, id);
            if (addTagButton == null) {
                break missingId;
            }

            FlexboxLayout tagFlexboxLayout;
            id = R.id.batchChannelAddTagFlexbox;
            tagFlexboxLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagFlexboxLayout == null) {
                break missingId;
            }

            AppCompatTextView tagTextView;
            id = R.id.batchChannelAddTagTextView;
            tagTextView = ViewBindings.findChildViewById(rootView, id);
            if (tagTextView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or the cast throws ClassCastException.
            return new CustomTagFlexboxBinding((ConstraintLayout) rootView, addTagButton,
                    tagFlexboxLayout, tagTextView);
        }
        // Reports the missing view by its resource name, for example
        // co.jalmenix.jalmenix:id/batchChannelAddTagFlexbox.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
