/*
 * Transfers a conversation to another author through the repository and drives the view. After a
 * successful transfer it shows a notification and hides the loading state. It then sets the cached
 * conversation's agent to the new author in a Realm transaction, saves the case and closes the
 * page. A failure is shown as a dialog with an error message. setConversation must be called
 * before either transfer method, because both read the conversation id.
 */
package co.jalmenix.jalmenix.chatting.owner_transfer;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.core.util.Preconditions;

import app.chat.ChatApi;
import app.chat.JalmenixRepository;
import app.chat.dialog.EasychatDialog;
import app.realm.RealmDbManager;

import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.chatkit.Author;
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog;
import co.jalmenix.jalmenix.util.ErrorMessages;

public class AlneDorPresenter implements AlneDorContract.Presenter {

    public static final String TAG = "AlneDorPresenter";

    public final JalmenixRepository repository;

    public final AlneDorContract.View2 view;

    public EasychatDialog conversation;

    /**
     * androidx Preconditions is marked as restricted to its library group, hence the lint
     * suppression.
     */
    @SuppressLint("RestrictedApi")
    public AlneDorPresenter(@NonNull JalmenixRepository repository,
                                  @NonNull AlneDorContract.View2 view) {
        // A null argument throws here with the given message, before the view is told about the
        // presenter.
        this.repository = Preconditions.checkNotNull(repository, "easychatRepository cannot be null!");
        this.view = Preconditions.checkNotNull(view, "alneDorView cannot be null!");
        // Hands the presenter to the view so the view can call it back.
        this.view.accept(this);
    }

    @Override
    public void start() {
        // Nothing
    }

    @Override
    public void transferOwnership(final Author author) {
        // Uses the conversation id and the author id; if no conversation has been set this throws
        // a NullPointerException.
        repository.transferConversation(conversation.getId(), author.getId(), new ChatApi.VoidCallback() {
            @Override
            public void onSuccess() {
                showNotification(JalmenixApplication.getAppContext().getString(R.string.notification_title_transfer_case),
                        JalmenixApplication.getAppContext().getString(R.string.notification_content_transfer_case) , "5555");
                hideLoading();

                // Writing to a managed Realm object needs an open transaction. The validity check
                // skips the write if the object has been deleted, since setting a field on an
                // invalid object throws.
                RealmDbManager.getInstance().getRealm().beginTransaction();
                if(conversation.isValid()){
                    conversation.setAgentUserName(author.getId());
                }
                RealmDbManager.getInstance().getRealm().commitTransaction();

                // The object is checked again because saveCase is only called for a still-valid
                // conversation.
                if(conversation.isValid()){
                    RealmDbManager.getInstance().saveCase(conversation);
                }
                view.finishPage();
            }

            @Override
            public void onProgress(String error, Integer errorCode, Integer subErrorCode) {
                showErrorDialog(errorCode, subErrorCode);
            }
        });
    }

    @Override
    public void transferOwnershipWithCode(final Author author, String code) {
        repository.transferConversationWithCode(conversation.getId(), author.getId(), code, new ChatApi.VoidCallback() {
            @Override
            public void onSuccess() {
                showNotification(JalmenixApplication.getAppContext().getString(R.string.notification_title_transfer_case)  ,
                        JalmenixApplication.getAppContext().getString(R.string.notification_content_transfer_case_ , author.getName()) , "5555");
                hideLoading();

                RealmDbManager.getInstance().getRealm().beginTransaction();
                if(conversation.isValid()){
                    conversation.setAgentUserName(author.getId());
                }

                RealmDbManager.getInstance().getRealm().commitTransaction();

                if(conversation.isValid()){
                    RealmDbManager.getInstance().saveCase(conversation);
                }
                view.finishPage();
            }

            @Override
            public void onProgress(String error, Integer errorCode, Integer subErrorCode) {
                showErrorDialog(errorCode, subErrorCode);
            }
        });
    }

    @Override
    public void setConversation(final EasychatDialog conversation) {
        this.conversation = conversation;
        view.showConversation(conversation);
    }

    /**
     * Every branch returns the same call, so the message depends only on ErrorMessages. A null
     * errorCode, or a null subErrorCode with code 400, throws when the switch unboxes it.
     */
    public final String buildErrorMessage(Integer errorCode, Integer subErrorCode) {
        switch (errorCode) {
            case 400:
                switch (subErrorCode) {
                    default:
                        return ErrorMessages.getFailureMessageWithoutRoom(errorCode, subErrorCode);
                }
            case 500:
                return ErrorMessages.getFailureMessageWithoutRoom(errorCode, subErrorCode);
            default:
                return ErrorMessages.getFailureMessageWithoutRoom(errorCode, subErrorCode);
        }
    }

    /**
     * Both dialog buttons do nothing, so the dialog only informs the user.
     */
    public final void showErrorDialog(Integer errorCode, Integer subErrorCode) {
        String message = buildErrorMessage(errorCode, subErrorCode);

        view.showConfirmDialog(message, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void showConfirmDialog(String message, ConfirmDialog.ConfirmDialogListener listener) {
        view.showConfirmDialog(message, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                listener.onConfirm();
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        });
    }

    @Override
    public void hideLoading() {
        view.hideLoading();
    }

    @Override
    public void onTransferSucceeded() {
        view.finishPage();
    }

    @Override
    public void onUserSelected(Author author) {
        view.showSelectedAuthor(author);
    }

    @Override
    public void showNotification(String title , String content , String code){
        view.showNotification(title, content ,code);
    }
}
