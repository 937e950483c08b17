/*
 * Serves as the one presenter for the login activity and every login screen by implementing each
 * screen's contract. Screen logic is forwarded to the sub-presenter installed through
 * setLoginProcessView, setVerificationView or setSelectTeamView, and each forward is skipped
 * silently while the matching field is null; activity-level actions go straight to the view. The
 * constructor checks its four dependencies and then registers itself with the view. Device token
 * calls go through the registrar together with the thread switcher, and onUserLoaded turns a
 * loaded user into success, a pricing dialog or a login error.
 */
package co.jalmenix.jalmenix.login;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import app.chat.ChatApi;
import app.chat.JalmenixRepository;
import app.devicetoken.DeviceTokenRegistrar;

import co.jalmenix.jalmenix.api.struct.request.RegisterDeviceTokenRequest;
import co.jalmenix.jalmenix.api.struct.response.LoginEmailElement;
import co.jalmenix.jalmenix.api.struct.response.UserTeamElement;
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog;
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialogFragment;
import co.jalmenix.jalmenix.data.bean.User;
import co.jalmenix.jalmenix.launch.LaunchContract;
import co.jalmenix.jalmenix.login.login_auth_domain.LoginAuthenticateState;
import co.jalmenix.jalmenix.login.login_process.LoginPresenterImpl;
import co.jalmenix.jalmenix.login.login_process.LoginProcessContract;
import co.jalmenix.jalmenix.login.select_team.SelectTeamContract;
import co.jalmenix.jalmenix.login.select_team.SelectTeamPresenter;
import co.jalmenix.jalmenix.login.verification.VerificationContract;
import co.jalmenix.jalmenix.login.verification.VerificationPresenter;
import co.jalmenix.jalmenix.login.welcome.WelcomeContract;
import co.jalmenix.jalmenix.util.thread.AsyncTaskRunner;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.Unit;

import loginstate.LoginStateResolver;

/**
 * Controller class to handle all sub presenters (like {@link VerificationPresenter}, {@link
 * SelectTeamPresenter}). The logical implementation is not handled inside this class rather it's
 * forwarded to the corresponding field (like {@link VerificationPresenter} when
 * verifying a code).
 */
public class LoginPresenter implements LoginContract.LoginPresenter, WelcomeContract.Presenter,
    LoginProcessContract.LoginPresenter, VerificationContract.Presenter,
    SelectTeamContract.Presenter {

    public final JalmenixRepository repository;
    public final LoginContract.LoginView view;
    public final DeviceTokenRegistrar deviceTokenProvider;
    /**
     * Passed to the registrar on every device token call; this class does no threading of its own.
     */
    public final AsyncTaskRunner threadSwitcher;
    /**
     * Null until LoginNavigator installs it; the same holds for the verification and select-team
     * fields below.
     */
    public LoginPresenterImpl loginProcessView;
    public VerificationPresenter verificationView;
    public SelectTeamPresenter selectTeamView;

    @SuppressLint("RestrictedApi")
    public LoginPresenter(@NonNull JalmenixRepository easyChatRepository,
        @NonNull LoginContract.LoginView loginView,
        @NonNull DeviceTokenRegistrar registerDeviceTokenProvider,
        @NonNull AsyncTaskRunner threadSwitchingService) {
        // Checks run in this order (repository, registrar, switcher, view), so the
        // NullPointerException message names the first null argument found.
        repository = Objects
            .requireNonNull(easyChatRepository, "easychatRepository cannot be null!!");
        deviceTokenProvider = Objects
            .requireNonNull(registerDeviceTokenProvider, "registerDeviceTokenProvider cannot be null!!");
        threadSwitcher = Objects.requireNonNull(threadSwitchingService,
            "threadSwitchingService cannot be null!!");
        view = Objects.requireNonNull(loginView, "loginView cannot be null!!");
        // Runs last, so the view receives a presenter whose dependencies are all set, though the
        // sub-presenter fields are still null at this point.
        view.accept(this);
    }

    @Override
    public void checkEmail(String email) {
        // Only onSuccess leads to a result, by passing the user to onUserLoaded; onProgress does
        // not read its progress values.
        repository.fetchUser(email, new ChatApi.UserCallback() {
            @Override
            public void onProgress(String progressMessage, Integer progressStep, Integer totalSteps) {
                ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance();
                dialog.setDialogData("FAILED_GENERAL", new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }

            @Override
            public void onSuccess(User user) {
                onUserLoaded(user);
            }
        });
    }

    @Override
    public void verifyCode(String domain, String email) {
        // Pure delegation: the view decides how the verification screen is shown.
        view.showVerificationSent(domain, email);
    }

    @Override
    public void loginWithEmail(String email) {
        // Same guard as the other forwards: before showLoginProcess has run the call does nothing
        // and reports nothing.
        if (loginProcessView != null) {
            loginProcessView.loginWithEmail(email);
        }
    }

    @Override
    public void verifyEmailCode(String domain, String code, String email) {
        if (verificationView != null) {
            verificationView.verifyEmailCode(domain, code, email);
        }
    }

    @Override
    public void verifyPhoneCode(String domain, String code, String email) {
        if (verificationView != null) {
            verificationView.verifyPhoneCode(domain, code, email);
        }
    }

    @Override
    public void loginEmail(String authTokenResponse, String teamDomain, String email) {
        if (selectTeamView != null) {
            selectTeamView.loginEmail(authTokenResponse, teamDomain, email);
        }
    }

    @Override
    public void changeContact(String email) {
        if (verificationView != null) {
            verificationView.changeContact(email);
        }
    }

    @Override
    public void startExternalAuth(String email, LoginEmailElement emailElement) {
        // External sign-in is handed to the view with the chosen email element unchanged.
        view.onEmailSelected(email, emailElement);
    }

    @Override
    public void loginPhone(String authTokenResponse, String teamDomain, String email) {
        if (selectTeamView != null) {
            selectTeamView.loginPhone(authTokenResponse, teamDomain, email);
        }
    }

    @Override
    public void loginWithPhone(String phoneNumber) {
        if (loginProcessView != null) {
            loginProcessView.loginWithPhone(phoneNumber);
        }
    }

    @Override
    public void resendCode(String phoneNumber) {
        if (verificationView != null) {
            verificationView.resendCode(phoneNumber);
        }
    }

    @Override
    public void registerDevice(String deviceId, String teamDomain, LaunchContract.DeviceTokenCallback callback) {
        // The platform string is fixed; deviceId and teamDomain fill the first two request fields.
        RegisterDeviceTokenRequest request = new RegisterDeviceTokenRequest(deviceId, teamDomain,
            "android");
        // Each lambda calls a static helper that returns Unit, so the bodies fit the Kotlin
        // function callbacks the registrar takes.
        deviceTokenProvider.registerDeviceTokenWithCallbacks(request, threadSwitcher,
            () -> invokeSuccess(callback),
            () -> invokeFailure(callback)
        );
    }

    /**
     * The Unit return type lets this serve as a Kotlin callback body; its only effect is the
     * onFailure call.
     */
    public static Unit invokeFailure(LaunchContract.DeviceTokenCallback callback) {
        callback.onFailure();
        return null;
    }

    public static Unit invokeSuccess(LaunchContract.DeviceTokenCallback callback) {
        callback.onSuccess();
        return null;
    }

    /**
     * Every sign-in (code or company sign-in) ends here: a team that is not active is offered the
     * pricing page or log out, as at start; the refusal states end the login with their reason. States not
     * listed in the switch fall through silently, with neither success nor error reaching the view.
     */
    @Override
    public void onUserLoaded(User user) {
        // Only a team status of exactly 1 continues; for example 0 or 2 shows the pricing dialog
        // and returns before the state resolver runs.
        if (user.getTeamStatus() != 1) {
            view.showPricingDialog();
            return;
        }
        // The resolver alone decides the state, and the switch maps it onto the view.
        final LoginAuthenticateState s = LoginStateResolver.INSTANCE.resolve(user);
        switch (s) {
            case Success:
                view.onLoginSuccess(user);
                break;
            case FreePlanExceeded:
            case NoFeatureConversation:
            case MarketingRoleDeniedAccess:
                // Login state is cleared before the error is shown, and the message is empty
                // because the state itself carries the reason.
                view.clearLoginState();
                view.showLoginError(s, "");
                break;
        }
    }

    @Override
    public void onTokenReceived(String errorMessage) {
        view.showErrorDialog(errorMessage);
    }

    public void setLoginProcessView(LoginPresenterImpl loginProcessView) {
        this.loginProcessView = loginProcessView;
    }

    public void setVerificationView(VerificationPresenter verificationView) {
        this.verificationView = verificationView;
    }

    public void setSelectTeamView(SelectTeamPresenter selectTeamView) {
        this.selectTeamView = selectTeamView;
    }

    @Override
    public void start() {
        // NOOP
    }

    @Override
    public void cancelLogin() {
        view.onBackNavigation();
    }

    @Override
    public void refreshTeams() {
        view.hideKeyboard();
    }

    @Override
    public void handlePermissions(String[] permissions) {
        view.requestPermissions(permissions);
    }

    @Override
    public void loginWithType(String email) {
        view.requestVerification(email);
    }

    @Override
    public void logout() {
        // Both outcomes end in onSessionExpired, so the session ends even when deleting the device
        // token fails.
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
    public void saveLoginInfo(String channelId, String deviceId) {
        // channelId fills the first request field and deviceId the second; unlike registerDevice,
        // no callback is passed, so callers learn nothing of the result.
        RegisterDeviceTokenRequest request = new RegisterDeviceTokenRequest(channelId, deviceId,
            "android");
        deviceTokenProvider.registerDeviceToken(request, threadSwitcher);
    }

    @Override
    public void onTeamsReceived(String authTokenResponse, String teamDomain, String email,
        ArrayList<UserTeamElement> teams) {
        // The teams list is passed to the view as the same reference, without a copy.
        this.view.onTeamsReceived(authTokenResponse, teamDomain, email, teams);
    }

    @Override
    public void showLoginForm() {
        // Showing the login form is handled by the view's resendCode.
        view.resendCode();
    }

    @Override
    public void resendVerificationCode(String code, String email, String token) {
        // Dropped when no verification sub-presenter is installed.
        if (verificationView != null) {
            verificationView.resendVerificationCode(code, email, token);
        }
    }

    @Override
    public boolean hasPermissionRationale(ArrayList<String> smsPermissions) {
        // The answer comes from the view; this presenter keeps no permission state.
        return view.shouldShowPermissionRationale(smsPermissions);
    }
}
