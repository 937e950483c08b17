/*
 * Lists the calls between the owner-transfer presenter and its view. Several methods appear on
 * both sides with matching signatures because the presenter forwards them unchanged, for example
 * dialogs, notifications and hiding the loading state.
 */
package co.jalmenix.jalmenix.chatting.owner_transfer;

import app.bootstrap.BasePresenter;
import app.bootstrap.ValueReceiver;
import app.chat.dialog.EasychatDialog;

import co.jalmenix.jalmenix.chatkit.Author;
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog;

import java.util.ArrayList;

/**
 * Pairs the owner-transfer presenter with its view. The view gets the presenter through
 * ValueReceiver, which the presenter's constructor calls.
 */
public interface AlneDorContract {

    interface Presenter extends BasePresenter {
        void transferOwnership(Author author);
        /**
         * Same transfer as above, with an extra code sent to the server.
         */
        void transferOwnershipWithCode(Author author, String code);
        void setConversation(EasychatDialog conversation);
        void showConfirmDialog(String title, ConfirmDialog.ConfirmDialogListener listener);
        void hideLoading();
        void onTransferSucceeded();
        /**
         * Called from the adapter's transfer button; the view learns of it through
         * showSelectedAuthor.
         */
        void onUserSelected(Author author);
        void showNotification(String action, String text, String code);
    }

    interface View2 extends ValueReceiver<Presenter> {
        /**
         * Called after a transfer succeeds, once the notification has been shown and the loading
         * state hidden.
         */
        void finishPage();
        void showConversation(EasychatDialog conversation);
        void showConfirmDialog(String title, ConfirmDialog.ConfirmDialogListener listener);
        void hideLoading();
        void showAuthors(ArrayList<Author> authors);
        void showNotification(String action, String text, String code);
        void showSelectedAuthor(Author author);
    }
}
