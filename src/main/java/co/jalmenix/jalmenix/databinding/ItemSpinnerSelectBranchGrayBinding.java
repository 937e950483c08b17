/*
 * Binds the branch-selection spinner item layout, which contains one required TextView under a
 * ConstraintLayout root. inflate creates the tree from R.layout.item_spinner_select_branch_gray
 * and hands it to bind. bind returns a binding only when the text view is present and throws
 * otherwise.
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

public final class ItemSpinnerSelectBranchGrayBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Filled from R.id.item_branch_name_select_branch.
     */
    @NonNull
    public final TextView branchName;

    public ItemSpinnerSelectBranchGrayBinding(@NonNull ConstraintLayout root,
            @NonNull TextView branchName) {
        this.root = root;
        this.branchName = branchName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * No parent is given, so the returned root is detached and must be added to a hierarchy by the
     * caller.
     */
    @NonNull
    public static ItemSpinnerSelectBranchGrayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSpinnerSelectBranchGrayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done manually below so that the inflater returns the item's own root view,
        // not parent.
        View root = inflater.inflate(R.layout.item_spinner_select_branch_gray, parent, false);
        // A true attachToParent with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSpinnerSelectBranchGrayBinding bind(@NonNull View rootView) {
        int id;
        // A missing text view breaks out of this block with id pointing at it, which leads to the
        // throw.
        missingId: {
            id = R.id.item_branch_name_select_branch;
            TextView branchName = ViewBindings.findChildViewById(rootView, id);
            if (branchName == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
            return new ItemSpinnerSelectBranchGrayBinding((ConstraintLayout) rootView, branchName);
        }
        // id is the single ID tried, so the message always names item_branch_name_select_branch in
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
