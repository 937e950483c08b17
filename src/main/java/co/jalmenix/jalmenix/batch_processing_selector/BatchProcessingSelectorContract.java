/*
 * Declares the three roles of the batch selector screen. BatchProcessingSelectorAdapter calls back
 * into Adapter for the selection cap, for the cap being hit and for each change of selected ids.
 * View2 covers the screen's actions on the selected ids, navigation, loading and error display,
 * and the per-row title and source binding the adapter uses. Presenter receives a View2 through
 * ValueReceiver and is handed conversations through showItems.
 */
package co.jalmenix.jalmenix.batch_processing_selector;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.bootstrap.BasePresenter;
import app.bootstrap.ValueReceiver;
import filter.CaseSource;
import app.chat.dialog.EasychatDialog;

import co.jalmenix.jalmenix.action_bottom_sheet.ActionSheetContract;
import co.jalmenix.jalmenix.api.struct.status.PlatformType;
import co.jalmenix.jalmenix.batch_processing_selector.filter.BathFilterCustomerListFragment;
import co.jalmenix.jalmenix.batch_send_message.SendQuaroVikContract;
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog;
import co.jalmenix.jalmenix.data.bean.Channel;

import java.util.ArrayList;

public interface BatchProcessingSelectorContract {

    interface Adapter {

        /**
         * toggleSelection compares the list size with size() < limit, so a limit of 0 blocks every
         * addition.
         */
        int getSelectionLimit();

        /**
         * Called when an add is refused at the cap; the selection stays as it was.
         */
        void onItemLimitReached();

        /**
         * Receives the adapter's own selectedIds list, not a copy, after each toggle of a row the
         * adapter allows.
         */
        void onSelectionChanged(ArrayList<String> mutableList);
    }

    interface View2 extends BasePresenter {

        void openQuaroVik(MassMessagesUiSelectFilterState quaroVikState,
                             SendQuaroVikContract.SendCallback sendMessageCallback,
                             boolean multiSelectEnabled);

        void openBatchAlneDor(ArrayList<String> selectedIds);

        void reopenCases(ArrayList<String> selectedIds);

        void hideKeyboard();

        void loadCasePage(String channelName, String easyChatDialogId, Channel channel, int tab);

        void refreshList();

        boolean isMultiSelectEnabled();

        void showActionSheet(ArrayList<String> strings, String resTitle, ActionSheetContract.ActionSheetListener callback);

        TextView createActionView(View.OnClickListener listener);

        void onRetry();

        /**
         * The adapter uses the result as each row's case name.
         */
        String getTitle(EasychatDialog easychatDialog);

        void followUpCases(ArrayList<String> selectedIds);

        void closeCases(ArrayList<String> easychatDialogIds, boolean syncWithList);

        void showEmpty();

        void hideLoading();

        /**
         * Called on every row bind. The parameter named senderPicture receives the row's source
         * image, not its avatar.
         */
        void bindSource(ImageView senderPicture, TextView sourceTextView, EasychatDialog easychatDialog);

        void openSendPage(SendQuaroVikContract.SendCallback sendMessageCallback, BathFilterCustomerListFragment.SendViewStatus status, PlatformType[] platformTypes, Channel channel);

        void clearSelection();

        void dismiss();

        void showLoading();

        void onRefresh();

        TextView createBottomAction(View.OnClickListener listener);

        String getSourceName(CaseSource caseSource);

        void showError(String error);

        void showConfirmDialog(String content, ConfirmDialog.ConfirmDialogListener listener);

        void onBackPressed();

        /** Stops the presenter's subscriptions when the batch selector is destroyed. */
        void unsubscribe();

        /** Lets go of the view when the batch selector is destroyed. */
        void detachView();
    }

    interface Presenter extends ValueReceiver<View2> {
        void reload();

        void onLastPageReached(Boolean lastPageReached);

        boolean isMultiSelectEnabled();

        void setPosition(int position);

        void showItems(ArrayList<EasychatDialog> dialogs);
    }
}
