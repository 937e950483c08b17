/*
 * A ConfirmDialog listener that ignores both outcomes: onConfirm and onCancel return without doing
 * anything, so the dialog closes with no follow-up action.
 */
package co.jalmenix.jalmenix;

import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog;

public class MainPresenter$NoOpConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    public final MainPresenter mainPresenter;

    public MainPresenter$NoOpConfirmListener(MainPresenter mainPresenter) {
        this.mainPresenter = mainPresenter;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }
}
