/*
 * Holds typed references to the six child views of the custom_warning_view_status layout and to
 * its ConstraintLayout root: an action icon, a nested background layout, a title, and an error
 * icon, text and Group. inflate produces the tree and passes it to bind. bind resolves the
 * children by id in a fixed order. If one is absent, bind stops and throws with that id's resource
 * name, so a constructed binding never holds a null view.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomWarningViewStatusBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView actionImageView;

    /**
     * Found under the id background and typed as a nested ConstraintLayout, so the layout must use
     * that class for it.
     */
    @NonNull
    public final ConstraintLayout backgroundLayout;

    @NonNull
    public final AppCompatTextView errorTextView;

    /**
     * A ConstraintLayout Group: setting its visibility applies to every view it references, so
     * those views appear and disappear as one.
     */
    @NonNull
    public final Group errorGroup;

    @NonNull
    public final AppCompatImageView errorImageView;

    @NonNull
    public final AppCompatTextView titleTextView;

    public CustomWarningViewStatusBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView actionImageView,
            @NonNull ConstraintLayout backgroundLayout, @NonNull AppCompatTextView errorTextView,
            @NonNull Group errorGroup, @NonNull AppCompatImageView errorImageView,
            @NonNull AppCompatTextView titleTextView) {
        this.rootView = rootView;
        this.actionImageView = actionImageView;
        this.backgroundLayout = backgroundLayout;
        this.errorTextView = errorTextView;
        this.errorGroup = errorGroup;
        this.errorImageView = errorImageView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomWarningViewStatusBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching. Layout parameters from a parent are therefore
        // not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomWarningViewStatusBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false so the call returns this layout's root for bind.
        // Attaching happens next, only if requested.
        View root = inflater.inflate(R.layout.custom_warning_view_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomWarningViewStatusBinding bind(@NonNull View rootView) {
        // Holds whichever id is being looked up, so the id that failed is known after a break.
        int id;
        // A null lookup breaks out of this block. Reaching the return requires all six views.
        missingId: {
            AppCompatImageView actionImageView;
            // The action icon's id is actionImageImageView. Field names and ids differ throughout,
            // and only the ids must match the layout.
            id = R.id.actionImageImageView;
            actionImageView = ViewBindings.findChildViewById(rootView, id);
            if (actionImageView == null) {
                break missingId;
            }

            ConstraintLayout backgroundLayout;
            id = R.id.background;
            backgroundLayout = ViewBindings.findChildViewById(rootView, id);
            if (backgroundLayout == null) {
                break missingId;
            }

            AppCompatTextView errorTextView;
            id = R.id.errorAppCompatTextView;
            errorTextView = ViewBindings.findChildViewById(rootView, id);
            if (errorTextView == null) {
                break missingId;
            }

            Group errorGroup;
            id = R.id.errorGroup;
            errorGroup = ViewBindings.findChildViewById(rootView, id);
            if (errorGroup == null) {
                break missingId;
            }

            AppCompatImageView errorImageView;
            id = R.id.errorImageView;
            errorImageView = ViewBindings.findChildViewById(rootView, id);
            if (errorImageView == null) {
                break missingId;
            }

            AppCompatTextView titleTextView;
            id = R.id.titleAppCompatTextView;
            titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // The cast assumes a ConstraintLayout root. The argument order must match the
            // constructor, which takes two text views and two image views that would be easy to
            // swap.
            return new CustomWarningViewStatusBinding((ConstraintLayout) rootView, actionImageView,
                    backgroundLayout, errorTextView, errorGroup, errorImageView, titleTextView);
        }
        // Converts the failing id to its name, for example co.jalmenix.jalmenix:id/errorGroup, for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
