package co.jalmenix.jalmenix;

import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog;

/**
 * Captures the presenter and room id at creation time. The dialog result is routed to
 * MainPresenter.requestDeleteCase for that room.
 */
public class MainPresenter$DismissConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    public final MainPresenter mainPresenter;
    public final String roomId;

    public MainPresenter$DismissConfirmListener(MainPresenter mainPresenter, String roomId) {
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
