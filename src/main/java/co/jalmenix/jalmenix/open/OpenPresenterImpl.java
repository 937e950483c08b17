/*
 * Presenter for the open-cases host. Constructing it is what binds it to its view: the constructor
 * stores the view and immediately hands itself over through accept.
 */
package co.jalmenix.jalmenix.open;

import android.annotation.SuppressLint;

import androidx.core.util.Preconditions;

import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog;
import co.jalmenix.jalmenix.action_bottom_sheet.ActionSheetContract;
import co.jalmenix.jalmenix.data.bean.Channel;
import co.jalmenix.jalmenix.open.cases.OpenCasesFragment;

public class OpenPresenterImpl implements OpenContract.OpenPresenter {
    public OpenContract.OpenView view;

    @SuppressLint("RestrictedApi")
    public OpenPresenterImpl(OpenContract.OpenView openView) {
        // A null view fails here with this message, before accept could be called on it.
        this.view = Preconditions.checkNotNull(openView, "openView cannot be null!");
        // Called after view is assigned, so if the view's accept calls back into this presenter,
        // view is already set.
        openView.accept(this);

    }

    @Override
    public void start() {

    }

    @Override
    public OpenCasesFragment getRobotCasesFragment() {
        return null;
    }

    @Override
    public OpenCasesFragment getLiveChatCasesFragment() {
        return null;
    }

    @Override
    public void showActionBottomSheet(int bottomSheetType, String channelId, ActionSheetContract.ActionSheetListener listener) {

    }

    @Override
    public void showConfirmDialog(String alertKey, ConfirmDialog.ConfirmDialogListener listener) {

    }

    @Override
    public void handleChannelAction(int type, String channelId, Channel channelData) {

    }

    @Override
    public void reset() {

    }


}
