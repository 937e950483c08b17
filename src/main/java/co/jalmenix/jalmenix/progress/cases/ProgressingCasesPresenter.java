package co.jalmenix.jalmenix.progress.cases;

import android.annotation.SuppressLint;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import app.chat.ChatApi;
import app.chat.JalmenixRepository;
import app.chat.dialog.EasychatDialog;
import app.json.ChannelResult;
import app.realm.RealmDbManager;

import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.action_bottom_sheet.ActionSheetContract;
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionCategoryListener;
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionElement;
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService;
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory;
import co.jalmenix.jalmenix.api.struct.request.CaseSortType;
import co.jalmenix.jalmenix.api.struct.response.CaseListResponseElement;
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog;
import co.jalmenix.jalmenix.data.bean.Channel;
import co.jalmenix.jalmenix.util.CoroutineUtil;
import co.jalmenix.jalmenix.util.UserManager;
import co.jalmenix.jalmenix.util.case_sorting.CaseSortUtil;
import co.jalmenix.jalmenix.util.preferences.AppPreferences;

import androidx.annotation.NonNull;

import sorting.ChannelSheetType;

import app.cases.ApiService;
import app.cases.CaseListQueryParameters;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

import filter.CaseSource;

/**
 * Presenter for the progressing case list. Every local query and observer here passes status 2,
 * and a change of channel, sort or search replaces the single active Realm observer held in
 * caseResults.
 */
public class ProgressingCasesPresenter  implements CasesContract.Presenter {

    public final JalmenixRepository chatRepository;
    public final CasesContract.View2 view;
    /**
     * Extra unread count added above the first 20 cases; it is fixed once, on the first call with
     * more than 20 cases, while unreadOffsetApplied is false.
     */
    public int unreadOffset = 0;
    public Boolean unreadOffsetApplied = false;
    public boolean isLoading = false;
    /**
     * Starts at -1 and is never changed here.
     */
    public long pendingCaseId = -1;

    public CoroutineUtil coroutineUtil;
    public ApiService caseListLoader;

    @SuppressLint("RestrictedApi")
    public ProgressingCasesPresenter(
            @NonNull JalmenixRepository jalmenixRepository,
            @NonNull CasesContract.View2 progressingView) {

        coroutineUtil = new CoroutineUtil();
        caseListLoader = new ApiService(RetrofitApiFactory.INSTANCE.createConsoleApi(GenericRetrofitService.INSTANCE));
        chatRepository = Objects.requireNonNull(jalmenixRepository,
                "easychatRepository cannot be null!");
        view = Objects.requireNonNull((CasesContract.View2) progressingView,
                "progressingCasesView cannot be null!");
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public String getSourceLabel(CaseSource sourceLabel) {
        return null;
    }

    @Override
    public void loadInitial() {
        view.showLoading();
    }

    @Override
    public void reload() {

    }

    @Override
    public void onSortChanged(int position) {

    }

    @Override
    public void getUnreadCount() {

    }

    @Override
    public EasychatDialog findCaseById(String id) {
        return null;
    }

    @Override
    public String getCaseTitle(EasychatDialog easychatDialog) {
        return null;
    }

    @Override
    public void showActionSheet(ArrayList<ActionElement> chooseItems, ActionElement current, String title, ActionCategoryListener<ActionElement> listener) {

    }

    @Override
    public void showCaseOptions(String caseId, boolean mine) {

    }

    @Override
    public void showSelectionSheet(ArrayList<String> rawLabels, String title, ActionSheetContract.ActionSheetListener listener) {

    }

    @Override
    public int getSortPosition() {
        return 0;
    }

    @Override
    public void confirmAction(String title, ConfirmDialog.ConfirmDialogListener listener) {

    }

    @Override
    public void applySort(CaseSortType sortType, String limitOffset, String limitSize, Channel channel, String query) {
        // Only the first page (offset "0") is shown from the local cache first, so a later page
        // never replaces the list with cached rows.
        if ("0".equals(limitOffset)) {
            ArrayList<EasychatDialog> localSorted = RealmDbManager.getInstance()
                    .findSortedCasesByChannel(2, view.getSearchQuery(), channel, true, CaseSortUtil.INSTANCE.toChannelSheetType(sortType));
            // An empty local result leaves the current list on screen rather than clearing it.
            if (!localSorted.isEmpty()) {
                view.showCases(localSorted);
            }
        }
        // The network request is only sent while searching; otherwise the cached result above is
        // all that is shown.
        if (view.isSearching()) {
            // The 1 is passed only for the first page and null for later pages. Like the page
            // size, limitSize must be numeric or valueOf throws NumberFormatException.
            Integer integer = "0".equals(limitOffset) ? Integer.valueOf(1) : null;
            CaseListQueryParameters request = CaseSortUtil.INSTANCE.buildQueryParameters(sortType, 2, query, integer, Integer.valueOf(limitSize), channel, true);
            coroutineUtil.handOn(caseListLoader.fetchCaseList(request, coroutineUtil.getContinuation(
                    (channelResult, throwable) -> handleCaseListResponse(limitSize, channelResult, throwable)
            )));
        }
    }

    /**
     * Handles the server page for applySort. A failed result or a non-null throwable is dropped
     * without telling the view.
     */
    private void handleCaseListResponse(String limitSize, ChannelResult channelResult, Throwable throwable) {
        CaseListResponseElement response;
        ArrayList<EasychatDialog> cases;
        if (view == null) return;
        if (channelResult != null && channelResult instanceof ChannelResult.Success) {
            response = (CaseListResponseElement) ((ChannelResult.Success) channelResult).component1();
            cases = response.getDialogs();

            // The page is written to Realm before the channel check, so a stale response for
            // another channel still reaches the cache and any active observer.
            RealmDbManager.getInstance().insertOrUpdateCases(cases);
            CaseListQueryParameters params = response.getCaseListQueryParameters();
            // Shows the page only if the response's channel still matches the currently selected
            // channel.
            if (isChannelMatching(channel, params)) {
                view.showCases(cases);
            }
            view.showChannel(channel);
            // A page shorter than the requested size is taken as the last page. For example, 7
            // cases with limitSize "20" calls setRefreshing(true).
            if (cases.size() < Integer.parseInt(limitSize)) {
                view.setRefreshing(true);
            }

        }
    }

    /**
     * True when both are unset, or when the presenter's current channel id equals the query's
     * channel id. The second branch reads the field this.channel, not the parameter, and
     * queryParams must not be null.
     */
    public final boolean isChannelMatching(Channel channel, CaseListQueryParameters queryParams) {
        if (channel == null && queryParams.getChannelId() == null) {
            return true;
        } else {
            return this.channel != null && this.channel.getChannelId().equals(queryParams.getChannelId());
        }
    }

    /**
     * Same handling as handleCaseListResponse, used for the responses of applyFilter.
     */
    private void handleCaseListResponseDesc(String limitSize, ChannelResult channelResult, Throwable throwable) {
        CaseListResponseElement response;
        ArrayList<EasychatDialog> cases;
        if (view == null) return;
        if (channelResult != null && channelResult instanceof ChannelResult.Success) {
            response = (CaseListResponseElement) ((ChannelResult.Success) channelResult).component1();
            cases = response.getDialogs();
            RealmDbManager.getInstance().insertOrUpdateCases(cases);
            CaseListQueryParameters params = response.getCaseListQueryParameters();
            if (isChannelMatching(channel, params)) {
                view.showCases(cases);
            }
            view.showChannel(channel);
            if (cases.size() < Integer.parseInt(limitSize)) {
                view.setRefreshing(true);
            }
        }
    }


    @Override
    public void openCase(EasychatDialog easychatDialog, boolean mine, String userId) {

    }

    @Override
    public void applyFilter(CaseSortType sortType, String limitOffset, String limitSize, Channel channel, String query) {
        // Same flow as applySort, but passes false to the local query and to buildQueryParameters.
        if("0".equals(limitOffset)){
            ArrayList<EasychatDialog> localFilter = RealmDbManager.getInstance()
                    .findSortedCasesByChannel(2, view.getSearchQuery(), channel, false, CaseSortUtil.INSTANCE.toChannelSheetType(sortType));
            if(!localFilter.isEmpty()){
                view.showCases(localFilter);
            }
        }
        if(view.isSearching()){
            Integer integer = "0".equals(limitOffset) ? Integer.valueOf(1) : null;
            CaseListQueryParameters request = CaseSortUtil.INSTANCE.buildQueryParameters(sortType, 2, query, integer, Integer.valueOf(limitSize), channel, false);
            coroutineUtil.handOn(caseListLoader.fetchCaseList(request, coroutineUtil.getContinuation(
                    (channelResult, throwable) -> handleCaseListResponseDesc(limitSize, channelResult, throwable)
            )));
        }


    }

    @Override
    public void showStatusSheet(int currentStatus, String selectedLabel, ActionSheetContract.ActionSheetListener listener) {

    }

    @Override
    public void updateStatus(int status, String channel, Channel queueChannel) {

    }

    @Override
    public void stopPolling() {
        // While searching, cases come from the repository. Otherwise the local status-2 cases are
        // read with flag true, and an empty result leaves the list unchanged.
        if (view.isSearching()) {
            chatRepository.getTeammateClosedCases(
                    new ChatApi.MessageListCallback() {
                        @Override
                        public void onSuccess(ArrayList<EasychatDialog> cases) {
                            view.showCases(cases);
                        }

                        @Override
                        public void onError(String error) {
                        }
                    });
        } else {
            ArrayList<EasychatDialog> cases = RealmDbManager.getInstance().findCases(2, view.getSearchQuery(),true);
            if(cases.size() != 0){
                view.showCases(cases);
            }
        }

    }

    @Override
    public void clearSearch() {
        // Mirror of stopPolling, using the teammates' cases (getTeammateProcessingCases) and the local flag false.
        if (view.isSearching()) {
            chatRepository.getTeammateProcessingCases(
                    new ChatApi.MessageListCallback() {
                        @Override
                        public void onSuccess(ArrayList<EasychatDialog> cases) {
                            view.showCases(cases);
                        }

                        @Override
                        public void onError(String error) {
                        }
                    });
        } else {
            ArrayList<EasychatDialog> cases = RealmDbManager.getInstance().findCases(2, view.getSearchQuery(),false);
            if(cases.size() != 0){
                view.showCases(cases);
            }
        }
    }

    @Override
    public void bindSourceIcons(ImageView view, TextView textView, EasychatDialog easychatDialog) {

    }

    @Override
    public void start() {

    }


    public Channel channel;

    public RealmResults<EasychatDialog> caseResults;

    @Override
    public void onChannelAssigned(Channel channel, String query) {

    }

    @Override
    public void onChannelRemoved(Channel channel) {
        view.showChannel(channel);
    }

    @Override
    public void loadMoreCases() {
        // Realm keeps firing listeners on old results, so they are detached before a new observer
        // is installed. Without this, several lists would append into the view.
        if (caseResults != null) {
            caseResults.removeAllChangeListeners();
        }
        caseResults = RealmDbManager.getInstance().observeCases(
                2,
                view.getSearchQuery(),
                false,
                new RealmChangeListener() {
                    @Override
                    public void onChange(Object o) {
                        // Realm hands over the live results; copying them into an ArrayList gives
                        // the view a plain snapshot.
                        @SuppressWarnings("unchecked") ArrayList<EasychatDialog> filtered = new ArrayList<>((Collection<EasychatDialog>) o);
                        view.appendCases(filtered);
                    }
                });
    }

    @Override
    public void refreshCases() {
        if (caseResults != null) {
            caseResults.removeAllChangeListeners();
        }
        caseResults = RealmDbManager.getInstance().observeCases(
                2,
                view.getSearchQuery(),
                true,
                new RealmChangeListener() {
                    @Override
                    public void onChange(Object o) {
                        @SuppressWarnings("unchecked") ArrayList<EasychatDialog> mapped = new ArrayList<>((Collection<EasychatDialog>) o);

                        view.appendCases(mapped);
                        // Only the observer with flag true updates the unread badge; loadMoreCases
                        // does not.
                        updateUnreadBadge(mapped);
                    }
                });
    }

    @Override
    public void onChannelSelected(Channel selectedChannel) {
        channel = selectedChannel;
    }

    @Override
    public void showChannelSheet(ChannelSheetType channelSheetType, Channel channel) {
        ArrayList<EasychatDialog> cases =
                RealmDbManager.getInstance().findSortedCasesByChannel(2,
                        view.getSearchQuery(),
                        channel,
                        true,
                        channelSheetType);
        // The immediate local query fills the list and the unread badge before the observer's first
        // callback arrives, so a badge the previous channel's observer wrote does not stay.
        if(cases.size() != 0){
            view.showCases(cases);
        }
        updateUnreadBadge(cases);
        if (caseResults != null) {
            caseResults.removeAllChangeListeners();
        }

        caseResults = RealmDbManager.getInstance().observeSortedCasesByChannel(
                2,
                view.getSearchQuery(),
                channel,
                true,
                channelSheetType,
                resultsChangeListener);
    }

    /**
     * Observer for showChannelSheet; it appends results and refreshes the unread badge.
     */
    public final RealmChangeListener<RealmResults<EasychatDialog>> resultsChangeListener = new RealmChangeListener<RealmResults<EasychatDialog>>() {
        @Override
        public void onChange(@NonNull RealmResults<EasychatDialog> element) {
            ArrayList<EasychatDialog> result = new ArrayList<>(element);

            view.appendCases(result);
            updateUnreadBadge(result);
        }
    };

    public final void updateUnreadBadge(ArrayList<EasychatDialog> cases) {
        int unreadTotal = calculateUnreadCount(cases);
        view.showSortPosition(unreadTotal);
    }

    /**
     * With 20 or fewer cases this is the plain sum of unread counts. Above 20, only the first 20
     * are summed and the fixed offset is added. For example, if the scroll position is 50 and the
     * first 20 hold 12 unread, the offset is 38 and later calls return (sum of the first 20) + 38.
     */
    public final int calculateUnreadCount(ArrayList<EasychatDialog> cases) {
        int resultSum = 0;
        if (cases.size() > 20) {
            // Only the first 20 cases are summed; the remainder is an offset fixed on the first call
            for (int i = 0; i < 20; i++) {
                EasychatDialog dialog = cases.get(i);
                resultSum += dialog.getUnreadCount();
            }

            if (!unreadOffsetApplied) {
                unreadOffsetApplied = true;
                unreadOffset = view.getScrollPosition() - resultSum;

                // The offset is clamped at 0 so the badge never drops below the sum of the first
                // 20 cases.
                if (unreadOffset < 0) unreadOffset = 0;
            }
            resultSum += unreadOffset;
        } else {
            for (int i = 0; i < cases.size(); i++) {
                EasychatDialog dialog = cases.get(i);
                resultSum += dialog.getUnreadCount();
                Log.d("updateUnreadBadge", "calculateUnreadCount: dialog unread count" + dialog.getUnreadCount() + "\nunread count: " + resultSum);
            }
        }
        return resultSum;
    }

    @Override
    public void hideChannelSheet(ChannelSheetType channelSheetType, Channel channel) {
        ArrayList<EasychatDialog> cases =
                RealmDbManager.getInstance().findSortedCasesByChannel(2,
                        view.getSearchQuery(),
                        channel,
                        false,
                        channelSheetType);
        if(cases.size() != 0){
            view.showCases(cases);
        }

        if (caseResults != null) {
            caseResults.removeAllChangeListeners();
        }

        caseResults = RealmDbManager.getInstance().observeSortedCasesByChannel(
                2,
                view.getSearchQuery(),
                channel,
                false,
                channelSheetType,
                unreadChangeListener);
    }

    /**
     * Observer for hideChannelSheet; it does not touch the unread badge.
     */
    public final RealmChangeListener<RealmResults<EasychatDialog>> unreadChangeListener = new RealmChangeListener<RealmResults<EasychatDialog>>() {
        @Override
        public void onChange(@NonNull RealmResults<EasychatDialog> element) {
            ArrayList<EasychatDialog> result = new ArrayList<>(element);
            view.appendCases(result);
        }
    };


    @Override
    public String getQuery() {
        // The empty-string check needs a non-null value from getUserName. The stored user
        // name is used only when that value is empty.
        String userId = UserManager.getInstance().getUserName();

        if (userId.equals("")
                && AppPreferences.getUserName(JalmenixApplication.getAppContext()) != null) {
            userId = AppPreferences.getUserName(JalmenixApplication.getAppContext());
        }

        return userId;
    }

    @Override
    public boolean toggleMineOnly(boolean mineOnly) {
        UserManager manager = UserManager.getInstance();
        // Returns the result of the Realm delete for status 2, scoped by the quaternary text and
        // the mineOnly flag.
        return RealmDbManager.getInstance()
                .deleteCasesByStatus(2, manager.getUserName(), mineOnly);

    }

}
