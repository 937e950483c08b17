/*
 * Shows one tab's closed cases as a paged, pull-to-refresh list; caseType, MINE or TEAMMATE, is
 * set through setCaseType or restored from saved state. Requests go through the presenter, which
 * answers through appendCases, showCases, setLoading and the other view callbacks. isLoading,
 * needsRefresh, isPaging and isFirstLoad carry state between a request and its answer. Registered
 * CaseSource, TabEvent and PageEvent sources drive channel reloads, action sheets and page reloads
 * through onEventReceived. accept must run before onCreate, since the list adapter is built there
 * with the presenter.
 */
package co.jalmenix.jalmenix.closed.cases;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.action_bottom_sheet.ActionSheetContract;
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog;
import co.jalmenix.jalmenix.data.bean.Channel;
import co.jalmenix.jalmenix.open.cases.CaseListAdapter;
import co.jalmenix.jalmenix.util.NextPageScrollListener;
import co.jalmenix.jalmenix.util.UserManager;
import co.jalmenix.jalmenix.util.preferences.AppPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.chat.dialog.EasychatDialog;
import event.Event;
import event.EventSubscriber;
import paging.PageEvent;
import paging.PagingListener;
import tab.ScreenListener;
import refresh.TabEvent;
import filter.CaseSource;

import java.util.ArrayList;

public class ClosedCasesFragment extends Fragment implements ClosedCasesContract.CasesView, SwipeRefreshLayout.OnRefreshListener, EventSubscriber, ScreenListener, PagingListener {

    /**
     * Bundle key under which caseType survives recreation; onSaveInstanceState writes it and
     * onCreate reads it back.
     */
    public static final String CASE_TYPE_KEY = "CaseType";
    public ClosedCasesContract.CasesPresenter presenter;
    public LinearLayoutManager layoutManager;
    public CaseListAdapter pagerAdapter;
    public ProgressBar progressBar;
    public SwipeRefreshLayout swipeRefresh;
    public TextView emptyText;
    public ImageView emptyImage;
    public CaseSource channelSource;
    public PageEvent pageHandle;
    public TabEvent tabHandle;
    public String caseType;
    /**
     * Drives the progress bar through updateLoading; it is set true when a request starts and
     * false when cases, a confirm or a case detail come back.
     */
    public Boolean isLoading = false;
    /**
     * Lets the first appendCases replace the adapter's items even when needsRefresh is false.
     */
    public Boolean isFirstLoad = true;
    /**
     * True for a fresh load such as a refresh or channel change; loadMore clears it, so the next
     * appendCases leaves the adapter's items as they are.
     */
    public Boolean needsRefresh = true;
    /**
     * Set by the presenter through setLoadMoreEnabled and read by the scroll listener; refreshes
     * and channel changes reset it to false.
     */
    public Boolean isPaging = false;
    public Channel selectedChannel;
    /**
     * Makes sure observeCases or observeAllCases is started at most once per channel choice
     * (onReady clears it).
     */
    public Boolean hasRequested = false;
    public String cachedKey;

    public ClosedCasesFragment() {
        // Required empty public constructor
    }

    public static ClosedCasesFragment newInstance() {
        return new ClosedCasesFragment();
    }

    @Override
    public void onEventReceived(Event event) {

        if (event instanceof TabEvent) {
            if(! isHidden()){
                presenter.showActionList(3, "", new ActionSheetContract.ActionSheetListener() {
                    @Override
                    public void onActionChosen(String button) {
                    }

                    @Override
                    public void onDismiss() {
                    }
                });
            }
        }

        // A page event shows the progress bar and requests the first page again for the current
        // type.
        if (event instanceof PageEvent) {
            isLoading = true;
            updateLoading();
            loadCases();
        }

        if (event instanceof CaseSource) {
            onReady();
        }

    }



    /** The filter channel changed: the list reloads for it. */
    public void onReady() {

        // The channel is read from the stored source, so registerEvent must have received a
        // CaseSource before this runs.
        selectedChannel = this.channelSource.getChannel();
        presenter.setClosedChannel(selectedChannel);
        // needsRefresh with a cleared isPaging makes the coming appendCases replace the list
        // instead of keeping it.
        needsRefresh = true;
        isPaging = false;
        isLoading = true;
        updateLoading();
        loadCases();

        // A cleared channel has the list watch all its cases again (showLoading), not the old channel.
        hasRequested = false;
        // The channel passed here is read from preferences, not taken from selectedChannel.
        presenter.showChannel(AppPreferences.getFilterChannel(JalmenixApplication.getAppContext()));

    }


    /**
     * Requests the first page: offset "0", 20 items, the filter channel from preferences and no
     * last-item id. MINE goes to loadMoreCases and TEAMMATE to loadNewerCases.
     */
    public final void loadCases() {

        switch (caseType) {
            case "MINE":

                presenter.loadMoreCases("0", "20", AppPreferences.getFilterChannel(JalmenixApplication.getAppContext()), null);

                break;
            case "TEAMMATE":
                // Role 6 gets the no-authority view instead of a request; every other role loads
                // teammate cases.
                if(UserManager.getInstance().getRole() != 6) {
                    presenter.loadNewerCases("0", "20", AppPreferences.getFilterChannel(JalmenixApplication.getAppContext()), null);
                }else{
                    showNoAuthority();
                }
                break;
        }
    }


    @Override
    public void accept(ClosedCasesContract.CasesPresenter presenter) {
        this.presenter = java.util.Objects.requireNonNull(presenter);
    }

    /**
     * Reads isLoading only, so callers set the flag first; progressBar is assigned in
     * onCreateView, so this needs the view to exist.
     */
    public final void updateLoading(){
        if(isLoading){
            progressBar.setVisibility(View.VISIBLE);
        }else
            progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the saved type replaces what setCaseType gave; on first creation caseType
        // stays as set before onCreate.
        if(savedInstanceState != null){
            caseType = (String) savedInstanceState.getSerializable(CASE_TYPE_KEY);
        }
        // The adapter keeps the presenter and type it is given here, so both must be set before
        // onCreate.
        pagerAdapter = new CaseListAdapter(presenter, caseType);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_closed_cases, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_closed_cases);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(pagerAdapter);
        swipeRefresh = view.findViewById(R.id.swipe_container_closed_cases);
        swipeRefresh.setOnRefreshListener(this);
        emptyText = (TextView) view.findViewById(R.id.text_view_no_case_notification_closed_cases);
        emptyImage = (ImageView) view.findViewById(R.id.image_view_no_case_notification_cases);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar_loading_closed_cases);
        // Near the list's end the scroll listener calls loadMore, consulting isPaging and
        // isLoading through these two overrides.
        recyclerView.addOnScrollListener(new NextPageScrollListener(layoutManager) {
            @Override
            public boolean isLoading() {
                return isPaging;
            }

            @Override
            public boolean isLastPage() {
                return isLoading;
            }

            @Override
            public void loadNextPage() {
                ClosedCasesFragment.this.loadMore();
            }
        });
        // The first request is sent from onViewCreated, so the progress bar shows as soon as the
        // view exists.
        isLoading = true;
        updateLoading();
        return view;
    }

    /**
     * Asks for the next 20 items after the adapter's last item id, passing a null offset where
     * loadCases passes "0"; lastId stays null without an adapter. Clearing needsRefresh keeps
     * appendCases from replacing the current items.
     */
    public final void loadMore() {
        isLoading = true;
        needsRefresh = false;
        updateLoading();
        String lastId = null;
        if (pagerAdapter != null) {
            lastId = pagerAdapter.getLastItemId();
        }
        switch (caseType) {
            case "MINE":
                presenter.loadMoreCases(null, "20", AppPreferences.getFilterChannel(JalmenixApplication.getAppContext()), lastId);
                break;
            case "TEAMMATE":
                presenter.loadNewerCases(null, "20", AppPreferences.getFilterChannel(JalmenixApplication.getAppContext()), lastId);
                break;
        }
    }

    @Override
    public boolean isOnline() {
        return presenter.isOnline();
    }

    @Override
    public void setLoadMoreEnabled(Boolean isLoadMore) {
        isPaging = isLoadMore;
    }

    public void setCaseType(String type) {
        caseType = type;
    }

    @Override
    public void showCaseDetail(EasychatDialog chatDialog, boolean isUnassigned, String position) {
        isLoading = false;
        updateLoading();
        presenter.reopenChat(chatDialog, isUnassigned, position);
    }

    @Override
    public void registerEvent(Event event) {
        // Each source kind goes into its own field, so unregisterEvent can remove the listener
        // later; other event types are ignored.
        if (event instanceof CaseSource) {
            channelSource = (CaseSource) event;
            event.addListener(this);
        } else if (event instanceof TabEvent) {
            tabHandle = (TabEvent) event;
            event.addListener(this);
        } else if (event instanceof PageEvent) {
            pageHandle = (PageEvent) event;
            event.addListener(this);
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
        updateLoading();
    }

    @Override
    public void showCases(ArrayList<EasychatDialog> chatDialogs) {
        // Unlike appendCases, this always replaces the items and leaves the loading and refresh
        // state untouched.
        pagerAdapter.setItems(chatDialogs);
        int i;
        // Zero items sets i to 1 and shows the empty text and image, while one or more items hide
        // them.
        if (pagerAdapter.getItemCount() == 0) {
            i = 1;
        } else i = 0;
        setEmptyVisible(i == 1);

    }

    @Override
    public void showEmpty() {
        // Answers an empty state by requesting the first page again.
        loadCases();
    }

    @Override
    public String getCurrentSearchKey() {
        return presenter.getRoomId();
    }

    @Override
    public boolean isActive() {
        return !isHidden();
    }

    @Override
    public void unregisterEvent() {
        // The CaseSource, TabEvent and PageEvent subscriptions are all removed.
        channelSource.removeListener(this);
        if (tabHandle != null) {
            tabHandle.removeListener(this);
        }
        if (pageHandle != null) {
            pageHandle.removeListener(this);
        }
    }

    @Override
    public void showLoading() {
        // MINE refreshes this user's closed cases and TEAMMATE refreshes all of them.
        // showCaseChannel also sets hasRequested, so after it this does nothing until onReady
        // clears the flag.
        if(!hasRequested){
            hasRequested = true;
            switch (caseType) {
                case "MINE":
                    presenter.refreshMineClosedCases();
                    break;
                case "TEAMMATE":
                    presenter.refreshAllClosedCases();
                    break;
            }
        }

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // With a null caseType nothing is saved, and onCreate then reads null back.
        if(caseType != null) {
            outState.putSerializable(CASE_TYPE_KEY, caseType);
        }
    }

    @Override
    public void appendCases(ArrayList<EasychatDialog> chatDialogs) {
        // Every answer stops the pull-to-refresh spinner and the progress bar before the items are
        // handled.
        swipeRefresh.setRefreshing(false);
        isLoading = false;
        updateLoading();
        if(pagerAdapter == null){
            pagerAdapter = new CaseListAdapter(presenter, caseType);

        }
        // Items are replaced only on the first load or a refresh. After loadMore both flags are
        // false, so only the empty state is rechecked.
        if (isFirstLoad || needsRefresh) {
            isFirstLoad = false;
            pagerAdapter.setItems(chatDialogs);
        }
        int i;
        if (pagerAdapter.getItemCount() == 0) {
            i = 1;
        } else i = 0;
        setEmptyVisible(i == 1);
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter gets the preference channel before the first loadCases, so the first page
        // is filtered by it.
        presenter.setClosedChannel(AppPreferences.getFilterChannel(JalmenixApplication.getAppContext()));
        this.loadCases();
    }



    @Override
    public void onRefresh() {
        // A pull resets paging and reloads the first page; the spinner stays on until appendCases
        // or showNoAuthority stops it.
        needsRefresh = true;
        isPaging = false;
        loadCases();
        swipeRefresh.setRefreshing(true);
    }

    /**
     * Swaps in the no-authority text and image and disables pull-to-refresh for this tab.
     */
    public final void showNoAuthority() {
        setEmptyVisible(true);
        emptyText.setText(getString(R.string.No_Authority));
        emptyImage.setImageDrawable(getResources().getDrawable(R.drawable.img_no_authority_120px));
        isLoading = false;
        updateLoading();
        swipeRefresh.setRefreshing(false);
        swipeRefresh.setEnabled(false);
    }
    public final void setEmptyVisible(Boolean isVisible) {
        if(isVisible) {
            emptyText.setVisibility(View.VISIBLE);
            emptyImage.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
            emptyImage.setVisibility(View.GONE);
        }

    }

    /**
     * Setting hasRequested first stops a later showLoading from also refreshing. MINE passes the
     * channel to setMineClosedChannel and TEAMMATE to refreshChannelCases.
     */
    @Override
    public void showCaseChannel(Channel channel) {
        hasRequested = true;
        switch (caseType) {
            case "MINE":
                presenter.setMineClosedChannel(channel);
                break;
            case "TEAMMATE":
                presenter.refreshChannelCases(channel);
                break;
        }
    }

    @Override
    public void showConfirm(String message, ConfirmDialog.ConfirmDialogListener listener) {
        isLoading = false;
        updateLoading();
        presenter.showConfirm(message, listener);
    }
}
