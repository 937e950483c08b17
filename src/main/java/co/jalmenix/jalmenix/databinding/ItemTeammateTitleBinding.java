/*
 * Binds the role-title header used among teammate items, which has one TextView inside a
 * ConstraintLayout root. inflate builds it from R.layout.item_teammate_title and hands it to bind.
 * bind returns a binding when the title text view is found and throws otherwise.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTeammateTitleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Filled from R.id.item_text_view_teammate_role_title_teammate.
     */
    @NonNull
    public final TextView roleTitleText;

    public ItemTeammateTitleBinding(@NonNull ConstraintLayout root,
            @NonNull TextView roleTitleText) {
        this.root = root;
        this.roleTitleText = roleTitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates without a parent, so the returned header is detached until the caller adds it.
     */
    @NonNull
    public static ItemTeammateTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTeammateTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation, so the header's own root is what bind receives; the
        // attach is handled below.
        View root = inflater.inflate(R.layout.item_teammate_title, parent, false);
        // With attachToParent true and a null parent, addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTeammateTitleBinding bind(@NonNull View rootView) {
        int id;
        // A null result for the title view breaks here and goes straight to the throw.
        missingId: {
            id = R.id.item_text_view_teammate_role_title_teammate;
            TextView roleTitleText = ViewBindings.findChildViewById(rootView, id);
            if (roleTitleText == null) {
                break missingId;
            }

            // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ItemTeammateTitleBinding((ConstraintLayout) rootView, roleTitleText);
        }
        // The single lookup means the message always names
        // item_text_view_teammate_role_title_teammate.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
