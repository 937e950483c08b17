/*
 * Holds typed references to the eight child views of the custom_spinner_flexbox_button layout and
 * to its ConstraintLayout root. These include a Barrier, a Group, a FlexboxLayout and separate
 * hint and error views. inflate creates the tree and hands its root to bind. bind resolves the
 * children one by one in declaration order and stops at the first absent id, turning it into an
 * exception. The constructor only stores what bind found, so a binding instance cannot exist with
 * a null view.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import co.jalmenix.jalmenix.R;

import com.google.android.flexbox.FlexboxLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomSpinnerFlexboxButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView appCompatImageView;

    @NonNull
    public final View backgroundView;

    /**
     * A ConstraintLayout Barrier is positioned from the views it references. It is kept here so
     * code can reach it, even though it draws nothing.
     */
    @NonNull
    public final Barrier barrier;

    /**
     * A ConstraintLayout Group applies its visibility to every view it references. Changing it
     * therefore shows or hides those views together.
     */
    @NonNull
    public final Group errorGroup;

    @NonNull
    public final AppCompatTextView hintTextView;

    /**
     * Container whose children wrap onto new lines as space runs out. Code using this binding adds
     * the selected items here.
     */
    @NonNull
    public final FlexboxLayout selectFlexboxLayout;

    @NonNull
    public final AppCompatImageView errorImageView;

    @NonNull
    public final AppCompatTextView errorTextView;

    public CustomSpinnerFlexboxButtonBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView appCompatImageView, @NonNull View backgroundView,
            @NonNull Barrier barrier, @NonNull Group errorGroup,
            @NonNull AppCompatTextView hintTextView, @NonNull FlexboxLayout selectFlexboxLayout,
            @NonNull AppCompatImageView errorImageView, @NonNull AppCompatTextView errorTextView) {
        this.rootView = rootView;
        this.appCompatImageView = appCompatImageView;
        this.backgroundView = backgroundView;
        this.barrier = barrier;
        this.errorGroup = errorGroup;
        this.hintTextView = hintTextView;
        this.selectFlexboxLayout = selectFlexboxLayout;
        this.errorImageView = errorImageView;
        this.errorTextView = errorTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomSpinnerFlexboxButtonBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Shorthand for inflating detached and without a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomSpinnerFlexboxButtonBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is fixed to false so the returned view is always the layout's root. If
        // attaching is wanted, the root is added to the parent afterwards.
        View root = inflater.inflate(R.layout.custom_spinner_flexbox_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomSpinnerFlexboxButtonBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so when the block is left early it still names the failing
        // view.
        int id;
        // Each null result breaks out here. Only a full run reaches the constructor at the end of
        // the block.
        missingId: {
            AppCompatImageView appCompatImageView;
            id = R.id.appCompatImageView;
            appCompatImageView = ViewBindings.findChildViewById(rootView, id);
            if (appCompatImageView == null) {
                break missingId;
            }

            View backgroundView;
            id = R.id.backgroundView;
            backgroundView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundView == null) {
                break missingId;
            }

            Barrier barrier;
            id = R.id.barrier;
            barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            Group errorGroup;
            id = R.id.errorGroup;
            errorGroup = ViewBindings.findChildViewById(rootView, id);
            if (errorGroup == null) {
                break missingId;
            }

            AppCompatTextView hintTextView;
            id = R.id.hintTextView;
            hintTextView = ViewBindings.findChildViewById(rootView, id);
            if (hintTextView == null) {
                break missingId;
            }

            FlexboxLayout selectFlexboxLayout;
            id = R.id.selectFlexboxLayout;
            selectFlexboxLayout = ViewBindings.findChildViewById(rootView, id);
            if (selectFlexboxLayout == null) {
                break missingId;
            }

            AppCompatImageView errorImageView;
            // The error icon is looked up under spinnerErrorImageView, an id name the status
            // button layout also uses. Lookups are scoped to this root, so sharing the name across
            // layouts does not clash.
            id = R.id.spinnerErrorImageView;
            errorImageView = ViewBindings.findChildViewById(rootView, id);
            if (errorImageView == null) {
                break missingId;
            }

            AppCompatTextView errorTextView;
            // The error text uses its own id, spinnerFlexboxErrorAppCompatTextView, and is exposed
            // as errorTextView.
            id = R.id.spinnerFlexboxErrorAppCompatTextView;
            errorTextView = ViewBindings.findChildViewById(rootView, id);
            if (errorTextView == null) {
                break missingId;
            }

            // The arguments must follow the constructor's parameter order, because several
            // parameters share the same type and a swap would still compile.
            return new CustomSpinnerFlexboxButtonBinding((ConstraintLayout) rootView,
                    appCompatImageView, backgroundView, barrier, errorGroup, hintTextView,
                    selectFlexboxLayout, errorImageView, errorTextView);
        }
        // Builds the message from the resource name of the id that failed. For example, a missing
        // barrier yields co.jalmenix.jalmenix:id/barrier.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
