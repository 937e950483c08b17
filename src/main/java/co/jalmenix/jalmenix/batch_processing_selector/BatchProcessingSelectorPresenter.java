/*
 * A numeric list state drives everything here. getSortType turns it into a sort order, and
 * loadCases either reads sorted cases from the local Realm store or fetches one page from the
 * repository. A fetched page is written to that store and then passed to view.showItems. The bulk
 * actions send lists of case ids to the repository and call view.reload once a batch succeeds. The
 * repository and view are fixed at construction and shared by every callback. Remote loads happen
 * only for states 1 to 4, and only while view.isMultiSelectEnabled() is true.
 */
package co.jalmenix.jalmenix.batch_processing_selector;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.chat.JalmenixRepository;
import app.chat.ChatApi;
import app.realm.RealmDbManager;
import app.chat.dialog.EasychatDialog;

import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.action_bottom_sheet.ActionSheetContract;
import co.jalmenix.jalmenix.api.struct.request.CaseSortType;
import co.jalmenix.jalmenix.api.struct.status.PlatformType;
import co.jalmenix.jalmenix.batch_processing_selector.filter.BathFilterCustomerListFragment;
import co.jalmenix.jalmenix.batch_send_message.SendQuaroVikContract;
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog;
import co.jalmenix.jalmenix.data.bean.Channel;
import co.jalmenix.jalmenix.util.UserManager;
import co.jalmenix.jalmenix.util.case_sorting.CaseSortUtil;
import co.jalmenix.jalmenix.util.preferences.AppPreferences;

import query.CaseQueryOptions;
import filter.CaseSource;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Presenter for the batch case selector. It loads cases for one list state and runs batch actions
 * through the repository, then reports completion to the view. The view is the selector screen
 * (BatchProcessingSelectorFragment) through the contract's Presenter side; MainPresenter, the
 * screen's View2, forwards the selector's loads and batch actions here.
 */
public class BatchProcessingSelectorPresenter {
    /**
     * Shared by the page loaders and the bulk actions, so both kinds of call go through this one
     * repository instance.
     */
    public final JalmenixRepository repository;
    /**
     * Receives every result: showItems, onLastPageReached and reload are called on it, and its
     * isMultiSelectEnabled answer decides whether a remote load runs at all.
     */
    public final BatchProcessingSelectorContract.Presenter view;

    /**
     * Both arguments are checked here, so a null fails at once with a NullPointerException
     * carrying the given message, rather than later inside an asynchronous callback.
     */
    public BatchProcessingSelectorPresenter(JalmenixRepository caseRepository, BatchProcessingSelectorContract.Presenter batchProcessingSelectorView){
        this.repository = Objects.requireNonNull(caseRepository,"caseRepository cannot be null!");
        this.view = Objects.requireNonNull(batchProcessingSelectorView,"batchProcessingSelectorView cannot be null!");
    }

    public void start() {

    }

    public void showSelectionSheet(ArrayList<String> caseIds, String targetId, ActionSheetContract.ActionSheetListener listener) {

    }

    public void followUpCases(ArrayList<String> cases) {
        // Only success reaches the view. The progress callback does nothing, so no partial
        // progress is shown during the batch.
        // Puts the cases in progress (ChatApiClient.bulkSetCaseStatus).
        repository.bulkSetCaseStatus(cases, new ChatApi.VoidCallback() {
            @Override
            public void onProgress(String message, Integer current, Integer total) {

            }

            @Override
            public void onSuccess() {
                view.reload();
            }
        });
    }

    public void closeCases(ArrayList<String> cases, boolean archived) {
        // Closes the cases, the flag passed on (ChatApiClient.bulkCloseCases).
        repository.bulkCloseCases(cases, archived, new ChatApi.VoidCallback() {
            @Override
            public void onProgress(String message, Integer current, Integer total) {

            }

            @Override
            public void onSuccess() {
                view.reload();
            }
        });
    }

    public void reopenCases(ArrayList<String> cases) {

        // Reopens the cases (ChatApiClient.bulkReopenCases).
        repository.bulkReopenCases(cases, new ChatApi.VoidCallback() {
            @Override
            public void onProgress(String message, Integer current, Integer total) {

            }

            @Override
            public void onSuccess() {
                view.reload();
            }
        });
    }

    public void onListChanged(ArrayList<String> items) {

    }

    public void onSendStatusChanged(MassMessagesUiSelectFilterState status, SendQuaroVikContract.SendCallback callback, boolean start) {

    }

    public void onSendViewStatus(SendQuaroVikContract.SendCallback mCallBack, BathFilterCustomerListFragment.SendViewStatus status, PlatformType[] platformTypes, Channel channel) {

    }

    public String getCustomerName(EasychatDialog chatDialog) {
        return null;
    }

    public void showConfirmDialog(String message, ConfirmDialog.ConfirmDialogListener listener) {

    }

    public void showError(String msg) {

    }

    public void bindItem(ImageView avatarImageView, TextView userNameTextView, EasychatDialog chatDialog) {

    }


    /**
     * A userId of "0" selects a read from the local store, and any other id fetches one page from
     * the server. limit must be a decimal integer string, because each successful fetch parses it
     * with Integer.parseInt to detect the last page.
     */
    public void loadCases(String userId, String limit, Channel channel, int state) {
        CaseSortType caseSortType = getSortType(state);

        // For states 1 and 4 the local read gets a null user name and false. Every other state
        // passes the current user's name and true. Example: state 2 passes the name and true,
        // while state 4 passes null and false.
        if ("0".equals(userId)) {
            String currentUserName = state != 1 && state != 4 ? UserManager.getInstance().getUserName() : null;
            boolean isUserIdIncludes = state != 1 && state != 4;
            // The sort comes from getSortType, converted to the store's own sort type, so states 3
            // and 4 are read ordered by message time descending.
            ArrayList<EasychatDialog> cases = RealmDbManager.getInstance().findSortedCasesByChannel(state, currentUserName, channel, isUserIdIncludes, CaseSortUtil.INSTANCE.toChannelSheetType(caseSortType));
            view.showItems(cases);
        }

        // This branch is exclusive with the one above because both test userId against "0", so one
        // call never does both a local read and a fetch.
        if(!"0".equals(userId)&&view.isMultiSelectEnabled()) {
            switch (state) {
                case 1:
                    // Only the open and in-progress lists send sort options to the server; the
                    // archived and chatbot calls below take no options.
                    CaseQueryOptions options1 = CaseSortUtil.INSTANCE.getQueryOptions(caseSortType);
                    repository.getOpenCases(options1, userId, limit, channel, new ChatApi.ChannelMessageCallback() {
                        @Override
                        public void onSuccess(Channel toChannel, ArrayList<EasychatDialog> loadedCases) {
                            // The page is cached before it is displayed, so the "0" branch can
                            // later read these cases from the same RealmDbManager store.
                            RealmDbManager.getInstance().insertOrUpdateCases(loadedCases);
                            view.showItems(loadedCases);
                            // fewer results than requested means there is nothing more to load
                            if(loadedCases.size()<Integer.parseInt(limit)){
                                // Example: with limit "20", a page of 13 cases tells the view it
                                // reached the last page. A page of exactly 20 leaves paging open
                                // until a later page comes back short.
                                view.onLastPageReached(true);
                            }
                        }

                        @Override
                        public void onError(String api) {
                        }
                    });

                    break;
                case 2:
                    CaseQueryOptions options2 = CaseSortUtil.INSTANCE.getQueryOptions(caseSortType);
                    repository.getMineProgressCases(options2, userId, limit, channel, new ChatApi.ChannelMessageCallback() {
                        @Override
                        public void onSuccess(Channel toChannel, ArrayList<EasychatDialog> loadedCases) {

                            RealmDbManager.getInstance().insertOrUpdateCases(loadedCases);

                            view.showItems(loadedCases);
                            if(loadedCases.size()<Integer.parseInt(limit)){
                                view.onLastPageReached(true);
                            }
                        }

                        @Override
                        public void onError(String api) {
                        }

                    });
                    break;

                case 3:
                    // The archived list ignores the sort preference. getSortType gives states 3
                    // and 4 a fixed default, which only the local read uses.
                    repository.getArchivedCases(userId, limit, channel, new ChatApi.ChannelMessageCallback() {
                        @Override
                        public void onSuccess(Channel toChannel, ArrayList<EasychatDialog> loadedCases) {
                            RealmDbManager.getInstance().insertOrUpdateCases(loadedCases);
                            view.showItems(loadedCases);
                            if(loadedCases.size()<Integer.parseInt(limit)){
                                view.onLastPageReached(true);
                            }
                        }

                        @Override
                        public void onError(String api) {
                        }
                    });
                    break;
                case 4:
                    // The chatbot-handled cases of every user (ChatApiClient.getChatbotCases).
                    repository.getChatbotCases(userId, limit, channel, new ChatApi.ChannelMessageCallback() {
                        @Override
                        public void onSuccess(Channel toChannel, ArrayList<EasychatDialog> loadedCases) {
                            RealmDbManager.getInstance().insertOrUpdateCases(loadedCases);
                            view.showItems(loadedCases);
                            if(loadedCases.size()<Integer.parseInt(limit)){
                                view.onLastPageReached(true);
                            }
                        }

                        @Override
                        public void onError(String api) {
                        }
                    });
                    break;
            }
        }
    }


    public TextView createHeaderButton(View.OnClickListener listener) {
        return null;
    }

    public TextView createFooterButton(View.OnClickListener listener) {
        return null;
    }

    public String getSubtitle(CaseSource _case) {
        return null;
    }

    public void onRefresh() {

    }

    public boolean isLoading() {
        return false;
    }

    public void onPageRetry() {

    }

    public void onCreate() {

    }

    public void onStart() {

    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onStop() {

    }

    public void onDestroyView() {

    }

    public void onDestroy() {

    }

    /**
     * States 1 and 2 read the user's saved sort choice from AppPreferences. Any other state,
     * including 3 and 4, gets message time descending. loadCases calls this once per load, so a
     * changed preference applies from the next load on.
     */
    public final CaseSortType getSortType(int state) {
        CaseSortType caseSortType;
        switch (state){
            case (1):
                caseSortType = AppPreferences.getOpenCasesSortType(JalmenixApplication.getAppContext());
                break;
            case (2):
                caseSortType = AppPreferences.getMineProgressCasesSortType(JalmenixApplication.getAppContext());
                break;
            default:
                caseSortType = CaseSortType.SORT_MESSAGE_TIME_DESC;

        }
        return caseSortType;
    }


    public void onFinish() {

    }
}
