/*
 * Presenter for the splash screen; it holds only the view and the collaborators passed to its
 * constructor. loginWithAccessToken asks the repository for the user behind a stored token and
 * sends the view to main, login or the pricing dialog. logout has the view fetch the push token
 * and re-register the device, then expires the session whatever the outcome; registerDevice makes
 * that server call.
 */
package co.jalmenix.jalmenix.launch;

import app.chat.ChatApi;
import app.chat.JalmenixRepository;
import app.devicetoken.DeviceTokenRegistrar;

import co.jalmenix.jalmenix.api.struct.request.RegisterDeviceTokenRequest;
import co.jalmenix.jalmenix.data.bean.User;
import co.jalmenix.jalmenix.login.login_auth_domain.LoginAuthenticateState;
import co.jalmenix.jalmenix.util.thread.AsyncTaskRunner;

import loginstate.LoginStateResolver;

public class LaunchPresenterImpl implements LaunchContract.LaunchPresenter {
    public final JalmenixRepository repository;
    private final LaunchContract.LaunchView view;
    public final DeviceTokenRegistrar deviceApi;
    public final AsyncTaskRunner threadSwitcher;

    public LaunchPresenterImpl(JalmenixRepository repository, LaunchContract.LaunchView view, DeviceTokenRegistrar deviceApi, AsyncTaskRunner threadSwitcher) {
        this.repository = repository;
        this.view = view;
        this.deviceApi = deviceApi;
        this.threadSwitcher = threadSwitcher;
    }

    @Override
    public void start() {

    }

    @Override
    public void registerDevice(String deviceId, String token, LaunchContract.DeviceTokenCallback callback) {
        // Holds the device id, the push token and the fixed platform "android"; the registrar runs
        // the call through threadSwitcher and maps its two outcomes onto the callback.
        RegisterDeviceTokenRequest registerDevice = new RegisterDeviceTokenRequest(deviceId, token, "android");
        deviceApi.registerDeviceTokenWithCallbacks(
                registerDevice,
                threadSwitcher,
                () -> { callback.onSuccess(); return null; },
                () -> { callback.onFailure(); return null; }
        );
    }

    @Override
    public void logout() {
        // The session ends on success and failure alike, so a failed registration never keeps the
        // user signed in.
        view.deleteDeviceToken(new LaunchContract.DeviceTokenCallback() {
            @Override
            public void onSuccess() {
                view.onSessionExpired();
            }

            @Override
            public void onFailure() {
                view.onSessionExpired();
            }
        });
    }

    @Override
    public void loginWithAccessToken(String token) {
        repository.fetchUser(token, new ChatApi.UserCallback() {
            @Override
            public void onProgress(String username, Integer workspaceID, Integer conversationAmount) {
                // Any progress report from the fetch sends the view to login.
                view.navigateToLogin();
            }

            @Override
            public void onSuccess(User user) {
                // Only an account with status 1 and the "conversation" feature, which the login
                // rules let in, may enter main; anything else gets the pricing dialog, which
                // offers logout.
                if (user.getTeamStatus() == 1 && user.getFeatures().contains("conversation")
                        && LoginStateResolver.INSTANCE.resolve(user) == LoginAuthenticateState.Success) {
                    // Example: team status 1, features containing "conversation" and resolver
                    // Success. A team status of 2, or a missing feature, shows the pricing dialog
                    // instead.
                    view.navigateToMain(user);
                } else {
                    view.showPricingDialog();
                }
            }
        });
    }
}
