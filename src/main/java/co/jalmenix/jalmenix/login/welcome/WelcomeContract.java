/*
 * Pairs the welcome screen's view, which receives its presenter through ValueReceiver, with a
 * presenter that starts login by a type string.
 */
package co.jalmenix.jalmenix.login.welcome;

import app.bootstrap.BasePresenter;
import app.bootstrap.ValueReceiver;

public interface WelcomeContract {

    public interface Presenter extends BasePresenter {

        void loginWithType(String type);
    }

    public interface View extends ValueReceiver<WelcomeContract.Presenter> {

    }
}
