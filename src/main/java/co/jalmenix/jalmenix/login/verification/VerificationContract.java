/*
 * Declares the two sides of the code-verification login step. The view receives the contact, a
 * token, errors, the team list of a multi-team user and the loaded user. The presenter verifies
 * email or phone codes, resends codes, refreshes teams, and moves the login on or cancels it.
 */
package co.jalmenix.jalmenix.login.verification;

import co.jalmenix.jalmenix.api.struct.response.UserTeamElement;
import co.jalmenix.jalmenix.data.bean.User;

import app.bootstrap.BasePresenter;
import app.bootstrap.ValueReceiver;

import java.util.ArrayList;

public interface VerificationContract {
    interface View extends ValueReceiver<VerificationContract.Presenter> {
        void onTokenReceived(String token);
        void onContactInfoReceived(String contactInfo);
        void onCodeSubmitted(String code);
        /**
         * buttonTextId is a string resource id; the fragment clears the entered code only for its
         * try-again text.
         */
        void showError(String title, String message, int buttonTextId);
        void onTeamsReceived(String loginType, String userIdentifier, String sessionToken, ArrayList<UserTeamElement> teams);
        void onLoginSuccess(User user);
    }

    interface Presenter extends BasePresenter {
        void checkEmail(String token);
        void onTeamsReceived(String loginType, String userIdentifier, String sessionToken, ArrayList<UserTeamElement> teams);
        void resendVerificationCode(String loginType, String contactInfo, String verificationCode);
        void resendCode(String contactInfo);
        void verifyEmailCode(String verificationCode, String contactInfo, String password);
        void verifyPhoneCode(String verificationCode, String contactInfo, String password);
        void refreshTeams();
        void onUserLoaded(User user);
        void changeContact(String contactInfo);
        void onTokenReceived(String token);
        void cancelLogin();
    }
}
