/*
 * Handles the add-customer screen's requests through JalmenixRepository and reports the results to
 * the AddCustomerContract.View2 it was built with. Adding by phone and adding by email both call
 * repository.createConversation. In each case the callback's onSuccess picks what to show from the
 * returned CreateConversationElement. Its onProgress turns the status and error code into
 * confirm-dialog text through getFailureMessage. Loading the channel list hands the caller's
 * callback straight to the repository. Lifecycle and display calls such as start, refresh or
 * showLoading have no effect in this class, and createActionView returns null.
 */
package co.jalmenix.jalmenix.add_customer;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.Preconditions;

import app.chat.ChatApi;
import app.chat.JalmenixRepository;
import app.chat.dialog.EasychatDialog;

import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog;
import co.jalmenix.jalmenix.data.bean.Channel;
import co.jalmenix.jalmenix.data.bean.CreateConversationElement;
import co.jalmenix.jalmenix.util.ErrorMessages;
import co.jalmenix.jalmenix.util.UserManager;

public class AddCustomerPresenter implements AddCustomerContract.Presenter {
    /**
     * Used by both add paths and by loadChannelList; it is fixed at construction.
     */
    public final JalmenixRepository repository;
    public AddCustomerContract.View2 view;

    /**
     * androidx.core.util.Preconditions is marked as a restricted API, so lint would flag the
     * checkNotNull calls without this.
     */
    @SuppressLint("RestrictedApi")
    public AddCustomerPresenter(JalmenixRepository repository, AddCustomerContract.View2 addCustomerView) {
        // A null argument throws NullPointerException with the given message, so the callbacks
        // below use both fields without checking them.
        this.repository = Preconditions.checkNotNull(repository, "easychatRepository cannot be null!");
        this.view = Preconditions.checkNotNull(addCustomerView, "addCustomerView cannot be null!");
    }

    @Override
    public void dismiss() {

    }

    @Override
    public void clearState() {

    }

    @Override
    public void clearInputs() {

    }

    @Override
    public void start() {

    }

    @Override
    public void onCreateDialog() {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void showMessage(String content, boolean isSuccessfulMessage, String actionText) {

    }

    @Override
    public TextView createActionView(View.OnClickListener listener) {
        return null;
    }

    @Override
    public void showDialogDetail(EasychatDialog easychatDialog, boolean whetherShowGroupAction, String selectedPlatform) {

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showConfirmDialog(String content, ConfirmDialog.ConfirmDialogListener listener) {

    }

    @Override
    public void addCustomerByPhone(String displayName, String phone, String areaCode, String emailMessage, boolean isAddFriend) {
        repository.createConversation(displayName, areaCode, phone, null, isAddFriend,
                new ChatApi.DeviceCallback() {
                    @Override
                    public void onSuccess(CreateConversationElement createConversationElement) {
                        // With isAddFriend true, only a returned dialog is shown. With false, a
                        // follow-up user wins over a dialog, so an element holding both shows only
                        // the follow-up user. An element holding neither shows nothing on either
                        // path.
                        if (isAddFriend) {
                            if (createConversationElement.getEasychatDialog() != null) {
                                view.showEasychatDialog(createConversationElement.getEasychatDialog());
                            }
                        } else {
                            if (createConversationElement.getFollowupUser() != null) {
                                view.showFollowupUser(createConversationElement.getFollowupUser());
                            } else {
                                if (createConversationElement.getEasychatDialog() != null) {
                                    view.showEasychatDialog(createConversationElement.getEasychatDialog());
                                }
                            }
                        }
                    }

                    // error is not used. The status and the error code are turned into text for a confirm dialog.
                    @Override
                    public void onProgress(String error, Integer status, Integer errorCode) {
                        // Argument order is status first, error code second, matching the
                        // onProgress parameters.
                        String content = getFailureMessage(status, errorCode);
                        view.showConfirmDialog(content, new ConfirmDialog.ConfirmDialogListener() {
                            @Override
                            public void onConfirm() {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                });
    }

    /**
     * The message is looked up from the status and the error code together, in the order given.
     */
    public final String getFailureMessage(Integer status, Integer errorCode) {
        return ErrorMessages.getFailureMessageWithoutRoom(status, errorCode);
    }

    @Override
    public void showChannel(Channel channel) {
        // Passes the channel straight to the view with no repository call.
        view.showChannelAdded(channel);
    }

    @Override
    public void addCustomerByEmail(String displayName, String email, String phone, String emailMessage, boolean isAddFriend) {
        // The email path reuses createConversation, passing phone before email and forwarding
        // emailMessage.
        repository.createConversation(displayName, phone, email, emailMessage, isAddFriend, new ChatApi.DeviceCallback() {
            @Override
            public void onSuccess(CreateConversationElement createConversationElement) {
                // getSuccess() is a Boolean, and the null check comes first so a null is never
                // unboxed. A true success with no dialog shows nothing. A false or null success
                // shows the follow-up user if one came back.
                if (createConversationElement.getSuccess() != null && createConversationElement.getSuccess()) {
                    if (createConversationElement.getEasychatDialog() != null) {
                        if (UserManager.getInstance().isOmoFreeTransferEnabled()) {
                            view.onAddCustomerSuccess();
                        } else {
                            view.onAddCustomerSuccess();
                        }
                    }
                } else if (createConversationElement.getFollowupUser() != null){
                    view.showFollowupUser(createConversationElement.getFollowupUser());
                 }
            }

            @Override
            public void onProgress(String error, Integer status, Integer errorCode) {
                // Failure handling matches addCustomerByPhone: status and error code become the
                // confirm dialog's text.
                String content = getFailureMessage(status, errorCode);
                view.showConfirmDialog(content, new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
    }

    @Override
    public void loadChannelList(ChatApi.ChannelListCallback callback) {
        // Results reach the caller's callback, not view.
        repository.fetchChannelList(callback);
    }

    @Override
    public void hideKeyboard() {

    }
}
