/*
 * Binds the team-selection spinner item, which has a single team-name TextView inside a
 * ConstraintLayout root. inflate creates the tree from R.layout.item_spinner_select_team and hands
 * it to bind. bind returns a binding only when that text view exists and throws otherwise.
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

public final class ItemSpinnerSelectTeamBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Filled from R.id.item_team_name_select_team.
     */
    @NonNull
    public final TextView teamName;

    public ItemSpinnerSelectTeamBinding(@NonNull ConstraintLayout root, @NonNull TextView teamName) {
        this.root = root;
        this.teamName = teamName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * With no parent the returned root stays detached until the caller adds it somewhere.
     */
    @NonNull
    public static ItemSpinnerSelectTeamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSpinnerSelectTeamBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached so that the return value is the item root rather than parent;
        // attaching is handled below.
        View root = inflater.inflate(R.layout.item_spinner_select_team, parent, false);
        // A null parent combined with attachToParent true throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSpinnerSelectTeamBinding bind(@NonNull View rootView) {
        int id;
        // On a missing child, the break skips construction and leaves id set for the error
        // message.
        missingId: {
            id = R.id.item_team_name_select_team;
            TextView teamName = ViewBindings.findChildViewById(rootView, id);
            if (teamName == null) {
                break missingId;
            }

            // The layout root must be a ConstraintLayout; otherwise this throws
            // ClassCastException.
            return new ItemSpinnerSelectTeamBinding((ConstraintLayout) rootView, teamName);
        }
        // With only one lookup, a failure here always names item_team_name_select_team.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
