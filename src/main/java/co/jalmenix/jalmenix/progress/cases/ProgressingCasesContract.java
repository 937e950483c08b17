package co.jalmenix.jalmenix.progress.cases;

import java.util.ArrayList;

import app.chat.dialog.EasychatDialog;

import co.jalmenix.jalmenix.action_bottom_sheet.ActionSheetContract;
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionCategoryListener;
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionElement;
import co.jalmenix.jalmenix.api.struct.request.CaseSortType;
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog;
import co.jalmenix.jalmenix.data.bean.Channel;
import co.jalmenix.jalmenix.open.cases.CaseListAdapter;

import sorting.ChannelSheetType;

/**
 * What a progressing-case list (MINE or TEAMMATE) asks of MainPresenter. MainPresenter passes the
 * case calls on to the ProgressingCasesPresenter of that list (mine or teammates').
 */
public interface ProgressingCasesContract {

    interface Presenter extends CaseListAdapter.CaseRowPresenter {

        /** Progressing-tab badge. */
        void setProgressValue(int progress);

        /** Name of the signed-in agent. */
        String getRoomId();

        /** The batch-action sheet of the tab. */
        void showActionList(int selectedIndex, String title, ActionSheetContract.ActionSheetListener listener);

        void onChannelSelected(Channel channel);

        boolean toggleMineOnly(boolean mineOnly);

        /** The lists watch the stored cases of the channel. */
        void updateChannel(Channel channel);

        void showOptionList(ArrayList<String> options, String selectedOption, ActionSheetContract.ActionSheetListener listener);

        /** Badge count the unread total beyond the first 20 cases is taken from. */
        int getTabCount();

        void showConfirm(String message, ConfirmDialog.ConfirmDialogListener listener);

        boolean isSearching();

        /** A sorted page of the agent's own progressing cases. */
        void applySort(CaseSortType type, String start, String limit, Channel channel, String query);

        /** A sorted page of the teammates' progressing cases. */
        void applySortAll(CaseSortType type, String start, String limit, Channel channel, String query);

        void getUnreadCount();

        void reopenChat(EasychatDialog room, boolean newStatus, String platform);

        /** Teammates' list: watch the stored cases. */
        void loadMoreCasesProgress();

        /** Own list: watch the stored cases. */
        void refreshCases();

        /** Own list: watch the stored cases of a channel in the given order. */
        void showChannelSheet(ChannelSheetType type, Channel channel);

        /** Teammates' list: watch the stored cases of a channel in the given order. */
        void showAllChannelSheet(ChannelSheetType type, Channel channel);

        void showActionSheet(ArrayList<ActionElement> actions, ActionElement filter, String title, ActionCategoryListener<ActionElement> callback);
    }
}
