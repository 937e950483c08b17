/*
 * Builds the login screens inside the host activity and wires each one to a single shared
 * LoginPresenter. create constructs the navigator and runs initPresenter at once, which builds
 * that presenter from the repository, a device token registrar and a thread switcher; the activity
 * must be a LoginActivity or the cast there fails. Each show method looks its fragment up by tag,
 * creates one only when none is found, hands it to FragmentTransactions with that tag, attaches a
 * sub-presenter to the shared presenter and, for some screens, registers an injector in the
 * registry under the fragment's class name. The presenter field is null until initPresenter has
 * run, so every show method depends on create having been used first.
 */
package co.jalmenix.jalmenix.login;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.core.util.Preconditions;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.chat.JalmenixRepository;
import app.devicetoken.FragmentTransactions;
import app.devicetoken.ServerDeviceTokenRegistrar;
import app.fragment.injector.LoginProcessFragmentInjector;
import app.fragment.injector.VerificationFragmentInjector;
import app.realm.NoOpDataSource;
import app.data.remote.RemoteDataSourceImpl;

import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService;
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory;
import co.jalmenix.jalmenix.api.struct.response.LoginEmailElement;
import co.jalmenix.jalmenix.api.struct.response.UserTeamElement;
import co.jalmenix.jalmenix.login.login_process.LoginPresenterImpl;
import co.jalmenix.jalmenix.login.login_process.LoginProcessFragment;
import co.jalmenix.jalmenix.login.select_team.SelectTeamFragment;
import co.jalmenix.jalmenix.login.select_team.SelectTeamPresenter;
import co.jalmenix.jalmenix.login.verification.VerificationFragment;
import co.jalmenix.jalmenix.login.verification.VerificationPresenter;
import co.jalmenix.jalmenix.login.welcome.WelcomeFragment;
import co.jalmenix.jalmenix.oauth.OauthFragment;
import co.jalmenix.jalmenix.util.thread.ThreadSwitchingFlowHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

import app.fragment.FragmentInjectorRegistry;

/**
 * Creates the fragments and presenters of the login flow and links them to the
 * {@link LoginPresenter} that coordinates them for the {@link LoginActivity}.
 */
public class LoginNavigator {

    // Fragment tags of the login screens
    public static final String WELCOME = "WELCOME";
    /**
     * Tags are the lookup keys passed to findFragmentByTag and to the fragment transactions, so a screen is found
     * again only while its tag string stays unchanged.
     */
    public static final String LOGIN_PROCESS = "LOGIN_PROCESS";
    public static final String VERIFICATION = "VERIFICATION";
    public static final String SELECT_TEAM = "SELECT_TEAM";
    public static final String OAUTH2 = "OAUTH2";

    /**
     * Shared by every screen; each show method both reads it and installs sub-presenters into it.
     */
    public LoginPresenter presenter;
    public final FragmentActivity activity;
    /**
     * Receives injectors keyed by fragment class name, so a later registration for the same class
     * name is made with the newest presenter.
     */
    public final FragmentInjectorRegistry router;

    public LoginNavigator(FragmentActivity activity, FragmentInjectorRegistry router) {
        this.activity = activity;
        this.router = router;
    }

    /**
     * Needed because androidx Preconditions is marked as restricted API.
     */
    @SuppressLint("RestrictedApi")
    public static LoginNavigator create(@NonNull FragmentActivity activity, FragmentInjectorRegistry router) {
        // A null activity fails here, before construction; the registry is not checked and may be
        // null until a show method registers into it.
        Preconditions.checkNotNull(activity);
        LoginNavigator fragment = new LoginNavigator(activity, router);
        // Must run before any show or get method, since those dereference presenter and would
        // throw a NullPointerException otherwise.
        fragment.initPresenter();
        return fragment;
    }

    public final void initPresenter() {
        ThreadSwitchingFlowHelper threadSwitcher = new ThreadSwitchingFlowHelper();
        JalmenixRepository easyChatRepository = JalmenixRepository.getInstance(
            RemoteDataSourceImpl.getInstance(),
            NoOpDataSource.getInstance());
        RetrofitApiFactory apiFactory = RetrofitApiFactory.INSTANCE;
        // Throws ClassCastException for any other activity type; the LoginPresenter constructor
        // then calls back into this activity through view.accept.
        LoginActivity loginActivity = (LoginActivity) this.activity;
        presenter = new LoginPresenter(easyChatRepository, loginActivity, new ServerDeviceTokenRegistrar(apiFactory.createEasyChatApi(GenericRetrofitService.INSTANCE)),
            threadSwitcher);
    }

    /**
     * Looking the fragment up by tag first means an existing instance is reused instead of a
     * second copy being created.
     */
    public final SelectTeamFragment getSelectTeamFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        SelectTeamFragment selectTeamFragment = (SelectTeamFragment) fragmentManager
            .findFragmentByTag(SELECT_TEAM);
        if (selectTeamFragment == null) {
            selectTeamFragment = SelectTeamFragment.newInstance();
        }

        FragmentTransactions.replaceFragmentWithBackStack(getFragmentManager(), selectTeamFragment,
            SELECT_TEAM);

        return selectTeamFragment;
    }

    /**
     * The email only reaches a newly created fragment; when one with the VERIFICATION tag already
     * exists, the argument is not used.
     */
    public final VerificationFragment getVerificationFragment(String email) {
        FragmentManager fragmentManager = getFragmentManager();
        VerificationFragment verificationFragment = (VerificationFragment) fragmentManager
            .findFragmentByTag(VERIFICATION);

        if (verificationFragment == null) {
            verificationFragment = VerificationFragment.newInstance(email);
        }

        FragmentTransactions
            .replaceFragmentWithBackStack(getFragmentManager(), verificationFragment,
                VERIFICATION);

        return verificationFragment;
    }

    /**
     * showLoginProcess passes the email here as loginActionMessage, and it is used only when a new
     * fragment is created.
     */
    public final LoginProcessFragment getLoginProcessFragment(String loginActionMessage) {
        FragmentManager fragmentManager = getFragmentManager();
        LoginProcessFragment loginFragment = (LoginProcessFragment) fragmentManager
            .findFragmentByTag(LOGIN_PROCESS);
        if (loginFragment == null) {
            loginFragment = LoginProcessFragment.newInstance(loginActionMessage);
        }

        FragmentTransactions
            .replaceFragmentWithBackStack(getFragmentManager(), loginFragment, LOGIN_PROCESS);
        return loginFragment;
    }

    /**
     * Order matters: the fragment is placed first, then a fresh LoginPresenterImpl built around it
     * is stored in the shared presenter, so its loginWithEmail and loginWithPhone forwards reach
     * this fragment rather than dropping silently.
     */
    public void showLoginProcess(String email) {
        LoginProcessFragment loginProcessFragment = getLoginProcessFragment(email);
        LoginPresenterImpl presenterImpl = new LoginPresenterImpl(
            JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(),
                NoOpDataSource.getInstance()), loginProcessFragment);
        presenter.setLoginProcessView(presenterImpl);

        loginProcessFragment.accept(presenter);
        router.register(LoginProcessFragment.class.getName(),
            new LoginProcessFragmentInjector(presenter));
    }

    /**
     * OauthFragment gets the presenter through its factory, not through accept, so a reused
     * fragment keeps whatever presenter it was built with.
     */
    public final void attachOauthFragment(String email, LoginEmailElement emailElement) {
        FragmentManager fragmentManager = getFragmentManager();
        OauthFragment oauth2Fragment = (OauthFragment) fragmentManager.findFragmentByTag(OAUTH2);
        OauthFragment loginFragment = oauth2Fragment == null ? OauthFragment.Companion.newInstance(
            email, emailElement, presenter) : oauth2Fragment;

        FragmentTransactions
            .replaceFragmentWithBackStack(getFragmentManager(), loginFragment, OAUTH2);
    }

    /**
     * No injector is registered for this screen, unlike the login process, verification and
     * welcome screens.
     */
    public void showSelectTeam(String authTokenResponse, String teamDomain, String email,
        ArrayList<UserTeamElement> teams) {
        SelectTeamFragment selectTeamFragment = getSelectTeamFragment();
        SelectTeamPresenter presenterImpl = new SelectTeamPresenter(
            JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(),
                NoOpDataSource.getInstance()), selectTeamFragment);
        presenter.setSelectTeamView(presenterImpl);

        selectTeamFragment.accept(presenter);

        // Called after the sub-presenter and accept are in place, so the fragment already has its
        // presenter when the login info arrives.
        selectTeamFragment.onLoginInfoReceived(authTokenResponse, teamDomain, email, teams);
    }

    /**
     * The domain is passed into attachOauthFragment's email parameter.
     */
    public void showOauth(String domain, LoginEmailElement emailElement) {
        attachOauthFragment(domain, emailElement);
    }

    /**
     * contact is used to create the fragment, while email is what resendCode receives.
     */
    public void showVerification(String contact, String email) {
        VerificationFragment verificationFragment = getVerificationFragment(contact);
        VerificationPresenter presenterImpl = new VerificationPresenter(
            JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(),
                NoOpDataSource.getInstance()), verificationFragment);
        // Must precede presenter.resendCode below: that call forwards only when verificationView
        // is non-null, so with the order swapped the first code would be dropped silently.
        presenter.setVerificationView(presenterImpl);

        verificationFragment.accept(presenter);

        presenter.resendCode(email);

        // This injector gets the verification sub-presenter, whereas the other registrations here
        // pass the shared presenter.
        router.register(VerificationFragment.class.getName(),
            new VerificationFragmentInjector(presenterImpl));
    }

    public final WelcomeFragment getWelcomeFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        WelcomeFragment welcomeFragment = (WelcomeFragment) fragmentManager
            .findFragmentByTag(WELCOME);

        if (welcomeFragment == null) {
            welcomeFragment = WelcomeFragment.newInstance();
        }

        // Uses replaceFragment rather than the back-stack variant used for every other screen.
        FragmentTransactions
            .replaceFragment(getFragmentManager(), welcomeFragment, WELCOME);
        return welcomeFragment;
    }

    public void showWelcome() {
        getWelcomeFragment().accept(presenter);
        // Registers a LoginProcessFragmentInjector with the shared presenter under
        // WelcomeFragment's class name.
        router.register(WelcomeFragment.class.getName(),
            new LoginProcessFragmentInjector(presenter));
    }

    /**
     * Looked up on each call, so it always reflects the activity's current support fragment
     * manager.
     */
    public final FragmentManager getFragmentManager() {
        return activity.getSupportFragmentManager();
    }

    /**
     * Source retention means the annotation is discarded at compile time and cannot be read at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoginScope {}
}
