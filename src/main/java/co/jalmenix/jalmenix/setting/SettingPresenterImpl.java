/*
 * Drives the settings screen by turning view requests into repository calls and repository answers
 * into view updates. Team listing and team switching go through a SettingRepository built on
 * GenericRetrofitService. Their results return through continuations that CoroutineUtil makes from
 * handleTeamsResult and handleSwitchResult. Availability, device notifications and image upload go
 * through the injected JalmenixRepository with callbacks. Many contract methods have empty bodies,
 * so calling them changes nothing. The view is fixed at construction.
 */
package co.jalmenix.jalmenix.setting;

import app.chat.ChatApi;
import app.chat.JalmenixRepository;
import app.chat.dialog.EasychatDialog;
import app.json.ChannelResult;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import androidx.core.util.Preconditions;

import co.jalmenix.jalmenix.ChatContract;
import co.jalmenix.jalmenix.ImageEditor.BitmapCallback;
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionCategoryListener;
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionElement;
import co.jalmenix.jalmenix.action_icon_bottom_sheet.ActionIconItem;
import co.jalmenix.jalmenix.action_icon_bottom_sheet.ActionIconListener;
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService;
import co.jalmenix.jalmenix.api.struct.response.DefaultReplyContent;
import co.jalmenix.jalmenix.api.struct.response.SwitchTeamElement;
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog;
import co.jalmenix.jalmenix.data.bean.Channel;
import co.jalmenix.jalmenix.data.bean.User;
import co.jalmenix.jalmenix.default_reply_management.default_reply_settings.DefaultReplySettingsFragment;
import co.jalmenix.jalmenix.login.login_auth_domain.LoginAuthenticateState;
import co.jalmenix.jalmenix.personal_profile_editor.PersonalProfileEditorFragment;
import co.jalmenix.jalmenix.util.CoroutineUtil;
import co.jalmenix.jalmenix.util.ErrorMessages;

import androidx.annotation.NonNull;

import loginstate.LoginStateResolver;

import java.io.File;
import java.util.ArrayList;

public class SettingPresenterImpl implements SettingContract.SettingPresenter {

    public SettingRepository repository;
    public CoroutineUtil ch;

    public SettingContract.SettingView settingView;
    public JalmenixRepository easychatRepository;

    @SuppressLint("RestrictedApi")
    public SettingPresenterImpl(@NonNull JalmenixRepository repository, @NonNull SettingContract.SettingView dashboardView) {
        this.repository = new SettingRepository(GenericRetrofitService.INSTANCE);
        this.ch = new CoroutineUtil();
        // The constructor's repository parameter fills easychatRepository, not the repository
        // field, which is always built here.
        this.easychatRepository = Preconditions.checkNotNull(repository, "easychatRepository cannot be null!");
        this.settingView = Preconditions.checkNotNull(dashboardView, "settingView cannot be null!");

        dashboardView.accept(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void updateProfile(String userName, Boolean available, ChatApi.LoginCallback loginCallback) {
        // The call passes straight to JalmenixRepository; the caller's callback receives the
        // result and the view is not touched.
        easychatRepository.setUserAvailability(userName, available, loginCallback);
    }

    @Override
    public void showFilter(ChatApi.ChannelListCallback channelListCallback) {

    }

    @Override
    public void registerCallback(ChatContract.ChatCallback chatCallback) {

    }

    @Override
    public ArrayList<String> getChannelNames(ArrayList<Channel> channels) {
        return null;
    }

    @Override
    public void clearSelection() {

    }

    @Override
    public void confirmAction(String message, ConfirmDialog.ConfirmDialogListener confirmDialogListener) {

    }

    @Override
    public void dismissProgress() {
        settingView.hideProgress();
    }

    @Override
    public void hideBanner() {

    }

    @Override
    public void loadTeams() {
        // getTams receives a continuation wrapping handleTeamsResult, and its return value is
        // passed to ch.handOn; the list reaches the view only through that handler.
        ch.handOn(repository.getTams(ch.getContinuation(this::handleTeamsResult)));
    }

    /**
     * Only a Success result reaches the view; an error result or a non-null throwable leaves the
     * view unchanged. The payload is cast to a raw ArrayList, so its elements are taken to be
     * UserTeamElement without a check.
     */
    private void handleTeamsResult(ChannelResult channelResult, Throwable throwable) {
        if (channelResult instanceof ChannelResult.Success) {
            ArrayList teamElements = (ArrayList) ((ChannelResult.Success) channelResult).component1();
            settingView.showTeams(teamElements);
        }
    }

    @Override
    public void openImageEditor(Uri uri, BitmapCallback bitmapCallback) {

    }

    @Override
    public void removeCallback(ChatContract.ChatCallback chatCallback) {

    }

    @Override
    public void resetView() {

    }

    @Override
    public void showActionCategories(ArrayList<ActionElement> actions, ActionElement actionElement, String title, ActionCategoryListener<ActionElement> actionCategoryListener) {

    }

    @Override
    public void showActionIcons(ArrayList<ActionIconItem> actions, String title, boolean showCategory, boolean showItemBottomLine, ActionIconListener actionIconListener) {

    }

    @Override
    public void showChannels(ArrayList<Channel> channels) {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showIcon(Drawable drawable, View.OnClickListener onClickListener) {

    }

    @Override
    public void showMessageTemplate(EasychatDialog easychatDialog, String roomName, String userName) {

    }

    @Override
    public void handleEmptyTeams() { settingView.showEmptyTeams(); }

    @Override
    public void switchTeam(String team) {
        // Follows the same continuation pattern as loadTeams, with the team id passed first.
        ch.handOn(repository.switchTeam(team, ch.getContinuation(this::handleSwitchResult)));
    }

    @Override
    public boolean hasPendingChanges() {
        return false;
    }

    private void handleSwitchResult(ChannelResult channelResult, Throwable throwable) {
        // Error text comes from the throwable's message, which may be null. Any result that is
        // neither Success nor Error shows the message of the throwable, if any.
        String errorMessage = "";
        if (channelResult instanceof ChannelResult.Success)
            handleSwitchSuccess((SwitchTeamElement) ((ChannelResult.Success) channelResult).component1());
        else if (channelResult instanceof ChannelResult.Error) {
            // For an Error result, the message comes from the result's own throwable, not from the
            // second parameter.
            errorMessage = ((ChannelResult.Error) channelResult).getThrowable().getMessage();
            settingView.showAuthError(LoginAuthenticateState.ApiFailed, errorMessage);
        }
        else {
            settingView.showAuthError(LoginAuthenticateState.ApiFailed, throwable != null && throwable.getMessage() != null ? throwable.getMessage() : errorMessage);
        }
    }

    @Override
    public void setNotificationEnabled(String deviceId, Boolean enabled, final ChatApi.SimpleCallback simpleCallback) {
        // The wrapper relays each outcome to the caller's callback, which must be non-null or the
        // relay throws when the answer arrives.
        this.easychatRepository.setDeviceNotificationEnabled(deviceId, enabled, new ChatApi.SimpleCallback() {
            @Override
            public void onSuccess() {
                simpleCallback.onSuccess();
            }

            @Override
            public void onError() {
                simpleCallback.onError();
            }
        });
    }

    /**
     * The user in the switch response is resolved to a login state. Success defers showing the
     * team to the view through runWithCallback. The three denial states show an auth error with an
     * empty message, and any other state produces no view call.
     */
    public final void handleSwitchSuccess(SwitchTeamElement switchTeamElement) {
        LoginAuthenticateState state = LoginStateResolver.INSTANCE.resolve(switchTeamElement.getUser());
        String errorMessage = "";
        if (state.equals(LoginAuthenticateState.Success)) {
            settingView.runWithCallback(new ChatContract.ChatCallback() {
                @Override
                public void onConfirm() {
                    // getView returns this presenter's settingView, so this is the same view the
                    // constructor stored.
                    SettingContract.SettingView settingPg = SettingPresenterImpl.this.getView(SettingPresenterImpl.this);
                    SwitchTeamElement element = switchTeamElement;
                    settingPg.showSwitchedTeam(element);
                }

                @Override
                public void onCancel() {
                }
            });
        } else if (state.equals(LoginAuthenticateState.MarketingRoleDeniedAccess) || state.equals(LoginAuthenticateState.FreePlanExceeded) || state.equals(LoginAuthenticateState.NoFeatureConversation)) {
            settingView.showAuthError(state, errorMessage);
        }
    }

    /**
     * These static accessors let the anonymous callbacks reach the presenter's view and error
     * dialog through an explicit presenter argument.
     */
    public static SettingContract.SettingView getView(SettingPresenterImpl settingPresenter) {
        return settingPresenter.settingView;
    }

    public static void forwardErrorDialog(SettingPresenterImpl settingPresenter, String error, Integer status, Integer errorCode) {
        settingPresenter.showErrorDialog(error, status, errorCode);
    }

    @Override
    public void showDefaultReply(DefaultReplyContent defaultReplyContent, DefaultReplySettingsFragment.TYPE type, boolean editable) {

    }

    @Override
    public void openProfileEditor(User user, PersonalProfileEditorFragment.OnSavedListener profileCallback) {

    }

    public final void showErrorDialog(String error, Integer status, Integer errorCode) {
        // The dialog text depends only on status and errorCode, looked up without room context.
        String message = ErrorMessages.getFailureMessageWithoutRoom(status, errorCode);
        // Both listener methods are empty, so confirming or cancelling has no further effect here.
        settingView.showConfirm(message, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void uploadTeamImage(File file) {
        // The picture is uploaded under the "team" label. onProgress here carries an error text,
        // status and code and opens the error dialog, while onError shows the failed path.
        easychatRepository.uploadProfilePicture(file, "team", new ChatApi.FileUploadCallback() {
            @Override
            public void onProgress(String error, Integer status, Integer errorCode) {
                SettingPresenterImpl.forwardErrorDialog(SettingPresenterImpl.this, error, status, errorCode);
            }

            @Override
            public void onError(String path) {
                settingView.showUploadError(path);
            }
        });
    }

    @Override
    public void closePage() {

    }

}
