/*
 * Contract between the login screen and its presenter. The presenter side takes the user through
 * each step: checking an email, choosing a sign-in type, verifying a code, picking a team,
 * receiving a token and loading the user. It also saves device details after login and handles
 * logout, cancel, permissions and team refresh. The view side shows those steps, errors and plan
 * dialogs, manages the keyboard and permissions, and ends the session. Device-token calls share
 * LaunchContract.DeviceTokenCallback with the splash screen.
 */
package co.jalmenix.jalmenix.login;

import app.bootstrap.BasePresenter;
import app.bootstrap.ValueReceiver;

import co.jalmenix.jalmenix.api.struct.response.LoginEmailElement;
import co.jalmenix.jalmenix.api.struct.response.UserTeamElement;
import co.jalmenix.jalmenix.data.bean.User;
import co.jalmenix.jalmenix.launch.LaunchContract;
import co.jalmenix.jalmenix.login.login_auth_domain.LoginAuthenticateState;

import java.util.ArrayList;

public interface LoginContract {
    interface LoginPresenter extends BasePresenter
    {
        void loginWithType(String email);
        void onTeamsReceived(String accessToken, String authPhase, String email, ArrayList<UserTeamElement> teams);

        void saveLoginInfo(String deviceId, String deviceToken);

        void verifyCode(String username, String email);
        void checkEmail(String email);
        void onTokenReceived(String accessToken);
        void onUserLoaded(User user);
        void showLoginForm();
        /**
         * The same device registration that logout relies on in the splash screen.
         */
        void registerDevice(String deviceId, String token, LaunchContract.DeviceTokenCallback callback);
        void logout();
        void cancelLogin();
        boolean hasPermissionRationale(ArrayList<String> permissions);
        void handlePermissions(String[] permissions);
        void refreshTeams();
    }

    interface LoginView extends ValueReceiver<LoginPresenter>
    {
        void requestVerification(String emailOrPhone);
        void showVerificationSent(String email, String username);
        void onEmailSelected(String email, LoginEmailElement emailElement);
        void onTeamsReceived(String token, String authPhase, String email, ArrayList<UserTeamElement> teams);
        void onLoginSuccess(User user);
        void resendCode();

        void showErrorDialog(String errorMessage);
        void clearLoginState();
        void deleteDeviceToken(LaunchContract.DeviceTokenCallback callback);
        void onSessionExpired();

        boolean shouldShowPermissionRationale(ArrayList<String> permissions);

        void requestPermissions(String[] permissions);

        void hideKeyboard();
        void onBackNavigation();
        void showPricingDialog();

        /**
         * Receives the resolved state along with the server's message, and the view decides which
         * of the two to show.
         */
        void showLoginError(LoginAuthenticateState status, String message);
    }
}
