/*
 * Declares the contract between the open-cases host screen and its presenter: the presenter
 * reaches the view through accept, supplies the live chat and robot case fragments for the pager,
 * and exposes bottom sheet, confirm dialog and channel actions.
 */
package co.jalmenix.jalmenix.open;

import app.bootstrap.BasePresenter;
import app.bootstrap.ValueReceiver;

import co.jalmenix.jalmenix.action_bottom_sheet.ActionSheetContract;
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog;
import co.jalmenix.jalmenix.data.bean.Channel;
import co.jalmenix.jalmenix.open.cases.OpenCasesFragment;

public interface OpenContract {

    /**
     * The view receives its presenter through accept, from ValueReceiver.
     */
    interface OpenView extends ValueReceiver<OpenPresenter> {
        boolean isActive();
    }

    interface OpenPresenter extends BasePresenter {
        /**
         * OpenPagerAdapter calls both getters from createFragment, one per page.
         */
        OpenCasesFragment getRobotCasesFragment();
        OpenCasesFragment getLiveChatCasesFragment();
        void showActionBottomSheet(int type, String channelId, ActionSheetContract.ActionSheetListener listener);
        void showConfirmDialog(String alertKey, ConfirmDialog.ConfirmDialogListener listener);
        void handleChannelAction(int actionType, String actionValue, Channel channel);
        void reset();
    }
}
