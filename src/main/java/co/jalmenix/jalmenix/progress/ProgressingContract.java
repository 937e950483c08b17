/*
 * Defines the contract between the two-tab progressing screen and its presenter. The view receives
 * its presenter through accept and reports through isActive whether it is showing. The presenter
 * supplies the fragment for each tab and handles the case actions the view triggers.
 */
package co.jalmenix.jalmenix.progress;

import app.bootstrap.BasePresenter;
import app.bootstrap.ValueReceiver;

import co.jalmenix.jalmenix.action_bottom_sheet.ActionSheetContract;
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog;
import co.jalmenix.jalmenix.data.bean.Channel;
import co.jalmenix.jalmenix.progress.cases.ProgressingCasesFragment;

public interface ProgressingContract {

    interface View2 extends ValueReceiver<Presenter> {
        boolean isActive();
    }

    interface Presenter extends BasePresenter {


        /**
         * ProgressingPagerAdapter.getItem calls this for the MINE tab and as its fallback for any
         * unmatched key.
         */
        ProgressingCasesFragment getMineFragment();

        ProgressingCasesFragment getTeammateFragment();

        void refresh();

        void showActionSheet(int requestCode, String caseId, ActionSheetContract.ActionSheetListener listener);

        void assignChannel(int requestCode, String id, Channel channel);

        void showConfirmDialog(String caseId, ConfirmDialog.ConfirmDialogListener listener);

        void openChat(Channel channel, String channelId);
    }
}
