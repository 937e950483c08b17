/*
 * Collects a six-digit verification code for an email or phone login and submits it through the
 * presenter. The login type comes from the fragment arguments in onAttach, and it picks the hint
 * format and which verify call is used. OTP state changes update verificationCode and the submit
 * button colour, and a completed code submits at once. A 60-second CountDownTimer gates the resend
 * link through resendBlocked. submitEnabled and the progress bar block repeat submits until teams,
 * a user or an error come back.
 */
package co.jalmenix.jalmenix.login.verification;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Preconditions;
import androidx.fragment.app.Fragment;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.api.struct.response.UserTeamElement;
import co.jalmenix.jalmenix.custom_view.dialog.CustomAlertDialog;
import co.jalmenix.jalmenix.custom_view.otp.OTPView;
import co.jalmenix.jalmenix.custom_view.otp.OtpState;
import co.jalmenix.jalmenix.data.bean.User;
import co.jalmenix.jalmenix.util.PhoneNumberFormatter;
import co.jalmenix.jalmenix.util.preferences.AppPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;

public class VerificationFragment extends Fragment implements VerificationContract.View {
    /**
     * Bundle key written by newInstance and read back in onAttach.
     */
    public static final String LOGIN_TYPE_KEY = "loginType";
    /**
     * False while a verification request is pending; onTeamsReceived, onLoginSuccess and showError
     * set it back, but onPause does not.
     */
    public Boolean submitEnabled = true;
    /**
     * True while the countdown runs; resending is possible only once it is false.
     */
    public Boolean resendBlocked = true;

    /**
     * timeFormatter writes into timeBuilder, so formatRemaining empties the builder before each
     * use and one pair serves every tick.
     */
    public StringBuilder timeBuilder;
    public Formatter timeFormatter;

    public TextView hintText;
    public OTPView otpView;
    public ProgressBar progressBar;
    public ConstraintLayout backgroundLayout;
    public Button submitButton;
    public TextView resendText;
    public String contactInfo;
    /**
     * Kept when the fragment has no arguments; otherwise onAttach replaces it.
     */
    public String loginType = "LOGIN_TYPE_EMAIL";

    /**
     * Latest code from the OTP view, and empty while it is idle; submitVerification and
     * updateSubmitButton test its length.
     */
    public String verificationCode;
    /**
     * Only one timer runs at a time, because startCountdown cancels any earlier one before
     * creating the next.
     */
    public CountDownTimer resendTimer;

    public VerificationContract.Presenter presenter;

    private void onBackClicked(View view) {
        presenter.cancelLogin();
    }

    private void onSubmitClicked(View view) {
        submitVerification();
    }

    private void onOtpChanged(OtpState otpState) {
        if (otpState instanceof OtpState.Idle) {
            verificationCode = "";
        } else if (otpState instanceof OtpState.Fill) {
            verificationCode = ((OtpState.Fill) otpState).getOtp();
        } else if (otpState instanceof OtpState.FillAndFocus) {
            verificationCode = ((OtpState.FillAndFocus) otpState).getOtp();
            submitVerification();
        }
        updateSubmitButton();
    }

    private void onResendClicked(View view) {
        // A resend is allowed only after the countdown has finished, which is when onFinish
        // clears the flag.
        if (!resendBlocked) {
            // The same contactInfo is sent again, the link turns grey, and a fresh 60-second
            // countdown blocks further resends.
            presenter.changeContact(contactInfo);
            resendText.setTextColor(getResources().getColor(R.color.gray_BBBFD3));
            startResendTimer();
        }
    }

    private void onClearOtp(View view) {
        otpView.hideKeyboard();
    }

    public static VerificationFragment newInstance(String loginType) {
        // Storing the type in the arguments keeps it when the system re-creates the fragment.
        VerificationFragment fragmentVerification = new VerificationFragment();
        Bundle bundle = new Bundle();
        bundle.putString(LOGIN_TYPE_KEY, loginType);
        fragmentVerification.setArguments(bundle);
        return fragmentVerification;
    }

    @Override
    public void onTokenReceived(String token) {
        Context context = getContext();
        // When detached, the token is neither stored nor passed to checkEmail.
        if (context == null) {
            return;
        }
        AppPreferences.setAccessToken(token, context);
        presenter.checkEmail(token);
    }

    @Override
    public void onContactInfoReceived(String contactInfo) {
        this.contactInfo = contactInfo;
    }

    @Override
    public void onCodeSubmitted(String verificationCode) {
        // The argument goes in first and the code held from the OTP view goes in third; other
        // login types send nothing.
        switch (loginType) {
            case "LOGIN_TYPE_EMAIL":
                presenter.verifyEmailCode(verificationCode, contactInfo, this.verificationCode);
                break;
            case "LOGIN_TYPE_PHONE":
                presenter.verifyPhoneCode(verificationCode, contactInfo, this.verificationCode);
                break;
            default:
                break;
        }
    }

    @Override
    public void onTeamsReceived(String loginType, String userIdentifier, String sessionToken, ArrayList<UserTeamElement> teams) {
        submitEnabled = true;
        // Progress is hidden before the presenter moves on with the team list.
        setProgressVisible(!submitEnabled);
        presenter.onTeamsReceived(loginType, userIdentifier, sessionToken, teams);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            loginType = getArguments().getString(LOGIN_TYPE_KEY);
        }
    }

    @Override
    public void onLoginSuccess(User user) {
        submitEnabled = true;
        setProgressVisible(!submitEnabled);
        presenter.onUserLoaded(user);
    }

    public final void updateSubmitButton() {
        // isAdded guards against updating the button before the view exists.
        if (!isAdded()) {
            return;
        }
        // Blue only for exactly six characters; "1234" or an empty code stays grey.
        if (verificationCode != null && !verificationCode.isEmpty()) {
            if (verificationCode.length() == 6) {
                submitButton.setBackground(
                        ResourcesCompat.getDrawable(getResources(), R.drawable.bg_blue_corner_8dp, null));
            } else {
                submitButton.setBackground(
                        ResourcesCompat.getDrawable(getResources(), R.drawable.bg_gray_bbbfd3_corner_8dp, null));
            }
        } else {
            submitButton.setBackground(
                    ResourcesCompat.getDrawable(getResources(), R.drawable.bg_gray_bbbfd3_corner_8dp, null));
        }
    }

    public final void submitVerification() {
        // refreshTeams runs on every enabled tap, even for an incomplete code. Only a
        // six-character code blocks further submits, shows progress and sends loginType, contact
        // and code through resendVerificationCode.
        if (submitEnabled) {
            presenter.refreshTeams();
            if (verificationCode != null && verificationCode.length() == 6) {
                submitEnabled = false;
                setProgressVisible(!submitEnabled);
                presenter.resendVerificationCode(loginType, contactInfo, verificationCode);
                if (resendTimer != null) {
                    // Calling onFinish directly runs the finish callback, which unblocks and
                    // re-colours the resend link. cancel then stops further ticks, which would
                    // otherwise set resendBlocked back to true.
                    resendTimer.onFinish();
                    resendTimer.cancel();
                }
            }
        }
    }

    /**
     * The same 15% rule as the team picker: a 2000-pixel window gives a 300-pixel top margin, and
     * the -1 marker leaves the layout unchanged.
     */
    public final void adjustBackgroundTopMargin() {
        float height = -1;

        WindowManager wm = (WindowManager) requireContext().getApplicationContext().getSystemService(
                Context.WINDOW_SERVICE);
        if (wm != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                height = wm.getCurrentWindowMetrics().getBounds().height();
            } else {
                DisplayMetrics metrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(metrics);
                height = metrics.heightPixels;
            }

        }

        if (height != -1) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) backgroundLayout.getLayoutParams();
            layoutParams.topMargin = (int) (height * 0.15);
            backgroundLayout.setLayoutParams(layoutParams);
        }
    }

    @NonNull
    public final String getFormattedContact() {
        int countryCode = PhoneNumberFormatter.INSTANCE.parseCountryCode(contactInfo);
        String localNumber = PhoneNumberFormatter.INSTANCE.toLocalNumber(contactInfo);
        if (localNumber.startsWith("0")) {
            localNumber = localNumber.substring(1);
        }
        return "+" + countryCode + " " + localNumber;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verification, container, false);
        // A fresh builder and formatter are made for each created view and used by
        // formatRemaining.
        timeBuilder = new StringBuilder();
        timeFormatter = new Formatter(timeBuilder, Locale.getDefault());
        hintText = view.findViewById(R.id.text_view_hint_verification);
        progressBar = view.findViewById(R.id.progress_bar_waiting_verification);
        backgroundLayout = view.findViewById(R.id.cons_deco_background_verification);
        ImageView backImage = view.findViewById(R.id.image_back_verification);
        backImage.setOnClickListener((v) -> onBackClicked(v));
        submitButton = view.findViewById(R.id.button_submit_verification);
        submitButton.setOnClickListener((v) -> onSubmitClicked(v));
        otpView = view.findViewById(R.id.otp_view_verification);
        otpView.setCallback((state) -> onOtpChanged(state));
        if (loginType.equals("LOGIN_TYPE_PHONE")) {
            otpView.refresh();
        }
        resendText = view.findViewById(R.id.text_view_resend_btn_verification);
        resendText.setOnClickListener((v) -> onResendClicked(v));
        // The countdown starts with the view, so resending is blocked for the first 60 seconds.
        startResendTimer();

        return view;
    }

    public final void startResendTimer() {
        // 60 * 1000 ms gives a 60-second countdown.
        startCountdown(60 * 1000, new CountdownCallback() {
            @Override
            public void onTick(int remainingUntilFinish) {
                // Each tick re-asserts the block and shows the remaining time in the resend text.
                resendBlocked = true;
                resendText.setText(String.format( getString(R.string.resend_code_w_second),
                    formatRemaining(remainingUntilFinish)));
                resendText.setTextColor(getResources().getColor(R.color.gray_BBBFD3));
            }

            @Override
            public void onFinish() {
                resendBlocked = false;
                resendText.setTextColor(getResources().getColor(R.color.easychat_blue));
                resendText.setText(getString(R.string.resend_code));
            }
        });
    }

    public final void startCountdown(int remaining, CountdownCallback callback) {
        if (resendTimer != null) {
            resendTimer.cancel();
            resendTimer = null;
        }

        // Ticks every 1000 ms; the int cast in onTick cannot overflow, since the remaining time
        // never exceeds the int passed in.
        resendTimer = new CountDownTimer(remaining, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                callback.onTick((int) millisUntilFinished);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        }.start();
    }

    /**
     * Whole seconds come from integer division and are split into hours, minutes and seconds.
     * 59999 ms shows "59", 125000 ms shows "02:05" and 3725000 ms shows "1:02:05".
     */
    public final String formatRemaining(int millisUntilFinished) {
        int seconds = millisUntilFinished / 1000;
        int second = seconds % 60;
        int minute = (seconds / 60) % 60;
        int hour = seconds / 3600;

        // Formatter appends to timeBuilder, so without this reset each result would contain all
        // earlier ones; toString returns the builder's text.
        timeBuilder.setLength(0);
        if (hour > 0) {
            return timeFormatter.format("%d:%02d:%02d", hour, minute, second)
                    .toString();
        } else if (minute > 0) {
            return timeFormatter.format("%02d:%02d", minute, second)
                    .toString();
        } else {
            return timeFormatter.format("%02d", second)
                    .toString();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unhooks the OTP watchers and callback and cancels the timer, so neither calls back into
        // this fragment after destruction.
        otpView.removeWatchers();
        otpView.setCallback(null);
        if (resendTimer != null) {
            resendTimer.cancel();
            resendTimer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adjustBackgroundTopMargin();
        otpView.requestFocusDelayed();
        // Tapping the background only hides the keyboard.
        backgroundLayout.setOnClickListener((v) -> onClearOtp(v));

        // contactInfo must already be set through onContactInfoReceived; email shows it as is, and
        // phone shows it through getFormattedContact.
        switch (loginType) {
            case "LOGIN_TYPE_EMAIL":
                hintText.setText(String.format(getString(R.string.verification_sent_to),
                    contactInfo));
                break;
            case "LOGIN_TYPE_PHONE":
                String formattedContact = getFormattedContact();
                hintText.setText(String.format(getString(R.string.verification_sent_to),
                    formattedContact));
                break;
            default:
                break;
        }
    }

    public final void setProgressVisible(Boolean visible) {
        if (visible) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }


    @Override
    public void showError(String title, String message, int buttonTextId) {
        // An error ends the pending request, so submit is re-enabled and progress hidden before
        // the dialog appears.
        submitEnabled = true;
        setProgressVisible(!submitEnabled);

        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(requireContext());
        // An empty message or title is left out of the dialog.
        if (!message.isEmpty()) {
            builder.setMessage(message);
        }
        if (!title.isEmpty()) {
            builder.setTitle(title);
        }

        builder.setPositiveButton(
                buttonTextId,
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only the try-again button clears the entered code; other button texts leave
                    // it in place.
                    if (buttonTextId == R.string.login_process_error_btn_try_again) {
                        otpView.clear();
                    }
                }
            });
        CustomAlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void accept(VerificationContract.Presenter presenter) {
        // Throws NullPointerException for a null presenter.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    public interface CountdownCallback {
        /**
         * remaining is in milliseconds, passed on unchanged from the CountDownTimer tick.
         */
        void onTick(int remaining);
        void onFinish();
    }
}
