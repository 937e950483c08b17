/*
 * Presenter for the progressing screen. It checks its view for null, then hands itself to the view
 * through accept during construction. The getters for the tab fragments return null and the action
 * methods have empty bodies, so the shown behaviour lies in this wiring.
 */
package co.jalmenix.jalmenix.progress;

import android.annotation.SuppressLint;

import androidx.core.util.Preconditions;

import co.jalmenix.jalmenix.action_bottom_sheet.ActionSheetContract;
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog;
import co.jalmenix.jalmenix.data.bean.Channel;
import co.jalmenix.jalmenix.progress.cases.ProgressingCasesFragment;

public class ProgressingPresenter implements ProgressingContract.Presenter {

    public ProgressingContract.View2 view;

    /**
     * The suppression silences lint's restricted-API warning for androidx Preconditions.
     */
    @SuppressLint("RestrictedApi")
    public ProgressingPresenter(ProgressingContract.View2 view) {

        this.view = Preconditions.checkNotNull(view, "progressingView cannot be null!");

        // Registering here means the view already holds this presenter when
        // ProgressingFragment.onCreate builds its pager adapter, provided the presenter is
        // constructed before that onCreate runs.
        this.view.accept(this);

    }

    @Override
    public void start() {

    }

    @Override
    public ProgressingCasesFragment getMineFragment() {
        return null;
    }

    @Override
    public ProgressingCasesFragment getTeammateFragment() {
        return null;
    }

    @Override
    public void refresh() {

    }

    @Override
    public void showActionSheet(int requestCode, String caseId, ActionSheetContract.ActionSheetListener listener) {

    }

    @Override
    public void assignChannel(int requestCode, String id, Channel channel) {

    }

    @Override
    public void showConfirmDialog(String caseId, ConfirmDialog.ConfirmDialogListener listener) {

    }

    @Override
    public void openChat(Channel channel, String channelId) {

    }
}
