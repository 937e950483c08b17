/*
 * Supplies the pages of the closed-cases pager, one per entry of titles. Each page's fragment
 * comes from the presenter and its tab label from string resources.
 */
package co.jalmenix.jalmenix.closed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.R;

import androidx.annotation.Nullable;

public class ClosedPagerAdapter extends FragmentPagerAdapter {

    /**
     * The array order sets the page order, with index 0 as MINE and index 1 as TEAMMATE; getCount
     * follows its length.
     */
    public String[] titles = {"MINE", "TEAMMATE"};

    public FragmentManager fragmentManager;
    public ClosedContract.Presenter presenter;

    public ClosedPagerAdapter(FragmentManager manager, ClosedContract.Presenter presenter) {
        super(manager);
        this.fragmentManager = manager;
        this.presenter = presenter;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Labels are read through the application context, so no attached activity is needed.
        switch (titles[position]) {
            case "MINE":
                return JalmenixApplication.getAppContext().getString(R.string.tab_mine);
            case "TEAMMATE":
                return JalmenixApplication.getAppContext().getString(R.string.tab_teammate);
            default:
                return "";
        }
    }

    @Override
    public Fragment getItem(int position) {
        // An unmatched title falls back to the MINE fragment, just as getPageTitle falls back to
        // an empty label.
        switch (titles[position]) {
            case "MINE":
                return presenter.getMineClosedCasesFragment();
            case "TEAMMATE":
               return presenter.getAllClosedCasesFragment();
            default:
                return presenter.getMineClosedCasesFragment();
        }
    }

}
