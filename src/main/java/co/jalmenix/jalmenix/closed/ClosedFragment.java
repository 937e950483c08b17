/*
 * Hosts the closed-cases screen as two tabs over a ViewPager, whose pages come from
 * ClosedPagerAdapter and so from the presenter. The presenter must arrive through accept before
 * onCreate, because the adapter is built there with it. A TabEvent stored by registerEvent calls
 * back into onEventReceived. While the fragment is visible, that shows an action sheet on the
 * first page and a confirm dialog on any other, using currentPage to tell them apart.
 */
package co.jalmenix.jalmenix.closed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Preconditions;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.action_bottom_sheet.ActionSheetContract;
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog;

import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import event.Event;
import tab.ScreenListener;
import refresh.TabEvent;

public class ClosedFragment extends Fragment implements ClosedContract.View2, ScreenListener {
    public ClosedContract.Presenter presenter;
    public ClosedPagerAdapter pagerAdapter;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TabEvent attachedTab;
    /**
     * Index of the page in view, kept up to date by the page-change listener added in
     * onViewCreated; 0 is the first tab.
     */
    public int currentPage = 0;

    public static ClosedFragment newInstance() {
        return new ClosedFragment();
    }


    @Override
    public void onEventReceived(Event event) {
        if (event instanceof TabEvent && isActive()) {
            // Page 0 opens action sheet id 3, while any other index, such as 1, gets the confirm
            // dialog; both listeners ignore their callbacks.
            if(currentPage == 0) {
                presenter.showActionSheet(3, "", new ActionSheetContract.ActionSheetListener() {
                    @Override
                    public void onActionChosen(String button) {
                    }

                    @Override
                    public void onDismiss() {
                    }
                });
            }else{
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

    public void onReady() {

    }

    @Override
    @SuppressLint("RestrictedApi")
    public void accept(ClosedContract.Presenter presenter) {
        // A null presenter fails here, so later calls through presenter need no check of their
        // own.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The child fragment manager makes the tab fragments children of this one; presenter must
        // already be set for the adapter to fetch pages from it.
        pagerAdapter =
                new ClosedPagerAdapter(getChildFragmentManager(), presenter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_closed, container, false);
        tabLayout = view.findViewById(R.id.tabs_closed);
        viewPager = view.findViewById(R.id.viewpager_closed);

        return view;
    }


    @Override
    public boolean isActive() {
        return !isHidden();
    }

    @Override
    public void registerEvent(Event event) {
        if (event instanceof TabEvent) {
            // Only a TabEvent is kept and listened to; other event types are ignored.
            attachedTab = (TabEvent) event;
            event.addListener(this);
        }
    }

    @Override
    public void unregisterEvent() {
        attachedTab.removeListener(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tabs follow the pager, so once the adapter is set its page titles fill the tabs.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Mid-swipe this is the leftmost visible page, so currentPage can change before
                // onPageSelected settles it.
                currentPage = position;
            }
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
