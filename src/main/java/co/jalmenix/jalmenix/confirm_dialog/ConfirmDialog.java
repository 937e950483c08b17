package co.jalmenix.jalmenix.confirm_dialog;

import app.bootstrap.BasePresenter;
import app.bootstrap.ValueReceiver;

/**
 * Contract between a confirm-dialog view and its presenter. The listener receives the user's
 * positive (onConfirm) or negative (onCancel) choice.
 */
public interface ConfirmDialog {
  interface View extends ValueReceiver<Payload> {
    void setDialogData(String message, ConfirmDialogListener listener);
  }

  interface Payload extends BasePresenter {
    void showConfirm(String message, ConfirmDialogListener listener);
  }

  interface ConfirmDialogListener {
    void onConfirm();
    void onCancel();
  }

 interface MessageListener extends ConfirmDialogListener {
    String getMessage();
 }

 interface TitleProvider extends DetailProvider{
    String getTitle();
 }

 /**
  * A listener that also supplies a message. TitleProvider builds on it to add a title.
  */
 interface DetailProvider extends ConfirmDialogListener{
    String getMessage();
 }
}
