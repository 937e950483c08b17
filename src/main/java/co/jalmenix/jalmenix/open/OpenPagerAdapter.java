/*
 * Feeds the open-cases pager by asking the presenter for one case fragment per tab key.
 */
package co.jalmenix.jalmenix.open;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class OpenPagerAdapter extends FragmentStateAdapter {
    /**
     * Array order fixes page positions, 0 LIVE_CHAT and 1 ROBOT, and its length gives the page
     * count.
     */
    public String[] tabKeys = {"LIVE_CHAT", "ROBOT"};
    public FragmentManager fragmentManager;
    public OpenContract.OpenPresenter presenter;

    public OpenPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, OpenContract.OpenPresenter presenter) {
        super(fragmentManager, lifecycle);
        this.presenter = presenter;
    }

    @Override
    @NonNull
    public Fragment createFragment(int position) {
        // A position outside the array throws ArrayIndexOutOfBoundsException before the switch; an
        // unmatched key falls through to the live chat fragment.
        switch (tabKeys[position]) {
            case "LIVE_CHAT":
                return presenter.getLiveChatCasesFragment();
            case "ROBOT":
                return presenter.getRobotCasesFragment();
        }
        return presenter.getLiveChatCasesFragment();
    }

    @Override
    public int getItemCount() {
        return tabKeys.length;
    }
}
