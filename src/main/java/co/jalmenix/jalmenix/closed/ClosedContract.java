/*
 * Declares the presenter and view pairing for the closed-cases screen. The presenter supplies the
 * two per-tab case fragments and shows confirm dialogs, action sheets and channels. The view
 * receives its presenter and reports whether it is showing.
 */
package co.jalmenix.jalmenix.closed;

import app.bootstrap.BasePresenter;
import app.bootstrap.ValueReceiver;

import co.jalmenix.jalmenix.action_bottom_sheet.ActionSheetContract;
import co.jalmenix.jalmenix.closed.cases.ClosedCasesFragment;
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog;
import co.jalmenix.jalmenix.data.bean.Channel;

public interface ClosedContract {

    interface Presenter extends BasePresenter {

        void showConfirmDialog(String message, ConfirmDialog.ConfirmDialogListener listener);

        ClosedCasesFragment getAllClosedCasesFragment();

        void showActionSheet(int id, String nativeId, ActionSheetContract.ActionSheetListener listener);

        ClosedCasesFragment getMineClosedCasesFragment();

        void showChannel(int channelId, String imageUri, Channel channel);
    }

    /**
     * The view receives its presenter through accept from ValueReceiver.
     */
    interface View2 extends ValueReceiver<Presenter> {

        /**
         * ClosedFragment answers true while it is not hidden.
         */
        boolean isActive();

    }
}
