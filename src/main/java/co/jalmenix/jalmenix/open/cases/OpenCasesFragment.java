/*
 * Shows one list of open cases, live chat or robot per caseType, with swipe-to-refresh, a progress
 * bar, an empty state and a sort bar. Fetches go through the presenter: the first page uses start
 * "0" and size "20", and later pages use a null start and the adapter's last case id. Results
 * return through showCases or updateCases. The flags loading, needsRefresh and initialLoad decide
 * whether results replace the list and which indicators show. Events drive reloads: a PageEvent
 * refetches, a CaseSource switches channel and a TabEvent opens an action list. accept and
 * setCaseType must precede onCreate, where the adapter is built.
 */
package co.jalmenix.jalmenix.open.cases;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Preconditions;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.action_bottom_sheet.ActionSheetContract;
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionElement;
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionItem;
import co.jalmenix.jalmenix.api.struct.request.CaseSortType;
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog;
import co.jalmenix.jalmenix.custom_view.FilterTitleIconButton;
import co.jalmenix.jalmenix.data.bean.Channel;
import co.jalmenix.jalmenix.util.NextPageScrollListener;
import co.jalmenix.jalmenix.util.UserManager;
import co.jalmenix.jalmenix.util.case_sorting.CaseSortUtil;
import co.jalmenix.jalmenix.util.preferences.AppPreferences;

import app.chat.dialog.EasychatDialog;

import filter.CaseSource;
import event.Event;
import event.EventSubscriber;
import paging.PageEvent;
import paging.PagingListener;
import tab.ScreenListener;
import refresh.TabEvent;

import java.util.ArrayList;

public class OpenCasesFragment extends Fragment implements OpenCasesContract.CaseView,
        SwipeRefreshLayout.OnRefreshListener, EventSubscriber, ScreenListener, PagingListener {
    /**
     * Bundle key under which onSaveInstanceState stores caseType and onCreate restores it.
     */
    public static final String CASE_TYPE_KEY = "CaseType";
    /**
     * Expected to be "LIVE_CHAT" or "ROBOT". Other values make the fetch switches do nothing, and
     * null makes them throw NullPointerException.
     */
    public String caseType;
    /**
     * Starts as the saved filter channel in onCreate and is replaced by channelProvider's channel
     * on each channel change.
     */
    public Channel channel;
    public LinearLayoutManager layoutManager;
    public SwipeRefreshLayout swipeRefresh;
    public TextView emptyText;
    public ImageView emptyImage;
    public ProgressBar progressBar;
    public TextView robotHitText;

    public String pendingQuery;

    public CaseSource channelProvider;
    public TabEvent chatSource;
    public PageEvent eventSource;

    public OpenCasesContract.CasePresenter presenter;
    public CaseListAdapter caseAdapter;
    /**
     * Drives the progress bar through updateLoadingView and blocks applyDefaultSort and
     * SortListener while a fetch runs; showCases, showConfirm and showCaseUpdate clear it.
     */
    public Boolean loading = false;
    /**
     * True until the first showCases, which then always replaces the adapter's cases.
     */
    public Boolean initialLoad = true;
    /**
     * True after a refresh or channel change, so the next showCases replaces the list;
     * loadMoreCases clears it.
     */
    public Boolean needsRefresh = true;
    public Boolean paginationDone = false;
    public Boolean fetchStarted = false;

    public ConstraintLayout sortLayout;
    public FilterTitleIconButton sortFilterButton;
    public Boolean sortChanging = false;
    /**
     * Null until initSortFilter or updateSortVisibility defaults it to SORT_MESSAGE_TIME_DESC;
     * live chat fetches pass it to loadSortedCases.
     */
    public CaseSortType sortType = null;

    public OpenCasesFragment() {
        // Required empty public constructor
    }

    public static OpenCasesFragment newInstance() {
        return new OpenCasesFragment();
    }

    @Override
    public void onChannelChanged() {
        // Requires registerEvent to have stored a CaseSource; otherwise channelProvider is null
        // and this throws.
        channel = channelProvider.getChannel();
        presenter.setChannel(channel);
        // Marking a refresh makes the next showCases replace the list instead of keeping cases
        // from the old channel.
        needsRefresh = true;
        paginationDone = false;
        loading = true;
        updateLoadingView();
        // The first page is fetched only when the presenter reports more cases; hideLoading then
        // runs in either case.
        if (presenter.hasMoreCases()) {
            fetchCasesForType(caseType);
        }
        hideLoading();
    }

    @Override
    public void setRefreshing(boolean refresh) {
        loading = refresh;
        updateLoadingView();
    }

    /**
     * Does not touch the progress bar. It sets fetchStarted and then, for live chat, asks for the
     * channel sheet with the sheet type mapped from sortType; for robot it loads cases of the
     * saved filter channel.
     */
    @Override
    public void hideLoading() {
        fetchStarted = true;
        switch (caseType) {
            case "LIVE_CHAT":
                presenter.showOpenChannelSheet(CaseSortUtil.INSTANCE.toChannelSheetType(sortType), AppPreferences
                        .getFilterChannel(JalmenixApplication.getAppContext()));
                break;
            case "ROBOT":
                presenter.loadChannelCases(AppPreferences
                        .getFilterChannel(JalmenixApplication.getAppContext()));
                break;
        }
    }

    @Override
    public void showEmpty() {
        fetchCasesForType(caseType);
    }

    public final void saveSortType() {
        AppPreferences.setOpenCasesSortType(sortType, JalmenixApplication.getAppContext());
    }

    /**
     * Requests the first page with start "0", page size "20", the saved filter channel and no last
     * case id; live chat also sends sortType. Unknown types request nothing.
     */
    public final void fetchCasesForType(String caseType) {
        switch (caseType) {
            case "LIVE_CHAT":
                    presenter.loadSortedCases(sortType, "0", "20",
                            AppPreferences
                                    .getFilterChannel(JalmenixApplication.getAppContext()),
                            null);
                break;
            case "ROBOT":
                presenter.loadCases("0", "20",
                        AppPreferences
                                .getFilterChannel(JalmenixApplication.getAppContext()),
                        null);
                break;
        }
    }

    // Loads the next page, continuing after the last case already in the list
    public final void loadMoreCases() {
        loading = true;
        // Clearing needsRefresh keeps showCases from replacing the current list with this page.
        needsRefresh = false;
        updateLoadingView();
        // Stays null when no adapter exists, so the request then carries neither a start nor a
        // last case id.
        String caseId = null;
        if (caseAdapter != null) {
            caseId = caseAdapter.getLastCaseId();
        }
        switch (caseType) {
            case "LIVE_CHAT":
                presenter.loadSortedCases(sortType, null, "20", AppPreferences
                                .getFilterChannel(JalmenixApplication.getAppContext()),
                        caseId);
                break;
            case "ROBOT":
                presenter.loadCases(null, "20",  AppPreferences
                                .getFilterChannel(JalmenixApplication.getAppContext()),
                        caseId);
                break;
        }
    }

    @Override
    public void setLoadMoreEnabled(Boolean notEmpty) {
        paginationDone = notEmpty;
    }

    @Override
    public void updateCases(ArrayList<EasychatDialog> cases) {
        // Unlike showCases, this replaces the cases unconditionally; the empty state shows only
        // when no items remain and nothing is loading.
        caseAdapter.setCases(cases);
        setEmptyVisible(caseAdapter.getItemCount() == 0 && !loading);
    }

    @Override
    public void showCases(ArrayList<EasychatDialog> cases) {
        // Both indicators stop before the empty check, so with loading false an empty result shows
        // the empty state.
        swipeRefresh.setRefreshing(false);
        loading = false;
        updateLoadingView();
        if (caseAdapter == null) {
            caseAdapter = new CaseListAdapter(presenter, caseType);
        }
        // Example: a first load with 5 cases replaces the list and clears initialLoad, while a
        // later page after loadMoreCases, with both flags false, leaves the list unchanged.
        if (initialLoad || needsRefresh) {
            initialLoad = false;
            caseAdapter.setCases(cases);
        }
        setEmptyVisible(caseAdapter.getItemCount() == 0 && !loading);
    }

    @Override
    public void showConfirm(String message, ConfirmDialog.ConfirmDialogListener listener) {
        loading = false;
        updateLoadingView();
        presenter.showConfirm(message, listener);
    }

    /**
     * Like showConfirm, clears the spinner before passing the case and options to the presenter's
     * reopenChat.
     */
    @Override
    public void showCaseUpdate(EasychatDialog eClosed, boolean notifyCustomer, String closeAction) {
        loading = false;
        updateLoadingView();
        presenter.reopenChat(eClosed, notifyCustomer, closeAction);
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation, caseType comes back from the bundle written by onSaveInstanceState.
        if (savedInstanceState != null) {
            caseType = (String)savedInstanceState.getSerializable(CASE_TYPE_KEY);
        }
        // The adapter takes presenter and caseType as they are now, so accept and setCaseType must
        // already have run.
        if (caseAdapter == null) {
            caseAdapter = new CaseListAdapter(presenter, caseType);
        }
        if (channel == null) {
            channel = AppPreferences
                    .getFilterChannel(JalmenixApplication.getAppContext());
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (caseType != null) {
            outState.putSerializable(CASE_TYPE_KEY, caseType);
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void accept(OpenCasesContract.CasePresenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_open_cases, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_open_cases);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(caseAdapter);
        swipeRefresh = view.findViewById(R.id.swipe_container_open_cases);
        swipeRefresh.setOnRefreshListener(this);
        emptyText = view.findViewById(R.id.text_view_no_case_notification_open_cases);
        emptyImage = view.findViewById(R.id.image_view_no_case_notification_cases);
        progressBar = view.findViewById(R.id.progress_bar_loading_open_cases);

        robotHitText = view.findViewById(R.id.text_robot_cases_hit_open_cases);

        sortLayout = view.findViewById(R.id.cons_layout_sort_open_cases);

        sortFilterButton = view.findViewById(R.id.sort_filter_button);


        recyclerView.addOnScrollListener(new NextPageScrollListener(layoutManager) {
            @Override
            public boolean isLoading() {
                return paginationDone;
            }

            @Override
            public boolean isLastPage() {
                return loading;
            }

            @Override
            public void loadNextPage() {
                loadMoreCases();
            }
        });
        initSortFilter();
        loading = true;
        updateLoadingView();
        return view;
    }

    @Override
    public void showUnreadCount(int unreadCount) {
        if (caseType.equals("LIVE_CHAT")) {
            presenter.setSelectedTab(unreadCount);
        }
    }

    @Override
    public int getUnreadTotal() {
        return presenter.getSortMode();
    }

    @Override
    public boolean isViewActive() {
        return presenter.isLoading();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first fetch runs once the views exist, since results update the adapter and
        // indicators; caseType must be set by now.
        fetchCasesForType(caseType);
    }

    @Override
    public void onRefresh() {
        // needsRefresh makes the result replace the list, and the unread count is requested
        // alongside the first-page fetch.
        needsRefresh = true;
        paginationDone = false;
        presenter.getUnreadCount();
        fetchCasesForType(caseType);
        swipeRefresh.setRefreshing(true);
    }

    /**
     * Keeps one reference per source type and subscribes to it; sources of other types are
     * ignored.
     */
    @Override
    public void registerEvent(Event eventSource) {
        if (eventSource instanceof CaseSource) {
            channelProvider = (CaseSource) eventSource;
            eventSource.addListener(this);
        } else if (eventSource instanceof TabEvent) {
            chatSource = (TabEvent) eventSource;
            eventSource.addListener(this);
        } else if (eventSource instanceof PageEvent) {
            this.eventSource = (PageEvent) eventSource;
            eventSource.addListener(this);
        }
    }

    /**
     * All three sources must have been registered first, since each field is dereferenced without
     * a null check.
     */
    @Override
    public void unregisterEvent() {
        channelProvider.removeListener(this);
        chatSource.removeListener(this);
        eventSource.removeListener(this);
    }

    @Override
    public boolean isActive() {
        return !isHidden();
    }

    public void setCaseType(String type) {
        caseType = type;
    }

    @Override
    public void onEventReceived(Event event) {
        // Runs only while shown: live chat asks for action list type 1 and robot for type 4,
        // matching the host fragment's sheet types, and the listener does nothing.
        if (event instanceof TabEvent && isActive()) {
            boolean liveChat = caseType.equals("LIVE_CHAT");
            presenter.showActionList(liveChat ? 1 : 4, "",
                    new ActionSheetContract.ActionSheetListener() {
                        @Override
                        public void onActionChosen(String title) {
                        }

                        @Override
                        public void onDismiss() {

                        }
                    });
        }
        // The checks are not chained, so one event object matching several types runs each
        // matching branch; a PageEvent shows the spinner and refetches the first page.
        if (event instanceof PageEvent) {
            loading = true;
            updateLoadingView();
            fetchCasesForType(caseType);
        }
        if (event instanceof CaseSource) {
            onChannelChanged();
        }
    }

    public final void updateLoadingView() {
        if (loading) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the robot hit text first. Live chat then shows the sort bar with a title, an icon for
     * sortType and click handlers. Robot shows the bar with the hit text but no sort button, and
     * only for roles 7 and 6. Anything else hides the bar.
     */
    public final void updateSortVisibility() {
        robotHitText.setVisibility(View.GONE);
        if (caseType.equals("LIVE_CHAT") ) {
            sortLayout.setVisibility(View.VISIBLE);
            if (sortType == null) {
                sortType = CaseSortType.SORT_MESSAGE_TIME_DESC;
            }
            sortFilterButton.setFilterTitleIcon(CaseSortUtil.INSTANCE.getSortTitle(requireContext(), sortType),
                    CaseSortUtil.INSTANCE.getSortIcon(sortType));
            sortFilterButton.setOnClickListener(view -> onSortClicked(view));
            sortFilterButton.setIconClickListener(view -> onSortIconClicked(view));
        } else if (caseType.equals("ROBOT")) {
            if (UserManager.getInstance().getRole() == 7
                    || UserManager.getInstance().getRole() == 6) {
                sortLayout.setVisibility(View.VISIBLE);
                robotHitText.setVisibility(View.VISIBLE);
                sortFilterButton.setVisibility(View.GONE);
            } else {
                sortLayout.setVisibility(View.GONE);
            }
        } else {
            sortLayout.setVisibility(View.GONE);
        }
    }

    public final String getSortOrderTitle(Boolean ascending) {
        return getString(ascending ? R.string.sort_order_last_message_oldest :
                R.string.sort_order_last_message_newest);
    }

    /**
     * Replaces the empty state with the no-authority text and image, stops both spinners and
     * disables swipe, so the user cannot trigger a refresh.
     */
    public final void showNoAuthority() {
        setEmptyVisible(Boolean.TRUE);
        emptyText.setText(getString(R.string.No_Authority));
        emptyImage.setImageDrawable(getResources().getDrawable(R.drawable.img_no_authority_120px));
        loading = false;
        updateLoadingView();
        swipeRefresh.setRefreshing(false);
        swipeRefresh.setEnabled(false);
    }

    /**
     * With an unread or waiting-time filter active, a tap resets to the default sort. Otherwise it
     * opens the sort sheet listing open-case options with the current sort selected, and
     * SortListener applies the choice.
     */
    private void onSortClicked(View view) {
        if (sortType == CaseSortType.FILTER_UNREAD || sortType == CaseSortType.FILTER_WAITING_TIME) {
            applyDefaultSort();
        } else {
            ArrayList<ActionElement> sortElements =
                CaseSortUtil.INSTANCE.getSortActionElements(requireContext(), CaseSortUtil.CaseStatusType.OPEN);
            ActionItem sortDefault = CaseSortUtil.INSTANCE.getSelectedActionItem(requireContext(), sortType);
            presenter.showActionSheet(sortElements, sortDefault,
                    getString(R.string.sort_filter_bottom_sheet_title), new SortListener(this));
        }
    }

    private void onSortIconClicked(View icon) {
        if (sortType == CaseSortType.FILTER_UNREAD || sortType == CaseSortType.FILTER_WAITING_TIME) {
            applyDefaultSort();
        }
    }

    //filter unread or filter waiting time cases can be reset while pressing the clear icon
    public final void applyDefaultSort() {
        // Ignored while loading, so a click cannot start a second fetch.
        if (!loading) {
            loading = Boolean.TRUE;
            updateLoadingView();
            // Example: with FILTER_UNREAD and nothing loading, a true hasMoreCases switches to
            // SORT_MESSAGE_TIME_DESC, saves it, updates the button and refetches; a false result
            // just turns the spinner back off.
            if (presenter.hasMoreCases()) {
                sortType = CaseSortType.SORT_MESSAGE_TIME_DESC;
                saveSortType();
                sortFilterButton.setFilterTitleIcon(CaseSortUtil.INSTANCE.getSortTitle(requireContext(), sortType),
                        CaseSortUtil.INSTANCE.getSortIcon(sortType));
                fetchCasesForType(caseType);
            } else {
                loading = Boolean.FALSE;
                updateLoadingView();
            }
        }
    }

    /**
     * On a fresh instance sortType is null, so this writes the default to preferences; sortType is
     * not read back from preferences in this class.
     */
    public final void initSortFilter() {
        if (sortType == null) {
            sortType = CaseSortType.SORT_MESSAGE_TIME_DESC;
        }
        saveSortType();
        updateSortVisibility();
    }

    public final void setEmptyVisible(Boolean emptyVisible) {
        if (emptyVisible) {
            emptyText.setVisibility(View.VISIBLE);
            emptyImage.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
            emptyImage.setVisibility(View.GONE);
        }
    }
}
