package co.jalmenix.jalmenix.confirm_dialog;

import app.bootstrap.BasePresenter;
import app.bootstrap.ValueCallback2;

/**
 * Contract between a confirm-dialog view and its presenter. The listener receives the user's
 * positive or negative choice.
 */
public interface ConfirmDialog {
  interface View extends ValueCallback2<Payload> {
    void showConfirm(String message, ConfirmDialogListener listener);
  }

  interface Payload extends BasePresenter {
    void onConfirm(String message, ConfirmDialogListener listener);
  }

  interface ConfirmDialogListener {
    void onConfirm();
    void onCancel();
  }

 interface ConfirmDialogListener2 extends ConfirmDialogListener {
    String getLabel();
 }

 interface TitleProvider extends DetailProvider{
    String getMessage();
 }

 /**
  * A listener that also supplies a title. TitleProvider builds on it to add a message.
  */
 interface DetailProvider extends ConfirmDialogListener{
    String getTitle();
 }
}
