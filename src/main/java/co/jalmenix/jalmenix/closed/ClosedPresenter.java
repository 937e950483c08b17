/*
 * Implements the closed screen's presenter. The constructor checks the view for null and then
 * hands itself to the view through accept. As a result, the view's presenter field is already set
 * when the constructor returns.
 */
package co.jalmenix.jalmenix.closed;

import android.annotation.SuppressLint;

import androidx.core.util.Preconditions;

import co.jalmenix.jalmenix.action_bottom_sheet.ActionSheetContract;
import co.jalmenix.jalmenix.closed.cases.ClosedCasesFragment;
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog;
import co.jalmenix.jalmenix.data.bean.Channel;

public class ClosedPresenter implements ClosedContract.Presenter {

    public ClosedContract.View2 view;

    @SuppressLint("RestrictedApi")
    public ClosedPresenter(ClosedContract.View2 view) {
        // A null view fails here with this message, before accept can be called on it.
        this.view = Preconditions.checkNotNull(view, "closedView cannot be null!");
        this.view.accept(this);
    }

    @Override
    public void showConfirmDialog(String message, ConfirmDialog.ConfirmDialogListener listener) {

    }

    @Override
    public ClosedCasesFragment getAllClosedCasesFragment() {
        return null;
    }

    @Override
    public void showActionSheet(int id, String nativeId, ActionSheetContract.ActionSheetListener listener) {

    }

    @Override
    public void showChannel(int channelId, String imageUri, Channel channel) {

    }

    @Override
    public void start() {

    }

    @Override
    public ClosedCasesFragment getMineClosedCasesFragment() {
        return null;
    }
}
