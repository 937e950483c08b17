/*
 * Routes three View2 calls to the held Presenter: showToast goes to onSendContent, sendBatch goes
 * to sendBatch with the same callback, and onSendFinished goes to onSendCompleted.
 * QuaroVikImageAdapter calls this class, so its cancel taps and add-slot taps end in the
 * Presenter. Among the other methods, isAvailable reports false and createHeaderButton returns
 * null to its callers.
 */
package co.jalmenix.jalmenix.batch_send_message;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import co.jalmenix.jalmenix.api.struct.status.PlatformType;
import co.jalmenix.jalmenix.batch_processing_selector.MassMessagesUiSelectFilterState;
import co.jalmenix.jalmenix.chatting.default_reply.DefaultReplyContract;
import co.jalmenix.jalmenix.chatting.default_reply.DefaultReplyFragment;
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/**
 * Implements View2 but only forwards to the Presenter it holds.
 */
public class SendQuaroVikPresenter implements SendQuaroVikContract.View2 {

    public SendQuaroVikContract.Presenter presenter;

    /**
     * presenter must be non-null, because the three forwarding methods dereference it on every
     * call.
     */
    public SendQuaroVikPresenter(SendQuaroVikContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void start() {

    }

    @Override
    public void showToast(String text) {
        // The text arrives at the Presenter as content to send. When the call comes from the
        // adapter's cancel view, that text is an image string.
        presenter.onSendContent(text);
    }

    @Override
    public void attachImages(ArrayList<File> allImages) {

    }

    @Override
    public void showFragment(Fragment fragment, String tag) {

    }

    @Override
    public void bindStatusView(DefaultReplyFragment.StatusView statusView, DefaultReplyContract.DefaultReplyStatusListener listener, PlatformType platformType) {

    }

    @Override
    public void showError(String errorMessage) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public boolean isAvailable() {
        // Callers that check availability here always see false.
        return false;
    }

    @Override
    public void showConfirm(String title, ConfirmDialog.ConfirmDialogListener listener) {

    }

    @Override
    public void showWarning(String msg) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showProgress(String msg, int progress) {

    }

    @Override
    public void sendBatch(MassMessagesUiSelectFilterState status, SendQuaroVikContract.SendCallback callback) {

        // The same SendCallback goes through untouched, so whatever the Presenter reports on it
        // reaches the original caller.
        presenter.sendBatch(status, callback);
    }

    @Override
    public void setTemplate(Map<String, Object> template) {

    }

    @Override
    public TextView createHeaderButton(View.OnClickListener listener) {
        return null;
    }

    @Override
    public void onSendFinished() {
        // A tap on the adapter's add slot ends here.
        presenter.onSendCompleted();
    }
}
