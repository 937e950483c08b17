package co.jalmenix.jalmenix;

import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog;

/**
 * Captures the presenter and room id so that the dialog callback can pass them to
 * MainPresenter.requestDeleteCase.
 */
public class MainPresenter$RemoveConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    public final MainPresenter mainPresenter;
    public final String roomId;

    public MainPresenter$RemoveConfirmListener(MainPresenter mainPresenter, String roomId) {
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
