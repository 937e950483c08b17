/*
 * Inflates the fragment_order_information layout and holds three text views, a TabLayout and a
 * ViewPager2 found under its ConstraintLayout root. Both inflate paths end in bind. bind checks
 * the five IDs in a fixed order, throws NullPointerException naming the first one that is absent,
 * and otherwise hands the views and root to the constructor, whose final fields keep them for the
 * binding's lifetime.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import co.jalmenix.jalmenix.R;

import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentOrderInformationBinding implements ViewBinding {

    @NonNull
    public static FragmentOrderInformationBinding inflateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root; attaching happens next
        // only when asked, and then parent must not be null.
        View view = layoutInflater.inflate(R.layout.fragment_order_information, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static FragmentOrderInformationBinding bind(@NonNull View rootView) {
        int id;

        // The search starts at the root's children and covers all depths below them, returning
        // null when no view has the ID.
        id = R.id.orderCancellationAppCompatTextView;
        AppCompatTextView orderCancellation = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (orderCancellation == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.orderReasonsCancellationAppCompatTextView;
        AppCompatTextView orderReasonsCancellation = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (orderReasonsCancellation == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.seeMoreAppCompatTextView;
        AppCompatTextView seeMore = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (seeMore == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tabLayout;
        // Tab and pager are found separately and stored as-is; nothing in this class links the
        // two.
        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
        if (tabLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.viewPager;
        ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // rootView is cast to ConstraintLayout only after all five lookups pass. The three
        // AppCompatTextView arguments must stay in the constructor's order, since swapping them
        // would still compile.
        return new FragmentOrderInformationBinding((ConstraintLayout) rootView, orderCancellation, orderReasonsCancellation, seeMore, tabLayout, viewPager);
    }

    @NonNull
    public static FragmentOrderInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, null, false);
    }

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView orderCancellation;

    @NonNull
    public final AppCompatTextView orderReasonsCancellation;

    @NonNull
    public final AppCompatTextView seeMore;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Stores the references without copying or checking them; bind has already rejected any
     * missing view.
     */
    public FragmentOrderInformationBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView orderCancellation, @NonNull AppCompatTextView orderReasonsCancellation, @NonNull AppCompatTextView seeMore, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.root = root;
        this.orderCancellation = orderCancellation;
        this.orderReasonsCancellation = orderReasonsCancellation;
        this.seeMore = seeMore;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

}
