/*
 * Holds typed references to the five child views of the custom_spinner_button_status layout and to
 * its ConstraintLayout root. inflate builds the view tree and passes it to bind. bind looks up
 * each child by id in a fixed order and constructs the binding only when every lookup succeeds.
 * Otherwise it throws, naming the first id that was not found. All fields are final and assigned
 * once in the constructor, so a binding always refers to the views of the tree it was built from.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomSpinnerButtonStatusBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View backgroundView;

    @NonNull
    public final AppCompatImageView iconImageView;

    @NonNull
    public final AppCompatTextView spinnerTextView;

    @NonNull
    public final AppCompatImageView spinnerErrorImageView;

    @NonNull
    public final AppCompatTextView phoneWarningTextView;

    public CustomSpinnerButtonStatusBinding(@NonNull ConstraintLayout rootView,
            @NonNull View backgroundView, @NonNull AppCompatImageView iconImageView,
            @NonNull AppCompatTextView spinnerTextView, @NonNull AppCompatImageView spinnerErrorImageView,
            @NonNull AppCompatTextView phoneWarningTextView) {
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.iconImageView = iconImageView;
        this.spinnerTextView = spinnerTextView;
        this.spinnerErrorImageView = spinnerErrorImageView;
        this.phoneWarningTextView = phoneWarningTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomSpinnerButtonStatusBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passes no parent, so the root receives no layout parameters from a parent and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomSpinnerButtonStatusBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching is requested. The parent still
        // supplies layout parameters, and the call returns the layout's own root rather than the
        // parent, which bind needs. Attaching is then done separately.
        View root = inflater.inflate(R.layout.custom_spinner_button_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomSpinnerButtonStatusBinding bind(@NonNull View rootView) {
        // Always holds the id of the lookup in progress, so after a break it identifies the view
        // that was not found.
        int id;
        // A failed lookup breaks out of this labelled block. That skips the constructor call and
        // falls through to the exception below.
        missingId: {
            View backgroundView;
            id = R.id.backgroundView;
            backgroundView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundView == null) {
                break missingId;
            }

            AppCompatImageView iconImageView;
            // Field names do not always match the ids they are found by. The id on each line, not
            // the field name, is what the layout must contain.
            id = R.id.iconAppCompatImageView;
            iconImageView = ViewBindings.findChildViewById(rootView, id);
            if (iconImageView == null) {
                break missingId;
            }

            AppCompatTextView spinnerTextView;
            id = R.id.spinnerAppCompatTextView;
            spinnerTextView = ViewBindings.findChildViewById(rootView, id);
            if (spinnerTextView == null) {
                break missingId;
            }

            AppCompatImageView spinnerErrorImageView;
            id = R.id.spinnerErrorImageView;
            spinnerErrorImageView = ViewBindings.findChildViewById(rootView, id);
            if (spinnerErrorImageView == null) {
                break missingId;
            }

            AppCompatTextView phoneWarningTextView;
            id = R.id.textViewPhoneWarningAddCustomerAppCompatTextView;
            phoneWarningTextView = ViewBindings.findChildViewById(rootView, id);
            if (phoneWarningTextView == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout. Any other root type
            // fails here with a ClassCastException.
            return new CustomSpinnerButtonStatusBinding((ConstraintLayout) rootView,
                    backgroundView,
                    iconImageView,
                    spinnerTextView,
                    spinnerErrorImageView,
                    phoneWarningTextView);
        }
        // Converts the numeric id to its full resource name, for example
        // co.jalmenix.jalmenix:id/backgroundView, so the exception message says which view is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
