/*
 * Hosts a two-page ViewPager2 of case lists with a TabLayout, labelling page 0 live chat and page
 * 1 robot. The presenter arrives through accept and is passed to the pager adapter in
 * onViewCreated, so accept must run before the view is created. Page callbacks keep selectedTab
 * current. When a TabEvent arrives while the fragment is shown, that index picks the action sheet
 * type the presenter is asked to show. registerEvent must receive a TabEvent before
 * unregisterEvent is called, since unregistering dereferences chatSource.
 */
package co.jalmenix.jalmenix.open;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Preconditions;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.action_bottom_sheet.ActionSheetContract;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import event.Event;
import tab.ScreenListener;
import refresh.TabEvent;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link OpenFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class OpenFragment extends Fragment implements OpenContract.OpenView, ScreenListener {
    /**
     * Rebuilt on each onViewCreated, so a recreated view gets fresh pages bound to the current
     * presenter.
     */
    public OpenPagerAdapter pagerAdapter;
    public OpenContract.OpenPresenter presenter;

    public TabLayout tabLayout;
    public ViewPager2 viewPager;

    /**
     * Set only by registerEvent, and null until a TabEvent source is registered.
     */
    public TabEvent chatSource;

    /**
     * Index of the shown page, 0 for live chat and 1 for robot; onEventReceived uses it to choose
     * the sheet type.
     */
    public int selectedTab = 0;

    public OpenFragment() {
        // Required empty public constructor
    }

    public static OpenFragment newInstance() {
        return new OpenFragment();
    }

    public void onChannelChanged() {

    }

    @Override
    public void unregisterEvent() {
        chatSource.removeListener(this);
    }

    @Override
    public boolean isActive() {
        // Active is the negation of isHidden(); events arriving while inactive are dropped in
        // onEventReceived.
        return !isHidden();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void accept(OpenContract.OpenPresenter presenter) {
        // checkNotNull throws NullPointerException for a null presenter, so a successful accept
        // always leaves it set.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_open, container, false);
        tabLayout = view.findViewById(R.id.tabs_open);
        viewPager = view.findViewById(R.id.viewpager_open);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Using the child fragment manager and this fragment's lifecycle ties the page fragments
        // to this host.
        pagerAdapter = new OpenPagerAdapter(getChildFragmentManager(), getLifecycle(), presenter);
        viewPager.setAdapter(pagerAdapter);
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                switch (position) {
                    case 0:
                        tab.setText(getString(R.string.tab_live_chat));
                        break;
                    case 1:
                        tab.setText(getString(R.string.tab_robot));
                        break;
                    default:
                        // Any position past 1 falls back to the live chat label, though the
                        // adapter has only two pages.
                        tab.setText(getString(R.string.tab_live_chat));
                }
            }
        });
        tabLayoutMediator.attach();
        // Both callbacks write selectedTab. During a swipe onPageScrolled reports the left-most
        // visible page, so the value settles on the final page once scrolling stops.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                selectedTab = position;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                selectedTab = position;
            }
        });
    }

    @Override
    public void registerEvent(Event eventSource) {
        // Events of other types are ignored and not subscribed.
        if (eventSource instanceof TabEvent) {
            chatSource = (TabEvent) eventSource;
            eventSource.addListener(this);
        }
    }

    @Override
    public void onEventReceived(Event event) {
        if (event instanceof TabEvent) {
            if (!isActive()) {
                return;
            }
            // Page 0 asks for sheet type 1 and any other page for type 4; both listeners have
            // empty bodies, so choosing or dismissing triggers nothing here.
            if(selectedTab == 0) {
                presenter.showActionBottomSheet(1, "", new ActionSheetContract.ActionSheetListener() {
                    @Override
                    public void onActionChosen(String title) {
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
            } else {
                presenter.showActionBottomSheet(4, "", new ActionSheetContract.ActionSheetListener() {
                    @Override
                    public void onActionChosen(String title) {
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
            }
        }
    }
}
