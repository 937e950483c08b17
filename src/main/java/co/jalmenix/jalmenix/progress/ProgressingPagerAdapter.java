/*
 * Pager adapter for two fixed tabs, each keyed by a string in tabTitles. The key chooses the
 * localized title from resources and the page fragment from the presenter. Array order is tab
 * order, so position 0 is MINE and position 1 is TEAMMATE.
 */
package co.jalmenix.jalmenix.progress;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.R;

public class ProgressingPagerAdapter extends FragmentPagerAdapter {

    /**
     * These are keys, not displayed text. A new key here adds a tab, but getPageTitle and getItem
     * need a matching case, or they fall back to "" and the mine fragment.
     */
    public String[] tabTitles = new String[]{"MINE", "TEAMMATE"};
    public FragmentManager fragmentManager;
    public ProgressingContract.Presenter presenter;
    public ProgressingPagerAdapter(FragmentManager fm, ProgressingContract.Presenter p) {
        super(fm);
        fragmentManager = fm;
        presenter = p;
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0..1 throws ArrayIndexOutOfBoundsException before the switch is
        // reached.
        String tabTitle = tabTitles[position];
        switch (tabTitle) {
            case "MINE":
                return JalmenixApplication.getAppContext().getString(R.string.tab_mine);

            case "TEAMMATE":
                return JalmenixApplication.getAppContext().getString(R.string.tab_teammate);

        }
        return "";
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when its fragment manager holds no fragment for the
        // position yet, so the presenter is asked again only after that fragment is gone.
        String tabTitle = tabTitles[position];
        switch (tabTitle) {
            case "MINE":
                return presenter.getMineFragment();
            case "TEAMMATE":
                return presenter.getTeammateFragment();
        }
        return presenter.getMineFragment();
    }
}
