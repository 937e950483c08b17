/*
 * Supplies the two pages and tab labels of the referral performance ViewPager. The keys in
 * tabTitles drive the page count, each tab's localized title and the page built for each position.
 * Each page is a tracking fragment built by the presenter from the tab key and the shop list. It
 * is then given whatever ShopInfoStore was set through setPerformanceModel, so that setter has to
 * run before the pager asks for pages, or the pages receive null.
 */
package co.jalmenix.jalmenix.referral_performance;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.shop.ShopInfoStore;

import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.data.bean.ShopInformation;
import co.jalmenix.jalmenix.referral_performance.referral_performance_tracking.ReferralPerformanceTrackingFragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public class ReferralPerformanceAdapter extends FragmentPagerAdapter {
    /**
     * These are internal keys, not display text, and their order fixes the tab order: position 0
     * is daily and position 1 is range. getCount returns the array length.
     */
    public String[] tabTitles = new String[]{"PERFORMANCE_DAILY",
            "PERFORMANCE_RANGE"};

    public FragmentManager fragmentManager;
    public ReferralPerformanceContract.Presenter presenter;
    /**
     * Stays null until setPerformanceModel is called, and getItem passes it on as it stands.
     */
    public ShopInfoStore performanceModel;
    /**
     * Kept by reference, so the pages see the same list object the host fragment passed in.
     */
    public ArrayList<ShopInformation> shops;

    public ReferralPerformanceAdapter(
            @NonNull FragmentManager fm,
            ReferralPerformanceContract.Presenter presenter,
            ArrayList<ShopInformation> shops) {
        super(fm);
        this.fragmentManager = fm;
        this.presenter = presenter;
        this.shops = shops;
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0 to 1 throws ArrayIndexOutOfBoundsException here, before the switch
        // runs.
        String title = tabTitles[position];
        switch (title) {
            case "PERFORMANCE_DAILY":
                return JalmenixApplication.getAppContext().getString(R.string.tab_daily);
            case "PERFORMANCE_RANGE":
                return JalmenixApplication.getAppContext().getString(R.string.tab_range);
            default:
                // Reached only by a key in tabTitles that has no case here, which then shows a
                // blank tab label.
                return "";
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        String title = tabTitles[position];
        ReferralPerformanceTrackingFragment pageFragment;

        switch (title) {
            case "PERFORMANCE_DAILY":
                pageFragment = presenter.createReferralTrackingFragment("PERFORMANCE_DAILY", shops);
                break;
            case "PERFORMANCE_RANGE":
                pageFragment = presenter.createReferralTrackingFragment("PERFORMANCE_RANGE", shops);
                break;
            default:
                // An unknown key falls back to the daily page.
                pageFragment = presenter.createReferralTrackingFragment("PERFORMANCE_DAILY", shops);
        }

        // FragmentPagerAdapter keeps created pages in the fragment manager and does not call
        // getItem for them again, so a store set later does not reach pages that already exist.
        pageFragment.setPerformanceModel(performanceModel);

        return pageFragment;
    }

    public void setPerformanceModel(ShopInfoStore performanceModel){
        this.performanceModel = performanceModel;
    }

}
