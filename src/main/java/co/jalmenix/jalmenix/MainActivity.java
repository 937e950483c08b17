/*
 * Runs the app's main screen after sign-in. It owns the shared toolbar, the role-based bottom
 * tabs, the channel filter strip and the snackbars, which fragments drive through the
 * ChatContract, ToolbarView, FragmentHost and Refreshable methods it implements, while page
 * changes are forwarded to navigator. onCreate either restores the saved user and hands over to
 * LaunchActivity, or calls initializeScreen, which builds the toolbar and tabs for the user's
 * role, connects XMPP when a network is up, registers three broadcast receivers and the fragment
 * callbacks, and opens a case or order carried by the launch intent. Fragment lifecycle callbacks
 * and a back-stack listener reset the shared toolbar and let the page on top set it again, so each
 * page sets what it needs after reset. Broadcasts become notifications whose intents carry
 * actionType, caseId and orderId extras, which onNewIntent and initializeScreen read back through
 * handleCaseAction.
 */
package co.jalmenix.jalmenix;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Preconditions;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bootstrap.FragmentHost;
import app.bootstrap.InjectableActivity;
import app.bootstrap.NotificationActionBundle;
import app.bootstrap.Refreshable;
import app.bootstrap.ToolbarView;
import app.bootstrap.XmppConnectManager;
import listener.TouchOutsideListener;
import casestatus.CaseStatusListener;
import feature.NewFeatureChecker;
import image.BorderTransformation;
import logging.AppLogger;
import network.NetworkStateListener;
import app.realm.RealmDbManager;
import app.realm.TransactionCallback;
import app.chat.dialog.EasychatDialog;
import app.chat.ChatApi;
import app.fragment.FragmentInjectorRegistry;
import app.fragment.InjectingFragmentFactory;
import app.snackbar.CustomSnackbars;
import typing.TypingIndicatorCache;

import co.jalmenix.jalmenix.action_bottom_sheet.ActionSheetContract;
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionCategoryListener;
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionElement;
import co.jalmenix.jalmenix.action_icon_bottom_sheet.ActionIconElement;
import co.jalmenix.jalmenix.action_icon_bottom_sheet.ActionIconItem;
import co.jalmenix.jalmenix.action_icon_bottom_sheet.ActionIconListener;
import co.jalmenix.jalmenix.api.struct.request.BookingSettingPanel;
import co.jalmenix.jalmenix.api.struct.response.DefaultReplyContent;
import co.jalmenix.jalmenix.api.struct.status.PlatformType;
import co.jalmenix.jalmenix.audio_recording.AudioRecordingListener;
import co.jalmenix.jalmenix.batch_processing_selector.MassMessagesUiSelectFilterState;
import co.jalmenix.jalmenix.batch_processing_selector.filter.BathFilterCustomerListFragment;
import co.jalmenix.jalmenix.batch_send_message.SendQuaroVikContract;
import co.jalmenix.jalmenix.broadcastReceiver.NetworkChangeReceiver;
import co.jalmenix.jalmenix.case_search.results.CaseSearchResultsFragment;
import co.jalmenix.jalmenix.chatkit.Author;
import co.jalmenix.jalmenix.chatting.default_reply.DefaultReplyContract;
import co.jalmenix.jalmenix.chatting.default_reply.DefaultReplyFragment;
import co.jalmenix.jalmenix.chatting.product_referral.ProductReferralFragment;
import co.jalmenix.jalmenix.chatting.product_referral.product_referral_search.ProductReferralSearchContract;
import co.jalmenix.jalmenix.chatting.template_previewer.TemplatePreviewerFragment;
import co.jalmenix.jalmenix.closed.ClosedFragment;
import co.jalmenix.jalmenix.closed.cases.ClosedCasesFragment;
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog;
import co.jalmenix.jalmenix.custom_view.dialog.CustomAlertDialog;
import co.jalmenix.jalmenix.custom_view.dialog.progressing_dialog.ProgressingDialog;
import co.jalmenix.jalmenix.customer.CustomerCatalogFragment;
import co.jalmenix.jalmenix.customer.CustomerFragment;
import co.jalmenix.jalmenix.customer.CustomerListener;
import co.jalmenix.jalmenix.customer.customer_channel_selector.CustomerChannelSelectorContract;
import co.jalmenix.jalmenix.data.bean.Channel;
import co.jalmenix.jalmenix.data.bean.ChatRoom;
import co.jalmenix.jalmenix.data.bean.Contact;
import co.jalmenix.jalmenix.data.bean.ContactDetails;
import co.jalmenix.jalmenix.data.bean.MessageGroup;
import co.jalmenix.jalmenix.data.bean.Order;
import co.jalmenix.jalmenix.data.bean.ShopInformation;
import co.jalmenix.jalmenix.data.bean.User;
import co.jalmenix.jalmenix.default_reply_management.default_reply_settings.DefaultReplySettingsFragment;
import co.jalmenix.jalmenix.launch.LaunchActivity;
import co.jalmenix.jalmenix.login.LoginActivity;
import co.jalmenix.jalmenix.new_feature_notification.NewFeature;
import co.jalmenix.jalmenix.new_feature_notification.NewFeatureNotificationDialog;
import co.jalmenix.jalmenix.new_feature_notification.NewFeatureNotificationUiSettingBundle;
import co.jalmenix.jalmenix.open.OpenFragment;
import co.jalmenix.jalmenix.open.cases.OpenCasesFragment;
import co.jalmenix.jalmenix.personal_profile_editor.PersonalProfileEditorFragment;
import co.jalmenix.jalmenix.pick_up.ChatToOrderReceiver;
import co.jalmenix.jalmenix.pick_up.order.OrderInformationFragment;
import co.jalmenix.jalmenix.platform_channels.PlatformChannelsContract;
import co.jalmenix.jalmenix.progress.ProgressingFragment;
import co.jalmenix.jalmenix.progress.cases.ProgressingCasesFragment;
import co.jalmenix.jalmenix.referral_performance.referal_performance_shop_selector.ShopSelectorContract;
import co.jalmenix.jalmenix.referral_performance.referral_performance_tracking.ReferralPerformanceTrackingFragment;
import co.jalmenix.jalmenix.setting.SettingFragment;
import co.jalmenix.jalmenix.teammate.teammate_information.TeammateInformationViewType;
import co.jalmenix.jalmenix.util.ActionIconUtil;
import co.jalmenix.jalmenix.util.BackPressListener;
import co.jalmenix.jalmenix.util.ChannelHolder;
import co.jalmenix.jalmenix.util.CrashRestartHandler;
import co.jalmenix.jalmenix.util.ChatController;
import co.jalmenix.jalmenix.util.PlatformUtil;
import co.jalmenix.jalmenix.util.ToolbarListener;
import co.jalmenix.jalmenix.util.TouchEventDispatcher;
import co.jalmenix.jalmenix.util.UrlOpener;
import co.jalmenix.jalmenix.util.UserManager;
import co.jalmenix.jalmenix.util.firebase.AnalyticsTracker;
import co.jalmenix.jalmenix.util.firebase.FirebaseHelper;
import co.jalmenix.jalmenix.util.firebase.JalmenixAnalyticsEventName;
import co.jalmenix.jalmenix.util.firebase.JalmenixAnalyticsParamName;
import co.jalmenix.jalmenix.util.firebase.TokenCallback;
import co.jalmenix.jalmenix.util.firebase.TokenProvider;
import co.jalmenix.jalmenix.util.permission.UserRolePermissions;
import co.jalmenix.jalmenix.util.preferences.AppPreferences;
import co.jalmenix.jalmenix.xmpp.XmppBroadcastReceiver;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarMenuView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import dagger.hilt.android.AndroidEntryPoint;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import javax.inject.Inject;

/**
 * Fragments reach the toolbar, dialogs, badges and page navigation through the interface methods
 * below. The forwarding methods call navigator, and navigator is only set by initializeScreen, so
 * they rely on it having run. The restored path of onCreate finishes the activity without running
 * initializeScreen.
 */
@AndroidEntryPoint
public class MainActivity extends InjectableActivity implements ChatContract.ChatPresenter,
        ToolbarView, FragmentHost, Refreshable {

    public static final String TAG = "MainActivity";

    /**
     * Static, so it is shared by every instance of this activity. onSaveInstanceState writes it
     * under USER_OBJECT_KEY, and onCreate and onRestoreInstanceState read it back and hand it to
     * UserManager. A saved state without a user reads back null.
     */
    public static User currentUser;

    public static final String USER_OBJECT_KEY = "UserObject";

    public static final Integer REQUEST_CODE_1 = 1;
    public static final Integer REQUEST_CODE_2 = 2;
    public static final Integer REQUEST_CODE_3 = 3;
    public static final Integer REQUEST_CODE_4 = 4;
    public static final Integer REQUEST_CODE_5 = 5;
    public static final Integer REQUEST_CODE_6 = 6;
    public static final Integer REQUEST_CODE_7 = 7;
    /**
     * The request code that requestPermissionsIfNeeded passes with each permission request.
     */
    public static final Integer REQUEST_CODE_8 = 8;
    public final static int REQUEST_CODE = 100;
    public static int NOTIFICATION_ID = 100001;

    /**
     * Item view of the progressing or sales-progressing tab, with the badge layout that
     * setupBottomNavigation inflates into it. It stays null when the role's menu has neither tab,
     * and onCountChanged and getPendingCount then do nothing or return 0.
     */
    public View progressingBadgeView;
    /**
     * Taken from the application context in initializeScreen. hideKeyboard and onInputBound use
     * it, so both need initializeScreen to have run.
     */
    public InputMethodManager inputMethodManager;
    /**
     * A proximity screen-off wake lock made in initializeScreen. onLoadingChanged acquires and
     * releases it, and hasWakeLock reports whether it has been made yet.
     */
    public PowerManager.WakeLock wakeLock;
    /**
     * The channel filter strip and its horizontal list, looked up in setupChannelSelector.
     * initializeScreen skips that method for role 3, so both stay null for that role, which is why
     * setChannelSelectorVisible checks for null.
     */
    public ConstraintLayout channelSelectorLayout;
    public RecyclerView channelSelectorRecycler;
    /**
     * Built over presenter in setupChannelSelector; it receives the channels and the sorted
     * platform names once the load succeeds.
     */
    public ChannelFilterAdapter channelAdapter;
    /**
     * Filled by the success callback of the channel load in setupChannelSelector and null until
     * then. onOptionSelected does nothing while channelTypes is null, and
     * showChannelQrCodeSelector and showPlatformChannels pass channels as they are.
     */
    public ArrayList<Channel> channels;
    public ArrayList<String> channelTypes;
    /**
     * The channel filter in force; null means no filter. It starts as the stored filter channel
     * and is set by onChannelClicked and isChannelEnabled, and buildFilterIcon reads it to pick
     * the icon.
     */
    public Channel selectedChannel;
    /**
     * The filter button's click handler, made in setupChannelSelector and passed to
     * setupFilterButton again each time the icon must be redrawn.
     */
    public View.OnClickListener filterClickListener;
    /**
     * Mirrors the right icon button's rotation: true after setBusy(true) or onStarredChanged(true)
     * turns it to 180 degrees, false after a turn back or resetRightButton.
     */
    public Boolean rightButtonExpanded;
    /**
     * Shows pages, sheets and dialogs for the forwarding methods; initializeScreen creates it from
     * this activity and appRouter.
     */
    public FragmentNavigator navigator;
    /**
     * The object through which the setup, tab and toolbar calls go; attachPresenter sets it and
     * rejects null.
     */
    public ChatContract.ChatView presenter;
    /**
     * Made in onCreate on the main thread, so runnables posted to it, such as restoreToolbar after
     * a back-stack pop, run there after the current work has finished.
     */
    public Handler handler;
    /**
     * Becomes true when the channel list has loaded; until then a click on the filter button does
     * nothing.
     */
    public boolean channelSelectionEnabled = false;
    /**
     * Set when onCreate receives saved state and hands over to LaunchActivity. It keeps
     * initializeScreen from running and makes onPaused skip the case refresh.
     */
    public boolean restoredFromState = false;
    /**
     * Kept so onDestroy can unregister each receiver; the three are created and registered by
     * initializeScreen.
     */
    public XmppBroadcastReceiver xmppReceiver;
    public ChatToOrderReceiver chatToOrderReceiver;
    public NetworkChangeReceiver networkChangeReceiver;
    /**
     * Provides the push token used by initDeviceRegistration and onCallbackAttached.
     */
    public TokenProvider firebaseHelper = new FirebaseHelper();
    /**
     * The callbacks given to NetworkChangeReceiver; built in registerNetworkReceiver.
     */
    public NetworkStateListener networkListener;
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * The registry instance from getInstance. Its injectors feed the fragment factory in onCreate,
     * and destroyed fragments are unregistered from it by class name.
     */
    public final FragmentInjectorRegistry appRouter = FragmentInjectorRegistry.Companion.getInstance();
    /**
     * Registered by registerFragmentCallbacks with recursive set to false, so it sees only
     * fragments of the activity's own manager, not fragments nested in them.
     */
    public final FragmentManager.FragmentLifecycleCallbacks fragmentLifecycleCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment fragment, @Nullable Bundle savedInstanceState) {
            super.onFragmentCreated(fm, fragment, savedInstanceState);
            // A ChatController gets this activity as its status host as soon as it is created,
            // before it has a view.
            if (fragment instanceof ChatController) {
                ((ChatController) fragment).onStatusChanged(MainActivity.this);
            } else if (fragment.getId() == R.id.layout_main_container && fm.getBackStackEntryCount() > 0) {
                // A page on top that is no ChatController (the case room, coupons) sets its own
                // toolbar, if any, when its view is made.
                reset();
                clearPageToolbar();
            }
        }

        @Override
        public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment fragment) {
            super.onFragmentDestroyed(fm, fragment);
            // Undoes what onFragmentCreated and onFragmentViewCreated set: the status host and the
            // toolbar, and, for a ChannelHolder, the channel.
            if (fragment instanceof ChatController) {
                ChatController controller = (ChatController) fragment;
                controller.onStatusChanged(null);
                controller.detachToolbar();
            }
            if (fragment instanceof ChannelHolder) {
                ((ChannelHolder) fragment).setChannel(null);
            }
            // Each destroyed fragment, whatever its type, is removed from appRouter under its
            // class name.
            appRouter.unregister(fragment.getClass().getName());
        }

        @Override
        public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment fragment, @NonNull View v, @Nullable Bundle savedInstanceState) {
            super.onFragmentViewCreated(fm, fragment, v, savedInstanceState);
            // reset clears the toolbar first. clearPageToolbar runs only when a page is stacked
            // (depth above 0), so a tab page keeps its tab title. attachToolbar comes last, so the
            // buttons it adds are not wiped by reset.
            if (fragment instanceof ChatController) {
                ChatController controller = (ChatController) fragment;
                MainActivity.this.reset();
                if (fm.getBackStackEntryCount() > 0) {
                    clearPageToolbar();
                }
                controller.attachToolbar(MainActivity.this);
                controller.setNavigationHost(MainActivity.this);
            }
        }
    };
    /**
     * Shared watcher that shows the clear button while the search field has text.
     * initSearchListeners builds it once, and each addTextInput re-adds it.
     */
    public TextWatcher searchTextWatcher;
    /**
     * The page watcher now on the search field, kept so that the next addTextInput can remove it
     * before adding its own.
     */
    private TextWatcher pageSearchWatcher;
    /**
     * Empties the search field. Like searchTextWatcher, it is built once and set on the clear
     * button by addTextInput.
     */
    public View.OnClickListener clearSearchListener;
    /**
     * Both kinds of snackbar anchor in this layout; it is brought to the front before each show,
     * so the snackbar is drawn above sibling views.
     */
    public CoordinatorLayout snackbarAlignmentLayout;
    /**
     * Installed by setupSearchButton on the case tabs; a tap opens the case search through
     * presenter.
     */
    public View.OnClickListener searchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.showCaseSearch();
        }
    };
    /**
     * Installed by setupMenuButton on the case tabs; a tap has navigator refresh the catalog.
     */
    public View.OnClickListener menuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            navigator.refreshCatalog();
        }
    };

    /**
     * Injected by Hilt, and usable once super.onCreate has returned; the lifecycle methods log
     * events through it.
     */
    @Inject
    public AnalyticsTracker analyticsTracker;
    /**
     * All of these toolbar views are looked up once in setupToolbar. The methods below change only
     * their visibility, text, images and listeners, so each one must run after setupToolbar.
     */
    public Toolbar toolbar;
    public ProgressingDialog progressingDialog;
    public TextView toolbarTitle;
    public View userInfoView;
    public View titleWithImageView;
    public ImageView titleImage;
    public TextView titleText;
    public View searchBarView;
    public EditText searchEditText;
    public ImageView clearSearchButton;
    public ImageView toolbarLogo;
    public TextView toolbarUserName;
    public TextView toolbarChannelName;
    public ImageView navigationButton;
    public ImageView batchButton;
    public ImageView rightButton;
    public ImageView ownerPictureButton;
    public TextView leftTextButton;
    public TextView rightTextButton;
    public BottomNavigationView bottomNavigation;
    public View openBadgeView;
    /**
     * A click handler that does nothing.
     */
    public View.OnClickListener emptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        }
    };

    /**
     * Leaves the window with the translucent flag cleared, content laid out under the status bar,
     * the bar's background drawn by the window and its color transparent. setupToolbar then pads
     * the toolbar by the status bar height, so its content sits below the bar.
     */
    private void configureStatusBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); // 透明化StatusBar

        Window w = getWindow();
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); // 清除透明化StatusBar的flag
        w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Reaches the menu view as the navigation view's first child, changes its label mode and
     * redraws it; the cast relies on that child order.
     */
    @SuppressLint("RestrictedApi")
    public static void setLabelsAlwaysVisible(BottomNavigationView view) {
        NavigationBarMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        menuView.setLabelVisibilityMode(1);
        menuView.updateMenuView();
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void attachPresenter(ChatContract.ChatView chatView) {
        // Preconditions.checkNotNull throws NullPointerException for null, so a null view fails
        // here rather than at first use. initializeScreen calls presenter for role setup, so this
        // must run before it.
        this.presenter = Preconditions.checkNotNull(chatView);
    }

    @Override
    public CaseSearchResultsFragment createCaseSearchResults(String caseSearchText) {
        return this.navigator.showCaseSearchResults(caseSearchText);
    }

    /**
     * Shows the titled-image header and hides the case user info, the plain title and the search
     * bar.
     */
    @Override
    public void showSearch() {
        titleWithImageView.setVisibility(View.VISIBLE);
        userInfoView.setVisibility(View.GONE);
        toolbarTitle.setVisibility(View.GONE);
        searchBarView.setVisibility(View.GONE);
    }

    /**
     * Shows the plain title in place of the case user info, leaving the titled-image header and
     * the search bar as they are.
     */
    @Override
    public void expand() {
        userInfoView.setVisibility(View.GONE);
        toolbarTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the case user info and hides both other title forms; the search bar is left as it is.
     */
    @Override
    public void collapse() {
        userInfoView.setVisibility(View.VISIBLE);
        titleWithImageView.setVisibility(View.GONE);
        toolbarTitle.setVisibility(View.GONE);
    }

    @Override
    public void hideToolbar() {
        // A page opened on top shows its own title and buttons: the case list's parts go.
        userInfoView.setVisibility(View.GONE);
        titleWithImageView.setVisibility(View.GONE);
        searchBarView.setVisibility(View.GONE);
        setChannelSelectorVisible(false);
        toolbarTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void refresh() {
        // Only makes the toolbar visible again.
        toolbar.setVisibility(View.VISIBLE);
    }

    public void clearPendingState() {

    }

    /**
     * Exceptions are caught, so a receiver that was never registered or was already removed does
     * not stop onDestroy.
     */
    public final void unregisterXmppReceiver() {
        if (xmppReceiver != null) {
            try {
                unregisterReceiver(xmppReceiver);
            } catch (Exception unregisterException) {
                unregisterException.printStackTrace();
            }
        }
    }

    @Override
    public void setTitle(final String title) {
        // Changes only the text of the plain title, not which title form is visible;
        // clearPageToolbar calls enableSend first to show it.
        toolbarTitle.setText(title);
    }

    @Override
    @NonNull
    public Rect getVisibleFrame() {
        Rect rect = new Rect();
        toolbar.getLocalVisibleRect(rect);
        return rect;
    }

    @Override
    public void onBackPressedUi(final String tag, final int pageIndex) {
        reset();
        getSupportFragmentManager().popBackStack(tag, pageIndex);
        if ("BATCH_PROCESSING_SELECTOR".equals(tag) && 1 == pageIndex) {
            this.navigator.refreshPaging();
        }
    }

    /**
     * Only hides the batch button on the left of the toolbar; clearPageToolbar and the customer
     * tabs use it to drop that button.
     */
    @Override
    public void scrollToTop() {
        batchButton.setVisibility(View.GONE);
    }

    @Override
    public void showBatchButton() {
        batchButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showInfo(String name, String platform, String platformId) {
        toolbarUserName.setText(name);
        switch (platform) {
            case "line":
                toolbarLogo.setImageDrawable(getDrawable(R.drawable.img_line_logo_25px));
                toolbarChannelName.setText("@" + platformId);
                break;
            case "wechat":
                toolbarLogo.setImageDrawable(getDrawable(R.drawable.img_wechat_logo_25px));
                toolbarChannelName.setText("@" + platformId);
                break;
            case "fb":
                toolbarLogo.setImageDrawable(getDrawable(R.drawable.img_messenger_logo_25px));
                toolbarChannelName.setText("@" + platformId);
                break;
            case "instagram":
                toolbarLogo.setImageDrawable(getDrawable(R.drawable.img_instagram_logo_25px));
                toolbarChannelName.setText("@" + platformId);
                break;
            case "whatsapp":
                toolbarLogo.setImageDrawable(getDrawable(R.drawable.ic_channel_whatsapp_26px));
                toolbarChannelName.setText("@" + platformId);
                break;
            case "easychat":
                toolbarLogo.setImageDrawable(getDrawable(R.drawable.img_website_logo_25px));
                toolbarChannelName.setText("@Web");
                break;
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void setAdapter(EasychatDialog currentCase) {
        toolbarUserName.setText(presenter.getDisplayName(currentCase));
        toolbarLogo.setImageDrawable(PlatformUtil.getPlatformIcon(currentCase));
        toolbarChannelName.setText(PlatformUtil.getPlatformName(currentCase));
    }

    @Override
    public void showDetails(String profileUrl, String pictureUrl, String
            fromWhere, String bindedPlenty) {
        toolbarUserName.setText(profileUrl);
        int borderWidth = (int) getResources().getDimension(R.dimen.dimen_2dp);
        // Glide is given the application, so this load follows the application's lifecycle rather
        // than this activity's.
        Glide.with(JalmenixApplication.getInstance()).load
                (pictureUrl).placeholder(R.drawable.ic_avator_64px).transform(new BorderTransformation(borderWidth, Color.parseColor("#ccffffff"))).into
                (toolbarLogo);
        switch (fromWhere) {
            case "line":
                toolbarChannelName.setText("Line:" + bindedPlenty);
                break;
            case "wechat":
                toolbarChannelName.setText("WeChat :" + bindedPlenty);
                break;
            case "fb":
                toolbarChannelName.setText("Facebook:" + bindedPlenty);
                break;
            case "easychat":
                toolbarChannelName.setText("Web:" + bindedPlenty);
                break;
            case "whatsapp":
                toolbarChannelName.setText("WhatsApp:" + bindedPlenty);
                break;
            case "instagram":
                toolbarChannelName.setText("Instagram :" + bindedPlenty);
                break;
        }

    }

    /**
     * Switches the toolbar to the titled-image form and fills it; the image is loaded the same way
     * as in showDetails.
     */
    @Override
    public void setLabels(@NonNull String title, @NonNull String imageUrl) {
        titleWithImageView.setVisibility(View.VISIBLE);
        userInfoView.setVisibility(View.GONE);
        toolbarTitle.setVisibility(View.GONE);
        searchBarView.setVisibility(View.GONE);
        int borderWidth = (int) getResources().getDimension(R.dimen.dimen_2dp);
        Glide.with(JalmenixApplication.getInstance()).load(imageUrl).placeholder(R.drawable.ic_avator_64px)
                .transform(new BorderTransformation(borderWidth, Color.parseColor("#ccffffff"))).into(titleImage);
        titleText.setText(title);
    }

    /**
     * A red failure snackbar with a title and a second line; LENGTH_INDEFINITE keeps it until it
     * is dismissed or replaced.
     */
    @Override
    public void showAlert(CharSequence title, CharSequence data) {
        final Snackbar snackbar = CustomSnackbars.makeTitleSnackbar(
                this,
                snackbarAlignmentLayout,
                title,
                data,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ic_circular_failed_red_24px, null),
                ResourcesCompat.getDrawable(getResources(), R.drawable.bg_white_corner_4dp_border_red_ff9090, null), Snackbar.LENGTH_INDEFINITE);
        snackbarAlignmentLayout.bringToFront();
        snackbar.show();

    }

    /**
     * The green success counterpart of showAlert, which closes after the short duration;
     * showSnackbar uses it with an empty second line.
     */
    @Override
    public void showDialog(CharSequence title, CharSequence data) {
        final Snackbar snackbar = CustomSnackbars.makeTitleSnackbar(this,
                snackbarAlignmentLayout,
                title,
                data,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ic_circular_success_green_24px, null),
                ResourcesCompat.getDrawable(getResources(), R.drawable.bg_white_corner_4dp_border_green_79e28b, null),
                Snackbar.LENGTH_SHORT);
        snackbarAlignmentLayout.bringToFront();
        snackbar.show();
    }

    /**
     * Reuses the batch button slot for a page's own left icon; the wrapper calls listener at click
     * time.
     */
    @Override
    public void setLeftIcon(Drawable iconDrawable, View.OnClickListener listener) {
        batchButton.setVisibility(View.VISIBLE);
        batchButton.setImageDrawable(iconDrawable);
        batchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

    /**
     * Empties the back stack synchronously first, so no earlier page stays under the one shown;
     * commitFragment shows a page without popping anything.
     */
    @Override
    public void addFragment(Fragment fragment, String tag) {
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        this.navigator.showFragment(fragment, tag);

    }

    @Override
    public void commitFragment(Fragment fragment, String tag) {
        this.navigator.showFragment(fragment, tag);
    }

    /**
     * Goes through the full onBackPressed, so the page on top can still refuse the back through
     * canDismiss.
     */
    @Override
    public void dismissDialog() {
        this.onBackPressed();
    }

    @Override
    public void onDialogShown(DialogFragment fragment, String tag) {
        this.navigator.showDialogFragment(fragment, tag);
    }

    @Override
    public ProgressingCasesFragment createProgressingCasesFragment
            () {
        return this.navigator.showMineProgressingCases();
    }

    @Override
    public ClosedCasesFragment createClosedCasesFragment
            () {
        return this.navigator.showMineClosedCases();
    }

    @Override
    public void onTagsUpdated(EasychatDialog pickedCase, ArrayList<ContactDetails> userTags) {
        this.navigator.showShoppingCartFragment(pickedCase, userTags);
    }

    @Override
    public void showTemplateForm(TemplatePreviewerFragment.FormViewStatus viewStatus, EasychatDialog selectedTemplate) {
        this.navigator.showTemplateSelectorFragment(viewStatus, selectedTemplate);
    }

    /**
     * Rotates the right icon button to 180 degrees for true and back to 0 for false, and records
     * the state in rightButtonExpanded.
     */
    @Override
    public void setBusy(boolean expand) {
        if (expand) {
            rightButton.animate().rotation(180).start();
        } else {
            rightButton.animate().rotation(0).start();
        }
        rightButtonExpanded = expand;
    }

    /**
     * Shows the right icon button; showError hides it again.
     */
    @Override
    public void hideError() {
        rightButton.setVisibility(View.VISIBLE);
    }

    /**
     * Turns the icon back, clears the expanded flag and hides it. Its click listener stays until
     * reset clears it.
     */
    @Override
    public void resetRightButton() {
        rightButton.animate().rotation(0).start();
        rightButtonExpanded = Boolean.FALSE;
        rightButton.setVisibility(View.GONE);
    }

    /**
     * Turns the right text button into a white pill with blue text and padding from the dimension
     * resources, shows it and returns it so the page can set the text. resetRightTextButton undoes
     * the styling.
     */
    @Override
    public TextView addRightButton(View.OnClickListener listener) {
        rightTextButton.setVisibility(View.VISIBLE);
        rightTextButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_bg_white_corner_8dp, null));
        rightTextButton.setTextColor(ResourcesCompat.getColor(getResources(), R.color.jalmenix_blue, null));
        rightTextButton.setPadding(getResources().getDimensionPixelOffset(R.dimen.dimen_12dp),
                getResources().getDimensionPixelOffset(R.dimen.dimen_4dp),
                getResources().getDimensionPixelOffset(R.dimen.dimen_12dp),
                getResources().getDimensionPixelOffset(R.dimen.dimen_4dp));
        rightTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return rightTextButton;
    }

    /**
     * Same styling as addRightButton, but the listener is set on the button directly instead of
     * being wrapped.
     */
    @Override
    public TextView createActionTextView(final View.OnClickListener listener) {
        rightTextButton.setVisibility(View.VISIBLE);
        rightTextButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.btn_bg_white_corner_8dp, null));
        rightTextButton.setTextColor(ResourcesCompat.getColor(getResources(), R.color.jalmenix_blue, null));
        rightTextButton.setPadding(getResources().getDimensionPixelOffset(R.dimen.dimen_12dp),
                getResources().getDimensionPixelOffset(R.dimen.dimen_4dp),
                getResources().getDimensionPixelOffset(R.dimen.dimen_12dp),
                getResources().getDimensionPixelOffset(R.dimen.dimen_4dp));
        rightTextButton.setOnClickListener(listener);
        return rightTextButton;
    }

    /**
     * Shows the right text button without restyling it. The wrapper skips a null listener, which
     * is how reset calls it.
     */
    @Override
    public TextView addFilterButton(final View.OnClickListener listener) {
        rightTextButton.setVisibility(View.VISIBLE);
        rightTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return rightTextButton;
    }

    /**
     * Puts the right text button back to its plain state: hidden, no listener, no background,
     * white text and zero padding, so the next page styles it from scratch.
     */
    @Override
    public void resetRightTextButton() {
        rightTextButton.setVisibility(View.GONE);
        rightTextButton.setOnClickListener(null);
        rightTextButton.setBackground(null);
        rightTextButton.setTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
        rightTextButton.setPadding(0, 0, 0, 0);
    }

    /**
     * Shows the left text button with a wrapped listener; hideLoading hides it again and drops the
     * listener.
     */
    @Override
    public TextView addLeftButton(final View.OnClickListener listener) {
        leftTextButton.setVisibility(View.VISIBLE);
        leftTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return leftTextButton;
    }

    /**
     * Hides the back arrow and drops its listener, so a hidden arrow keeps no action.
     */
    public void hideNavigationButton() {
        navigationButton.setVisibility(View.GONE);
        navigationButton.setOnClickListener(null);
    }

    /**
     * The arrow runs onBackPressed, so the check by the page on top still applies.
     */
    @Override
    public void showBackButton() {
        navigationButton.setVisibility(View.VISIBLE);
        navigationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Puts an icon and an action on the right icon button, replacing any listener set before.
     */
    @Override
    public void setNavIcon(Drawable iconDrawable, View.OnClickListener listener) {
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setImageDrawable(iconDrawable);
        rightButton.setOnClickListener(listener);
    }

    /**
     * Rebuilds the toolbar of the selected tab. Passing null skips the More tab's ToolbarListener
     * check in updateNavigationState.
     */
    @Override
    public void showLoading() {
        this.updateNavigationState(null);
    }

    @Override
    public void hideLoading() {
        leftTextButton.setVisibility(View.GONE);
        leftTextButton.setOnClickListener(null);
    }

    @Override
    public void hideAvatar() {
        ownerPictureButton.setVisibility(View.GONE);
    }

    @Override
    public void showFilter() {
        ownerPictureButton.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the avatar slot as a plain icon button. Removing the outline provider drops the
     * elevation shadow, as in createAvatarButton.
     */
    @Override
    public void setRightIcon(@NonNull Drawable drawable, @NonNull View.OnClickListener listener) {
        ownerPictureButton.setVisibility(View.VISIBLE);
        ownerPictureButton.setOutlineProvider(null);
        ownerPictureButton.setImageDrawable(drawable);
        ownerPictureButton.setOnClickListener(listener);
    }

    /**
     * Shows the avatar button with a wrapped listener and returns it, so the caller can load a
     * picture into it.
     */
    @Override
    public ImageView createAvatarButton(final View.OnClickListener listener) {
        ownerPictureButton.setVisibility(View.VISIBLE);

        // disable elevation shadow
        ownerPictureButton.setOutlineProvider(null);

        ownerPictureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return ownerPictureButton;
    }

    /**
     * Unlike addFragment, this stacks the page through navigator without popping the back stack.
     */
    @Override
    public void replaceFragment(Fragment fragment, String tag) {
        this.navigator.showStackedFragment(fragment, tag);
    }

    @Override
    public void onChannelsLoaded(ArrayList<Channel> accounts) {
        this.navigator.showChannelQrCodeSelectorFragment(accounts);
    }

    @Override
    public void showVideoPlayer(String videoUrl) {
        this.navigator.showVideoPlayerFragment(videoUrl);
    }

    @Override
    public void onChannelsChanged(ArrayList<Channel> accounts, Channel account) {
        this.navigator.showChannelQrCodeFragment(accounts, account);
    }

    /** Opens the product picker (referral) for the case. */
    @Override
    public void onPinToggled(EasychatDialog item) {
        this.navigator.showProductReferralFragment(item);
    }

    /**
     * Clears the translucent flag either way. With enable, on API 23 and up the light-status-bar
     * flag is added to the flags already set, so the bar's icons turn dark. Otherwise the layout
     * flags replace all UI flags, which also drops the light flag.
     */
    @Override
    public void onEnabledChanged(boolean enable) {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams
                .FLAG_TRANSLUCENT_STATUS);
        if (enable) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int flags = window.getDecorView().getSystemUiVisibility();
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                window.getDecorView().setSystemUiVisibility(flags);
            }
        } else {
            // letters always in white
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    /**
     * Does nothing while the session is valid. Once AppPreferences reports it expired, the XMPP
     * connection is dropped and the local database is cleared through clearAllAsync, and whether
     * clearing succeeds or fails, the login screen opens and this activity finishes.
     */
    public void onClose() {
        if (AppPreferences.isSessionExpired(this)) {
            XmppConnectManager.getInstance().disconnect();

            Intent loginActivity = new Intent(this, LoginActivity.class);

            RealmDbManager.getInstance()
                    .clearAllAsync(new TransactionCallback() {
                        @Override
                        public void onError() {
                            startActivity(loginActivity);
                            finish();
                        }

                        @Override
                        public void onSuccess() {
                            startActivity(loginActivity);
                            finish();
                        }
                    });
        }
    }

    /**
     * Drops the connection and the three stored channel selections before clearing the database.
     * Unlike onClose, a failed clear shows an error dialog and leaves the user on this screen.
     */
    @Override
    public void onLogout() {
        XmppConnectManager.getInstance().disconnect();
        Intent launchActivity = new Intent(this, LaunchActivity.class);
        AppPreferences.setDefaultChannel(null, null, null, this);
        AppPreferences.setFilterChannel(null, null, null, this);
        AppPreferences.setCustomerChannel(null, null, null, this);
        // The token and the stored user go too, so the launch screen opens the login flow; the
        // device keeps the what's-new versions already read.
        AppPreferences.setAccessToken(null, this);
        AppPreferences.setUserManager("", this);
        RealmDbManager.getInstance().clearAllAsync(new TransactionCallback() {
            @Override
            public void onError() {
                CustomAlertDialog.Builder dialogBuilder = new CustomAlertDialog.Builder(MainActivity.this.context);
                dialogBuilder.setTitleRes(R.string.exception_perform_action_failed);
                dialogBuilder.setPositiveButton(R.string.ok_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                dialogBuilder.create().show();
            }

            @Override
            public void onSuccess() {
                startActivity(launchActivity);
                finish();
            }
        });
    }

    @Override
    public void onCustomerSelected(EasychatDialog item) {
        this.navigator.showPurchaseRecodeFragment(item);
    }

    @Override
    public void onPlatformChannels(ArrayList<Channel> availableChannels, PlatformChannelsContract.Dismissable dismissDialogListener
    ) {
        this.navigator.showPlatformChannelsFragment(availableChannels, dismissDialogListener);
    }

    public void onBookingSelected(EasychatDialog item, Contact payload) {

    }

    /**
     * False until initializeScreen has made the wake lock.
     */
    public boolean hasWakeLock() {
        return wakeLock != null;
    }

    /**
     * True releases a held lock, and RELEASE_FLAG_WAIT_FOR_NO_PROXIMITY lets the screen come back
     * only once nothing is near the sensor. False acquires it if it is not held. The false branch
     * uses wakeLock without hasWakeLock, so it needs initializeScreen to have run.
     */
    @Override
    public void onLoadingChanged(boolean loading) {
        if (loading) {
            if (hasWakeLock() && wakeLock.isHeld()) {
                wakeLock.release(PowerManager.RELEASE_FLAG_WAIT_FOR_NO_PROXIMITY);
            }
        } else if (!wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    /**
     * Does nothing when no view has focus; HIDE_NOT_ALWAYS leaves a keyboard the user opened
     * explicitly.
     */
    @Override
    public void hideKeyboard() {
        if (getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(Objects.requireNonNull(getCurrentFocus()).getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void hideSearch() {
        toolbarTitle.setVisibility(View.VISIBLE);
        searchBarView.setVisibility(View.GONE);
    }

    @Override
    public void showBottomNavigation() {
        bottomNavigation.setVisibility(View.VISIBLE);
    }

    /**
     * Asks the system whether notifications are enabled for the app as a whole.
     */
    @Override
    public boolean isNotificationsEnabled() {
        return NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled();
    }

    @Override
    public void onSearchClear() {
        this.navigator.showCaseSearchFragment();
    }

    /**
     * Shows the search bar in place of both title forms. Each watcher is removed before it is
     * added, so repeated calls never stack them: after calls with W1 and then W2, the field holds
     * searchTextWatcher once and W2, and W1 is gone.
     */
    @Override
    public EditText addTextInput(TextWatcher textWatcher) {
        this.initSearchListeners();

        toolbarTitle.setVisibility(View.GONE);
        titleWithImageView.setVisibility(View.GONE);
        searchBarView.setVisibility(View.VISIBLE);

        searchEditText.removeTextChangedListener(searchTextWatcher);
        searchEditText.addTextChangedListener(searchTextWatcher);
        clearSearchButton.setOnClickListener(clearSearchListener);
        searchEditText.removeTextChangedListener(pageSearchWatcher);
        pageSearchWatcher = textWatcher;
        searchEditText.addTextChangedListener(textWatcher);

        return searchEditText;
    }

    /**
     * The order matters: buildFilterIcon, reached through setupFilterButton, reads selectedChannel
     * and whether the strip is shown, so both are updated before the icon is redrawn and the
     * channel goes to navigator.
     */
    public void onChannelClicked(Channel channel) {
        selectedChannel = channel;
        setChannelSelectorVisible(false);
        setupFilterButton(filterClickListener);
        this.navigator.selectChannel(channel);
    }

    @Override
    public void onActionSelected(ArrayList<ActionElement> actionElements, ActionElement action, String iconActionSheetTitle, ActionCategoryListener<ActionElement> actionSheetListener) {
        this.navigator.showActionCategorySheetFragment(actionElements, action, iconActionSheetTitle, actionSheetListener);
    }

    @Override
    public void onDialogConfirmed(String dialogMsg, ConfirmDialog.ConfirmDialogListener dialogListener) {
        this.navigator.showConfirmDialog(dialogMsg, dialogListener);
    }

    public void onEnterPressed() {

    }

    @Override
    public void onImageEdited(Uri imageUri, co.jalmenix.jalmenix.ImageEditor.BitmapCallback bitmapListener) {
        this.navigator.showImageEditor(imageUri, bitmapListener);
    }

    /**
     * The fragment shown in the container gets the first chance to consume back. Default back runs
     * only when canDismiss returns true, or when the fragment is not a BackPressListener.
     */
    @Override
    public void onBackPressed() {
        // The page on top before the back decides whether the default back runs at all.
        Fragment fragment00 = getSupportFragmentManager().findFragmentById(R.id.layout_main_container); //get current fragment
        boolean delegateBackPressDisplay;
        if (fragment00 instanceof BackPressListener) {
            BackPressListener backPressdelegate = (BackPressListener) fragment00;
            delegateBackPressDisplay = backPressdelegate.canDismiss();
        } else {
            delegateBackPressDisplay = true;
        }
        if (delegateBackPressDisplay) {
            super.onBackPressed();
        }
        // Read again because the default back may have popped a page; what is shown now decides
        // the toolbar.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.layout_main_container);
        if (currentFragment instanceof OpenCasesFragment ||
                currentFragment instanceof OpenFragment ||
                currentFragment instanceof ProgressingCasesFragment ||
                currentFragment instanceof ClosedCasesFragment ||
                currentFragment instanceof SettingFragment ||
                currentFragment instanceof ProgressingFragment ||
                currentFragment instanceof ClosedFragment ||
                currentFragment instanceof CustomerFragment ||
                currentFragment instanceof CustomerCatalogFragment
        ) {
            // Only the case-list pages reload their paging; the settings and customer pages just
            // get their tab toolbar back from updateNavigationState.
            if (currentFragment instanceof OpenCasesFragment ||
                    currentFragment instanceof OpenFragment ||
                    currentFragment instanceof ProgressingCasesFragment ||
                    currentFragment instanceof ClosedCasesFragment ||
                    currentFragment instanceof ProgressingFragment ||
                    currentFragment instanceof ClosedFragment
            ) {
                this.navigator.refreshPaging();
            }
            updateNavigationState(currentFragment);
        } else if (currentFragment instanceof ToolbarListener) {
            ToolbarListener listener = (ToolbarListener) currentFragment;
            if (!listener.isRefreshing()) {
                super.onBackPressed();
            }
            listener.refresh();
        }
    }

    /**
     * Closes the progress dialog that onDeleteContactConfirmed opened. A false result shows a
     * dialog saying the conversation no longer exists.
     */
    @Override
    public void onContactDeleted(boolean isDeleted) {
        showProgressDialog(false);
        if (!isDeleted) {
            new CustomAlertDialog.Builder(this.context).setTitle(getString(R.string
                    .delete_contact_conversation_not_exist)).setPositiveButton(R.string.ok_button, (dialog, which) -> ignoreDialogOk(dialog, which)).create().show();
        }
    }

    /**
     * Button handlers that do nothing.
     */
    private static void ignoreDialogOk(DialogInterface dialog, int which) {
    }

    private static void ignoreDialogCancel(DialogInterface dialog, int which) {
    }

    /**
     * Nothing shows when both texts are null. With one text, it becomes the title:
     * showMessageDialog(null, m, null, null, l) shows m as the title with an OK button that calls
     * l.onConfirm. A positive button hides any negative one, which is used only when
     * positiveButton is null.
     */
    @Override
    public void showMessageDialog(Integer titleId, Integer messageId, Integer positiveButton, Integer negativeButton,
                                ConfirmDialog.ConfirmDialogListener listener) {
        if (titleId == null && messageId == null) {
            return;
        }
        final CustomAlertDialog.Builder dialogBuilder = new CustomAlertDialog.Builder(this.context);

        if (titleId != null && messageId != null) {
            dialogBuilder.setTitleRes(titleId).setMessageRes(messageId);
        } else if (titleId != null) {
            dialogBuilder.setTitleRes(titleId);
        } else {
            dialogBuilder.setTitleRes(messageId);
        }
        if (positiveButton == null && negativeButton == null) {
            dialogBuilder.setPositiveButton(R.string.ok_button, (dialog, which) -> invokeNeutralCallback(listener, dialog, which));
        } else if (positiveButton != null) {
            dialogBuilder.setPositiveButton(positiveButton, (dialog, which) -> invokeAcceptCallback(listener, dialog, which));
        } else {
            dialogBuilder.setNegativeButton(negativeButton, (dialog, which) -> invokeCancelCallback(listener, dialog, which));
        }

        dialogBuilder.create().show();
    }

    /**
     * Adapt the dialog's click signature to the listener: the positive and default OK buttons
     * confirm, and the negative one cancels.
     */
    private static void invokeAcceptCallback(final ConfirmDialog.ConfirmDialogListener listener, DialogInterface dialog, int which) {
        listener.onConfirm();
    }

    private static void invokeNeutralCallback(final ConfirmDialog.ConfirmDialogListener listener, DialogInterface dialog, int which) {
        listener.onConfirm();
    }

    private static void invokeCancelCallback(final ConfirmDialog.ConfirmDialogListener listener, DialogInterface dialog, int which) {
        listener.onCancel();
    }

    @Override
    public void onIconActionSelected(ArrayList<ActionIconItem> actionIcons, String iconActionSheetTitle, boolean showCategory, boolean showItemBottomLine, ActionIconListener actionIconListener) {
        this.navigator.showActionIconSheetFragment(actionIcons, iconActionSheetTitle, showCategory, showItemBottomLine, actionIconListener);
    }

    /**
     * The listener is added before everything is popped, so it runs on the next back-stack change.
     * There it removes itself, so it runs only once, rebuilds the tab toolbar through showLoading
     * and opens the chat for the customer.
     */
    @Override
    public void loadCustomer(EasychatDialog customer) {
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                showLoading();
                getSupportFragmentManager().removeOnBackStackChangedListener(this);
                onStatusChanged(customer, false, "");
            }
        });
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public CustomerFragment createCustomerPage(String uid,
                                               CustomerListener
                                                       listener) {
        return this.navigator.showCustomerFragment(uid, listener);
    }

    public void onNamedCustomer(String name, EasychatDialog customerToEdit) {
        this.navigator.showCustomerInformationEditor(name, customerToEdit);
    }

    @Override
    public OpenCasesFragment createOpenCasesFragment() {
        return this.navigator.showLiveChatCases();
    }

    @Override
    public OpenCasesFragment createOpenCasesList() {
        return this.navigator.showOpenRobotCases();
    }

    @Override
    public void onChannelSelectorOpen(ArrayList<Channel> availableChannels, CustomerChannelSelectorContract.ChannelSelectListener listener) {
        this.navigator.showCustomerChannelSelectorFragment(availableChannels, listener);
    }

    @Override
    public void onOptionsPicked(ArrayList<String> actions, String title, ActionSheetContract.ActionSheetListener listener) {
        this.navigator.showActionSheetFragment(actions, null, title, listener);
    }

    @Override
    public void OnMultiPicked(ArrayList<String> actions, List<Integer> mapping, String title, ActionSheetContract.ActionSheetListener listener) {
        this.navigator.showActionSheetFragment(actions, mapping, title, listener);
    }

    @Override
    public void onProductSelected(ProductReferralSearchContract.SelectionChecker checker) {
        this.navigator.showProductReferralSearchFragment(checker);
    }

    @Override
    public ProgressingCasesFragment createProgressingCasesList() {
        return this.navigator.getTeammateProgressingCases();
    }

    /**
     * True only when a back-stack entry was popped, synchronously.
     */
    @Override
    public boolean canGoBack() {
        return getSupportFragmentManager().popBackStackImmediate();
    }

    @Override
    public void onReplyStatusChanged(DefaultReplyContract.DefaultReplyStatusListener listener, DefaultReplyFragment.StatusView statusView, PlatformType type) {
        this.navigator.showDefaultReplyFragment(listener, statusView, type);
    }

    @Override
    public void showDefaultReplySelector(ArrayList<String> selectedReplies, ArrayList<String> availableReplies,
                                         DefaultReplyContract.DefaultReplyListener listener) {
        this.navigator.showDefaultReplyLabelSelector(selectedReplies, availableReplies, listener);
    }

    @Override
    public void onBatchReady(MassMessagesUiSelectFilterState filter, SendQuaroVikContract.SendCallback batchCallback, Boolean refreshManuallyTriggered) {
        this.navigator.showBatchSendMessageFragment(filter, batchCallback, refreshManuallyTriggered);
    }

    /**
     * Does nothing until the channel types have loaded. The action icons depend on the role and on
     * whether any channel is on WhatsApp; a pick is matched by its localized title, the cancel
     * title is ignored, and any unmatched title opens the case list for pickedAction.
     */
    @Override
    public void onOptionSelected(int pickedAction, String title, ActionSheetContract.ActionSheetListener listener) {
        if (channelTypes != null) {
            boolean isWhatApp = channelTypes.contains(PlatformTypes.WHATSAPP);
            UserRolePermissions userRolePermissions = new UserRolePermissions(UserManager.getInstance().getCurrentUser());
            final ArrayList<ActionIconItem> actionIcons = userRolePermissions.getActionIconsForRole(getApplicationContext(), pickedAction, UserManager.getInstance().getRole(), isWhatApp);
            this.navigator.showActionIconSheetFragment(actionIcons, title, true, false, new ActionIconListener() {
                @Override
                public void onItemSelected(@NonNull ActionIconElement actionIconElement) {

                    final String optionSelectedTitle = actionIconElement.getDisplayTitle();
                    if (!optionSelectedTitle.equals(getString(R.string.cancel_button))) {
                        if (optionSelectedTitle.equals(getString(R.string.mass_message_history))) {
                            presenter.showBatchSend();
                        } else if (optionSelectedTitle.equals(getString(R.string.batch_processing_action_create_whatsapp_conversation))) {
                            presenter.openChannel(null, PlatformTypes.WHATSAPP_CHANNEL);
                        } else if (optionSelectedTitle.equals(getString(R.string.batch_processing_action_add_group_conversation))) {
                            presenter.showAddCustomer();
                        } else {
                            presenter.showCaseList(pickedAction, optionSelectedTitle, null);
                        }
                    }
                }

                @Override
                public void onDismiss() {
                    listener.onDismiss();
                }
            });
        }
    }

    @Override
    public void loadFirstPage() {
        this.navigator.showOpenFragment();
    }

    @Override
    public void onBatchSend(SendQuaroVikContract.SendCallback batchCallback, BathFilterCustomerListFragment.SendViewStatus viewStatus, PlatformType[] availablePlatforms, Channel channels) {
        this.navigator.showBatchFilter(batchCallback, viewStatus, availablePlatforms, channels);
    }

    @Override
    public void onCustomerLoaded(EasychatDialog nestedCustomer) {
        this.navigator.showAlneDorFragment(nestedCustomer);
    }

    /**
     * Dismisses each DialogFragment held by the activity's manager and each one in the child
     * manager of any of its fragments; deeper nesting is not searched.
     */
    @Override
    public void onNext() {
        List<Fragment> fragementManagerList = getSupportFragmentManager().getFragments();
        for (int i = 0; i < fragementManagerList.size(); i++) {
            Fragment fragment = fragementManagerList.get(i);
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismiss();
            }
            List<Fragment> dialogFragmentList = fragment.getChildFragmentManager().getFragments();
            for (int j = 0; j < dialogFragmentList.size(); j++) {
                Fragment dialogFragment = dialogFragmentList.get(j);
                if (dialogFragment instanceof DialogFragment) {
                    ((DialogFragment) dialogFragment).dismiss();
                }
            }
        }
    }

    /**
     * Flag 0 pops down to the entry named pickedFilterOption and keeps that entry; reset clears
     * the toolbar first so that page can set it.
     */
    @Override
    public void onSearchSubmit(String pickedFilterOption) {
        this.reset();
        this.getSupportFragmentManager().popBackStack(pickedFilterOption, 0);
    }

    @Override
    public void onBookingPanelOpen(EasychatDialog customer, BookingSettingPanel bookingSettingPanel) {
        this.navigator.showProductBookingFragment(customer, bookingSettingPanel);
    }

    @Override
    public void onSaveBookingInfo(ArrayList<ShopInformation> availableShops, ArrayList<ShopInformation> selectedShops, ShopSelectorContract.SelectionCallback
            BookingCallback) {
        this.navigator.showReferralShopSelectorFragment(availableShops, selectedShops, BookingCallback);
    }

    @Override
    public void onHidePanel() {
        hideKeyboard();
    }

    /**
     * parseActivityResult returns null for requests that are not the barcode scanner's, and those
     * results go to super unchanged. A scan result with no contents means the user cancelled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        IntentResult scanResult =
                IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanResult != null) {
            if (scanResult.getContents() == null) {
                Toast.makeText(this, "Cancelled", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "Scanned: " + scanResult.getContents(), Toast.LENGTH_LONG).show();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The factory must be set before super.onCreate, so that fragments the system restores
        // from saved state are also built through the injectors.
        getSupportFragmentManager().setFragmentFactory(new InjectingFragmentFactory(appRouter.getInjectors()));
        super.onCreate(savedInstanceState);
        TypingIndicatorCache.init((JalmenixApplication) getApplicationContext());
        handler = new Handler();
        // An uncaught exception restarts the app from LaunchActivity.
        Thread.setDefaultUncaughtExceptionHandler(new CrashRestartHandler(this));
        configureStatusBar();
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // With saved state, the user is restored and the activity hands over to LaunchActivity and
        // finishes, so the screen is rebuilt from there and not from the restored state.
        if (savedInstanceState != null) {
            Log.d(TAG, "savedInstanceState not null: ");
            currentUser = (User) savedInstanceState.getParcelable(USER_OBJECT_KEY);
            UserManager.getInstance().setUser(currentUser, this);
            restoredFromState = true;
            navigateToLaunch();
        }
        // Only a fresh start builds the screen.
        if (!restoredFromState) {
            initializeScreen();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        // onClose runs first, so an expired session leaves for the login screen before any
        // reconnect is tried.
        super.onResume();
        JalmenixApplication.onActivityResumed();
        // An expired session signs out to the login screen.
        onClose();
        // XMPP is touched only when loadUserIfMissing returns false and a user name is stored: a
        // connection that is up but paused resumes its reconnection, and a connection that is down
        // is started.
        if (!UserManager.getInstance().loadUserIfMissing() && !UserManager.getInstance().getUserName().isEmpty()) {
            if (XmppConnectManager.getInstance().isConnected()) {
                if (XmppConnectManager.getInstance().isPaused()) {
                    XmppConnectManager.getInstance().resumeReconnection();
                }
            } else {
                XmppConnectManager.getInstance().connect();
            }
        } else {
            // Otherwise no connection is tried; the dialog's restart button dismisses it and
            // finishes this activity.
            CustomAlertDialog.Builder dialogBuilder = new CustomAlertDialog.Builder(this.context);
            dialogBuilder.setMessageRes(R.string.exception_error_title);
            dialogBuilder.setTitleRes(R.string.exception_username_not_found_error_message);
            dialogBuilder.setPositiveButton(R.string.restart, (dialog, which) -> onRestartConfirmed(dialog, which));
            dialogBuilder.create().show();
        }
        // onPause sets the background flag, so the user is reloaded once on each return to the
        // foreground and the flag is cleared first.
        if (JalmenixApplication.isInBackground()) {
            JalmenixApplication.setInBackground(false);
            // An expired session is left to onClose above: the server's refusal of the user would sign out a second time.
            if (presenter != null && !AppPreferences.isSessionExpired(this)) {
                presenter.loadUser(AppPreferences.getUserName(this));
            }
        }
        // Notifications posted while the screen was away are cleared once it is back.
        cancelNotifications();
        analyticsTracker.logEvent(JalmenixAnalyticsEventName.APP_ON_RESUME.getEventName(), buildAnalyticsParams());
    }

    /**
     * Marks the app as in the background for the next onResume and lets the XMPP manager reconnect
     * while the screen is away.
     */
    @Override
    public void onPause() {
        super.onPause();
        JalmenixApplication.setInBackground(true);
        JalmenixApplication.onActivityPaused();
        XmppConnectManager.getInstance().enableBackgroundReconnection();
    }

    @Override
    public void onStop() {
        super.onStop();
        analyticsTracker.logEvent(JalmenixAnalyticsEventName.APP_ON_STOP.getEventName(), buildAnalyticsParams());
    }

    /**
     * Undoes initializeScreen's registrations; each receiver's unregister catches its own
     * exceptions, so a receiver that was never registered on the restored path of onCreate does
     * not stop the rest.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        JalmenixApplication.setInBackground(false);
        unregisterXmppReceiver();
        unregisterChatToOrderReceiver();
        unregisterNetworkReceiver();
        cancelNotifications();
        getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks);
        analyticsTracker.logEvent(JalmenixAnalyticsEventName.APP_ON_DESTROY.getEventName(), buildAnalyticsParams());
    }

    /**
     * Only enter_case intents are handled here; initializeScreen passes any actionType on to
     * handleCaseAction.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG, "Main Activity onNewIntent: ");
        if (intent.getStringExtra("actionType") != null) {
            String actionType = intent.getStringExtra("actionType");
            String caseId = intent.getStringExtra("caseId");
            String orderId = intent.getStringExtra("orderId");
            AppLogger.debug("Main Activity onNewIntent: caseId: %s action: %s orderId: %s", caseId, actionType, orderId);
            if (NotificationAction.ENTER_CASE.equals(actionType)) {
                handleCaseAction(actionType, caseId, orderId);
            }
        }
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        // Puts the saved user back into UserManager, as onCreate does; a bundle without a user
        // gives null.
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            Log.d(TAG, "onRestoreInstanceState: savedInstanceState is not null");
            currentUser = (User) savedInstanceState.getParcelable(USER_OBJECT_KEY);
            UserManager.getInstance().setUser(currentUser, this);
        }
    }

    /**
     * Only a non-null user is written, so restoring an empty bundle reads back null.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d(TAG, "onSaveInstanceState: ");
        User user = MainActivity.currentUser;
        if (user != null) {
            outState.putParcelable(USER_OBJECT_KEY, user);
        }
    }

    /**
     * Only hides the bottom navigation; showBottomNavigation shows it again.
     */
    @Override
    public void onRefresh() {
        bottomNavigation.setVisibility(View.GONE);
    }

    @Override
    public void onEmptyDisplayed() {
        this.navigator.showProgressingFragment();
    }

    @Override
    public void onEmptyClick() {
        this.navigator.showClosedFragment();
    }

    @Override
    public void onPostSend() {
        this.navigator.showOpenRobotCasesFiltered();
    }

    @Override
    public void onCustomerEdited(EasychatDialog customer, String
            roomName, String userName) {
        // The More tab's audio call (SettingFragment$AudioCallListener): room name and user name.
        this.navigator.showCall(roomName, userName);
    }

    /**
     * Asks for the keyboard only when some view has focus; SHOW_IMPLICIT is a request the system
     * may decline.
     */
    @Override
    public void onInputBound(EditText editContent) {
        if (getCurrentFocus() != null)
            inputMethodManager.showSoftInput(editContent, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void onReturned() {
        this.navigator.previousScreen();
    }

    @Override
    public void onLastPage() {
        this.navigator.previousScreen();
    }

    @Override
    public ClosedCasesFragment createClosedCasesPage() {
        return this.navigator.showTeammateClosedCases();
    }

    @Override
    public void onPreviewReady(TemplatePreviewerFragment.FormViewStatus status, MassMessagesUiSelectFilterState filter, ChatRoom templateRecord) {
        this.navigator.showTemplatePreviewerFragment(status, filter, templateRecord);
    }

    /**
     * Shows the plain title and hides both other title forms; clearPageToolbar and
     * updateNavigationState use it to drop a header that a closed page left behind.
     */
    @Override
    public void enableSend() {
        titleWithImageView.setVisibility(View.GONE);
        userInfoView.setVisibility(View.GONE);
        toolbarTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void postNotification(String title, String message, NotificationActionBundle bundle) {
        final Intent intent = new Intent(this, MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP removes any activities above a running MainActivity when the
        // notification is tapped; the extras below are the ones onNewIntent and initializeScreen
        // read.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        if (bundle.getCaseId() != null) {
            intent.putExtra("caseId", bundle.getCaseId());
        }
        intent.putExtra("actionType", bundle.getActionType());
        if (bundle.getOrderId() != null) {
            intent.putExtra("orderId", bundle.getOrderId());
        }

        // The request code is the hash of all four values, so different messages get separate
        // pending intents. A null id adds the text "null": title "A", message "B", case "c1" and
        // no order hash "ABc1null".
        int nId = (title + message + bundle.getCaseId() + bundle.getOrderId()).hashCode();
        PendingIntent pendingIntent = null;
        // From API 31 a PendingIntent must state its mutability, hence FLAG_IMMUTABLE there.
        // FLAG_ONE_SHOT lets each pending intent be used only once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, nId, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, nId, intent, PendingIntent.FLAG_ONE_SHOT);
        }

        NotificationCompat.Builder chatterNotify = new NotificationCompat.Builder(this, bundle.getChannelId())
                .setSmallIcon(R.drawable.img_jalmenix_logo_25x25px)
                .setContentTitle(title)
                .setContentText(message)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent);
        // The id is fixed, so each new notification replaces the one before instead of adding
        // another.
        NotificationManagerCompat.from(this).notify(5555, chatterNotify.build());
    }

    @Override
    public void reloadUser() {
        this.presenter.loadUser(AppPreferences.getUserName(this));
    }

    /**
     * Fixed sort keys for platform names: "line" 10 up to "wechat" 60. Any other name, such as
     * "fb" or "easychat", weighs 0.
     */
    public final int getPlatformWeight(String platform) {
        int weight = 0;
        switch (platform) {
            case "line":
                weight = 10;
                break;
            case "facebook":
                weight = 20;
                break;
            case "whatsapp":
                weight = 30;
                break;
            case "webchat":
                weight = 40;
                break;
            case "instagram":
                weight = 50;
                break;
            case "wechat":
                weight = 60;
                break;
        }
        return weight;
    }

    /**
     * Sorts the given list in place and returns the same list. ["wechat", "line", "fb"] weighs 60,
     * 10 and 0 and becomes ["fb", "line", "wechat"]. Collections.sort is stable, so names of equal
     * weight keep their order.
     */
    public final ArrayList<String> sortPlatformsByWeight(ArrayList<String> platforms) {
        Collections.sort(platforms, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                int weight1 = getPlatformWeight(o1);
                int weight2 = getPlatformWeight(o2);
                // Weights lie between 0 and 60, so the difference stays within -60..60 and cannot
                // overflow.
                return weight1 - weight2;
            }
        });
        return platforms;
    }

    public final void updateChannels(ArrayList<Channel> channelList, ArrayList<String> platformList) {
    }

    // NOTE: For broadcasting case status change
    public final void registerXmppReceiver() {
        // Only broadcasts with action Case_Status_Change reach this receiver, and
        // RECEIVER_NOT_EXPORTED keeps out broadcasts from other apps.
        IntentFilter filter = new IntentFilter("Case_Status_Change");
        xmppReceiver = new XmppBroadcastReceiver(new CaseStatusListener() {
            @Override
            public void onCaseStatusChanged(String caseId, String msgHeadline, String msg, boolean ifOpen, boolean ifClose) {
                presenter.showNotificationWithBundle(msgHeadline, msg, new NotificationActionBundle("5555", NotificationAction
                        .ENTER_CASE, caseId, null));
                if (ifOpen || ifClose) {
                    showDialog(msgHeadline, msg);
                }
                boolean alreadyHere = presenter.isCurrentRoom(caseId);
                if (alreadyHere) {
                    String notificationTitle = getString(R.string.notification_title_transfer_case_this);
                    presenter.showTwoLineMessage(notificationTitle, msg);
                }
            }
        });

        ContextCompat.registerReceiver(this, xmppReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Registered the same way as the XMPP receiver, for Chat_To_Order broadcasts; each one becomes
     * a notification through sendChatToOrderMessage.
     */
    public final void registerChatToOrderReceiver() {
        IntentFilter filter = new IntentFilter("Chat_To_Order");
        chatToOrderReceiver = new ChatToOrderReceiver((caseId, actionType, titleRes, caseRef, messageRes,
                                                       orderNo, orderRef) -> {
            sendChatToOrderMessage(caseId, actionType, titleRes, caseRef, messageRes, orderNo, orderRef);
        });

        ContextCompat.registerReceiver(this, chatToOrderReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public final void unregisterChatToOrderReceiver() {
        if (chatToOrderReceiver != null) {
            try {
                unregisterReceiver(chatToOrderReceiver);
            } catch (Exception unregisterException) {
                unregisterException.printStackTrace();
            }
        }
    }

    /**
     * The title is the string for titleRes wrapped in 【】 brackets. The message string is formatted
     * with caseRef, caseId, orderNo and orderRef in that order, so its placeholders must follow
     * that order.
     */
    private void sendChatToOrderMessage(String caseId, String actionType, int titleRes, String caseRef,
                                        int messageRes, String orderNo, String orderRef) {
        final String notificationTitle = "【" + getString(titleRes) + "】";
        final String notificationMessage = getString(messageRes,
                caseRef,
                caseId,
                orderNo,
                orderRef);

        presenter.showNotificationWithBundle(notificationTitle, notificationMessage,
                new NotificationActionBundle("5555",
                        NotificationAction.ENTER_CASE, null, caseId));
    }

    /**
     * enter_case opens the case only when it is not the room already open, and the back stack is
     * emptied first so the case opens on the tab page. An order id then reuses an existing
     * OrderInformationFragment or shows a new one. A plain case opens without those checks, and
     * any other action does nothing.
     */
    public final void handleCaseAction(String actionType, String caseId, String orderId) {
        switch (actionType) {
            case NotificationAction.ENTER_CASE:
                if (caseId != null) {
                    final boolean alreadyEntered = presenter.isCurrentRoom(caseId);
                    if (!alreadyEntered) {
                        // clear back stack
                        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        presenter.chatWithCustomer(caseId, false, "");
                    }
                }
                if (orderId != null) {
                    OrderInformationFragment orderInformationFragment = (OrderInformationFragment) navigator.findFragmentByTag("OrderInformationFragment");
                    if (orderInformationFragment != null) {
                        orderInformationFragment.showOrder(orderId);
                    } else {
                        this.navigator.showFragment(OrderInformationFragment.newInstance(orderId), "OrderInformationFragment");
                    }
                }
                break;
            case NotificationAction.CASE:
                presenter.chatWithCustomer(caseId, false, "");
                break;
        }
    }

    @Override
    public void onCallbackAttached(ChatContract.ChatCallback chatCallback) {
        // The token is fetched first, and only then is the device updated with it. A failure in
        // either step reaches chatCallback.onCancel.
        firebaseHelper.getToken(new TokenCallback() {
            @Override
            public void onSuccess(@NonNull String token) {
                // The device id comes from AppPreferences; chatCallback learns the outcome through
                // the inner callback.
                presenter.unregisterDeviceToken(AppPreferences.getDeviceId(MainActivity.this), token, new ChatContract.ChatCallback() {
                    @Override
                    public void onConfirm() {
                        chatCallback.onConfirm();
                    }

                    @Override
                    public void onCancel() {
                        chatCallback.onCancel();
                    }
                });
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                chatCallback.onCancel();
            }
        });
    }

    /**
     * Acts only for role 1 or 5, or when isPinned is true. The case must be in the local store and
     * still valid. The sheet's items come from ActionIconUtil, and the pin option reflects the
     * stored pinned flag only when isPinned is true.
     */
    @Override
    public void onToggleChanged(String caseId, boolean isPinned) {
        if (1 == UserManager.getInstance().getRole()
                || 5 == UserManager.getInstance().getRole()
                || isPinned) {
            final EasychatDialog item = RealmDbManager.getInstance().findCaseById(caseId);
            // isValid is false for a Realm object that was deleted or whose Realm was closed, so
            // such a case gets no sheet.
            if (item != null && item.isValid()) {
                final ArrayList<ActionIconItem> actionIcons = ActionIconUtil.INSTANCE
                        .createActionItems(
                                UserManager.getInstance().getRole(),
                                isPinned,
                                isPinned && item.getIsPinnedRoom(),
                                item.getType(),
                                getApplicationContext());
                // An empty action list shows no sheet. A pick is matched by its localized title,
                // and delete goes through a confirmation first.
                if (!actionIcons.isEmpty()) {
                    presenter.showIconSheet(actionIcons, presenter.getDisplayName(item), false, true,
                            new ActionIconListener() {
                                @Override
                                public void onItemSelected(@NonNull ActionIconElement actionIconElement) {

                                    if (actionIconElement.getDisplayTitle().equals(getString(R.string.mine_progress_action_pin))) {
                                        presenter.pinCase(caseId);
                                    } else if (actionIconElement.getDisplayTitle().equals(getString(R.string.mine_progress_action_unpin))) {
                                        presenter.unpinCase(caseId);
                                    } else if (actionIconElement.getDisplayTitle().equals(getString(R.string.failed_message_action_delete_dialog_item))) {
                                        showDeleteContactConfirmation(item);
                                    }
                                }

                                @Override
                                public void onDismiss() {
                                }
                            });
                }
            }
        }
    }

    /**
     * The badge shows the count when it is above 0 and hides at 0 or below; getPendingCount reads
     * the number back from its text.
     */
    @Override
    public void onCountChanged(int totalNum) {
        if (progressingBadgeView != null) {
            if (totalNum > 0) {
                progressingBadgeView.findViewById(R.id.text_badge_main).setVisibility(View.VISIBLE);
                ((TextView) progressingBadgeView.findViewById(R.id.text_badge_main)).setText(String.valueOf(totalNum));
            } else {
                progressingBadgeView.findViewById(R.id.text_badge_main).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same as onCountChanged, for the open tab's badge, which getSelectedTab reads.
     */
    @Override
    public void onTabChanged(int totalNum) {
        if (openBadgeView != null) {
            if (totalNum > 0) {
                openBadgeView.findViewById(R.id.text_badge_main).setVisibility(View.VISIBLE);
                ((TextView) openBadgeView.findViewById(R.id.text_badge_main)).setText(String.valueOf(totalNum));
            } else {
                openBadgeView.findViewById(R.id.text_badge_main).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onNoteSaved(EasychatDialog item, String noteToSave) {
        this.navigator.showCouponCasesFragment(item, noteToSave);
    }

    @Override
    public void onBind() {
        this.navigator.showProgressCasesFragment();
    }

    @Override
    public void onStarredChanged(Boolean starred) {
        if (starred) {
            rightButton.animate().rotation(180).start();
        } else {
            rightButton.animate().rotation(0).start();
        }
        rightButtonExpanded = starred;
    }

    @Override
    public void onBookingChanged(Order booking) {
        this.navigator.showPurchaseOrderInformationFragment(booking);
    }

    @Override
    public ReferralPerformanceTrackingFragment createPerformanceFragment(String refCycleId, ArrayList<ShopInformation> availableShops) {
        return this.navigator.showReferralPerformanceTrackingFragment(refCycleId, availableShops);
    }

    @Override
    public void onAudioRecorded(EasychatDialog chatItem, AudioRecordingListener audioRecordingListener) {
        this.navigator.showAudioRecordingFragment(chatItem, audioRecordingListener);
    }

    /**
     * Despite its name, this returns the number in the open tab's badge: text "7" gives 7, and
     * empty text or no badge gives 0.
     */
    @Override
    public int getSelectedTab() {
        int unreadCount = 0;
        if (openBadgeView != null && !((TextView) openBadgeView.findViewById(R.id.text_badge_main)).getText().equals("")) {
            unreadCount = Integer.valueOf((String) ((TextView) openBadgeView.findViewById(R.id.text_badge_main)).getText());
        }
        return unreadCount;
    }

    /**
     * Returns the number in the progressing tab's badge, read as in getSelectedTab.
     */
    @Override
    public int getPendingCount() {
        int unreadCount = 0;
        if (progressingBadgeView != null && !((TextView) progressingBadgeView.findViewById(R.id.text_badge_main)).getText().equals("")) {
            unreadCount = Integer.valueOf((String) ((TextView) progressingBadgeView.findViewById(R.id.text_badge_main)).getText());
        }
        return unreadCount;
    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns 0 when it cannot be
     * found.
     */
    @Override
    public int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Full width of the default display in pixels.
     */
    @Override
    public int getScreenWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * The channel strip is hidden before the chat page opens; onStatusChanged does the same with
     * isSale false.
     */
    @Override
    public void onCustomerStatusChanged(EasychatDialog contact, boolean isPassed, String tagToSet, Boolean isSale) {
        setChannelSelectorVisible(false);
        this.navigator.showChattingFragment(contact, isPassed, tagToSet, isSale);
    }

    @Override
    public void onStatusChanged(EasychatDialog contact, boolean isPassed, String tagToSet) {
        setChannelSelectorVisible(false);
        this.navigator.showChattingFragment(contact, isPassed, tagToSet, false);
    }

    @Override
    public void retry() {
        this.navigator.refreshPaging();
    }

    /**
     * Clears every ViewModel held by this activity's store, which calls their onCleared.
     */
    public void clearViewModels() {
        getViewModelStore().clear();
    }

    @Override
    public void showTeammateInformation(Author author, ArrayList<Author> teammates, TeammateInformationViewType viewType) {
        this.navigator.showTeammateInformation(author, teammates, viewType);
    }

    @Override
    public void showCaseDetail(EasychatDialog item) {
        this.navigator.showCustomerInformation(item);
    }

    @Override
    public void showBatchProcessing(int pickedAction, String title, Channel channel) {
        this.navigator.showBatchProcessingSelectorFragment(pickedAction, title, channel);
    }

    @Override
    public void showTemplates() {
        this.navigator.showTemplates();
    }

    @Override
    public void showTagFilter(ArrayList<String> tags) {
        this.navigator.showBatchAlneDorFragment(tags);
    }

    @Override
    public void showProfile() {
        this.navigator.showProfile();
    }

    @Override
    public void showPersonalProfileEditor(User user, PersonalProfileEditorFragment.OnSavedListener callback) {
        this.navigator.showPersonalProfileEditor(user, callback);
    }

    @Override
    public void showDefaultReplyManagement() {
        this.navigator.showDefaultReplyManagement();
    }

    @Override
    public void showChannel(Channel channel, String title) {
        this.navigator.showAddCustomer(channel, title);
    }

    @Override
    public void showAccountSettings() {
        this.navigator.showSettingFragment();
    }

    @Override
    public void showCatalog() {
        this.navigator.showCustomerCatalogFragment();
    }

    @Override
    public void openUrl(String url) {
        new UrlOpener(this.context).openUrl(url);
    }

    /**
     * Skipped on the restored path, where initializeScreen never ran; registerNetworkReceiver
     * reaches it when the connection change reports a pause.
     */
    @Override
    public void onPaused() {
        if (!restoredFromState) {
            presenter.onRefreshCases();
        }
    }

    /**
     * reset is run before a page sets its toolbar: onFragmentViewCreated, restoreToolbar,
     * onBackPressedUi and onSearchSubmit all call it first.
     */
    @Override
    public void reset() {
        // addFilterButton is called first so that the text can be cleared, and the next call
        // hides the button again. Click listeners are dropped so hidden buttons keep no stale
        // actions.
        addFilterButton(null).setText("");
        hideLoading(); // the left text button (a page's "next")
        resetRightTextButton();
        resetRightButton();
        hideAvatar();
        ownerPictureButton.setOnClickListener(null);
        rightButton.setOnClickListener(null);
    }

    /**
     * FLAG_ACTIVITY_SINGLE_TOP reuses LaunchActivity when it is already on top, and this activity
     * finishes in either case.
     */
    public final void navigateToLaunch() {
        Intent intent = new Intent(this, LaunchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    public final void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.channel_name);
            String description = getString(R.string.channel_description);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // Channel "5555" is the same string that the receivers pass as the first argument of
            // each NotificationActionBundle.
            NotificationChannel channel = new NotificationChannel("5555", name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager
                    .class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Listens for Wi-Fi and connectivity changes. A connection coming back clears input focus
     * through presenter; a disconnect does nothing.
     */
    public final void registerNetworkReceiver() {
        networkListener = new NetworkStateListener() {
            @Override
            public void onDisconnected() {

            }

            @Override
            public void onConnected() {
                presenter.clearInputFocus();
            }

            @Override
            public void onConnectionChanged(boolean isOnPause) {
                if (isOnPause)
                    onPaused();
            }
        };
        networkChangeReceiver = new NetworkChangeReceiver(networkListener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver is registered on API 23 and up; below that no registration happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.registerReceiver(networkChangeReceiver, filter);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.registerReceiver(networkChangeReceiver, filter);
        }
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered; it
     * is caught so onDestroy goes on.
     */
    public final void unregisterNetworkReceiver() {
        try {
            unregisterReceiver(networkChangeReceiver);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Removes all of this app's notifications, the fixed-id chat notification included; onResume
     * and onDestroy both call it.
     */
    public final void cancelNotifications() {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancelAll();
    }

    @SuppressLint("InvalidWakeLockTag")
    public final void initializeScreen() {
        setContentView(R.layout.activity_main);
        // navigator must exist before any presenter call below that shows a page.
        this.navigator = FragmentNavigator.create(this, this.appRouter);
        snackbarAlignmentLayout = findViewById(R.id.coordinator_layout_snackbar_alignment);

        // setupToolbar must run before setTitle and any toolbar button setup.
        this.setupToolbar();
        // The role is -1 when loadUserIfMissing returns true; the stored role is then used
        // instead. For example, a stored role 6 runs showAddChannel with the progress title, and a
        // role still -1 falls to the default tabs.
        int role = -1;
        if (!UserManager.getInstance().loadUserIfMissing()) {
            role = UserManager.getInstance().getRole();
        }
        String toolbarTitle;
        if (role == -1 && AppPreferences.getUserRole(this) != -1) {
            role = AppPreferences.getUserRole(this);
        }
        switch (role) {
            case 3:
                presenter.showMenu();
                toolbarTitle = getString(R.string.More);
                break;
            case 6:
                presenter.showAddChannel();
                toolbarTitle = getString(R.string.progress_cases);
                break;
            case 7:
                presenter.refreshTabs();
                toolbarTitle = getString(R.string.progress_cases);
                break;
            default:
                presenter.showTabs();
                toolbarTitle = getString(R.string.open_cases);
                break;
        }
        this.setTitle(toolbarTitle);
        // Role 3 gets no channel strip, search or menu button, so channelSelectorLayout, channels
        // and filterClickListener stay null for it.
        if (role != 3) {
            this.setupChannelSelector();
            this.setupSearchButton(searchClickListener);
            this.setupMenuButton(menuClickListener);
        }
        inputMethodManager = (InputMethodManager) (JalmenixApplication.getInstance()).getSystemService(INPUT_METHOD_SERVICE);
        // PROXIMITY_SCREEN_OFF_WAKE_LOCK turns the screen off while something is near the sensor,
        // and only while the lock is held.
        wakeLock = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "Audio");
        // Realm is set up here, after the role code above has read the user, and before the later
        // steps that use the local store.
        Realm.init(this);
        // hasUnsavedChanges reports a connected network. With one and a stored user name, XMPP
        // connects; a first run also makes and stores a device id and connects only when both
        // writes succeed. When loadUserIfMissing returns true, the activity hands over to
        // LaunchActivity.
        if (hasUnsavedChanges()) {
            if (!UserManager.getInstance().loadUserIfMissing()) {
                if (!UserManager.getInstance().getUserName().equals("")) {
                    currentUser = UserManager.getInstance().getCurrentUser();
                    if (AppPreferences.getDeviceId(MainActivity.this) == null) {
                        String deviceId = this.generateDeviceId();
                        boolean isSuccess = AppPreferences.setDeviceId(deviceId, MainActivity.this) && AppPreferences.setDeviceResource(deviceId, MainActivity.this);//save UserDeviceId
                        if (isSuccess) {
                            XmppConnectManager.getInstance().connect();
                        }
                    } else {
                        XmppConnectManager.getInstance().connect();
                    }
                }
            } else {
                navigateToLaunch();
            }
        }
        // Built after role setup; it also reattaches its own listener and resets the presenter's
        // tab counters.
        this.setupBottomNavigation();
        // The tab page is shown first, so a case or order opened from a notification goes on top of it and back closes it.
        getSupportFragmentManager().executePendingTransactions();
        // intent from broadcastReceiver(notif is clicked)
        Intent intent = getIntent();
        // A notification tap that starts a new instance arrives here rather than in onNewIntent,
        // and any action type is passed on.
        if (intent.getStringExtra("actionType") != null) {
            String actionType = intent.getStringExtra("actionType");
            String caseId = intent.getStringExtra("caseId");
            String orderId = intent.getStringExtra("orderId");
            AppLogger.debug("Main Activity init: caseId: %s action: %s orderId: %s", caseId, actionType, orderId);
            if (actionType != null) {
                handleCaseAction(actionType, caseId, orderId);
            }
        }
        // The rest runs in order on each fresh start: permissions, a network toast, the
        // notification channel, three receivers, what's-new and balance dialogs, device
        // registration, fragment callbacks, teammates and analytics.
        this.requestAppPermissions();
        this.checkInternetConnection();
        this.createNotificationChannel();
        this.registerXmppReceiver();
        this.registerChatToOrderReceiver();
        this.registerNetworkReceiver();
        this.showVersionNewFeatures();
        this.showBalanceWarning();
        this.initDeviceRegistration();
        this.registerFragmentCallbacks();
        this.presenter.loadTeamMembers();
        this.trackUserLogin();
    }

    /**
     * The page on top sees every touch first, for example to hide the keyboard on a tap outside a
     * field, but the event is always passed on to super as well.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Fragment frag = getSupportFragmentManager().findFragmentById(R.id.layout_main_container);
        if (frag instanceof TouchEventDispatcher) {
            ((TouchEventDispatcher) frag).dispatchTouchEvent(ev, this, this.getCurrentFocus());
        }
        return super.dispatchTouchEvent(ev);
    }

    public final void initSearchListeners() {
        // The listeners are created once and reused. Each call to addTextInput replaces the
        // watchers on the field.
        if (searchTextWatcher == null) {
            searchTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The clear button shows only while the field has text.
                    if (editable.length() == 0) {
                        clearSearchButton.setVisibility(View.GONE);
                    } else {
                        clearSearchButton.setVisibility(View.VISIBLE);
                    }
                }
            };
        }
        if (clearSearchListener == null) {
            clearSearchListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    searchEditText.setText("");
                }
            };
        }
    }

    /**
     * Tags analytics with the current user once the screen is built.
     */
    public final void trackUserLogin() {
        this.analyticsTracker.setUser(UserManager.getInstance().getCurrentUser());
    }

    /**
     * A single entry, for example "Android <release> (API <level>)[ <user name> ]".
     */
    public final LinkedHashMap<JalmenixAnalyticsParamName, String> buildAnalyticsParams() {
        LinkedHashMap<JalmenixAnalyticsParamName, String> params = new LinkedHashMap<>(1);
        params.put(JalmenixAnalyticsParamName.OS_VERSION_AND_USER_NAME,
                "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")[ "
                        + UserManager.getInstance().getUserName() + " ]");
        return params;
    }

    @SuppressLint("NewApi")
    public final void setupToolbar() {
        this.toolbar = findViewById(R.id.toolbar);
        this.setSupportActionBar(this.toolbar);
        // get rid of title from toolbar.
        this.getSupportActionBar().setTitle("");
        // The window lays content under the transparent status bar, so the toolbar grows by the
        // bar's height and takes it as top padding: a 60 px bar on a 150 px toolbar gives 210 px
        // with 60 px above its content.
        this.toolbar.setPadding(0, getStatusBarHeight(), 0, 0);
        ViewGroup.LayoutParams params = this.toolbar.getLayoutParams();
        params.height += getStatusBarHeight();
        this.toolbar.setLayoutParams(params);

        toolbarTitle = toolbar.findViewById(R.id.text_toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.open_cases));
        userInfoView = toolbar.findViewById(R.id.view_toolbar_user_info);
        toolbarLogo = userInfoView.findViewById(R.id.image_toolbar_logo);
        toolbarUserName = userInfoView.findViewById(R.id.text_toolbar_user_name);
        toolbarChannelName = userInfoView.findViewById(R.id.text_toolbar_channel);
        titleWithImageView = toolbar.findViewById(R.id.cons_layout_title_w_image);
        titleImage = titleWithImageView.findViewById(R.id.image_title_image);
        titleText = titleWithImageView.findViewById(R.id.text_title_text);
        navigationButton = toolbar.findViewById(R.id.button_toolbar_navigation);
        batchButton = toolbar.findViewById(R.id.button_toolbar_batch);
        rightButton = toolbar.findViewById(R.id.button_toolbar_right);
        ownerPictureButton = toolbar.findViewById(R.id.button_toolbar_owner_picture);
        // The icon starts unrotated, matching this flag.
        rightButtonExpanded = false;


        leftTextButton = toolbar.findViewById(R.id.text_btn_toolbar_left);
        rightTextButton = toolbar.findViewById(R.id.text_btn_toolbar_right);
        searchBarView = toolbar.findViewById(R.id.view_toolbar_search_bar);
        searchEditText = searchBarView.findViewById(R.id.edit_text_toolbar_search_bar);
        clearSearchButton = searchBarView.findViewById(R.id.image_view_toolbar_clear_search_bar);
    }

    /**
     * Despite its name, this reports whether a Wi-Fi or mobile network is connected: true if
     * either type is connected, false otherwise, including when the list is empty.
     */
    @Override
    public boolean hasUnsavedChanges() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] networkInfos = manager.getAllNetworkInfo();
        boolean isWifiConn = false;
        boolean isMobileConn = false;
        for (NetworkInfo network : networkInfos) {
            if (network.getTypeName().equalsIgnoreCase("WIFI")) {
                if (network.isConnected()) {
                    isWifiConn = true;
                }
            }
            if (network.getTypeName().equalsIgnoreCase("MOBILE")) {
                if (network.isConnected()) {
                    isMobileConn = true;
                }
            }
        }
        if (isWifiConn || isMobileConn) {
            return true;
        }
        return false;
    }

    /**
     * Only shows a short toast when no network is connected; nothing else is changed.
     */
    public final void checkInternetConnection() {
        if (!hasUnsavedChanges()) {
            Toast toast = Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.No_Internet_Connection), Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * The checker is given this version; its listener records the version as read and shows any
     * features it reports.
     */
    public final void showVersionNewFeatures() {
        new NewFeatureChecker(this, "1.61.1").setListener((features) -> {
            showNewFeatures("1.61.1", features);
        }).check();
    }

    /**
     * Shows only when UserManager flags a balance warning and the user has warning data. The
     * threshold fills the message's placeholder, and the single item is shown in the what's-new
     * dialog with a close button.
     */
    public final void showBalanceWarning() {
        if (UserManager.getInstance().getHasBalanceWarning() && UserManager.getInstance().getCurrentUser().getBalanceWarning() != null) {
            final String availableBalance = UserManager.getInstance().getCurrentUser().getBalanceWarning().getThreshold();
            final String BALANCE_INSUFFICIENT_TITLE = getString(R.string.balance_insufficient_alert_title);
            final String BALANCE_INSUFFICIENT_MESSAGE = getString(R.string.balance_insufficient_alert_content);
            final String balanceInsufficientContent = String.format(BALANCE_INSUFFICIENT_MESSAGE, availableBalance);
            NewFeature feature = new NewFeature();
            feature.setTitle(BALANCE_INSUFFICIENT_TITLE);
            feature.setContent(balanceInsufficientContent);
            ArrayList<NewFeature> features = new ArrayList<>();
            features.add(feature);
            NewFeatureNotificationDialog.newInstanceWithUiSetting(features,
                    new NewFeatureNotificationUiSettingBundle(R.string.dialog_refer_url_btn_close,
                            true))
                    .show(
                            getSupportFragmentManager(),
                            "BalanceWarning"
                    );
        }
    }

    /**
     * The version is stored as read whether or not features were given, so a version is recorded
     * once and the list holds no duplicate; a null list shows no dialog.
     */
    private void showNewFeatures(String version, ArrayList features) {
        ArrayList<String> readVersionList = AppPreferences.getNewFeatureNotifyVersions(context);
        if (!readVersionList.contains(version)) {
            readVersionList.add(version);
            AppPreferences.setNewFeatureNotifyVersions(readVersionList, this);
        }
        if (features != null) {
            NewFeatureNotificationDialog.newInstance(features).show(getSupportFragmentManager(), "New Features");
        }
    }

    /**
     * Gives "android-app-" plus the device model plus six random characters from the 36 digits and
     * lowercase letters, for example "android-app-<model>-x7k2q0"; nextInt(36) covers each index
     * of the alphabet.
     */
    public final String generateDeviceId() {
        String model = Build.MODEL;
        String ALLCHAR = "0123456789qwertyuiopasdfghjklzxcvbnm";
        Random rnd = new Random();
        StringBuilder salt = new StringBuilder(6);
        for (int i = 0; i < 6; i++) { // length of the random string.
            salt.append(ALLCHAR.charAt(rnd.nextInt(36)));
        }
        return "android-app-" + model + "-" + salt.toString();
    }

    public final void initDeviceRegistration() {
        firebaseHelper.getToken(new TokenCallback() {
            @Override
            public void onSuccess(@NonNull String token) {
                // The token counts as changed when none is stored or the stored one differs.
                boolean tokenChanged = !(AppPreferences.getDeviceToken(MainActivity.this) != null
                        && AppPreferences.getDeviceToken(MainActivity.this).equals(token));
                // Checks run in order and stop at the first failure, so the new token is stored
                // only for a signed-in user on a connected network when it changed, and it is sent
                // to the server only if storing succeeded.
                if (!UserManager.getInstance().getUserName().isEmpty() && hasUnsavedChanges() && tokenChanged
                        && AppPreferences.setDeviceToken(token, MainActivity.this)) {
                    String deviceId = AppPreferences.getDeviceId(MainActivity.this);
                    if (deviceId != null) {
                        presenter.registerDeviceToken(deviceId, token);
                    } else {
                        new CustomAlertDialog.Builder(MainActivity.this)
                                .setTitleRes(R.string.exception_error_title).setMessage("Device id is null")
                                .setNegativeButton(R.string.ok_button, (dialog, which) -> dialog.dismiss()).create().show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                new CustomAlertDialog.Builder(MainActivity.this)
                        .setTitleRes(R.string.exception_error_title)
                        .setMessage(e.getMessage() == null ? "MainActivity sendDevice Failure" : e.getMessage())
                        .setNegativeButton(R.string.ok_button, (dialog, which) -> dialog.dismiss()).create().show();
            }
        });
    }

    /**
     * Starts from the stored filter channel and loads the channel list through presenter. The
     * strip cannot open until the load succeeds, and a failed load changes nothing.
     */
    public final void setupChannelSelector() {
        this.selectedChannel = AppPreferences.getFilterChannel(this);
        channelSelectorLayout = findViewById(R.id.constraint_layout_channel_selector_main_layout);
        channelSelectorRecycler = findViewById(R.id.recycler_channel_selector_main);
        channelSelectorRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.channelAdapter = new ChannelFilterAdapter(presenter);
        channelSelectorRecycler.setAdapter(this.channelAdapter);
        this.presenter.getChannels(new ChatApi.ChannelListCallback() {
            @Override
            public void onSuccess(ArrayList<Channel> viewItemElements) {
                channels = viewItemElements;
                // Platform names are sorted by getPlatformWeight before the adapter and
                // UserManager receive them.
                channelTypes = sortPlatformsByWeight(presenter.getPlatforms(channels));
                channelAdapter.setChannels(channels, channelTypes);
                channelSelectionEnabled = true;
                UserManager.getInstance().setChannels(channels);
                UserManager.getInstance().setChannelTypes(channelTypes);
            }

            @Override
            public void onError(String message) {

            }
        });
        filterClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no channel chosen, a click toggles the strip and redraws the icon. With a
                // channel chosen, it passes null to presenter.isChannelSelected instead of opening
                // the strip.
                if (channelSelectionEnabled) {
                    if (selectedChannel == null) {
                        setChannelSelectorVisible(!channelSelectorLayout.isShown());
                        setupFilterButton(filterClickListener);
                    } else {
                        presenter.isChannelSelected(null);
                    }
                }
            }
        };
        this.setupFilterButton(filterClickListener);
    }

    public final void registerFragmentCallbacks() {
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(this.fragmentLifecycleCallbacks, false);
        // A page shown again after back sets its toolbar as when it first showed (after a tab
        // switch has settled), so the closed screen's title and buttons do not stay.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            // backStackDepth holds the depth seen by the previous change: going from 2 to 1 posts
            // restoreToolbar, and going from 1 to 2 only records the new depth.
            int depth = getSupportFragmentManager().getBackStackEntryCount();
            if (depth < backStackDepth) {
                handler.post(this::restoreToolbar);
            }
            backStackDepth = depth;
        });
    }

    /**
     * The back-stack depth last seen by the listener in registerFragmentCallbacks; it starts at 0.
     */
    public int backStackDepth;

    /**
     * A page on top starts without the tab's title, batch button and back arrow, and with the plain
     * title (not the room header or the titled image a page before it showed); it sets what it needs.
     */
    public final void clearPageToolbar() {
        enableSend();
        setTitle("");
        scrollToTop();
        hideNavigationButton();
    }

    /** The toolbar of the page now showing: a tab page's, or the page's own. */
    public final void restoreToolbar() {
        Fragment showing = null;
        // If several fragments qualify, the last one in the manager's list wins.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.layout_main_container && fragment.isAdded() && !fragment.isHidden()) {
                showing = fragment;
            }
        }
        // With an empty stack, the tab page is showing and gets its tab toolbar.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            reset();
            updateNavigationState(showing);
        } else if (showing instanceof ChatController) {
            ChatController controller = (ChatController) showing;
            // The host is dropped and set again around attachToolbar, so the page sets its toolbar
            // as on first showing.
            controller.setNavigationHost(null);
            reset();
            clearPageToolbar();
            controller.attachToolbar(this);
            controller.setNavigationHost(this);
        } else if (showing != null) {
            reset();
            clearPageToolbar();
            // A page that sets its toolbar on refresh (the case search results) sets it again.
            if (showing instanceof ToolbarListener) {
                ((ToolbarListener) showing).refresh();
            }
            // The product search's search bar closes with it; the product referral under it sets
            // its title and Next button again (it sets them once, when its view is made).
            hideSearch();
            if (showing instanceof ProductReferralFragment) {
                ((ProductReferralFragment) showing).setupToolbar();
            }
        }
    }

    /**
     * The button comes from presenter, and the icon is chosen by buildFilterIcon at each call, so
     * calling this again refreshes the icon after the filter state changes.
     */
    public final void setupFilterButton(final View.OnClickListener listener) {
        presenter.createIconButton(listener).setImageDrawable(buildFilterIcon());
    }

    /**
     * Puts the search icon and its action into the toolbar through presenter.
     */
    public final void setupSearchButton(final View.OnClickListener listener) {
        presenter.setNavigationIcon(getDrawable(R.drawable.ic_search_24px), listener);
    }

    /**
     * Puts the menu icon and its action into the toolbar through presenter.
     */
    public final void setupMenuButton(final View.OnClickListener listener) {
        if (UserManager.getInstance().getRole() == -1 && AppPreferences.getUserRole(this) != -1) {
            AppPreferences.getUserRole(this);
        }
        presenter.setToolbarIcon(getDrawable(R.drawable.ic_menu_white_24px), listener);
    }

    /**
     * The default channel decides the extra step: a WhatsApp default runs presenter.showCamera,
     * and every other case, including a missing channel or platform, runs
     * presenter.hideBookingPanel.
     */
    public final void setupAddButton(final View.OnClickListener listener) {
        presenter.setNavigationIcon(getDrawable(R.drawable.ic_add_24px), listener);
        if (AppPreferences.getDefaultChannel(this.getApplicationContext()) != null) {
            if (AppPreferences.getDefaultChannel(this.getApplicationContext()).getChannelPlatform() != null) {
                if (AppPreferences.getDefaultChannel(this.getApplicationContext()).getChannelPlatform().equals(PlatformTypes.WHATSAPP))
                    presenter.showCamera();
                else
                    presenter.hideBookingPanel();
            } else
                presenter.hideBookingPanel();
        } else
            presenter.hideBookingPanel();
    }

    /**
     * API 31 and up asks for six permissions, and API 33 and up adds POST_NOTIFICATIONS as a
     * seventh in the last slot; older versions ask for four.
     */
    public final void requestAppPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            String[] permissions;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissions = new String[7];
                permissions[6] = Manifest.permission.POST_NOTIFICATIONS;
            } else
                permissions = new String[6];
            permissions[0] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            permissions[1] = Manifest.permission.READ_EXTERNAL_STORAGE;
            permissions[2] = Manifest.permission.MANAGE_EXTERNAL_STORAGE;
            permissions[3] = Manifest.permission.CAMERA;
            permissions[4] = Manifest.permission.RECORD_AUDIO;
            permissions[5] = Manifest.permission.BLUETOOTH_CONNECT;
            this.requestPermissionsIfNeeded(permissions);
        } else {
            String[] permissions = new String[4];
            permissions[0] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            permissions[1] = Manifest.permission.READ_EXTERNAL_STORAGE;
            permissions[2] = Manifest.permission.CAMERA;
            permissions[3] = Manifest.permission.RECORD_AUDIO;
            this.requestPermissionsIfNeeded(permissions);
        }
    }

    /**
     * Only permissions not yet granted are asked for, in one request with REQUEST_CODE_8; if all
     * are granted, nothing is asked.
     */
    public final void requestPermissionsIfNeeded(String[] permissions) {
        ArrayList<String> missingPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permission);
            }
        }
        if (!missingPermissions.isEmpty()) {
            if (shouldShowAnyRationale(missingPermissions)) {
                ActivityCompat.requestPermissions(this, missingPermissions.toArray(new String[missingPermissions.size()]), REQUEST_CODE_8);
            } else {
                ActivityCompat.requestPermissions(this, missingPermissions.toArray(new String[missingPermissions.size()]), REQUEST_CODE_8);
            }
        }
    }

    /**
     * True as soon as any permission would show a rationale; false for an empty list.
     */
    public final boolean shouldShowAnyRationale(ArrayList<String> permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Role 3 and any role not listed keep the More-only menu with More selected. Roles 1, 4, 5 and
     * 8 share one menu; 2, 6 and 7 each have their own, and each has a variant with a customer tab
     * when UserManager enables that feature.
     */
    public final void setupBottomNavigation() {
        bottomNavigation = findViewById(R.id.bottom_navigation);
        int roleValue = UserManager.getInstance().getRole();
        if (roleValue == -1 && AppPreferences.getUserRole(this) != -1) {
            roleValue = AppPreferences.getUserRole(this);
        }
        boolean withCustomer = UserManager.getInstance().hasCustomerFeature() && UserManager.getInstance().isCustomerEnabled();
        int layoutSource = R.menu.menu_role_3_bottom_navigation;
        int selectedId = R.id.navigation_setting;

        switch (roleValue) {
            case 1:
            case 4:
            case 5:
            case 8:
                layoutSource = withCustomer ? R.menu.menu_role_145_bottom_navigation_w_customer : R.menu.menu_role_145_bottom_navigation_normal;
                selectedId = R.id.navigation_open;
                break;
            case 2:
                layoutSource = withCustomer ? R.menu.menu_role_2_bottom_navigation_w_customer : R.menu.menu_role_2_bottom_navigation_normal;
                selectedId = R.id.navigation_open;
                break;
            case 6:
                layoutSource = withCustomer ? R.menu.menu_role_6_bottom_navigation_w_customer : R.menu.menu_role_6_bottom_navigation_normal;
                selectedId = R.id.navigation_sales_progressing;
                break;
            case 7:
                layoutSource = withCustomer ? R.menu.menu_role_7_bottom_navigation_w_customer : R.menu.menu_role_7_bottom_navigation_normal;
                selectedId = R.id.navigation_progressing;
                break;
            default:
                break;
        }
        // Built again after a team switch (made on the More tab): the old team's tabs go, More stays selected.
        if (bottomNavigation.getMenu().size() > 0) {
            bottomNavigation.setOnNavigationItemSelectedListener(null);
            bottomNavigation.getMenu().clear();
            selectedId = R.id.navigation_setting;
        }
        // The listener is attached only after the selection is set, so setSelectedItemId here does
        // not run the tab's listener code; initializeScreen has already opened the first page for
        // the role.
        bottomNavigation.inflateMenu(layoutSource);
        bottomNavigation.setSelectedItemId(selectedId);
        bottomNavigation.setOnNavigationItemSelectedListener(bottomNavigationListener);
        // Each item's icon is sized from the dimension resource, and the badge layout is attached
        // to the open and progressing items.
        BottomNavigationMenuView nv = (BottomNavigationMenuView) bottomNavigation.getChildAt(0);
        for (int i = 0; i < nv.getChildCount(); i++) {
            View v = nv.getChildAt(i).findViewById(R.id.navigation_bar_item_icon_view);
            ViewGroup.LayoutParams icon_layoutParams = v.getLayoutParams();
            icon_layoutParams.height = (int) getResources().getDimension(R.dimen.size_bottom_nav_icon);
            icon_layoutParams.width = (int) getResources().getDimension(R.dimen.size_bottom_nav_icon);
            v.setLayoutParams(icon_layoutParams);
            if (nv.getChildAt(i).getId() == R.id.navigation_open) {
                BottomNavigationItemView ov = (BottomNavigationItemView) nv.getChildAt(i);
                // With attach set to true, inflate returns the item view itself; the badge text is
                // then found inside it by id.
                openBadgeView = LayoutInflater.from(this)
                        .inflate(R.layout.badge_main_bottom, ov, true);
            }
            if (nv.getChildAt(i).getId() == R.id.navigation_progressing || nv.getChildAt(i).getId() == R.id.navigation_sales_progressing) {
                BottomNavigationItemView ov = (BottomNavigationItemView) nv.getChildAt(i);
                progressingBadgeView = LayoutInflater.from(this)
                        .inflate(R.layout.badge_main_bottom, ov, true);
            }
        }
        // The presenter's tab counters start from zero, and the unread count is then requested for
        // the new menu.
        this.presenter.setSelectedTab(0);
        this.presenter.setProgressValue(0);
        this.presenter.getUnreadCount();
    }

    /**
     * Tolerates a strip that was never looked up, as for role 3.
     */
    public final void setChannelSelectorVisible(boolean show) {
        int state = show ? View.VISIBLE : View.GONE;
        if (channelSelectorLayout != null) {
            channelSelectorLayout.setVisibility(state);
        }
    }

    /**
     * The enabled icon shows while a channel is chosen or the strip is on screen; either icon is
     * tinted white. It reads channelSelectorLayout, so it relies on setupChannelSelector having
     * run.
     */
    public final Drawable buildFilterIcon() {
        final boolean enableFilter = selectedChannel != null || channelSelectorLayout.isShown();
        final Drawable drawable = getDrawable(enableFilter ? R.drawable.ic_filter_enable_24px : R.drawable.ic_filter_24px);
        drawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    /**
     * Deletion starts only from the positive button; cancel does nothing.
     */
    public final void showDeleteContactConfirmation(EasychatDialog contact) {
        //show confirm dialog
        new CustomAlertDialog.Builder(this.context)
                .setTitle(getString(R.string
                        .delete_contact_are_you_sure_you_want_to_delete_this_contact))
                .setMessage(getString(R.string
                        .delete_contact_are_you_sure_you_want_to_delete_this_contact_message))
                .setPositiveButton(R.string.teammate_action_dialog_delete_button, (dialog, which) -> onDeleteContactConfirmed(contact, dialog, which))
                .setNegativeButton(R.string.cancel_button, (dialog, which) -> ignoreDialogCancel(dialog, which)).create().show();
    }

    /**
     * The progress dialog stays open until onContactDeleted reports the result.
     */
    private void onDeleteContactConfirmed(EasychatDialog contact, DialogInterface dialog, int which) {
        showProgressDialog(true);
        presenter.openCustomerDetail(contact);
    }

    /**
     * Dismisses the dialog and finishes this activity.
     */
    private void onRestartConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    /**
     * Rebuilds the toolbar of the selected tab. The case tabs get filter, search and menu buttons;
     * the customer tabs get the plain title with avatar and batch button hidden; More closes
     * sheets and the booking panel. The tab pages themselves are not reloaded here.
     */
    public final void updateNavigationState(final Fragment currentFragment) {
        // The tab's title shows as plain text, whatever header or titled image a closed page left.
        this.enableSend();
        this.showBottomNavigation();
        this.resetRightTextButton();
        // The keyboard mode follows the selected tab, as in the tab listener.
        this.updateSoftInputMode(bottomNavigation.getSelectedItemId());
        switch (bottomNavigation.getSelectedItemId()) {
            case R.id.navigation_open:
                this.presenter.setToolbarTitle(getResources().getString(R.string.open_cases));
                setupFilterButton(filterClickListener);
                setupSearchButton(searchClickListener);
                setupMenuButton(menuClickListener);
                hideNavigationButton();
                break;
            case R.id.navigation_progressing:
                this.presenter.setToolbarTitle(getResources().getString(R.string.progress_cases));
                setupFilterButton(filterClickListener);
                setupSearchButton(searchClickListener);
                setupMenuButton(menuClickListener);
                hideNavigationButton();
                break;
            case R.id.navigation_customer:
                this.presenter.setToolbarTitle(getResources().getString(R.string.customer));
                hideAvatar();
                expand();
                showBottomNavigation();
                hideNavigationButton();
                scrollToTop();
                break;
            case R.id.navigation_closed:
                this.presenter.setToolbarTitle(getResources().getString(R.string.closed_cases));
                setupFilterButton(filterClickListener);
                setupSearchButton(searchClickListener);
                setupMenuButton(menuClickListener);
                hideNavigationButton();
                break;
            case R.id.navigation_setting:
                if (currentFragment instanceof ToolbarListener) {
                    ToolbarListener setting = (ToolbarListener) currentFragment;
                    setting.isRefreshing();
                }
                showBottomNavigation();
                hideNavigationButton();
                this.presenter.dismissSheet();
                this.presenter.hideBookingPanel();
                this.presenter.setToolbarTitle(getResources().getString(R.string.More));
                break;
            case R.id.navigation_sales_open:
                this.presenter.setToolbarTitle(getResources().getString(R.string.open_cases));
                setupFilterButton(filterClickListener);
                setupSearchButton(searchClickListener);
                setupMenuButton(menuClickListener);
                hideNavigationButton();
                break;
            case R.id.navigation_sales_progressing:
                this.presenter.setToolbarTitle(getResources().getString(R.string.progress_cases));
                setupFilterButton(filterClickListener);
                setupSearchButton(searchClickListener);
                setupMenuButton(menuClickListener);
                hideNavigationButton();
                break;
            case R.id.navigation_sales_manager_customer:
                this.presenter.setToolbarTitle(getResources().getString(R.string.customer));
                hideAvatar();
                expand();
                showBottomNavigation();
                hideNavigationButton();
                scrollToTop();
                break;
            case R.id.navigation_sales_closed:
                this.presenter.setToolbarTitle(getResources().getString(R.string.closed_cases));
                setupFilterButton(filterClickListener);
                setupSearchButton(searchClickListener);
                setupMenuButton(menuClickListener);
                hideNavigationButton();
                break;
        }
    }

    /**
     * Runs when the user taps a tab. Each case sets the title and toolbar buttons and asks
     * presenter for that tab's page. Returning true selects the tab; an id not listed returns
     * false, which leaves the selection as it was.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener bottomNavigationListener =
            new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                    updateSoftInputMode(menuItem.getItemId());
                    switch (menuItem.getItemId()) {
                        case R.id.navigation_progressing:
                            presenter.setToolbarTitle(getResources().getString(R.string.progress_cases));
                            setupFilterButton(filterClickListener);
                            setupSearchButton(searchClickListener);
                            setupMenuButton(menuClickListener);
                            presenter.refreshTabs();
                            return true;
                        case R.id.navigation_open:
                            presenter.setToolbarTitle(getResources().getString(R.string.open_cases));
                            setupFilterButton(filterClickListener);
                            setupSearchButton(searchClickListener);
                            setupMenuButton(menuClickListener);
                            presenter.showTabs();
                            return true;
                        case R.id.navigation_customer:
                            presenter.setToolbarTitle(getResources().getString(R.string.customer));
                            presenter.hideBookingPanel();
                            presenter.dismissSheet();
                            presenter.scrollToBottom();
                            setChannelSelectorVisible(false);
                            presenter.showCustomers();
                            return true;
                        case R.id.navigation_closed:
                            presenter.setToolbarTitle(getResources().getString(R.string.closed_cases));
                            setupFilterButton(filterClickListener);
                            setupSearchButton(searchClickListener);
                            setupMenuButton(menuClickListener);
                            presenter.showSearchPage();
                            return true;
                        case R.id.navigation_setting:
                            presenter.setToolbarTitle(getResources().getString(R.string.More));
                            presenter.dismissSheet();
                            presenter.scrollToBottom();
                            presenter.hideBookingPanel();
                            setChannelSelectorVisible(false);
                            presenter.showMenu();
                            presenter.refreshSettings();
                            return true;
                        case R.id.navigation_sales_open:
                            presenter.setToolbarTitle(getResources().getString(R.string.open_cases));
                            setupFilterButton(filterClickListener);
                            setupSearchButton(searchClickListener);
                            setupMenuButton(menuClickListener);
                            presenter.showNotificationSettings();
                            return true;
                        case R.id.navigation_sales_progressing:
                            presenter.setToolbarTitle(getResources().getString(R.string.progress_cases));
                            setupFilterButton(filterClickListener);
                            setupSearchButton(searchClickListener);
                            setupMenuButton(menuClickListener);
                            presenter.showAddChannel();
                            return true;
                        case R.id.navigation_sales_manager_customer:
                            presenter.setToolbarTitle(getResources().getString(R.string.customer));
                            presenter.hideBookingPanel();
                            presenter.dismissSheet();
                            presenter.scrollToBottom();
                            setChannelSelectorVisible(false);
                            presenter.showChannels();
                            return true;
                        case R.id.navigation_sales_closed:
                            presenter.setToolbarTitle(getResources().getString(R.string.closed_cases));
                            setupFilterButton(filterClickListener);
                            setupSearchButton(searchClickListener);
                            setupMenuButton(menuClickListener);
                            presenter.showQrCode();
                            return true;
                    }
                    return false;
                }
            };

    /**
     * The customer tabs keep the window size when the keyboard opens; every other tab resizes the
     * window to fit it.
     */
    public final void updateSoftInputMode(int tabId) {
        if (tabId == R.id.navigation_customer ||
                tabId == R.id.navigation_sales_manager_customer) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /**
     * Shown for a touch outside the progress dialog while a contact is being deleted.
     */
    public final TouchOutsideListener progressDialogListener = new TouchOutsideListener() {
        @Override
        public void onTouchOutside() {
            Toast.makeText(
                            MainActivity.this.getApplicationContext(),
                            MainActivity.this.getString(R.string.delete_contact_deleting_contact),
                            Toast.LENGTH_SHORT)
                    .show();
        }

        public void onFinish() {
        }
    };

    /**
     * The dialog is made once and reused for every later open and close.
     */
    public final void showProgressDialog(boolean isOpen) {
        if (progressingDialog == null) {
            progressingDialog = ProgressingDialog.Companion
                    .newInstance(
                            getString(R.string.delete_contact_deleting),
                            progressDialogListener
                    );
        }
        if (isOpen) {
            progressingDialog.show(getSupportFragmentManager(), "ProgressingDialog");
        } else {
            progressingDialog.dismiss();
        }
    }

    @Override
    public void saveDefaultReply(DefaultReplyContent replyContent, DefaultReplySettingsFragment.TYPE type, boolean isUpdate) {
        this.navigator.showDefaultReplySettings(replyContent, type, isUpdate);
    }

    /**
     * A null channel clears the stored filter; otherwise the channel's name, id and platform are
     * stored. Either way the filter is applied through navigator and the strip and icon are
     * updated, and the result only reports whether storing succeeded.
     */
    @Override
    public boolean isChannelEnabled(Channel channel) {

        final boolean enabled;
        if (channel == null) {
            enabled = AppPreferences.setFilterChannel(null, null, null, getApplicationContext());
        } else {
            enabled = AppPreferences.setFilterChannel(channel.getChannelName(), channel.getChannelId(), channel.getChannelPlatform(), this);
        }
        //setup selected channel
        this.selectedChannel = channel;
        this.navigator.selectChannel(channel);
        setChannelSelectorVisible(false);
        setupFilterButton(filterClickListener);
        return enabled;
    }

    /** Opens the template editor for a message group. */
    @Override
    public void openTemplateEditor(MessageGroup messageGroup) {
        this.navigator.showTemplateEditorFragment(messageGroup);
    }

    /** Opens the customer information of a case known only by id, once it is in the local store. */
    @Override
    public void showCustomerInfo(String roomId, String platform) {
        // Nothing opens when the case is not in the local store.
        EasychatDialog room = RealmDbManager.getInstance().findCaseById(roomId);
        if (room != null) {
            showCaseDetail(room);
        }
    }

    @Override
    public void showTeammates() {
        this.navigator.showTeammatesFragment();
    }

    @Override
    public void showReferralPerformance() {
        this.navigator.showReferralPerformanceFragment();
    }

    /** A short success snackbar with one line of text. */
    @Override
    public void showSnackbar(String message) {
        showDialog(message, "");
    }

    /** The "drawer" is the channel-selector strip under the toolbar. */
    @Override
    public void openDrawer() {
        setChannelSelectorVisible(true);
    }

    @Override
    public void closeDrawer() {
        setChannelSelectorVisible(false);
    }

    /** Sales closed-cases tab. */
    @Override
    public void showQrCode() {
        this.navigator.showClosedCasesFragment();
    }

    /** Sales customers tab. */
    @Override
    public void showChannels() {
        this.navigator.showMineCustomerFragment();
    }

    /** Mass-message history. */
    @Override
    public void showBatchSend() {
        this.navigator.showQuaroVikHistoryFragment();
    }

    /** Add a group conversation. */
    @Override
    public void showAddCustomer() {
        this.navigator.getAddGroupConversionFragment();
    }

    /** QR-code channel picker over the channels loaded for the selector strip. */
    @Override
    public void showChannelQrCodeSelector() {
        this.navigator.showChannelQrCodeSelectorFragment(channels);
    }

    /** Platform channel sheet over the loaded channels; closing it redraws the filter button. */
    @Override
    public void showPlatformChannels() {
        // channels is null until the channel load in setupChannelSelector succeeds.
        this.navigator.showPlatformChannelsFragment(channels, () -> setupFilterButton(filterClickListener));
    }

    /** Pair of hideError: the right toolbar button goes away. */
    @Override
    public void showError() {
        rightButton.setVisibility(View.GONE);
    }

    /** Pair of enableSend: the plain title goes away. */
    @Override
    public void disableSend() {
        toolbarTitle.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        userInfoView.setVisibility(View.GONE);
    }

    @Override
    public void hideEmpty() {
        userInfoView.setVisibility(View.VISIBLE);
    }

    /** Empties the toolbar's search field. */
    @Override
    public void clearInput() {
        searchEditText.setText("");
    }

    /**
     * Values of the actionType extra: the receivers post enter_case, and handleCaseAction also
     * opens a case for case.
     */
    private interface NotificationAction {
        String ENTER_CASE = "enter_case";
        String CASE = "case";
    }

    /**
     * WHATSAPP is compared with the loaded platform names and the default channel's platform;
     * WHATSAPP_CHANNEL is what onOptionSelected passes to openChannel.
     */
    private interface PlatformTypes {
        String WHATSAPP = "whatsapp";
        String WHATSAPP_CHANNEL = "WHATSAPP_CHANNEL";
    }
}
