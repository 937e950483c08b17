/*
 * Drives the verification screen by passing phone codes, email codes, contact changes and team
 * lookups to the repository, then turning each repository callback into a call on the view. The
 * constructor needs both collaborators. Each repository call gets an anonymous callback that reads
 * the view field at the moment the repository invokes it. A team lookup makes the view either
 * continue with a single team or show the full list, and several contract methods have empty
 * bodies.
 */
package co.jalmenix.jalmenix.login.verification;

import android.annotation.SuppressLint;

import androidx.core.util.Preconditions;

import androidx.annotation.NonNull;
import app.chat.ChatApi;
import app.chat.JalmenixRepository;

import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.api.struct.response.LoginEmailElement;
import co.jalmenix.jalmenix.api.struct.response.UserTeamElement;
import co.jalmenix.jalmenix.data.bean.User;

import java.util.ArrayList;

public class VerificationPresenter implements VerificationContract.Presenter {


    public static final String TAG = "VerificationPresenter";

    /**
     * Set in the constructor and read by every callback below. Because it is public, it can be
     * reassigned after construction.
     */
    public JalmenixRepository repository;

    public VerificationContract.View view;

    // region - Constructor -

    @SuppressLint("RestrictedApi")
    public VerificationPresenter(@NonNull JalmenixRepository easychatRepository, @NonNull VerificationContract.View verificationView) {

        // checkNotNull throws NullPointerException with the given message. The @NonNull
        // annotations alone do not enforce this at runtime, so this check stops a presenter being
        // built with a null repository or view.
        this.repository = Preconditions.checkNotNull(easychatRepository, "easychatRepository cannot be null!");
        this.view       = Preconditions.checkNotNull(verificationView, "verificationView cannot be null!");
    }

    // endregion


    // region - Interface Methods -

    @Override
    public void start() {

    }


    @Override
    public void checkEmail(String email) {

    }


    @Override
    public void cancelLogin() {

    }


    @Override
    public void verifyPhoneCode(String verificationId, String code, String contactInfo) {

        // The verification id, the entered code and the contact it was sent to go to the
        // repository together. The view only hears about the outcome through the two callbacks
        // here.
        repository.loginWithPhone(verificationId, code, contactInfo, new ChatApi.ProfileCallback() {
            @Override
            public void onProgress(String message, Integer progress, Integer total) {
                view.showError(JalmenixApplication.getAppContext().getString(R.string.invalid_verification_code), "", R.string.login_process_error_btn_try_again);
            }

            @Override
            public void onError(String message) {
                view.onTokenReceived(message);
            }
        });
    }


    @Override
    public void changeContact(String newContactInfo) {
        // Asks the repository to send an email authentication to the new address. On success, the
        // view's dialog is shown with an empty title, the resent-email text and an OK button.
        // Progress reports are ignored.
        repository.requestEmailAuth(newContactInfo, new ChatApi.LoginEmailCallback() {
            @Override
            public void onSuccess(LoginEmailElement loginEmailElement) {
                view.showError("", JalmenixApplication.getAppContext().getString(R.string.re_sent_verification_email), R.string.ok_button);
            }

            @Override
            public void onProgress(String message, Integer progress, Integer total) {

            }
        });
    }

    @Override
    public void onTokenReceived(String token) {

    }

    @Override
    public void onUserLoaded(User user) {

    }

    @Override
    public void resendCode(String contactInfo) {
        // No repository call is made here; the contact info is passed straight back to the view.
        view.onContactInfoReceived(contactInfo);
    }

    @Override
    public void resendVerificationCode(String teamUrl, String teamName, String contactInfo) {

        // The three inputs are captured by the callback so they can be passed on unchanged when
        // several teams come back.
        repository.getLoginTeams(teamUrl, teamName, contactInfo, new ChatApi.TeamCallback() {
            @Override
            public void onError(String message) {
                view.showError(JalmenixApplication.getAppContext().getString(R.string.invalid_verification_code), "", R.string.login_process_error_btn_try_again);
            }

            @Override
            public void onProgress(String message, Integer progress, Integer total) {
                view.showError(JalmenixApplication.getAppContext().getString(R.string.invalid_verification_code), "", R.string.login_process_error_btn_try_again);
            }

            @Override
            public void onSuccess(ArrayList<UserTeamElement> userTeamElements) {

                // An empty team list ends the flow with no call on the view at all.
                if (userTeamElements.size() == 0) {
                    return;
                }

                // With exactly one team, the list is skipped: a result of [A] sends A's team to
                // onCodeSubmitted. A result of [A, B] passes the whole list, plus the original
                // lookup inputs, to onTeamsReceived.
                if (userTeamElements.size() == 1) {
                    view.onCodeSubmitted(userTeamElements.get(0).getTeam());
                } else {
                    view.onTeamsReceived( teamUrl,  teamName,  contactInfo,  userTeamElements);
                }
            }
        });
    }

    @Override
    public void refreshTeams() {

    }

    @Override
    public void onTeamsReceived(String oldTokenResUrl, String teamUrl, String teamName, ArrayList<UserTeamElement> teamData) {
    }


    @Override
    public void verifyEmailCode(String verificationId, String code, String contactInfo) {

        // Same shape as the phone path, but the repository call is loginWithEmail.
        repository.loginWithEmail(verificationId, code, contactInfo, new ChatApi.ProfileCallback() {
            @Override
            public void onProgress(String message, Integer progress, Integer total) {
                view.showError(JalmenixApplication.getAppContext().getString(R.string.invalid_verification_code), "", R.string.login_process_error_btn_try_again);
            }

            @Override
            public void onError(String message) {
                view.onTokenReceived(message);
            }
        });
    }

    // endregion
}
