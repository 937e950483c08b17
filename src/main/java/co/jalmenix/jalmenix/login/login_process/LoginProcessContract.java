/*
 * Defines the two sides of the login screen. The presenter exposes the user actions and lifecycle
 * hooks, and the view exposes the outcomes the presenter reports back. Calls flow from user input
 * to the presenter, on to the repository, and back through these view methods.
 */
package co.jalmenix.jalmenix.login.login_process;

import app.bootstrap.BasePresenter;
import app.bootstrap.ValueReceiver;

import co.jalmenix.jalmenix.api.struct.response.LoginEmailElement;

import java.util.ArrayList;

public interface LoginProcessContract {
    /**
     * The view receives its presenter through accept from ValueReceiver.
     */
    interface LoginView extends ValueReceiver<LoginPresenter> {
        void showLoginError();

        /**
         * loginTag is the email address or phone string the user submitted.
         */
        void showVerificationStep(String loginTag);

        void onExternalAuthNeeded(String email, LoginEmailElement providerInfo);

        void showLoginFailure(String error);

        void setLoginType(String loginType);
    }


    interface LoginPresenter extends BasePresenter {
        void verifyCode(String loginType, String loginTag);

        void startExternalAuth(String email, LoginEmailElement providerInfo);

        void loginWithEmail(String email);

        void loginWithPhone(String phoneNumber);

        void onTokenReceived(String token);

        void cancelLogin();

        void refreshTeams();

        void handlePermissions(String[] requestedPermission);

        boolean hasPermissionRationale(ArrayList<String> permissionsToRequest);
    }
}
