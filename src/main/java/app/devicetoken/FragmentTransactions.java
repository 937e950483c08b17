/*
 * Each helper builds and commits one fragment transaction. The replace methods hide the first
 * non-hidden fragment from getFragments(), then either show the target if it is already added or
 * add it by tag into R.id.layout_login_container. They differ in when a back stack entry is
 * recorded and in how they commit. addFragment adds to a caller-given container with no tag and no
 * back stack entry.
 */
package app.devicetoken;

import android.annotation.SuppressLint;

import androidx.core.util.Preconditions;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;

public class FragmentTransactions {
    /**
     * Silences lint for the restricted androidx Preconditions helper.
     */
    @SuppressLint("RestrictedApi")
    public static void replaceFragmentWithBackStack(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, String tag) {
        // Hide the visible fragment (recording it on the back stack) and show or add the new one
        Preconditions.checkNotNull(fragmentManager);
        // Once state is saved, the request is dropped rather than deferred, so the caller sees no
        // navigation at all.
        if (fragmentManager.isStateSaved()) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        List<Fragment> fragments = fragmentManager.getFragments();
        // Only the first visible fragment is hidden. If the list is empty or every fragment is
        // hidden, no back stack entry is recorded.
        for (final Fragment activeFragment : fragments) {
            if (!activeFragment.isHidden()) {
                transaction.hide(activeFragment);
                transaction.addToBackStack(tag);
                break;
            }
        }
        // A fragment that is already added is shown instead of added again, because the manager
        // rejects a second add of the same instance.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.layout_login_container, fragment, tag);
        }
        transaction.commitAllowingStateLoss();
    }

    @SuppressLint("RestrictedApi")
    public static void addFragment(
            @NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, int layout) {
        Preconditions.checkNotNull(fragmentManager);
        Preconditions.checkNotNull(fragment);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(layout, fragment);
        // commit() throws IllegalStateException once the manager has saved its state, so call this
        // only while the host is active.
        transaction.commit();
    }

    @SuppressLint("RestrictedApi")
    public static void replaceFragment(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, String tag){
        // Hide the visible fragment and show the new one, adding it on the back stack if new
        Preconditions.checkNotNull(fragmentManager);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (final Fragment activeFragment : fragments) {
            if (!activeFragment.isHidden()) {
                transaction.hide(activeFragment);
                break;
            }
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            // Reshowing an already added fragment records no entry, so pressing Back will not
            // return from it.
            transaction.addToBackStack(tag);
            transaction.add(R.id.layout_login_container, fragment, tag);
        }
        transaction.commit();
    }
}
