package co.jalmenix.jalmenix.batch_send_message;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.bootstrap.BasePresenter;
import app.bootstrap.ValueReceiver;

import co.jalmenix.jalmenix.api.struct.status.PlatformType;
import co.jalmenix.jalmenix.batch_processing_selector.MassMessagesUiSelectFilterState;
import co.jalmenix.jalmenix.chatting.default_reply.DefaultReplyContract;
import co.jalmenix.jalmenix.chatting.default_reply.DefaultReplyFragment;
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/**
 * Contract between the mass message screen and its presenter. View2 holds UI operations and
 * Presenter holds user events. SendCallback reports how one batch send ended.
 */
public interface SendQuaroVikContract {
    public interface View2 extends BasePresenter {
        void showToast(String text);

        void attachImages(ArrayList<File> allImages);
        void showFragment(Fragment fragment, String tag);
        void bindStatusView(DefaultReplyFragment.StatusView statusView, DefaultReplyContract.DefaultReplyStatusListener listener, PlatformType platformType);
        void showError(String errorMessage);
        void hideLoading();
        boolean isAvailable();
        void showConfirm(String title, ConfirmDialog.ConfirmDialogListener listener);

        void showWarning(String msg);

        void showMessage(String msg);

        public void showProgress(String msg, int progress);

        /**
         * The same signature is declared on Presenter, so either side can start a batch send with
         * one SendCallback.
         */
        public void sendBatch(MassMessagesUiSelectFilterState status, SendCallback callback);

        public void setTemplate(Map<String, Object> template);

        public TextView createHeaderButton(View.OnClickListener listener);

        public void onSendFinished();
}


    /**
     * The presenter receives its View2 through ValueReceiver.
     */
    public interface Presenter extends ValueReceiver<View2>{
        void onCancel();

        void onTextChanged(String text);
        void onSendContent(String text);

        void onImagesSelected(ArrayList<String> images);

        void onSendCompleted();

        public void sendBatch(MassMessagesUiSelectFilterState status, SendCallback callback);

    }

    /**
     * onDismiss is separate from onSuccess and onFailure, so closing the UI is reported on its
     * own.
     */
    public interface SendCallback {

        void onSuccess();

        void onFailure();

        void onDismiss();
    }
}
