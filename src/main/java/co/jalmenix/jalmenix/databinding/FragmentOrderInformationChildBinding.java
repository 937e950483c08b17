/*
 * Inflates the fragment_order_information_child layout and holds its single RecyclerView beside
 * the ConstraintLayout root. inflate and inflateView inflate the layout and pass the root to bind.
 * bind finds the RecyclerView by ID or throws NullPointerException with its resource name.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentOrderInformationChildBinding implements ViewBinding {

    @NonNull
    public static FragmentOrderInformationChildBinding inflateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.fragment_order_information_child, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static FragmentOrderInformationChildBinding bind(@NonNull View rootView) {
        int id;

        id = R.id.orderInformationRecyclerView;
        // The search covers every depth below the root but not the root itself; a view of another
        // class under this ID fails the cast.
        RecyclerView orderInformationRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (orderInformationRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root is cast to ConstraintLayout only after the lookup succeeds, so a missing ID is
        // reported before a wrong root type.
        return new FragmentOrderInformationChildBinding((ConstraintLayout) rootView, orderInformationRecyclerView);
    }

    @NonNull
    public static FragmentOrderInformationChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, null, false);
    }

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView orderInformationRecyclerView;

    public FragmentOrderInformationChildBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView orderInformationRecyclerView) {
        this.root = root;
        this.orderInformationRecyclerView = orderInformationRecyclerView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

}
