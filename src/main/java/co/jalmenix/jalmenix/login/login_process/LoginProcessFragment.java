/*
 * Hosts the login form for either an email address or a phone number and forwards a submission to
 * the presenter received through accept. The login type comes from the fragment arguments in
 * onAttach, decides which layout refreshLoginTypeUi shows, and is flipped by the switch link.
 * Editor listeners keep the email or phone fields current and recolor the submit button. The
 * canSubmit flag and the progress bar block repeat submissions until a result callback from the
 * presenter clears them. If no presenter has been set when submit or back is tapped, a dialog asks
 * the user to restart and then closes the activity.
 */
package co.jalmenix.jalmenix.login.login_process;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Preconditions;
import androidx.fragment.app.Fragment;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.api.struct.response.LoginEmailElement;
import co.jalmenix.jalmenix.custom_view.EditorStatus;
import co.jalmenix.jalmenix.custom_view.dialog.CustomAlertDialog;
import co.jalmenix.jalmenix.custom_view.mobile.MobileNumberEditor;
import co.jalmenix.jalmenix.custom_view.mobile.PhoneValidation;
import co.jalmenix.jalmenix.util.EmailValidator;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LoginProcessFragment extends Fragment implements LoginProcessContract.LoginView {

    public Button submitButton;
    public EditorStatus emailEditor;
    public MobileNumberEditor phoneEditor;
    public TextView titleView;
    public TextView contentView;
    public ConstraintLayout backgroundLayout;
    public ProgressBar progressBar;
    public ImageView backImage;
    public TextView switchLoginView;
    public LoginProcessContract.LoginPresenter presenter;
    public View emailLayout;
    public View phoneLayout;
    public String email;
    public String phoneNumber;
    public String countryCode;
    public String extraValue;
    /**
     * Cleared when a request starts and set again by each result callback; onSubmitClicked ignores
     * taps while it is false.
     */
    public Boolean canSubmit = Boolean.TRUE;

    public static String LOGIN_TYPE_KEY = "LOGIN_TYPE";
    public static final String PHONE_LOGIN_TYPE = "LOGIN_TYPE_PHONE";
    public static final String EMAIL_LOGIN_TYPE = "LOGIN_TYPE_EMAIL";

    // Marks String values that hold one of the login type constants.
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoginTypeDef {
    }

    /**
     * Default type used until onAttach reads the arguments; the switches on this field do nothing
     * for a value matching neither constant.
     */
    public String loginType = EMAIL_LOGIN_TYPE;

    /**
     * The type is stored in the arguments Bundle, which the framework keeps across fragment
     * re-creation, so onAttach can restore it.
     */
    public static LoginProcessFragment newInstance(String initialLoginType) {
        LoginProcessFragment mFragment = new LoginProcessFragment();
        Bundle args = new Bundle();
        args.putString(LOGIN_TYPE_KEY, initialLoginType);
        mFragment.setArguments(args);
        return mFragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The default is overwritten only when arguments exist, so a fragment built without
        // newInstance keeps the email type.
        if (getArguments() != null) {
            loginType = getArguments().getString(LOGIN_TYPE_KEY);
        }
    }

    // Pushes the decoration background down by 15% of the screen height.
    public final void adjustTopMargin() {
        // -1 marks that no window manager was available, in which case the margin is left as the
        // layout defined it.
        float screenHeight = -1;
        WindowManager wm = (WindowManager) requireContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            // API 30 and later report the current window bounds, while older versions read the
            // default display metrics.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                screenHeight = wm.getCurrentWindowMetrics().getBounds().height();
            } else {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(displayMetrics);
                screenHeight = displayMetrics.heightPixels;
            }
        }

        if (screenHeight != -1) {
            ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) backgroundLayout.getLayoutParams();
            // For example, a screen 2000 pixels high gives a top margin of 300 pixels; the int
            // cast drops any fraction.
            param.topMargin = (int)(screenHeight * 0.15);
            backgroundLayout.setLayoutParams(param);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_process, container, false);
        emailLayout = view.findViewById(R.id.cons_layout_email_login_process);
        phoneLayout = view.findViewById(R.id.cons_layout_phone_login_process);
        submitButton = view.findViewById(R.id.button_submit_verification);
        emailEditor = view.findViewById(R.id.edit_text_email_login_process);
        phoneEditor = view.findViewById(R.id.mobile_number_editor_login_process);
        titleView = view.findViewById(R.id.text_view_title_login_process);
        contentView = view.findViewById(R.id.text_view_content_login_process);
        backgroundLayout = view.findViewById(R.id.cons_deco_background_login_process);
        progressBar = view.findViewById(R.id.progress_bar_waiting_login_process);
        backImage = view.findViewById(R.id.image_back_login_process);
        switchLoginView = view.findViewById(R.id.text_switch_login_method_login_process);
        // Only submit and back are wired here; the background and switch-link listeners are
        // attached in onViewCreated.
        submitButton.setOnClickListener(this::onSubmitClicked);
        backImage.setOnClickListener(this::onBackClicked);
        return view;
    }

    private void onSubmitClicked(View view) {
        // Taps are dropped while a request is in flight, so repeated taps do not send further
        // repository calls.
        if(!canSubmit) {
            return;
        }
        // Without a presenter nothing can be sent, so the user is asked to restart instead.
        if (presenter == null) {
            showRestartDialog();
            return;
        }
        presenter.refreshTeams();
        switch (loginType) {
            case PHONE_LOGIN_TYPE:
                submitPhoneLogin();
                break;
            case EMAIL_LOGIN_TYPE:
                submitEmailLogin();
                break;
        }
    }

    private void onBackClicked(View v) {
        if (presenter != null) {
            presenter.cancelLogin();
        } else {
            showRestartDialog();
        }
    }


    public final void submitEmailLogin() {
        // Empty and malformed addresses get different toasts, and only an address passing
        // isValidEmail reaches the presenter.
        if (email == null || email.isEmpty()) {
            Toast.makeText(getContext(), getString(R.string.email_blank), Toast.LENGTH_SHORT).show();
        } else if (!isValidEmail(email)) {
            Toast.makeText(getContext(), getString(R.string.email_not_valid), Toast.LENGTH_SHORT).show();
        } else {
            // The assignment stores FALSE in canSubmit and yields it, so the negation passes true:
            // the progress bar appears while further taps are blocked.
            setLoading(!(canSubmit = Boolean.FALSE));
            presenter.loginWithEmail(email);
        }
    }

    public final void submitPhoneLogin() {
        if (phoneNumber == null || phoneNumber.isEmpty()) {
            Toast.makeText(getContext(), getString(R.string.phone_number_blank), Toast.LENGTH_SHORT).show();
        } else {
            setLoading(!(canSubmit = Boolean.FALSE));
            // The editor supplies the country code and the local number separately, and they are
            // joined into one international string before sending.
            String stringPhone = buildPhoneNumber(countryCode, phoneNumber);
            presenter.loginWithPhone(stringPhone);
        }
    }

    public final String buildPhoneNumber(String countryCode, String number) {
        // A leading zero on the local number is dropped and a plus sign is added if missing; for
        // example, country code 886 and number 0912345678 give +886912345678. The number must be
        // non-empty because subSequence(0, 1) needs one character, which submitPhoneLogin checks
        // first.
        String newPhone = countryCode + ((number.subSequence(0, 1).toString().equals("0")) ? number.substring(1) : number);
        return newPhone.startsWith("+") ? newPhone : "+" + newPhone;
    }

    private void onSwitchLoginClicked(View v) {
        toggleLoginType();
    }

    public final void toggleLoginType() {
        // Any non-email value switches to email, so the toggle lands on one of the two constants.
        if (loginType.equals(EMAIL_LOGIN_TYPE)) {
            loginType = PHONE_LOGIN_TYPE;
        } else {
            loginType = EMAIL_LOGIN_TYPE;
        }
        // The UI is rebuilt first so that the button color is computed for the newly shown form.
        refreshLoginTypeUi();
        updateSubmitButton();
    }

    public final boolean isAlwaysEnabled() {
        return true;
    }

    public final void showEmailLoginUi() {
        emailLayout.setVisibility(View.VISIBLE);
        phoneLayout.setVisibility(View.GONE);
        titleView.setText(getString(R.string.login_process_title_email));
        contentView.setText(getString(R.string.login_process_content_email));
        switchLoginView.setText(getString(R.string.login_process_switch_to_phone_login));
        emailEditor.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming means surrounding spaces neither make the address invalid nor get sent.
                email = s.toString().trim();
                validateEmailField(email, emailEditor);
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        });
        emailEditor.initView();
    }

    /**
     * Valid input marks the editor valid, while anything else, including an empty field, shows the
     * format error.
     */
    public final void validateEmailField(String email, EditorStatus editor) {
        if (isValidEmail(email)) {
            editor.setValid(true);
        } else {
            editor.setError(getString(R.string.customer_information_editor_email_format_incorrect));
        }
    }
    public static boolean isValidEmail(String email) {
        // Null is rejected first so the contains calls below cannot fail, and empty input is
        // rejected before the shared validator is consulted.
        if(email == null) {
            return false;
        } else if (email.contains("easychat") || email.contains("jalmenix")) {
            return true;
        } else if (email.isEmpty()) {
            return false;
        } else {
            return EmailValidator.INSTANCE.isValidEmail(email);
        }
    }

    public final void showPhoneLoginUi() {
        emailLayout.setVisibility(View.GONE);
        phoneLayout.setVisibility(View.VISIBLE);
        titleView.setText(getString(R.string.login_process_title_phone));
        contentView.setText(getString(R.string.login_process_content_phone));
        switchLoginView.setText(getString(R.string.login_process_switch_to_email_login));
        // Each change in the phone editor's validation state goes to onMobileNumberChanged; the
        // observer is tied to the view lifecycle, so updates stop once the view is destroyed.
        phoneEditor.getMobileNumberEditorLiveData().observe(getViewLifecycleOwner(), s -> onMobileNumberChanged(s));
        phoneEditor.setValidating(false);
        phoneEditor.setFragmentManager(getParentFragmentManager());
        phoneEditor.attachLifecycle(getViewLifecycleOwner());
    }

    private void onMobileNumberChanged(PhoneValidation phoneValidation) {
        // Correct and Nothing states both copy the country code and number. An Error state clears
        // the number, so submitPhoneLogin shows the blank-number toast and the button turns gray.
        if (phoneValidation instanceof PhoneValidation.Correct) {
            PhoneValidation.Correct mPhone = ((PhoneValidation.Correct) phoneValidation);
            countryCode = mPhone.getCountryNumber();
            phoneNumber = mPhone.getPhone();
        } else if (phoneValidation instanceof PhoneValidation.Error) {
            phoneNumber = "";
        } else if (phoneValidation instanceof PhoneValidation.Nothing) {
            PhoneValidation.Nothing mPhone = ((PhoneValidation.Nothing) phoneValidation);
            countryCode = mPhone.getCountryNumber();
            phoneNumber = mPhone.getPhone();
        }
        updateSubmitButton();
    }

    /**
     * Blue means the current form holds submittable input: a valid email, or any non-empty phone
     * number. Otherwise the button is gray. The color is only a hint, because the click handlers
     * run their own checks.
     */
    public final void updateSubmitButton() {
        String email = this.email;
        if (loginType.equals(EMAIL_LOGIN_TYPE) && (email != null && !email.isEmpty() && isValidEmail(email))) {
            submitButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_blue_corner_8dp, null));
        } else if (loginType.equals(PHONE_LOGIN_TYPE) && (phoneNumber != null && !phoneNumber.isEmpty())) {
            submitButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_blue_corner_8dp, null));
        } else {
            submitButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_gray_bbbfd3_corner_8dp, null));
        }
    }

    public final void setEditTextBorder(EditText editText, Boolean checked) {
        if(checked) {
            editText.setBackground(getResources().getDrawable(R.drawable.edt_login_radius45_boarder_blue));
        } else {
            editText.setBackground(getResources().getDrawable(R.drawable.edt_login_radius45_boarder_gray));
        }
    }

    /**
     * Empty text gets the translucent color and any other text the blue one.
     */
    public final void setEditTextColor(EditText editText, CharSequence s) {
        if (s.length() == 0) {
            editText.setTextColor(getResources().getColor(R.color.black_10_transparent));
        } else {
            editText.setTextColor(getResources().getColor(R.color.easychat_blue));
        }
    }

    @Override
    public void showLoginError() {
        // Each result callback restores canSubmit to TRUE and hides the progress bar, reversing
        // what the submit path did.
        setLoading(!(canSubmit = Boolean.TRUE));
        int title = -1;
        switch (loginType) {
            case PHONE_LOGIN_TYPE:
                title = R.string.login_process_error_phone_login;
                break;
            case EMAIL_LOGIN_TYPE:
                title = R.string.login_process_error_email_login;
                break;
        }
        // No dialog is shown for an unrecognized type, or once the fragment has no context because
        // it is detached.
        if (title == -1 || getContext() == null) {
            return;
        }
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(requireContext());
        builder.setTitleRes(title);
        builder.setPositiveButton(R.string.login_process_error_btn_try_again, (dialog, which) -> {
        });
        builder.create().show();
    }

    @Override
    public void showVerificationStep(String loginTag) {
        setLoading(!(canSubmit = Boolean.TRUE));
        // The submitted email or phone string goes back to the presenter together with the current
        // type for the verification step.
        presenter.verifyCode(loginType, loginTag);
    }

    @Override
    public void onExternalAuthNeeded(String email, LoginEmailElement providerInfo) {
        setLoading(!(canSubmit = Boolean.TRUE));
        presenter.startExternalAuth(email, providerInfo);
    }

    @Override
    public void showLoginFailure(String error) {
        setLoading(!(canSubmit = Boolean.TRUE));
        presenter.onTokenReceived(error);
    }

    @Override
    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void accept(LoginProcessContract.LoginPresenter presenter) {
        // A null presenter is rejected at once, so the null checks in the click handlers only
        // cover the case where accept was never called. The lint suppression is needed because
        // androidx Preconditions is marked for library-internal use.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The margin is set once the view exists, before the form for the current type is shown.
        adjustTopMargin();
        backgroundLayout.setOnClickListener(this::onBackgroundClicked);
        switchLoginView.setOnClickListener(this::onSwitchLoginClicked);
        refreshLoginTypeUi();
    }

    public final void refreshLoginTypeUi() {
        switch (loginType) {
            case PHONE_LOGIN_TYPE:
                showPhoneLoginUi();
                break;
            case EMAIL_LOGIN_TYPE:
                showEmailLoginUi();
                break;
        }
    }

    public final void setLoading(Boolean checked) {
        if (checked) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Tapping outside the fields hides the keyboard of whichever editor is visible.
     */
    private void onBackgroundClicked(View v) {
        switch (loginType) {
            case PHONE_LOGIN_TYPE:
                phoneEditor.hideKeyboard();
                break;
            case EMAIL_LOGIN_TYPE:
                emailEditor.hideKeyboard();
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public final void showRestartDialog() {
        new CustomAlertDialog.Builder(requireContext())
                .setTitleRes(R.string.exception_error_title)
                .setTitleRes(R.string.exception_please_restart_the_app)
                .setPositiveButton(R.string.ok_button, this::onRestartConfirmed)
                .create()
                .show();
    }

    /**
     * Confirming the dialog finishes the host activity rather than only this fragment.
     */
    private void onRestartConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        requireActivity().finish();
    }
}
