/*
 * Holds typed references to the five children of the custom_spinner_flexbox_count_button layout
 * and to its ConstraintLayout root. These are an image, hint, first-item and count text views, and
 * a FlexboxLayout. Data flows in one direction: inflate produces the root, bind finds each child
 * by id, and the constructor stores them. If any child is missing, bind throws instead of
 * returning a partial binding.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import com.google.android.flexbox.FlexboxLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomSpinnerFlexboxCountButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView appCompatImageView;

    /**
     * Separate from firstTextView, so the first item and a count of the rest can be shown in two
     * views.
     */
    @NonNull
    public final AppCompatTextView countTextView;

    @NonNull
    public final AppCompatTextView firstTextView;

    @NonNull
    public final AppCompatTextView hintTextView;

    /**
     * Found under selectFlexboxLayout, the same id name the flexbox button layout uses, but
     * exposed here as flexboxLayout.
     */
    @NonNull
    public final FlexboxLayout flexboxLayout;

    public CustomSpinnerFlexboxCountButtonBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView appCompatImageView,
            @NonNull AppCompatTextView countTextView, @NonNull AppCompatTextView firstTextView,
            @NonNull AppCompatTextView hintTextView, @NonNull FlexboxLayout flexboxLayout) {
        this.rootView = rootView;
        this.appCompatImageView = appCompatImageView;
        this.countTextView = countTextView;
        this.firstTextView = firstTextView;
        this.hintTextView = hintTextView;
        this.flexboxLayout = flexboxLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomSpinnerFlexboxCountButtonBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the caller must add the returned root
        // to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomSpinnerFlexboxCountButtonBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The third argument stays false so inflate returns the layout's own root. The parent, if
        // given, only contributes layout parameters until it is added below.
        View root = inflater.inflate(R.layout.custom_spinner_flexbox_count_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomSpinnerFlexboxCountButtonBinding bind(@NonNull View rootView) {
        // Holds the id being resolved. After a break it is the first id that was not found.
        int id;
        // Labelled block: a failed lookup leaves it early, so the constructor runs only when all
        // five views exist.
        missingId: {
            AppCompatImageView appCompatImageView;
            id = R.id.appCompatImageView;
            appCompatImageView = ViewBindings.findChildViewById(rootView, id);
            if (appCompatImageView == null) {
                break missingId;
            }

            AppCompatTextView countTextView;
            id = R.id.countAppCompatTextView;
            countTextView = ViewBindings.findChildViewById(rootView, id);
            if (countTextView == null) {
                break missingId;
            }

            AppCompatTextView firstTextView;
            id = R.id.firstAppCompatTextView;
            firstTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstTextView == null) {
                break missingId;
            }

            AppCompatTextView hintTextView;
            id = R.id.hintTextView;
            hintTextView = ViewBindings.findChildViewById(rootView, id);
            if (hintTextView == null) {
                break missingId;
            }

            FlexboxLayout flexboxLayout;
            id = R.id.selectFlexboxLayout;
            flexboxLayout = ViewBindings.findChildViewById(rootView, id);
            if (flexboxLayout == null) {
                break missingId;
            }

            // Casting the root requires the layout's top element to be a ConstraintLayout.
            return new CustomSpinnerFlexboxCountButtonBinding((ConstraintLayout) rootView,
                    appCompatImageView, countTextView, firstTextView, hintTextView, flexboxLayout);
        }
        // Looks up the resource name for the failing id, for example
        // co.jalmenix.jalmenix:id/countAppCompatTextView, and puts it in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
