/*
 * Contract between the splash screen and its presenter: the presenter checks a stored access
 * token, registers the device and logs out, and the view answers with navigation, the pricing
 * dialog or session expiry.
 */
package co.jalmenix.jalmenix.launch;

import app.bootstrap.BasePresenter;
import app.bootstrap.ValueReceiver;

import co.jalmenix.jalmenix.data.bean.User;

public interface LaunchContract {
    interface LaunchPresenter extends BasePresenter {
        void registerDevice(String deviceId, String token, DeviceTokenCallback callback);
        void logout();
        void loginWithAccessToken(String token);
    }

    interface LaunchView extends ValueReceiver<LaunchPresenter> {
        void navigateToMain(User user);
        void deleteDeviceToken(DeviceTokenCallback callback);
        void navigateToMainWithExtras(String actionToken,String caseId, boolean relaunch, String orderId);

        void onSessionExpired();

        void navigateToLogin();

        void showPricingDialog();
    }

    /**
     * Result of a device-token call; the login screen's contract uses it as well.
     */
    interface DeviceTokenCallback {
        void onSuccess();
        void onFailure();
    }
}
