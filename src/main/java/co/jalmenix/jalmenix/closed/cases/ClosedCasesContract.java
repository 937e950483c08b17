package co.jalmenix.jalmenix.closed.cases;

import java.util.ArrayList;

import app.bootstrap.ValueReceiver;
import app.chat.dialog.EasychatDialog;

import co.jalmenix.jalmenix.action_bottom_sheet.ActionSheetContract;
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog;
import co.jalmenix.jalmenix.data.bean.Channel;
import co.jalmenix.jalmenix.open.cases.CaseListAdapter;

/**
 * Contract of one closed-case list (MINE or TEAMMATE). The list talks to MainPresenter through
 * CasesPresenter; MainPresenter hands each call to the ClosedCasesPresenter of that list, which
 * answers through CasesView.
 */
public interface ClosedCasesContract {

    /** The list screen, told by ClosedCasesPresenter what to show. */
    interface CasesView extends ValueReceiver<CasesPresenter> {

        boolean isOnline();

        /** True once the last page is in, which stops the list asking for more. */
        void setLoadMoreEnabled(Boolean isLoadMore);

        void showCaseDetail(EasychatDialog chatDialog, boolean isUnassigned, String position);

        void setLoading(boolean isLoading);

        /** Replaces the whole list. */
        void showCases(ArrayList<EasychatDialog> chatDialogs);

        /** Asks the list to load its first page again. */
        void showEmpty();

        /** Name of the signed-in agent, which tells own cases from teammates' ones. */
        String getCurrentSearchKey();

        /** Starts watching the stored cases of the list, once. */
        void showLoading();

        /** A page came in; it replaces the list on the first load or a refresh. */
        void appendCases(ArrayList<EasychatDialog> chatDialogs);

        /** Watches the stored cases of one channel instead of all. */
        void showCaseChannel(Channel channel);

        void showConfirm(String message, ConfirmDialog.ConfirmDialogListener listener);
    }

    /** What the list asks of MainPresenter, which passes the case calls on to the list's presenter. */
    interface CasesPresenter extends CaseListAdapter.CaseRowPresenter {

        /** The batch-action sheet of the tab. */
        void showActionList(int selectedIndex, String title, ActionSheetContract.ActionSheetListener listener);

        void setClosedChannel(Channel channel);

        void showChannel(Channel channel);

        /** A page of the agent's own closed cases; a null start pages on from lastId. */
        void loadMoreCases(String start, String limit, Channel channel, String lastId);

        /** A page of the teammates' closed cases; a null start pages on from lastId. */
        void loadNewerCases(String start, String limit, Channel channel, String lastId);

        boolean isOnline();

        void reopenChat(EasychatDialog room, boolean newStatus, String platform);

        /** Name of the signed-in agent. */
        String getRoomId();

        void refreshMineClosedCases();

        void refreshAllClosedCases();

        void setMineClosedChannel(Channel channel);

        void refreshChannelCases(Channel channel);

        void loadMoreMineClosedCases();

        void loadMoreAllClosedCases();

        void showConfirm(String message, ConfirmDialog.ConfirmDialogListener listener);
    }
}
