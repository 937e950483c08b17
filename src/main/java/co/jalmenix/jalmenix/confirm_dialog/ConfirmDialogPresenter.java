/*
 * Presenter that forwards each confirm request's message and listener straight to its view,
 * holding no state of its own; start does nothing.
 */
package co.jalmenix.jalmenix.confirm_dialog;

public class ConfirmDialogPresenter implements ConfirmDialog.Payload {
  public ConfirmDialog.View view;
  public ConfirmDialogPresenter(ConfirmDialog.View view) {
    this.view = view;
  }

  @Override
  public void showConfirm(String message, ConfirmDialog.ConfirmDialogListener listener) {
    view.setDialogData(message, listener);
  }

  @Override
  public void start() {

  }
}
