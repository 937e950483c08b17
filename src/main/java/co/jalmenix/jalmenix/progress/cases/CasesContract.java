package co.jalmenix.jalmenix.progress.cases;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import app.bootstrap.ValueReceiver;
import app.chat.dialog.EasychatDialog;

import co.jalmenix.jalmenix.action_bottom_sheet.ActionSheetContract;
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionCategoryListener;
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionElement;
import co.jalmenix.jalmenix.api.struct.request.CaseSortType;
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog;
import co.jalmenix.jalmenix.data.bean.Channel;

import filter.CaseSource;
import sorting.ChannelSheetType;

/**
 * Contract between a progressing-case list and its ProgressingCasesPresenter: View2 is the list,
 * Presenter the members the presenter implements for it.
 */
public interface CasesContract {

    interface View2 extends ValueReceiver<ProgressingCasesContract.Presenter> {

        /** Unread total of the list, for the tab badge. */
        void showSortPosition(int position);

        /** Name of the signed-in agent, which tells own cases from teammates' ones. */
        String getSearchQuery();

        /** True once the last page is in, which stops the list asking for more. */
        void setRefreshing(Boolean refreshing);

        void showSelectionDialog(ArrayList<String> options, String sortName, ActionSheetContract.ActionSheetListener listener);

        int getScrollPosition();

        void showConfirm(String message, ConfirmDialog.ConfirmDialogListener listener);

        boolean isSearching();

        void showCaseMenu(EasychatDialog chatDialog, boolean canModify, String chatId);

        /** Asks the list to load its first page again. */
        void showLoading();

        void setEmptyState(boolean empty);

        /** The stored cases changed: they replace the list. */
        void appendCases(ArrayList<EasychatDialog> chatDialogs);

        /** Starts watching the stored cases of the list, once. */
        void hideLoading();

        /** Watches the stored cases of one channel. */
        void showChannel(Channel channel);

        /** A page came in. */
        void showCases(ArrayList<EasychatDialog> chatDialogs);
    }

    interface Presenter {
        boolean isEmpty();

        String getSourceLabel(CaseSource sourceLabel);

        void loadInitial();

        void reload();

        void onSortChanged(int position);

        void getUnreadCount();

        EasychatDialog findCaseById(String id);

        String getCaseTitle(EasychatDialog easychatDialog);

        void showActionSheet(ArrayList<ActionElement> chooseItems, ActionElement current, String title, ActionCategoryListener<ActionElement> listener);

        void showCaseOptions(String caseId, boolean mine);

        void showSelectionSheet(ArrayList<String> rawLabels, String title, ActionSheetContract.ActionSheetListener listener);

        int getSortPosition();

        void confirmAction(String title, ConfirmDialog.ConfirmDialogListener listener);

        void applySort(CaseSortType sortType, String limitOffset, String limitSize, Channel channel, String query);

        void openCase(EasychatDialog easychatDialog, boolean mine, String userId);

        void applyFilter(CaseSortType sortType, String limitOffset, String limitSize, Channel channel, String query);

        void showStatusSheet(int currentStatus, String selectedLabel, ActionSheetContract.ActionSheetListener listener);

        void updateStatus(int status, String channel, Channel queueChannel);

        void stopPolling();

        void clearSearch();

        void bindSourceIcons(ImageView view, TextView textView, EasychatDialog easychatDialog);

        void start();

        void onChannelAssigned(Channel channel, String query);

        void onChannelRemoved(Channel channel);

        void loadMoreCases();

        void refreshCases();

        void onChannelSelected(Channel channel);

        void showChannelSheet(ChannelSheetType channelSheetType, Channel channel);

        void hideChannelSheet(ChannelSheetType channelSheetType, Channel channel);

        String getQuery();

        boolean toggleMineOnly(boolean mineOnly);
    }
}
