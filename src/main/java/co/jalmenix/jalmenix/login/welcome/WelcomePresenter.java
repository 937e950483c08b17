/*
 * Holds the repository and view for the welcome screen. Both start and loginWithType have empty
 * bodies, so a login type chosen in the view triggers no action here.
 */
package co.jalmenix.jalmenix.login.welcome;

import androidx.core.util.Preconditions;

import androidx.annotation.NonNull;
import app.chat.JalmenixRepository;

public class WelcomePresenter implements WelcomeContract.Presenter {

    public JalmenixRepository repository;

    public WelcomeContract.View view;


    // region - Constructor -

    public WelcomePresenter(@NonNull JalmenixRepository easychatRepository,
                            @NonNull WelcomeContract.View loginView) {

        // A null argument fails at construction with NullPointerException rather than later, on
        // first use.
        this.repository = Preconditions.checkNotNull(easychatRepository, "easychatRepository cannot be null!");
        this.view       = Preconditions.checkNotNull(loginView, "easychatRepository cannot be null!");
    }

    // endregion


    // region - Interface Methods -

    @Override
    public void start() {

    }

    @Override
    public void loginWithType(String type) {

    }

    // endregion
}
