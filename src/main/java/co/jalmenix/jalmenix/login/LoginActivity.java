/*
 * Hosts the sign-in steps as fragments and carries out the login presenter's view calls. A
 * navigator built in setupLoginView moves between the step screens. A fragment factory backed by
 * an injector registry supplies the fragments' dependencies; a destroyed fragment's injector is
 * dropped, and the whole registry is cleared on destroy. After a successful login the activity
 * saves device details, has the presenter record them, and opens main. Refused accounts get the
 * plan dialogs, whose logout removes the device token and expires the session.
 */
package co.jalmenix.jalmenix.login;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.core.util.Preconditions;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.bootstrap.XmppConnectManager;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import app.fragment.FragmentInjectorRegistry;
import app.fragment.InjectingFragmentFactory;
import app.realm.RealmDbManager;
import app.dialog.UpgradeUsageDialog;
import app.dialog.UsageExceededDialog;

import co.jalmenix.jalmenix.BaseActivity;
import co.jalmenix.jalmenix.MainActivity;
import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.api.struct.response.LoginEmailElement;
import co.jalmenix.jalmenix.api.struct.response.UserTeamElement;
import co.jalmenix.jalmenix.custom_view.dialog.CustomAlertDialog;
import co.jalmenix.jalmenix.data.bean.User;
import co.jalmenix.jalmenix.launch.LaunchContract;
import co.jalmenix.jalmenix.login.login_auth_domain.LoginAuthenticateState;
import co.jalmenix.jalmenix.util.UserManager;
import co.jalmenix.jalmenix.util.firebase.FirebaseHelper;
import co.jalmenix.jalmenix.util.firebase.TokenCallback;
import co.jalmenix.jalmenix.util.firebase.TokenProvider;
import co.jalmenix.jalmenix.util.preferences.AppPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Objects;
import java.util.UUID;

import loginstate.LoginStateResolver;

public class LoginActivity extends BaseActivity
        implements LoginContract.LoginView
{
    /**
     * Request code passed with each runtime permission request made from this screen.
     */
    public static final Integer REQUEST_PERMISSIONS_CODE = 8;

    /**
     * Created in setupLoginView; each step change asked for by the presenter goes through it.
     */
    public LoginNavigator controller;

    private LoginContract.LoginPresenter presenter;

    public InputMethodManager inputMethodManager;
    /**
     * Push-token source read at logout and after login.
     */
    public TokenProvider tokenProvider = new FirebaseHelper();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The factory must be set before super.onCreate, because that call recreates saved
        // fragments through the fragment manager.
        getSupportFragmentManager().setFragmentFactory(new InjectingFragmentFactory(subscriptions.getInjectors()));
        super.onCreate(savedInstanceState);
        setupLoginView();

        // Registered non-recursively, so only fragments added directly to this activity drop their
        // injector.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentCallback, false);


        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // With a single entry left, back finishes the activity; otherwise onBackNavigation
                // pops one step.
                if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                    finish();
                } else {
                    onBackNavigation();
                }
            }
        });

    }

    private void clearLoginProcess(DialogInterface dialog, int which){
        // Flag 0 pops every entry above the one named LOGIN_PROCESS and keeps that entry, which
        // returns the user to the start of the login steps.
        getSupportFragmentManager().popBackStack("LOGIN_PROCESS", 0);
    }

    @Override
    public void showLoginError(LoginAuthenticateState state, String errorMessage) {
        // A used-up free plan gets the plan-limit dialog (pricing page or dismiss); closing it
        // restarts the login steps, as the error dialog's button does.
        if (state == LoginAuthenticateState.FreePlanExceeded) {
            UsageExceededDialog dialog = new UsageExceededDialog(this);
            dialog.setOnDismissListener(d -> clearLoginProcess(d, 0));
            dialog.show();
            return;
        }
        // The message is the resolver's text for the state, else the caller's message, else
        // "Unknown Error". errorMessage must be non-null whenever the resolver returns empty text.
        String message = LoginStateResolver.INSTANCE.getErrorMessage(state, this);

        if(message.isEmpty()){
            if(errorMessage.isEmpty()){
                message="Unknown Error";
            }else{
                message = errorMessage;
            }
        }

        new CustomAlertDialog.Builder(LoginActivity.this)
            .setTitleRes(R.string.login_failed)
                .setMessage(message)
                .setPositiveButton(R.string.login_again,(dialog,which) -> clearLoginProcess(dialog,which))
                .create()
                .show();
    }

    @Override
    public void deleteDeviceToken(final LaunchContract.DeviceTokenCallback callback){
        // If the token fetch fails, only an error dialog appears and the callback is not invoked,
        // so the logout chain stops there.
        tokenProvider.getToken(new TokenCallback() {

            @Override
            public void onSuccess(@NonNull String deviceToken) {
                // A sign-in refused before main opened has registered no device: nothing to tell
                // the server, and the session ends at once.
                if (AppPreferences.getDeviceId(LoginActivity.this) == null) {
                    callback.onSuccess();
                    return;
                }
                // Sends the stored device id with the current push token again; the presenter
                // reports back through the callback.
                presenter.registerDevice(AppPreferences.getDeviceId(LoginActivity.this), deviceToken, callback);
            }

            private void dismissDialog(DialogInterface dialog, int which){
                dialog.dismiss();
            }

            @Override
            public void onFailure(@NonNull Exception ex) {
                new CustomAlertDialog.Builder(LoginActivity.this)
                        .setTitleRes(R.string.exception_error_title)
                        .setMessage(ex.getMessage() == null ? "LoginActivity deleteDeviceToken failure" : ex.getMessage())
                        .setPositiveButton(R.string.ok_button, (dialog,which) -> dismissDialog(dialog,which))
                        .create()
                        .show();
            }
        });
    }
    @Override
    public void resendCode() {
        // Resending the code starts over from the welcome step.
        controller.showWelcome();
    }

    @Override
    public void showVerificationSent(String username, String email) {
        controller.showVerification(username, email);

        Toast.makeText(this, getString(R.string.verification_code_sent), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideKeyboard() {
        // Only a focused view has a window token that the keyboard can be closed from.
        if (this.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(Objects.requireNonNull(this.getCurrentFocus()).getWindowToken(), 2);
        }
    }

    @Override
    public void showErrorDialog(String errorMessage) {
        // Plain platform dialog with a centred text body; its OK button only closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Pass a message text to alert dialog
        TextView textView = new TextView(this);
        textView.setText(errorMessage);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_16sp));
        textView.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.dimen_16dp), 0, 0);

        builder.setView(textView);

        builder.setPositiveButton(R.string.ok_button, new DialogInterface.OnClickListener() {

            // When button is clicked, call this method.
            public void onClick(DialogInterface dialog, int id) {

            }
        });

        // Create the Alert dialog
        AlertDialog alertDialog = builder.create();

        // Show the Alert Dialog box
        alertDialog.show();
    }

    @Override
    public void onEmailSelected(String email, LoginEmailElement emailElement) {
        controller.showOauth(email, emailElement);
    }

    @Override
    public boolean shouldShowPermissionRationale(ArrayList<String> permissions) {
        // Returns true as soon as any permission in the list needs a rationale, and false for an
        // empty list.
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void requestPermissions(String[] permissions) {
        // Only permissions not yet granted are requested, and nothing is requested when all are
        // granted; results come back with REQUEST_PERMISSIONS_CODE.
        ArrayList<String> permissionsToRequest = new ArrayList<>();

        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permission);
            }
        }
        if (!permissionsToRequest.isEmpty()) {
            if (shouldShowPermissionRationale(permissionsToRequest)) {
                ActivityCompat.requestPermissions(this, permissionsToRequest.toArray(new String[permissionsToRequest.size()]), REQUEST_PERMISSIONS_CODE);
            } else {
                ActivityCompat.requestPermissions(this, permissionsToRequest.toArray(new String[permissionsToRequest.size()]), REQUEST_PERMISSIONS_CODE);
            }
        }
    }

    @Override
    public void onTeamsReceived(String token, String authPhase, String email, ArrayList<UserTeamElement> teams) {
        controller.showSelectTeam(token, authPhase, email, teams);
    }

    @Override
    public void requestVerification(String emailOrPhone) {
        controller.showLoginProcess(emailOrPhone);
    }

    @Override
    public void onLoginSuccess(User user) {
        // Stores the user first, because the device step below reads the user name from
        // UserManager.
        UserManager.getInstance().setUser(user, this);
        Toast.makeText(LoginActivity.this, "Welcome " + user.getName(), Toast.LENGTH_SHORT).show();

        tokenProvider.getToken(new TokenCallback() {
            @Override
            public void onSuccess(@NonNull String tokenAfterLogin) {
                // A device save is needed when no push token is stored, or when the stored one
                // differs from the token just fetched.
                boolean isNeededToCreateOrUpdateDevice = (AppPreferences.getDeviceToken(LoginActivity.this) == null) ||
                        (!AppPreferences.getDeviceToken(LoginActivity.this).equals(tokenAfterLogin));
                // A non-empty value from getUserName also forces saving, since it is stored
                // as the user name.
                if (!UserManager.getInstance().getUserName().isEmpty() || isNeededToCreateOrUpdateDevice) {
                    String deviceId = AppPreferences.getDeviceId(LoginActivity.this);
                    if (deviceId == null) {
                        // no stored device id yet, use a new UUID
                        deviceId = UUID.randomUUID().toString();
                    }
                    // The saves run in order and stop at the first that fails, in which case
                    // saveLoginInfo is skipped. Example, first login: there is no device id, so a
                    // new UUID becomes both device id and device resource, then name, role and
                    // token are stored and sent.
                    if (AppPreferences.setDeviceId(deviceId, LoginActivity.this)
                            && AppPreferences.setDeviceResource(deviceId, LoginActivity.this)
                            && AppPreferences.setUserName(UserManager.getInstance().getUserName(), LoginActivity.this)
                            && AppPreferences.setUserRole(user.getRole(), LoginActivity.this)
                            && AppPreferences.setDeviceToken(tokenAfterLogin, LoginActivity.this)
                    ) {
                        presenter.saveLoginInfo(AppPreferences.getDeviceId(LoginActivity.this), tokenAfterLogin);
                    }
                }

                // Main opens whether or not the device details were saved.
                Intent mainIntent = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(mainIntent);
                finish();
            }

            private void startMainAndFinish(DialogInterface dialog, int which){
                dialog.dismiss();
                Intent mainIntent = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(mainIntent);
                finish();
            }

            @Override
            public void onFailure(@NonNull Exception ex) {
                // A token fetch failure shows an error dialog; its OK button still opens main, so
                // login completes without device registration.
                new CustomAlertDialog.Builder(LoginActivity.this)
                        .setTitleRes(R.string.exception_error_title)
                        .setMessage(ex.getMessage() == null ? "LoginActivity intent2MainActivityUi failure" : ex.getMessage())
                        .setPositiveButton(R.string.ok_button, (dialog,which) -> startMainAndFinish(dialog,which))
                        .create()
                        .show();

            }
        });
    }

    @Override
    public void clearLoginState() {
        AppPreferences.clearAll(this);
    }

    public final void setupLoginView() {
        setContentView(R.layout.activity_login);
        // Uses the application context, so the manager does not keep a reference to this activity.
        inputMethodManager = (InputMethodManager) JalmenixApplication.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Initializing the controller
        controller = LoginNavigator.create(
                this,
                subscriptions
        );
        // The first form is shown only on a fresh start; after recreation the restored back stack
        // already holds the current step. The presenter must already be set through accept() at
        // this point.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            presenter.showLoginForm();
        }
    }

    @Override
    public void onSessionExpired() {
        Context context = this;
        // Each step runs only when the preferences were actually cleared: the chat connection
        // drops, a new login screen starts, and this one finishes once the local database is
        // deleted.
        if (AppPreferences.clearAll(context)) {
            XmppConnectManager.getInstance().disconnect();

            startActivity(new Intent(this, LoginActivity.class));
            if (RealmDbManager.getInstance().deleteAll()) {
                finish();
            }
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void accept(LoginContract.LoginPresenter value) {
        // Rejects a null presenter through checkNotNull.
        presenter = Preconditions.checkNotNull(value);
    }

    @Override
    public void onBackNavigation() {
        // Pops one step, or leaves the screen when the back stack is empty.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    // Drops the injector of each destroyed fragment from the login scope, by its class name.
    public final FragmentManager.FragmentLifecycleCallbacks fragmentCallback = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentDestroyed(@NonNull FragmentManager fragmentManager,
                                                       @NonNull Fragment fragment) {
            super.onFragmentDestroyed(fragmentManager, fragment);
            subscriptions.unregister(fragment.getClass().getName());
        }
    };

    /**
     * Injector registry shared by the fragment factory and the navigator; an entry is removed by
     * fragment class name when its fragment is destroyed, and all entries are removed in
     * onDestroy.
     */
    private final FragmentInjectorRegistry subscriptions = new FragmentInjectorRegistry();

    public void showPricingDialog() {
        // Offers the same choices as the splash screen's pricing dialog: logout expires the
        // session through the presenter, and more details opens the pricing page. This one is
        // shown without any started-state check.
        Dialog dialog = new UpgradeUsageDialog(this, new UpgradeUsageDialog.UpgradeUsageListener() {
            @Override
            public void onLogout() {
                presenter.logout();
            }

            @Override
            public void onMoreDetails() {
                Uri uri = Uri.parse("https://www.vendor.example/tw/pricing");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clearing of the subscriptions
        subscriptions.clear();

        // Un-registering of the fragment lifecycle callback.
        getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(fragmentCallback);
    }
}
