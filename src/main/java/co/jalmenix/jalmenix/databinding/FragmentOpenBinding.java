/*
 * Holds the TabLayout and the ViewPager2 of the fragment_open layout under a ConstraintLayout
 * root. inflate and inflateView inflate the layout and hand its root to bind. bind finds both
 * views by ID, throws NullPointerException naming the first ID not found, and passes the two views
 * with the root to the constructor.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import co.jalmenix.jalmenix.R;

import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentOpenBinding implements ViewBinding {

    @NonNull
    public static FragmentOpenBinding inflateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root rather than the parent. A
        // true attachToParent with a null parent throws at addView.
        View view = layoutInflater.inflate(R.layout.fragment_open, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static FragmentOpenBinding bind(@NonNull View rootView) {
        int id;

        id = R.id.tabs_open;
        TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
        if (tabs == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.viewpager_open;
        ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The tabs and the pager are only found and stored here, not linked to each other.
        // rootView is cast to ConstraintLayout after both lookups pass, so a root of another class
        // surfaces as ClassCastException.
        return new FragmentOpenBinding((ConstraintLayout) rootView, tabs, viewPager);
    }

    @NonNull
    public static FragmentOpenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, null, false);
    }

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ViewPager2 viewPager;

    public FragmentOpenBinding(@NonNull ConstraintLayout root, @NonNull TabLayout tabs, @NonNull ViewPager2 viewPager) {
        this.root = root;
        this.tabs = tabs;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

}
