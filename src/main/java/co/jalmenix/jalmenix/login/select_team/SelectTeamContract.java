/*
 * Declares the two sides of the team-selection login step. The view receives the login details
 * with the user's teams, then either a token or a failure message. The presenter logs in by phone
 * or by email for a chosen team, or cancels.
 */
package co.jalmenix.jalmenix.login.select_team;

import co.jalmenix.jalmenix.api.struct.response.UserTeamElement;

import app.bootstrap.BasePresenter;
import app.bootstrap.ValueReceiver;

import java.util.ArrayList;

public interface SelectTeamContract {
    interface View extends ValueReceiver<SelectTeamContract.Presenter> {
        void onLoginInfoReceived(String loginType, String userIdentifier, String sessionToken, ArrayList<UserTeamElement> teams);
        void onTokenReceived(String token);
        void onLoginFailed(String message);
    }

    interface Presenter extends BasePresenter {
        void checkEmail(String token);
        void loginPhone(String team, String userIdentifier, String sessionToken);
        void cancelLogin();
        void loginEmail(String team, String userIdentifier, String sessionToken);
    }
}
