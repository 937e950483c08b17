package co.jalmenix.jalmenix.add_customer;

import android.view.View;
import android.widget.TextView;

import app.bootstrap.BasePresenter;
import app.bootstrap.ValueReceiver;
import app.chat.ChatApi;
import app.chat.dialog.EasychatDialog;

import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog;
import co.jalmenix.jalmenix.data.bean.Channel;
import co.jalmenix.jalmenix.data.bean.FollowupUser;

/**
 * Contract between the add-customer screen and its presenter. The view receives its presenter
 * through ValueReceiver.
 */
public interface AddCustomerContract {
    /**
     * Result callbacks. A created conversation reaches the view either as an EasychatDialog or as
     * an existing FollowupUser, and each has its own method.
     */
    interface View2 extends ValueReceiver<Presenter> {
        void showEmptyState();

        void showConfirmDialog(String content, ConfirmDialog.ConfirmDialogListener listener);

        void showEasychatDialog(EasychatDialog easychatDialog);

        void showChannelAdded(Channel channel);

        void onAddCustomerSuccess();

        void showFollowupUser(FollowupUser followupUser);
    }


    interface Presenter extends BasePresenter {
        void dismiss();

        void clearState();

        void clearInputs();

        void onCreateDialog();

        void refresh();

        void onPause();

        void showLoading();

        void hideLoading();

        void onRetry();

        void showMessage(String content, boolean isSuccessfulMessage, String actionText);

        TextView createActionView(View.OnClickListener listener);

        void showDialogDetail(EasychatDialog easychatDialog, boolean whetherShowGroupAction, String selectedPlatform);

        void onBackPressed();

        void showError(String error);

        void showConfirmDialog(String content, ConfirmDialog.ConfirmDialogListener listener);

        /**
         * isAddFriend changes the result routing: when true only the dialog is shown, and when
         * false an existing follow-up user wins over the dialog.
         */
        void addCustomerByPhone(String displayName, String phone, String areaCode, String emailMessage, boolean isAddFriend);

        void showChannel(Channel channel);

        /**
         * The argument order differs from addCustomerByPhone: email comes second and phone third.
         */
        void addCustomerByEmail(String displayName, String email, String phone, String emailMessage, boolean isAddFriend);

        void loadChannelList(ChatApi.ChannelListCallback callback);

        void hideKeyboard();

        /*
         * The screen's toolbar steps and its close. MainPresenter (the presenter FragmentNavigator
         * hands the screen) carries them out; the data-only AddCustomerPresenter has no toolbar.
         */

        /** Shows the plain title in place of the user info. */
        default void refreshHeader() {}

        /** Shows the back button. */
        default void finishView() {}

        /** Hides the batch (menu) button. */
        default void scrollToBottom() {}

        default void setToolbarTitle(String title) {}

        /** Hides the picture beside the title. */
        default void dismissSheet() {}

        /** Hides the right-hand (search) button. */
        default void hideBookingPanel() {}

        /** Leaves the screen (back). */
        default void closePage() {}
    }
}
