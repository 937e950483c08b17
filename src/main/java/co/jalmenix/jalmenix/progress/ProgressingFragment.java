/*
 * Screen with a TabLayout over a ViewPager, whose two pages come from ProgressingPagerAdapter. It
 * reacts to tab events by opening an action for the page in view. The presenter must arrive
 * through accept before onCreate, because the pager adapter is built there with it. A page
 * listener keeps currentPage in step with the pager. onEventReceived reads currentPage when a
 * TabEvent arrives while the fragment is not hidden: page 0 asks for an action sheet, and any
 * other page asks for a confirm dialog.
 */
package co.jalmenix.jalmenix.progress;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Preconditions;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.action_bottom_sheet.ActionSheetContract;
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog;

import com.google.android.material.tabs.TabLayout;

import event.Event;
import tab.ScreenListener;
import refresh.TabEvent;

public class ProgressingFragment extends Fragment implements ProgressingContract.View2, ScreenListener {

    public ProgressingContract.Presenter presenter;
    public ProgressingPagerAdapter pagerAdapter;
    /**
     * Index of the page last reported by the pager. It starts at 0, matching the pager's first
     * page before any callback has fired.
     */
    public int currentPage = 0;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    public static ProgressingFragment newInstance() {
        return new ProgressingFragment();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void accept(ProgressingContract.Presenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The child fragment manager makes the tab pages children of this fragment. The adapter
        // copies the presenter reference now, so a presenter given to accept later never reaches
        // it.
        pagerAdapter = new ProgressingPagerAdapter(this.getChildFragmentManager(), this.presenter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_progressing, container, false);
        tabLayout = root.findViewById(R.id.tabs_progressing);
        viewPager = root.findViewById(R.id.viewpager_progressing);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setupWithViewPager also watches for adapter changes, so setting the adapter afterwards
        // still fills the tabs from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(pagerAdapter);


        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While dragging from page 0 toward page 1, position stays 0 as the offset rises
                // toward 1. currentPage only becomes 1 when onPageSelected(1) fires or the scroll
                // settles there.
                currentPage = position;
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }
        });
}

    @Override
    public boolean isActive() {
        // Active while isHidden returns false.
        return !isHidden();
    }

    @Override
    public void registerEvent(Event event) {
        if (event instanceof TabEvent) {
            // Only the last TabEvent is remembered; registering another one overwrites this, and
            // unregisterEvent then detaches from the newest only.
            selectedCases =  (TabEvent) event;
            // kept so the listener can be removed again later
            event.addListener(this);
        }
    }

    public TabEvent selectedCases;

    @Override
    public void unregisterEvent() {
        // Requires an earlier registerEvent with a TabEvent, since selectedCases is otherwise
        // null.
        selectedCases.removeListener(this);
    }

    @Override
    public void onEventReceived(Event event) {
        if (event instanceof TabEvent) {
            // Events that arrive while the fragment is hidden are dropped, not queued.
            if(isActive()) {
                if ( currentPage == 0 ) {
                    // Requests an action sheet with request code 2 and an empty case id. The
                    // listener ignores both callbacks.
                    presenter.showActionSheet(2, "", new ActionSheetContract.ActionSheetListener() {
                        @Override
                        public void onActionChosen(String item) {

                        }

                        @Override
                        public void onDismiss() {

                        }
                    });
                } else {
                    // On any page other than 0, this fixed text is passed as the case id. Both
                    // dialog callbacks are empty.
                    presenter.showConfirmDialog("NOT_AVAILABLE_USE_BATCH_PROCESSING", new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onConfirm() {

                        }

                        @Override
                        public void onCancel() {

                        }
                    });

                }
            }
        }
    }

    public void onEventReset() {

    }

}
