/*
 * Splash screen that decides where the app goes when it starts. On each resume it first runs a
 * version check when online, then schedules routing one second later through a handler. When
 * offline it schedules routing straight away. Routing sends users with no stored access token to
 * login. The presenter checks the token with the server when the cached user is missing, has no
 * role, or the app was reopened from history; otherwise main opens directly. The presenter calls
 * back into the view methods here to reach main, login, the pricing dialog or session expiry.
 */
package co.jalmenix.jalmenix.launch;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.core.util.Preconditions;

import app.bootstrap.XmppConnectManager;
import app.chat.JalmenixRepository;
import app.devicetoken.ServerDeviceTokenRegistrar;
import app.realm.NoOpDataSource;
import app.realm.RealmDbManager;
import app.realm.TransactionCallback;
import app.data.remote.RemoteDataSourceImpl;
import app.dialog.UpgradeUsageDialog;

import co.jalmenix.jalmenix.BaseActivity;
import co.jalmenix.jalmenix.MainActivity;
import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService;
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory;
import co.jalmenix.jalmenix.custom_view.dialog.CustomAlertDialog;
import co.jalmenix.jalmenix.data.bean.User;
import co.jalmenix.jalmenix.login.LoginActivity;
import co.jalmenix.jalmenix.util.UserManager;
import co.jalmenix.jalmenix.util.VersionChecker;
import co.jalmenix.jalmenix.util.firebase.FirebaseHelper;
import co.jalmenix.jalmenix.util.firebase.TokenCallback;
import co.jalmenix.jalmenix.util.preferences.AppPreferences;
import co.jalmenix.jalmenix.util.thread.ThreadSwitchingFlowHelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LaunchActivity extends BaseActivity implements LaunchContract.LaunchView  {
    public static final String TAG = "LaunchActivity";
    /**
     * Set in onCreate by createPresenter, and can be replaced through accept().
     */
    private LaunchContract.LaunchPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        createPresenter();
    }

    @Override
    public void onNewIntent(@NonNull Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before the version check starts, so its callbacks and the offline path below pass
        // the guard in postLaunchDelayed.
        isResumed = true;

        // When online, routing waits until the version checker reports either a finished update or
        // no update; both paths schedule the same delayed launch.
        if (isNetworkAvailable()) {
            new VersionChecker(this, new VersionChecker.VersionCheckedCallback() {
                @Override
                public void onUpdateDone() {
                    Log.d(TAG, "onSkipVersionUpdate: ");
                    postLaunchDelayed();
                }

                @Override
                public void onNoUpdate() {
                    Log.d(TAG, "onChecked: ");
                    postLaunchDelayed();
                }
            });
        } else {
            postLaunchDelayed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
        // Drops any routing run still pending so it cannot fire in the background; the next
        // onResume schedules a fresh one.
        launchHandler.removeCallbacks(launchRunnable);
    }

    /**
     * True only between onResume and onPause, so a late version check does not schedule routing
     * while the activity is in the background.
     */
    private boolean isResumed = false;

    /**
     * Created during construction on the main thread, so it posts to that thread's looper and
     * launchAfterDelay runs on the UI thread.
     */
    private final Handler launchHandler = new Handler();
    private final Runnable launchRunnable = new Runnable() {
        @Override
        public void run() {
            launchAfterDelay();
        }
    };

    /**
     * True between onStart and onStop; showPricingDialog shows its dialog only while this holds.
     */
    public boolean isStarted = false;
    @Override
    public void onStart() {
        super.onStart();
        isStarted = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
    }

    /**
     * Called by the presenter when the fetched account may not enter main. Logout goes through the
     * presenter to device-token removal and then session expiry; more details opens the pricing
     * page in a browser. If the activity is stopped, the dialog is built but never shown.
     */
    public void showPricingDialog() {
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
        if (dialog.getWindow() != null) {
            // Clears the window background so only the dialog's own layout is drawn.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        if (isStarted) {
            dialog.show();
        }
    }

    /**
     * Schedules launchAfterDelay one second out and replaces any run already pending, so repeated
     * calls (two resumes, or a checker callback) leave at most one run. Does nothing once the
     * activity is no longer resumed, for example when a version check finishes after onPause.
     */
    private void postLaunchDelayed() {
        if (!isResumed) {
            return;
        }
        launchHandler.removeCallbacks(launchRunnable);
        launchHandler.postDelayed(launchRunnable, 1000);
    }

    public final void createPresenter() {
        // The repository gets the remote source and a no-op local source; the presenter also gets
        // a server-backed device-token registrar and a thread helper that serves as its
        // AsyncTaskRunner.
        final JalmenixRepository repository = JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance());
        presenter = new LaunchPresenterImpl(repository, this, new ServerDeviceTokenRegistrar(RetrofitApiFactory.INSTANCE.createEasyChatApi(GenericRetrofitService.INSTANCE)), new ThreadSwitchingFlowHelper());
    }

    private void launchAfterDelay() {
        Log.d(TAG, "launch: ");
        // A null or empty stored token means there is no session, so the user goes straight to
        // login.
        if (AppPreferences.getAccessToken(this) == null || AppPreferences.getAccessToken(this).equals("")) {
            navigateToLogin();
        } else
        if (isNetworkAvailable()) {
            boolean isLaunchedFromSso;
            Intent intent = getIntent();
            int flags = intent.getFlags();
            // True when the intent carries FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY, that is, when the
            // app was reopened from the recent-apps list.
            isLaunchedFromSso = (flags & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY;

            // The server check runs when loadUserIfMissing returns true, when the cached user's
            // role is zero or less, or when launched from history; otherwise the cached user is
            // trusted. Example: token present, online, cached role 2, normal launch: all three
            // tests fail and main opens with no server call.
            if (UserManager.getInstance().loadUserIfMissing()
                    || UserManager.getInstance().getCurrentUser().getRole() <= 0
                    || isLaunchedFromSso) {
                // check a token
                Log.d(TAG, "launch check a-token ");
                String token = AppPreferences.getAccessToken(this);
                if (token != null) {
                    // The presenter fetches the user and answers with navigateToMain,
                    // navigateToLogin or showPricingDialog.
                    presenter.loginWithAccessToken(token);
                } else {
                    navigateToLogin();
                }
            } else {
                String action = intent.getStringExtra("actionType");
                String caseId = intent.getStringExtra("caseId");
                String orderId = intent.getStringExtra("orderId");
                Log.d(TAG, "launch sso intent to main activity: caseId: "+caseId+" action: "+action);

                JalmenixApplication application = (JalmenixApplication) getApplication();
                // Notification extras pass through. relaunch is true when a MainActivity instance
                // is already alive, which makes the new main replace the old task.
                navigateToMainWithExtras(action, caseId, application.hasActivity(MainActivity.class), orderId);
            }
        } else {
            // Offline with a stored token, main opens with a fresh User set as the current user.
            // The Realm clear in navigateToMain runs only when online, so local data is kept.
            navigateToMain(new User());
        }
    }

    @Override
    public void navigateToLogin() {
        // Finishes so that pressing back from login does not return to the splash screen.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void accept(LaunchContract.LaunchPresenter value) {
        // Rejects a null presenter through checkNotNull.
        presenter = Preconditions.checkNotNull(value);
    }

    @Override
    public void deleteDeviceToken(final LaunchContract.DeviceTokenCallback callback) {
        // Fetches the current push token first, because the device registration call needs it.
        FirebaseHelper tokenProvider = new FirebaseHelper();
        tokenProvider.getToken(new TokenCallback() {

            @Override
            public void onSuccess(@NonNull String deviceToken) {
                // A cached account refused before main opened has registered no device: nothing to
                // tell the server, and the session ends at once.
                if (AppPreferences.getDeviceId(LaunchActivity.this) == null) {
                    callback.onSuccess();
                    return;
                }
                // Sends the stored device id with the current push token; the presenter's
                // callback, on success or failure, ends the session.
                presenter.registerDevice(AppPreferences.getDeviceId(LaunchActivity.this), deviceToken, callback);
            }

            private void finishActivity(DialogInterface dialog, int which){
                finish();
            }

            @Override
            public void onFailure(@NonNull Exception ex) {
                // A token fetch failure shows an error dialog whose button finishes this activity;
                // the callback is not invoked, so onSessionExpired does not run.
                new CustomAlertDialog.Builder(LaunchActivity.this)
                        .setTitleRes(R.string.exception_error_title)
                        .setMessage(ex.getMessage() == null ? "LaunchActivity deleteDevice Failure" : ex.getMessage())
                        .setNegativeButton(R.string.ok_button, (dialog,which) -> finishActivity(dialog, which))
                        .create()
                        .show();
            }
        });
    }

    @Override
    public void navigateToMain(User user) {
        // Stores the user before main starts, so main can read it from UserManager.
        UserManager.getInstance().setUser(user, this);
        Intent mainIntent = new Intent(this, MainActivity.class);
        // A tapped notification's actionType, caseId and orderId go on to main after the token check too.
        mainIntent.putExtras(getIntent());
        // When online, the local Realm database is cleared first, and main opens whether the clear
        // succeeds or fails; when offline, main opens at once.
        if (isNetworkAvailable()) {
            RealmDbManager.getInstance().clearAllAsync(new TransactionCallback() {
                @Override
                public void onSuccess() {
                    startActivity(mainIntent);
                    LaunchActivity.this.finish();
                }

                @Override
                public void onError() {
                    startActivity(mainIntent);
                    LaunchActivity.this.finish();
                }
            });
        } else {
            startActivity(mainIntent);
            finish();
        }
    }

    @Override
    public void onSessionExpired() {
        Context context = this;
        // Each step runs only when the preferences were actually cleared: the chat connection
        // drops, login opens, then the local database is deleted.
        if (AppPreferences.clearAll(context)) {
            XmppConnectManager.getInstance().disconnect();

            navigateToLogin();
            if (RealmDbManager.getInstance().deleteAll()) {
                finish();
            }
        }
    }

    @Override
    public void navigateToMainWithExtras(String actionType, String caseId, boolean relaunch, String orderId) {
        Intent mainIntent = new Intent(this, MainActivity.class);
        // Extras and flags are added only when actionType or caseId is set; an orderId on its own
        // is dropped. Example: caseId "42", no actionType, main alive: the intent gets caseId plus
        // NEW_TASK|CLEAR_TOP|CLEAR_TASK, so main restarts in a new task. If main is not alive, it
        // gets only CLEAR_TOP.
        if (actionType != null || caseId != null) {
            if (actionType != null) {
                mainIntent.putExtra("actionType", actionType);
            }
            if (caseId != null) {
                mainIntent.putExtra("caseId", caseId);
            }
            if (orderId != null) {
                mainIntent.putExtra("orderId", orderId);
            }
            if (relaunch) {
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else {
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        }
        // Same Realm clear as navigateToMain: main opens after the clear, on success or error, and
        // at once when offline.
        if (isNetworkAvailable()) {
            RealmDbManager.getInstance().clearAllAsync(new TransactionCallback() {
                @Override
                public void onSuccess() {
                    startActivity(mainIntent);
                    LaunchActivity.this.finish();
                }

                @Override
                public void onError() {
                    startActivity(mainIntent);
                    LaunchActivity.this.finish();
                }
            });
        } else {
            startActivity(mainIntent);
            finish();
        }
    }

    /**
     * True when any WIFI or MOBILE network reports connected; other network types are ignored, so
     * a device with only those counts as offline.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] arrayNetworkInfo = connectivityManager.getAllNetworkInfo();
        boolean wifiAvailable = false;
        boolean mobileAvailable = false;
        for (NetworkInfo ni : arrayNetworkInfo) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnected())
                    wifiAvailable = true;
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected())
                    mobileAvailable = true;
        }
        return wifiAvailable || mobileAvailable;
    }
}
