package co.jalmenix.jalmenix.open.cases;

import java.util.ArrayList;

import app.bootstrap.ValueReceiver;
import app.chat.dialog.EasychatDialog;

import co.jalmenix.jalmenix.action_bottom_sheet.ActionSheetContract;
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionCategoryListener;
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionElement;
import co.jalmenix.jalmenix.api.struct.request.CaseSortType;
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog;
import co.jalmenix.jalmenix.data.bean.Channel;

import sorting.ChannelSheetType;

/**
 * Contract of one open-case list (LIVE_CHAT or ROBOT). The list talks to MainPresenter through
 * CasePresenter; MainPresenter hands the case calls to the CasePresenterImpl of that list, which
 * answers through CaseView.
 */
public interface OpenCasesContract {

    /** The list screen, told by CasePresenterImpl what to show. */
    interface CaseView extends ValueReceiver<CasePresenter> {

        /** The filter channel changed: the list reloads for it. */
        void onChannelChanged();

        void setRefreshing(boolean refresh);

        /** Starts watching the stored cases of the list. */
        void hideLoading();

        /** Asks the list to load its first page again. */
        void showEmpty();

        /** True once the last page is in, which stops the list asking for more. */
        void setLoadMoreEnabled(Boolean notEmpty);

        /** The stored cases changed: they replace the list. */
        void updateCases(ArrayList<EasychatDialog> cases);

        /** A page came in; it replaces the list on the first load or a refresh. */
        void showCases(ArrayList<EasychatDialog> cases);

        void showConfirm(String message, ConfirmDialog.ConfirmDialogListener listener);

        void showCaseUpdate(EasychatDialog room, boolean notifyCustomer, String closeAction);

        /** Unread messages of the live-chat list, for the tab badge. */
        void showUnreadCount(int unreadCount);

        int getUnreadTotal();

        boolean isViewActive();
    }

    /** What the list asks of MainPresenter, which passes the case calls on to the list's presenter. */
    interface CasePresenter extends CaseListAdapter.CaseRowPresenter {

        void setChannel(Channel channel);

        /** Whether a page can be asked for now (the device is online). */
        boolean hasMoreCases();

        /** Live chat: watch the stored open cases of a channel in the given order. */
        void showOpenChannelSheet(ChannelSheetType type, Channel channel);

        /** Robot: watch the stored chatbot cases of a channel. */
        void loadChannelCases(Channel channel);

        /** Live chat: a sorted page of open cases; a null start pages on from lastId. */
        void loadSortedCases(CaseSortType type, String start, String limit, Channel channel, String lastId);

        /** Robot: a page of chatbot cases; a null start pages on from lastId. */
        void loadCases(String start, String limit, Channel channel, String lastId);

        void showConfirm(String message, ConfirmDialog.ConfirmDialogListener listener);

        void reopenChat(EasychatDialog room, boolean newStatus, String platform);

        /** Open-tab badge. */
        void setSelectedTab(int count);

        int getSortMode();

        boolean isLoading();

        /** Asks the server for the unread count of the badge. */
        void getUnreadCount();

        /** The batch-action sheet of the tab. */
        void showActionList(int selectedIndex, String title, ActionSheetContract.ActionSheetListener listener);

        void showActionSheet(ArrayList<ActionElement> actions, ActionElement filter, String title, ActionCategoryListener<ActionElement> callback);
    }
}
