/*
 * Binds the fragment_progress_dialog layout, a ConstraintLayout root holding one ProgressBar.
 * inflate passes the inflated root to bind, which finds the bar by id and builds the binding, or
 * throws a NullPointerException naming the id if the bar is absent.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentProgressDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Stores both references unchecked; bind ensures the bar was found under the root.
     */
    public FragmentProgressDialogBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ProgressBar progressBar) {
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the layout's own top view to bind. The parent only supplies layout
        // params.
        View root = inflater.inflate(R.layout.fragment_progress_dialog, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProgressDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the missing view.
        int id;
        missingId: {
            id = R.id.fragmentProgressBar;
            // The view at fragmentProgressBar must be a ProgressBar or subclass, or the cast
            // throws ClassCastException.
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // rootView is cast as well, so bind needs a ConstraintLayout root.
            return new FragmentProgressDialogBinding((ConstraintLayout) rootView, progressBar);
        }
        // Example: a missing bar leaves id at R.id.fragmentProgressBar, and that resource's
        // package:type/entry name ends up in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
