/*
 * Shows a swipe-refreshable, paged list of in-progress cases for one case type ("MINE" or
 * "TEAMMATE") and hands every load, dialog and sheet to a presenter. The public Boolean flags
 * (loading, refreshing, loadingMore, firstLoad, channelSelected) are the shared state: load
 * starters set them, and result callbacks (showCases, appendCases, setEmptyState) clear them and
 * redraw the progress bar and empty view. Loads are triggered by view creation, pull to refresh,
 * scrolling, subscribed events and sort changes. Sort changes go through a sort button and an
 * action sheet whose listener reloads. Both caseType and presenter must be set before the fragment
 * is created, because most methods read them without a null check.
 */
package co.jalmenix.jalmenix.progress.cases;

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
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.action_bottom_sheet.ActionSheetContract;
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionCategoryListener;
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionElement;
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionItem;
import co.jalmenix.jalmenix.api.struct.request.CaseSortType;
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog;
import co.jalmenix.jalmenix.custom_view.FilterTitleIconButton;
import co.jalmenix.jalmenix.data.bean.Channel;
import co.jalmenix.jalmenix.open.cases.CaseListAdapter;
import co.jalmenix.jalmenix.util.UserManager;
import co.jalmenix.jalmenix.util.case_sorting.CaseSortUtil;
import co.jalmenix.jalmenix.util.NextPageScrollListener;
import co.jalmenix.jalmenix.util.preferences.AppPreferences;

import filter.CaseSource;
import app.chat.dialog.EasychatDialog;
import event.Event;
import event.EventSubscriber;
import paging.PageEvent;
import paging.PagingListener;
import tab.ScreenListener;
import refresh.TabEvent;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class ProgressingCasesFragment extends Fragment implements CasesContract.View2, SwipeRefreshLayout.OnRefreshListener, EventSubscriber, ScreenListener, PagingListener {

    /**
     * Bundle key under which caseType is saved and restored across recreation.
     */
    public static final String caseTypeKey = "CaseType";

    public TextView noCaseText;
    public ImageView noCaseImage;
    public ProgressingCasesContract.Presenter presenter;
    /**
     * Either "MINE" or "TEAMMATE"; any other value makes every type switch do nothing, and null
     * makes the switches and equals calls throw.
     */
    public String caseType;
    public CaseListAdapter adapter;
    /**
     * True while a request is in flight; it drives the progress bar and also guards the sort
     * actions against overlapping reloads.
     */
    public Boolean loading = false;
    /**
     * Together with refreshing, decides whether showCases replaces the adapter contents.
     */
    public Boolean firstLoad = true;
    public Boolean refreshing = true;
    /**
     * Read by the scroll listener as its isLoading check.
     */
    public Boolean loadingMore = false;
    /**
     * Once true, hideLoading no longer starts its one-time load.
     */
    public Boolean channelSelected = false;
    public Boolean filterToggled = false;

    public ProgressBar loadingBar;
    public ConstraintLayout sortLayout;
    public FilterTitleIconButton sortFilterButton;

    public LinearLayoutManager layoutManager;
    public SwipeRefreshLayout swipeRefresh;

    public String caseLabel;
    public Channel channel;

    // Event sources
    public CaseSource channelSource;
    public TabEvent teammateSource;
    public PageEvent eventSource;

    // filter variables
    public CaseSortType sortType = null;

    public ProgressingCasesFragment() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of this fragment.
     *
     * @return A new instance of fragment ProgressingCasesFragment.
     */
    public static ProgressingCasesFragment newInstance() {
        // caseType is not set here, so callers must use setCaseType before the fragment is
        // created.
        ProgressingCasesFragment fragment = new ProgressingCasesFragment();
        return fragment;
    }

    @Override
    public void showSortPosition(int position) {
        // Change sort position
        presenter.setProgressValue(position);
    }

    @Override
    public String getSearchQuery() {
        // Delegates to the presenter's room id rather than to any view field.
        return presenter.getRoomId();
    }

    @Override
    public void setRefreshing(Boolean refreshing) {
        // The value goes into loadingMore, which the scroll listener reads, not into the
        // refreshing flag.
        this.loadingMore = refreshing;
    }

    @Override
    public boolean isActive() {
        // Only a fragment that is not hidden reacts to tab events.
        return !isHidden();
    }

    @Override
    public void onEventReceived(Event event) {
        // A tab event shows action list 2 with no title text; both listener callbacks are empty,
        // so the choice is ignored here.
        if (event instanceof TabEvent && isActive()) {
            presenter.showActionList(2, "", new ActionSheetContract.ActionSheetListener() {
                @Override
                public void onActionChosen(String action) {

                }

                @Override
                public void onDismiss() {

                }
            });
        }
        // A page event shows the progress bar and reloads from the first page.
        if (event instanceof PageEvent) {
            loading = true;
            updateLoadingIndicator();
            reloadCases();
        }
        if (event instanceof CaseSource) {
            onScreenShown();
        }
    }

    /** The filter channel changed: the list reloads for it. */
    public void onScreenShown() {
        // Requires a registered CaseSource, since channelSource is read without a null check.
        channel = channelSource.getChannel();
        presenter.onChannelSelected(channel);
        refreshing = true;
        loadingMore = false;
        loading = true;
        updateLoadingIndicator();
        // The reload happens only when the presenter accepts the mine-only toggle; otherwise the
        // flags are reset and loading stays true.
        if (presenter.toggleMineOnly(caseType.equals("MINE"))) {
            reloadCases();
        }
        // The channel saved in preferences is passed on after the reload call, not the one read
        // from the source.
        presenter.updateChannel(AppPreferences.getFilterChannel(JalmenixApplication.getAppContext()));

    }

    @Override
    public void showSelectionDialog(ArrayList<String> options, String sortName, ActionSheetContract.ActionSheetListener listener) {
        presenter.showOptionList(options, sortName, listener);
    }

    @Override
    public int getScrollPosition() {
        // Delegates to the presenter's tab count.
        return presenter.getTabCount();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Skipped when caseType is null, so a recreated fragment would then restore null.
        if (caseType != null) {
            outState.putSerializable(caseTypeKey, caseType);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.onChannelSelected(AppPreferences.getFilterChannel(JalmenixApplication.getAppContext()));
        reloadCases();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restoring here, before the adapter is built, lets the recreated adapter get the same
            // case type.
            caseType = (String) savedInstanceState.getSerializable(caseTypeKey);
        }
        // Built with whatever presenter accept has stored; accept must therefore run before
        // onCreate.
        adapter = new CaseListAdapter(presenter, caseType);
        if (channel == null) {
            channel = AppPreferences.getFilterChannel(JalmenixApplication.getAppContext());
        }

    }

    @Override
    public void showConfirm(String message, ConfirmDialog.ConfirmDialogListener listener) {
        // Clears the progress bar before the presenter shows the confirm dialog.
        loading = false;
        updateLoadingIndicator();
        presenter.showConfirm(message, listener);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_progressing_cases, container, false);

        // Setup recycler view
        RecyclerView rvCaseList = (RecyclerView) rootView.findViewById(R.id.recycler_progressing_cases);
        // The same manager is handed to the next-page scroll listener below so it can measure the
        // scroll position.
        layoutManager = new LinearLayoutManager(getContext());

        rvCaseList.setLayoutManager(layoutManager);
        rvCaseList.setAdapter(adapter);

        // Swipe to refresh
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container_progressing_cases);
        swipeRefresh.setOnRefreshListener(this);

        // Empty state views
        noCaseText = (TextView) rootView.findViewById(R.id.text_view_no_case_notification_progressing_cases);
        noCaseImage = (ImageView) rootView.findViewById(R.id.image_view_no_case_notification_cases);

        // Loading Indicator
        loadingBar = (ProgressBar) rootView.findViewById(R.id.progress_bar_loading_progressing_cases);
        sortLayout = (ConstraintLayout) rootView.findViewById(R.id.cons_layout_sort_progressing_cases);
        sortFilterButton = (FilterTitleIconButton) rootView.findViewById(R.id.sort_filter_button);

        rvCaseList.addOnScrollListener(new NextPageScrollListener(layoutManager) {
            @Override
            public boolean isLoading() {
                // Paging is blocked while loadingMore is set.
                return loadingMore;
            }

            @Override
            public boolean isLastPage() {
                // Treats any load in progress as the last page, so no next page is requested until
                // loading is cleared.
                return loading;
            }

            @Override
            public void loadNextPage() {
                ProgressingCasesFragment.this.loadNextPage();
            }
        });
        // Runs after sortFilterButton is found, since setupSortButton configures it.
        initSort();

        // The progress bar shows until a result callback clears loading; onViewCreated then starts
        // the first load.
        loading = true;
        updateLoadingIndicator();
        return rootView;
    }

    public final void initSort() {
        // Sort defaults to newest message time first and is saved for this case type.
        if (sortType == null) sortType = CaseSortType.SORT_MESSAGE_TIME_DESC;
        saveSortPreference();
        setupSortButton();
    }

    public void setCaseType(String caseType) {
        this.caseType = caseType;
    }

    @Override
    public boolean isSearching() {
        return presenter.isSearching();
    }


    /**
     * Appends a page: refreshing false keeps showCases from overwriting the list, and the
     * adapter's last case id marks where the next page starts.
     */
    public final void loadNextPage() {
        loading = true;
        refreshing = false;
        updateLoadingIndicator();
        String startCaseId = null;
        if (adapter != null) {
            startCaseId = adapter.getLastCaseId();
        }

        switch (caseType) {
            case "MINE":
                // The offset is null and the page size is 20; paging is keyed by startCaseId
                // instead of an offset.
                presenter.applySort(sortType, null, "20", AppPreferences.getFilterChannel(JalmenixApplication.getAppContext()), startCaseId);
                break;
            case "TEAMMATE":
                presenter.applySortAll(sortType, null, "20", AppPreferences.getFilterChannel(JalmenixApplication.getAppContext()), startCaseId);
                break;
            // For any other case type the progress bar stays visible, as nothing will clear it.
            default:
                break;
        }
    }

    /**
     * Turns the tab into a permanent empty state: the no-authority text and image show, and swipe
     * refresh is disabled so the user cannot retry.
     */
    public final void showNoAuthority() {
        setEmptyViewVisible(true);
        noCaseText.setText(getString(R.string.No_Authority));
        noCaseImage.setImageDrawable(getResources().getDrawable(R.drawable.img_no_authority_120px));
        loading = false;
        updateLoadingIndicator();
        swipeRefresh.setRefreshing(false);
        swipeRefresh.setEnabled(false);
    }

    /**
     * Starts a first-page load with offset "0" and page size 20; it does not set loading itself,
     * so callers that want the progress bar set it first.
     */
    public final void reloadCases() {
        refreshing = true;
        loadingMore = false;
        switch (caseType) {
            case "TEAMMATE":
                // Users whose role is 6 get the no-authority state instead of the teammate list.
                if (UserManager.getInstance().getRole() == 6) {
                    showNoAuthority();
                } else {
                    presenter.applySortAll(sortType, "0", "20", AppPreferences.getFilterChannel(JalmenixApplication.getAppContext()), null);
                }
                break;
            case "MINE":
                // For "MINE" the unread count is refreshed on every reload, even when no sort is
                // set.
                presenter.getUnreadCount();
                // With no sort type, no list request is made for "MINE".
                if (sortType != null) {
                    presenter.applySort(sortType, "0", "20", AppPreferences.getFilterChannel(JalmenixApplication.getAppContext()), null);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Refresh the case list
        refreshing = true;
        loadingMore = false;
        reloadCases();
        // Turns the spinner on explicitly; showCases turns it off when results arrive.
        swipeRefresh.setRefreshing(true);
    }

    @Override
    public void showCaseMenu(EasychatDialog chatDialog, boolean canModify, String chatId) {
        loading = false;
        updateLoadingIndicator();
        presenter.reopenChat(chatDialog, canModify, chatId);
    }

    @Override
    public void showLoading() {
        // Despite the name, this starts a reload.
        reloadCases();
    }

    @Override
    public void registerEvent(Event event) {
        // Each source type is stored in its own field so unregisterEvent can detach it; other
        // event types are ignored and not subscribed.
        if (event instanceof CaseSource) {
            channelSource = (CaseSource) event;
            event.addListener(this);
        } else if (event instanceof TabEvent) {
            teammateSource = (TabEvent) event;
            event.addListener(this);
        } else if (event instanceof PageEvent) {
            eventSource = (PageEvent) event;
            event.addListener(this);
        }
    }

    @Override
    public void setEmptyState(boolean empty) {
        // An empty state clears loading and shows or hides the empty view accordingly.
        loading = false;
        updateLoadingIndicator();
        setEmptyViewVisible(empty);
    }

    @Override
    public void appendCases(ArrayList<EasychatDialog> chatDialogs) {
        // The empty view is shown only when the adapter ends up with zero items and no load is
        // still running.
        adapter.setCases(chatDialogs);
        setEmptyViewVisible(adapter.getItemCount() == 0 && !loading);
    }

    @Override
    public void hideLoading() {
        // Runs only on the first call; showChannel also sets channelSelected, after which this
        // does nothing.
        if (!channelSelected) {
            channelSelected = true;
            switch (caseType) {
                case "TEAMMATE":
                    // "TEAMMATE" asks for more progress cases while "MINE" asks for a refresh.
                    presenter.loadMoreCasesProgress();
                    break;
                case "MINE":
                    presenter.refreshCases();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void showChannel(Channel channel) {
        // Marking the channel as chosen stops hideLoading from starting its own load later.
        channelSelected = true;
        switch (caseType) {
            case "TEAMMATE":
                // The current sort is turned into a channel-sheet type so the sheet opens in the
                // matching mode.
                presenter.showAllChannelSheet(CaseSortUtil.INSTANCE.toChannelSheetType(sortType), channel);
                break;
            case "MINE":
                presenter.showChannelSheet(CaseSortUtil.INSTANCE.toChannelSheetType(sortType), channel);
                break;
            default:
                break;
        }
    }

    @Override
    public void accept(ProgressingCasesContract.Presenter presenter) {
        // Fails immediately on a null presenter, since nearly every method calls it without
        // checks.
        this.presenter = java.util.Objects.requireNonNull(presenter);
    }

    @Override
    public void showCases(ArrayList<EasychatDialog> chatDialogs) {
        swipeRefresh.setRefreshing(false);
        loading = false;
        updateLoadingIndicator();
        // The adapter is created lazily if onCreate has not built one.
        if (adapter == null) {
            adapter = new CaseListAdapter(presenter, caseType);
        }
        // Example: after loadNextPage sets refreshing false and firstLoad is already false, this
        // branch is skipped and the delivered dialogs do not change the adapter here; appendCases
        // is the path that passes them on.
        if (firstLoad || refreshing) {
            firstLoad = false;
            // If its the first load or a pull to refresh has happened, overwrite the list
            adapter.setCases(chatDialogs);
        }
        // loading was cleared above, so in practice this shows the empty view exactly when the
        // adapter has zero items.
        setEmptyViewVisible(adapter.getItemCount() == 0 && !loading);
    }


    /**
     * Needs the view from onCreateView, as loadingBar is dereferenced directly.
     */
    public final void updateLoadingIndicator() {
        // Show the progress bar if the cases are loading
        if (loading) {
            loadingBar.setVisibility(View.VISIBLE);
        } else {
            loadingBar.setVisibility(View.GONE);
        }
    }

    public final void setEmptyViewVisible(Boolean show) {
        if (show) {
            noCaseText.setVisibility(View.VISIBLE);
            noCaseImage.setVisibility(View.VISIBLE);
        } else {
            noCaseText.setVisibility(View.GONE);
            noCaseImage.setVisibility(View.GONE);
        }

    }

    @Override
    public void unregisterEvent() {
        // The channel, tab and page sources are all detached.
        channelSource.removeListener(this);
        // The tab and page sources are optional and are checked for null.
        if (teammateSource != null) {
            teammateSource.removeListener(this);
        }
        if (eventSource != null) {
            eventSource.removeListener(this);
        }
    }

    public final void setupSortButton() {
        if (sortType == null) sortType = CaseSortType.SORT_MESSAGE_TIME_DESC;
        // Needs an attached context; the button's title and icon are looked up from the current
        // sort type.
        sortFilterButton.setFilterTitleIcon(CaseSortUtil.INSTANCE.getSortTitle(this.requireContext(), sortType), CaseSortUtil.INSTANCE.getSortIcon(sortType));
        sortFilterButton.setOnClickListener(this::onSortClick);
        sortFilterButton.setIconClickListener(this::onSortIconClick);
    }

    private void onSortClick(View view) {
        // When a filter (unread or waiting time) is active, tapping the button clears it instead
        // of opening the sort sheet.
        if (sortType == CaseSortType.FILTER_UNREAD || sortType == CaseSortType.FILTER_WAITING_TIME) {
            resetSortFilter();
        } else {
            // Offers the sort options for in-progress cases, with the current sort preselected.
            ArrayList<ActionElement> options = CaseSortUtil.INSTANCE.getSortActionElements(requireContext(), CaseSortUtil.CaseStatusType.PROGRESS);
            ActionItem defaultOption = CaseSortUtil.INSTANCE.getSelectedActionItem(requireContext(), sortType);
            presenter.showActionSheet(options, defaultOption, getString(R.string.sort_filter_bottom_sheet_title), new SortSelectionListener(ProgressingCasesFragment.this));
        }
    }

    private void onSortIconClick(View view) {
        // The icon only acts as a clear control while a filter is active; otherwise a tap does
        // nothing.
        if (sortType == CaseSortType.FILTER_UNREAD || sortType == CaseSortType.FILTER_WAITING_TIME) {
            resetSortFilter();
        }
    }

    public final void resetSortFilter() {
        // Ignored while a load is running, so repeated taps cannot stack reloads.
        if (!loading) {
            loading = true;
            updateLoadingIndicator();
            // If the presenter refuses the toggle, the sort stays unchanged and the progress bar
            // stays visible.
            if (presenter.toggleMineOnly(caseType.equals("MINE"))) {
                sortType = CaseSortType.SORT_MESSAGE_TIME_DESC;
                saveSortPreference();
                sortFilterButton.setFilterTitleIcon(CaseSortUtil.INSTANCE.getSortTitle(this.requireContext(), sortType), CaseSortUtil.INSTANCE.getSortIcon(sortType));
                reloadCases();
            }
        }
    }

    /**
     * Mine and teammate sorts are kept under separate preferences; other case types save nothing.
     */
    public final void saveSortPreference() {
        switch (caseType) {
            case "MINE":
                AppPreferences.setMineProgressCasesSortType(sortType, JalmenixApplication.getAppContext());
                break;
            case "TEAMMATE":
                AppPreferences.setTeammateProgressCasesSortType(sortType, JalmenixApplication.getAppContext());
                break;
            default:
                break;
        }
    }

    /**
     * A static class holding an explicit fragment reference, which is used to read and change the
     * fragment's sort state.
     */
    public static class SortSelectionListener implements ActionCategoryListener<ActionElement> {

        private final ProgressingCasesFragment owner;

        public SortSelectionListener(ProgressingCasesFragment owner) {
            this.owner = owner;
        }

        @Override
        public void onDialogShown(@NotNull DialogFragment dialogFragment) {

        }

        @Override
        public void onDismiss() {

        }

        @Override
        public void onItemSelected(int position, @NotNull ActionElement element) {
            // The sort type is recovered from the chosen item's title text.
            CaseSortType newType = CaseSortUtil.INSTANCE.getSortType(owner.requireContext(), element.getActionTitle());
            // Reload if the sort type changed and nothing is loading
            if (!owner.loading && owner.sortType != newType) {
                owner.loading = true;
                owner.updateLoadingIndicator();
                if (owner.presenter.toggleMineOnly(owner.caseType.equals("MINE"))) {
                    // Flips on every accepted change.
                    owner.filterToggled = !owner.filterToggled;
                    owner.sortType = newType;

                    owner.saveSortPreference();

                    // If the title matched no sort type, the default sort is used and saved again,
                    // so the saved value is never left null.
                    if (owner.sortType == null) {
                        owner.sortType = CaseSortType.SORT_MESSAGE_TIME_DESC;
                        owner.saveSortPreference();
                    }
                    FilterTitleIconButton sortFilterButton = owner.sortFilterButton;
                    sortFilterButton.setFilterTitleIcon(CaseSortUtil.INSTANCE.getSortTitle(owner.requireContext(), owner.sortType), CaseSortUtil.INSTANCE.getSortIcon(owner.sortType));
                    // Reloads from the first page under the new sort, with loading already set so
                    // the progress bar is visible.
                    owner.reloadCases();
                }
            }
        }

    }

}
