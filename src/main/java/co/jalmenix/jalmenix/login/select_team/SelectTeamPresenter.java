/*
 * Passes the chosen team, user identifier and session token to the repository's phone or email
 * login, and turns the repository callback into view calls. onProgress becomes a login failure and
 * onError a received token. It keeps only the repository and the view given to its constructor;
 * start, checkEmail and cancelLogin have empty bodies.
 */
package co.jalmenix.jalmenix.login.select_team;

import android.annotation.SuppressLint;

import androidx.core.util.Preconditions;

import app.chat.ChatApi;
import app.chat.JalmenixRepository;

import androidx.annotation.NonNull;

public class SelectTeamPresenter implements SelectTeamContract.Presenter {
    public JalmenixRepository repository;
    public SelectTeamContract.View view;

    @SuppressLint("RestrictedApi")
    public SelectTeamPresenter(
            @NonNull JalmenixRepository jalmenixRepository,
            @NonNull SelectTeamContract.View view
    ) {
        // Each checkNotNull throws NullPointerException with its message, so the presenter never
        // holds a null repository or view.
        this.repository = Preconditions.checkNotNull(jalmenixRepository, "easychatRepository cannot be null!");
        this.view = Preconditions.checkNotNull(view, "selectTeamView cannot be null!");
    }

    @Override
    public void start() {

    }

    @Override
    public void checkEmail(String token) {
        // Do nothing
    }

    @Override
    public void loginPhone(String team, String userIdentifier, String sessionToken) {
        repository.loginWithPhone(team, userIdentifier, sessionToken, new ChatApi.ProfileCallback() {
            @Override
            public void onProgress(String message, Integer progress, Integer total) {
                // The repository reports a failed login here.
                view.onLoginFailed(message);
            }

            @Override
            public void onError(String message) {
                // The repository hands the session token of a successful login to onError.
                view.onTokenReceived(message);
            }
        });
    }

    @Override
    public void cancelLogin() {
        // Do nothing
    }

    @Override
    public void loginEmail(String team, String userIdentifier, String sessionToken) {
        repository.loginWithEmail(team, userIdentifier, sessionToken, new ChatApi.ProfileCallback() {
            @Override
            public void onProgress(String message, Integer progress, Integer total) {
                // progress and total are ignored, and only the message reaches the view, as in the
                // phone path.
                view.onLoginFailed(message);
            }
            @Override
            public void onError(String message) {
                // Same as the phone path: onError carries the token.
                view.onTokenReceived(message);
            }
        });
    }
}
