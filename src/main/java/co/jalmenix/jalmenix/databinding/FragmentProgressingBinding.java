/*
 * Binds the fragment_progressing layout, a ConstraintLayout root with a TabLayout and a ViewPager.
 * inflate hands the inflated root to bind, which finds the tabs first and then the pager. The
 * first of the two that is missing stops bind with a NullPointerException naming its id; otherwise
 * both are stored as final fields beside the root.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import co.jalmenix.jalmenix.R;

import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentProgressingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Assigns the references without checks; only bind guarantees that both came from the same
     * tree.
     */
    public FragmentProgressingBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
        this.rootLayout = rootLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentProgressingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProgressingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false passed here, root is the layout's top view rather than the parent, which only
        // lends layout params.
        View root = inflater.inflate(R.layout.fragment_progressing, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProgressingBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Because tabs_progressing is checked before viewpager_progressing, the exception names
        // the tabs id whenever both are missing.
        missingId: {
            id = R.id.tabs_progressing;
            // The view at this id must be a Material TabLayout or subclass, or the cast fails with
            // ClassCastException.
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewpager_progressing;
            // Needs the classic androidx ViewPager class or a subclass at this id.
            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when both lookups succeed. The root cast requires rootView to be a
            // ConstraintLayout.
            return new FragmentProgressingBinding((ConstraintLayout) rootView, tabLayout,
                    viewPager);
        }
        // Example: if only the pager is missing, id holds R.id.viewpager_progressing, and its
        // package:type/entry name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
