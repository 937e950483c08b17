/*
 * Declares the contract between the settings screen and its presenter. The presenter interface
 * lists the actions the screen can request, such as loading and switching teams, updating the
 * profile, toggling device notifications and uploading a team image. The view interface lists what
 * the presenter reports back. As SettingPresenterImpl shows, results of asynchronous presenter
 * calls reach the screen only through the view methods.
 */
package co.jalmenix.jalmenix.setting;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import app.bootstrap.BasePresenter;
import app.bootstrap.ValueReceiver;
import app.chat.ChatApi;
import app.chat.dialog.EasychatDialog;

import co.jalmenix.jalmenix.ChatContract;
import co.jalmenix.jalmenix.ImageEditor.BitmapCallback;
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionCategoryListener;
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionElement;
import co.jalmenix.jalmenix.action_icon_bottom_sheet.ActionIconItem;
import co.jalmenix.jalmenix.action_icon_bottom_sheet.ActionIconListener;
import co.jalmenix.jalmenix.api.struct.response.DefaultReplyContent;
import co.jalmenix.jalmenix.api.struct.response.SwitchTeamElement;
import co.jalmenix.jalmenix.api.struct.response.UserTeamElement;
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog;
import co.jalmenix.jalmenix.data.bean.Channel;
import co.jalmenix.jalmenix.data.bean.User;
import co.jalmenix.jalmenix.default_reply_management.default_reply_settings.DefaultReplySettingsFragment;
import co.jalmenix.jalmenix.login.login_auth_domain.LoginAuthenticateState;
import co.jalmenix.jalmenix.personal_profile_editor.PersonalProfileEditorFragment;

import java.io.File;
import java.util.ArrayList;

public interface SettingContract {

    interface SettingPresenter extends BasePresenter {

        void clearSelection();
        void confirmAction(String message, ConfirmDialog.ConfirmDialogListener confirmDialogListener);
        void dismissProgress();

        void hideBanner();

        /**
         * In SettingPresenterImpl the list arrives later through SettingView.showTeams, and only
         * on success.
         */
        void loadTeams();

        void openImageEditor(Uri uri, BitmapCallback bitmapCallback);

        void openProfileEditor(User user, PersonalProfileEditorFragment.OnSavedListener profileCallback);

        void registerCallback(ChatContract.ChatCallback chatCallback);

        void removeCallback(ChatContract.ChatCallback chatCallback);

        void resetView();

        void showActionCategories(ArrayList<ActionElement> actions, ActionElement actionElement, String title, ActionCategoryListener<ActionElement> actionCategoryListener);

        void showActionIcons(ArrayList<ActionIconItem> actions, String title, boolean showCategory, boolean showItemBottomLine, ActionIconListener actionIconListener);

        void showChannels(ArrayList<Channel> channels);

        void showEmptyState();
        void showDefaultReply(DefaultReplyContent defaultReplyContent, DefaultReplySettingsFragment.TYPE type, boolean editable);

        void showFilter(ChatApi.ChannelListCallback channelListCallback);

        void showIcon(Drawable drawable, View.OnClickListener onClickListener);

        void showMessageTemplate(EasychatDialog easychatDialog, String roomName, String userName);

        /**
         * The outcome arrives through showAuthError, or through runWithCallback followed by
         * showSwitchedTeam when the view confirms.
         */
        void switchTeam(String teamId);

        void updateProfile(String userName, Boolean available, ChatApi.LoginCallback loginCallback);

        /**
         * Failures come back either as showUploadError with a path or as showConfirm with a
         * message derived from the status and error code.
         */
        void uploadTeamImage(File file);

        void handleEmptyTeams();

        /**
         * The given callback receives the repository's onSuccess or onError.
         */
        void setNotificationEnabled(String deviceId, Boolean enabled, ChatApi.SimpleCallback simpleCallback);

        public abstract boolean hasPendingChanges();
        public abstract ArrayList<String> getChannelNames(ArrayList<Channel> channelsList);

        public abstract void closePage();

    }

    /**
     * The view receives its presenter through ValueReceiver, which the presenter calls in its
     * constructor.
     */
    interface SettingView extends ValueReceiver<SettingPresenter> {
        void showTeams(ArrayList<UserTeamElement> teams);
        void showEmptyTeams();
        /**
         * Called only after the view invokes onConfirm on the callback it received through
         * runWithCallback.
         */
        void showSwitchedTeam(SwitchTeamElement switchTeamElement);
        /**
         * The message can be empty, as it is for the plan and role denial states.
         */
        void showAuthError(LoginAuthenticateState loginAuthenticateState, String message);
        void showUploadError(String image);
        void hideProgress();
        /**
         * The presenter hands over a callback here instead of showing the result directly; the
         * switched team appears only if the view calls onConfirm.
         */
        void runWithCallback(ChatContract.ChatCallback chatCallback);
        void showConfirm(String message, ConfirmDialog.ConfirmDialogListener confirmDialogListener);
    }
}
