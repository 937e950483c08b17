/*
 * Holds a presenter and a room id so that a ConfirmDialog result can act on that room; onConfirm
 * and onCancel both hand the pair to the static MainPresenter.requestDeleteCase.
 */
package co.jalmenix.jalmenix;

import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog;

public class MainPresenter$ConfirmActionListener implements ConfirmDialog.ConfirmDialogListener {
    public final MainPresenter mainPresenter;
    public final String roomId;

    public MainPresenter$ConfirmActionListener(MainPresenter mainPresenter, String roomId) {
        this.mainPresenter = mainPresenter;
        this.roomId = roomId;
    }

    @Override
    public void onConfirm() {
        MainPresenter.requestDeleteCase(this.mainPresenter, this.roomId);
    }

    @Override
    public void onCancel() {
        MainPresenter.requestDeleteCase(this.mainPresenter, this.roomId);
    }
}
