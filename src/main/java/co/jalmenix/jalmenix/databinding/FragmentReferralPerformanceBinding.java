/*
 * Binds the referral performance layout, holding its root together with a TabLayout and a
 * ViewPager as typed final fields. inflate builds the tree from
 * R.layout.fragment_referral_performance and calls bind. bind looks up the tabs first and the
 * pager second, and throws for whichever is missing first.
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

public final class FragmentReferralPerformanceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    /**
     * The tabs and pager are stored as given. Nothing in this class links the two together, so
     * that wiring has to happen wherever the binding is used.
     */
    public FragmentReferralPerformanceBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabsReferralPerformance, @NonNull ViewPager viewpagerReferralPerformance) {
        this.root = rootView;
        this.tabLayout = tabsReferralPerformance;
        this.viewPager = viewpagerReferralPerformance;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static FragmentReferralPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReferralPerformanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup attachToRoot, boolean attached) {
        // The parent only supplies layout params here. Attaching happens below when attached is
        // true, which requires a non-null parent.
        final View rootView = inflater.inflate(R.layout.fragment_referral_performance, attachToRoot, false);

        if (attached) {
            attachToRoot.addView(rootView);
        }

        return bind(rootView);
    }

    @NonNull
    public static FragmentReferralPerformanceBinding bind(@NonNull View rootView) {
        int layoutId = R.id.tabs_referral_performance;
        // Leaving this block means the view with layoutId is missing.
        missingId:
        {
            // With both views absent, the first break leaves layoutId at
            // tabs_referral_performance, so the message names the tabs rather than the pager.
            TabLayout tabsReferralPerformance = ViewBindings.findChildViewById(rootView, layoutId);
            if (tabsReferralPerformance == null) {
                break missingId;
            }
            layoutId = R.id.viewpager_referral_performance;
            ViewPager viewpagerReferralPerformance = ViewBindings.findChildViewById(rootView, layoutId);
            if (viewpagerReferralPerformance != null) {
                // Reached only when both lookups succeed. The root must be a ConstraintLayout for
                // the cast.
                return new FragmentReferralPerformanceBinding((ConstraintLayout) rootView, tabsReferralPerformance, viewpagerReferralPerformance);
            }
        }

        final String resourceName = rootView.getResources().getResourceName(layoutId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
