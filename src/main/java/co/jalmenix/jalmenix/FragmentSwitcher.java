package co.jalmenix.jalmenix;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.core.util.Preconditions;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Fragment transactions of the main screen, in its container R.id.layout_main_container (what
 * MainActivity reads back). Tab pages are switched without a back-stack entry so they stay roots;
 * screens opened on top get a back-stack entry named by their tag. Modelled on
 * app.devicetoken.FragmentTransactions, which does the same for the login container.
 */
public class FragmentSwitcher {

    /**
     * Shows a tab page: hides the visible page and shows or adds this one, with no back-stack
     * entry, so back from a tab leaves the screen rather than returning to the previous tab.
     */
    public static void switchFragment(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, String tag) {
        // Screens opened on top of the previous tab are closed first, so that no pop brings them
        // (or a page they replaced) back over this tab.
        if (!fragmentManager.isStateSaved() && fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        show(fragmentManager, fragment, tag, false);
    }

    /**
     * Shows a screen on top of the current one: hides the visible page (recording the step on the
     * back stack under tag) and shows or adds this one, so back returns to the page below.
     */
    public static void showFragmentByTag(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, String tag) {
        show(fragmentManager, fragment, tag, true);
    }

    /** Hides the visible page and shows or adds this one, recording the step on the back stack when asked. */
    @SuppressLint("RestrictedApi")
    private static void show(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, String tag, boolean backStack) {
        Preconditions.checkNotNull(fragmentManager);
        if (fragmentManager.isStateSaved()) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (hideVisible(fragmentManager, transaction, fragment) && backStack) {
            transaction.addToBackStack(tag);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.layout_main_container, fragment, tag);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Replaces everything in the container with this fragment (chat, booking, batch screens),
     * with a back-stack entry named by tag, so back brings the replaced pages back.
     */
    @SuppressLint("RestrictedApi")
    public static void replaceMainFragment(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, String tag) {
        Preconditions.checkNotNull(fragmentManager);
        if (fragmentManager.isStateSaved()) {
            return;
        }
        fragmentManager.beginTransaction()
                .replace(R.id.layout_main_container, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    /**
     * Hides the first visible page of the container other than the one about to be shown, and
     * tells whether one was hidden. Dialogs are not in the container and are left alone.
     */
    private static boolean hideVisible(FragmentManager fragmentManager, FragmentTransaction transaction, Fragment next) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (final Fragment activeFragment : fragments) {
            if (activeFragment != next && activeFragment.getId() == R.id.layout_main_container && !activeFragment.isHidden()) {
                transaction.hide(activeFragment);
                return true;
            }
        }
        return false;
    }
}
