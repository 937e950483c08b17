/*
 * Turns the login screen's email and phone requests into repository calls and maps each
 * asynchronous reply back onto the view. The constructor requires both collaborators and stores
 * them in fields that the anonymous callbacks read later. A successful email reply sends the user
 * either to an external provider or to the code-verification step. Email failures pick between a
 * generic error and a message-bearing failure. Phone requests have a single success path to
 * verification, and every progress callback is reported as a generic error.
 */
package co.jalmenix.jalmenix.login.login_process;

import androidx.annotation.NonNull;
import androidx.core.util.Preconditions;

import app.chat.ChatApi.LoginCallback;
import app.chat.ChatApi.LoginEmailCallback;
import app.chat.JalmenixRepository;

import co.jalmenix.jalmenix.api.struct.response.LoginEmailElement;

import java.util.ArrayList;

public class LoginPresenterImpl implements LoginProcessContract.LoginPresenter {

    public JalmenixRepository repository;
    public LoginProcessContract.LoginView view;

    /**
     * Preconditions.checkNotNull throws NullPointerException with the given message at
     * construction time, so a missing dependency fails here rather than inside a later callback.
     */
    public LoginPresenterImpl(@NonNull JalmenixRepository easychatRepository, @NonNull LoginProcessContract.LoginView loginProcessView) {
        this.repository = Preconditions.checkNotNull(easychatRepository, "easychatRepository cannot be null!");
        this.view = Preconditions.checkNotNull(loginProcessView, "loginProcessView cannot be null!");
    }

    @Override
    public void start() { }

    @Override
    public void verifyCode(final String loginType, final String token) {

    }

    @Override
    public void startExternalAuth(final String id, final LoginEmailElement providerInformation) {

    }

    @Override
    public void loginWithEmail(final String email) {
        // The anonymous callback captures the email argument, so the same address is handed back
        // to the view when the reply arrives.
        repository.requestEmailAuth(email, new LoginEmailCallback() {
            @Override
            public void onSuccess(LoginEmailElement value) {
                // The code tells whether the account must log in through an external
                // OAuth2 provider rather than by code.
                if(value.getCode().equals(LoginEmailElement.CODE_OAUTH2)) {
                    view.onExternalAuthNeeded(email, value);
                } else {
                    view.showVerificationStep(email);
                }
            }

            @Override
            public void onProgress(String message, Integer code, Integer subCode) {
                // A 401 code takes precedence over any message; otherwise a non-empty message is
                // shown as a failure, and an empty one falls back to the generic error.
                if (code == 401) {
                    view.showLoginError();
                } else if (!message.isEmpty()) {
                    view.showLoginFailure(message);
                } else {
                    view.showLoginError();
                }
            }
        });
    }

    @Override
    public void loginWithPhone(final String phoneNumber) {
        repository.requestPhoneAuth(phoneNumber, new LoginCallback() {
            @Override
            public void onSuccess() {
                view.showVerificationStep(phoneNumber);
            }

            // Unlike the email flow, every progress result here is treated as a generic error,
            // whatever its message or codes.
            @Override
            public void onProgress(String message, Integer code, Integer subCode) {
                view.showLoginError();
            }
        });
    }

    @Override
    public void onTokenReceived(String accessToken) { }

    @Override
    public void cancelLogin() { }

    @Override
    public void refreshTeams() {
    }

    @Override
    public void handlePermissions(String[] requestedPermission) {
    }

    @Override
    public boolean hasPermissionRationale(ArrayList<String> permissionsToRequest) {
        return false;
    }
}
