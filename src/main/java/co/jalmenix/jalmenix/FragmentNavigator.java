/*
 * Builds, finds and attaches the app's screens and dialogs on the activity's support
 * FragmentManager, and wires each one to a presenter that it registers on one shared
 * MainPresenter. A get method looks a fragment up by its string tag and creates one only when the
 * lookup returns null. It then hands the fragment to FragmentSwitcher to switch, show or replace,
 * and the matching show method builds a new presenter, keeps it in a public field, passes it to a
 * MainPresenter setter and lets the fragment accept the MainPresenter. Dialog methods reuse a
 * dialog the manager still holds, together with the presenter stored for it, and call show() only
 * when that dialog is not added. The static create() must be used to get a working instance,
 * because it builds the MainPresenter and the shared search-filter, refresh and paging objects
 * that later calls register on fragments.
 */
package co.jalmenix.jalmenix;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.util.Log;
import android.util.Pair;

import androidx.core.util.Preconditions;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import androidx.annotation.NonNull;
import app.realm.NoOpDataSource;
import app.chat.dialog.EasychatDialog;
import app.devicetoken.ServerDeviceTokenRegistrar;
import filter.CaseSource;
import app.fragment.FragmentInjectorRegistry;
import app.fragment.injector.AddCustomerFragmentInjector;
import app.fragment.injector.ChattingFragmentInjector;
import app.fragment.injector.ProductReferralSearchFragmentInjector;
import paging.PageEvent;
import app.lanriza.LanriZaServiceImpl;
import refresh.TabEvent;
import app.data.remote.RemoteDataSourceImpl;
import app.chat.JalmenixRepository;
import tab.TabCoordinator;

import co.jalmenix.jalmenix.ImageEditor.BitmapCallback;
import co.jalmenix.jalmenix.ImageEditor.ImageEditorFragment;
import co.jalmenix.jalmenix.action_bottom_sheet.ActionBottomSheetFragment;
import co.jalmenix.jalmenix.action_bottom_sheet.ActionSheetContract;
import co.jalmenix.jalmenix.action_bottom_sheet.ActionSheetPresenterImpl;
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionCategoryBottomSheetFragment;
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionCategoryBottomSheetUiBundle;
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionCategoryListener;
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionElement;
import co.jalmenix.jalmenix.action_icon_bottom_sheet.ActionIconBottomSheetFragment;
import co.jalmenix.jalmenix.action_icon_bottom_sheet.ActionIconBottomSheetUiBundle;
import co.jalmenix.jalmenix.action_icon_bottom_sheet.ActionIconItem;
import co.jalmenix.jalmenix.action_icon_bottom_sheet.ActionIconListener;
import co.jalmenix.jalmenix.add_customer.AddCustomerFragment;
import co.jalmenix.jalmenix.add_customer.AddCustomerPresenter;
import co.jalmenix.jalmenix.add_group_conversion.AddGroupConversionFragment;
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService;
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory;
import co.jalmenix.jalmenix.api.struct.request.BookingSettingPanel;
import co.jalmenix.jalmenix.api.struct.response.DefaultReplyContent;
import co.jalmenix.jalmenix.api.struct.status.PlatformType;
import co.jalmenix.jalmenix.audio_recording.AudioRecordingFragment;
import co.jalmenix.jalmenix.audio_recording.AudioRecordingListener;
import co.jalmenix.jalmenix.batch_processing_selector.BatchProcessingSelectorFragment;
import co.jalmenix.jalmenix.batch_processing_selector.BatchProcessingSelectorPresenter;
import co.jalmenix.jalmenix.batch_processing_selector.MassMessagesUiSelectFilterState;
import co.jalmenix.jalmenix.batch_processing_selector.batch_owener_transfer.BatchAlneDorFragment;
import co.jalmenix.jalmenix.batch_processing_selector.filter.BatchFilterFragment;
import co.jalmenix.jalmenix.batch_processing_selector.filter.BathFilterCustomerListFragment;
import co.jalmenix.jalmenix.batch_send_message.BatchSendMessageFragment;
import co.jalmenix.jalmenix.batch_send_message.SendQuaroVikContract;
import co.jalmenix.jalmenix.batch_send_message.SendQuaroVikPresenter;
import co.jalmenix.jalmenix.case_search.CaseSearchFragment;
import co.jalmenix.jalmenix.case_search.CaseSearchContract;
import co.jalmenix.jalmenix.case_search.results.CaseSearchResultsFragment;
import co.jalmenix.jalmenix.case_search.results.CaseSearchResultsPresenter;
import co.jalmenix.jalmenix.channel_qr_code.ChannelQrCodeFragment;
import co.jalmenix.jalmenix.channel_qr_code.ChannelQrCodePresenter;
import co.jalmenix.jalmenix.channel_qr_code.ChannelQrCodeRepository;
import co.jalmenix.jalmenix.channel_qr_code_selector.ChannelQrCodeSelectorFragment;
import co.jalmenix.jalmenix.channel_qr_code_selector.ChannelQrCodeSelectorPresenterImpl;
import co.jalmenix.jalmenix.chatkit.Author;
import co.jalmenix.jalmenix.chatting.ChattingFragment;
import co.jalmenix.jalmenix.chatting.ChattingPresenter;
import co.jalmenix.jalmenix.chatting.booking.UiBookingBundle;
import co.jalmenix.jalmenix.chatting.booking.product_select.BookingProductSelectFragment;
import co.jalmenix.jalmenix.chatting.default_reply.DefaultReplyContract;
import co.jalmenix.jalmenix.chatting.default_reply.DefaultReplyFragment;
import co.jalmenix.jalmenix.chatting.default_reply.DefaultReplyPresenter;
import co.jalmenix.jalmenix.chatting.default_reply.default_reply_label_selector.DefaultReplyLabelSelectorFragment;
import co.jalmenix.jalmenix.chatting.default_reply.default_reply_label_selector.DefaultReplyLabelSelectorPresenter;
import co.jalmenix.jalmenix.chatting.owner_transfer.AlneDorFragment;
import co.jalmenix.jalmenix.chatting.owner_transfer.AlneDorPresenter;
import co.jalmenix.jalmenix.chatting.product_referral.ProductReferralFragment;
import co.jalmenix.jalmenix.chatting.product_referral.ProductReferralPresenterImpl;
import co.jalmenix.jalmenix.chatting.product_referral.product_referral_search.ProductReferralSearchContract;
import co.jalmenix.jalmenix.chatting.product_referral.product_referral_search.ProductReferralSearchFragment;
import co.jalmenix.jalmenix.chatting.product_referral.product_referral_search.ProductReferralSearchPresenter;
import co.jalmenix.jalmenix.chatting.template_editor.TemplateEditorFragment;
import co.jalmenix.jalmenix.chatting.template_editor.TemplateEditorPresenterImpl;
import co.jalmenix.jalmenix.chatting.template_previewer.TemplatePreviewerFragment;
import co.jalmenix.jalmenix.chatting.template_previewer.TemplatePreviewerPresenterImpl;
import co.jalmenix.jalmenix.chatting.template_selector.TemplateSelectorFragment;
import co.jalmenix.jalmenix.chatting.template_selector.TemplateSelectorPresenterImpl;
import co.jalmenix.jalmenix.closed.ClosedFragment;
import co.jalmenix.jalmenix.closed.ClosedPresenter;
import co.jalmenix.jalmenix.closed.cases.ClosedCasesFragment;
import co.jalmenix.jalmenix.closed.cases.ClosedCasesPresenter;
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog;
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialogFragment;
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialogPresenter;
import co.jalmenix.jalmenix.coupons.CouponsCaseFragment;
import co.jalmenix.jalmenix.customer.CustomerCatalogFragment;
import co.jalmenix.jalmenix.customer.CustomerFragment;
import co.jalmenix.jalmenix.customer.CustomerListener;
import co.jalmenix.jalmenix.customer.CustomerPresenter;
import co.jalmenix.jalmenix.customer.customer_channel_selector.CustomerChannelSelectorContract;
import co.jalmenix.jalmenix.customer.customer_channel_selector.CustomerChannelSelectorFragment;
import co.jalmenix.jalmenix.customer.customer_channel_selector.CustomerChannelSelectorPresenterImpl;
import co.jalmenix.jalmenix.customer_infomation.CustomerInformationFragment;
import co.jalmenix.jalmenix.customer_infomation.StartConversionRepository;
import co.jalmenix.jalmenix.customer_infomation.customer_information_editor.CustomerInformationEditorFragment;
import co.jalmenix.jalmenix.customer_infomation.customer_information_editor.CustomerInformationEditorPresenterImpl;
import co.jalmenix.jalmenix.customer_infomation.purchase_order_information.PurchaseOrderInformationFragment;
import co.jalmenix.jalmenix.customer_infomation.purchase_order_information.PurchaseOrderInformationPresenter;
import co.jalmenix.jalmenix.customer_infomation.purchase_recode.PurchaseRecodeFragment;
import co.jalmenix.jalmenix.customer_infomation.purchase_recode.PurchaseRecodePresenter;
import co.jalmenix.jalmenix.customer_infomation.shopping_cart.ShoppingCartProductsFragment;
import co.jalmenix.jalmenix.customer_infomation.shopping_cart.ShoppingCartPresenterImpl;
import co.jalmenix.jalmenix.data.bean.Channel;
import co.jalmenix.jalmenix.data.bean.ChatRoom;
import co.jalmenix.jalmenix.data.bean.ContactDetails;
import co.jalmenix.jalmenix.data.bean.MessageGroup;
import co.jalmenix.jalmenix.data.bean.Order;
import co.jalmenix.jalmenix.data.bean.ShopInformation;
import co.jalmenix.jalmenix.data.bean.User;
import co.jalmenix.jalmenix.default_reply_management.DefaultReplyManagementFragment;
import co.jalmenix.jalmenix.default_reply_management.default_reply_settings.DefaultReplySettingsFragment;
import co.jalmenix.jalmenix.mass_message_history.QuaroVikHistoryFragment;
import co.jalmenix.jalmenix.open.OpenFragment;
import co.jalmenix.jalmenix.open.OpenPresenterImpl;
import co.jalmenix.jalmenix.open.cases.CasePresenterImpl;
import co.jalmenix.jalmenix.open.cases.OpenCasesFragment;
import co.jalmenix.jalmenix.personal_profile_editor.PersonalProfileEditorFragment;
import co.jalmenix.jalmenix.platform_channels.PlatformChannelsContract;
import co.jalmenix.jalmenix.platform_channels.PlatformChannelsFragment;
import co.jalmenix.jalmenix.platform_channels.PlatformChannelsPresenter;
import co.jalmenix.jalmenix.progress.ProgressingFragment;
import co.jalmenix.jalmenix.progress.ProgressingPresenter;
import co.jalmenix.jalmenix.progress.cases.ProgressingCasesFragment;
import co.jalmenix.jalmenix.progress.cases.ProgressingCasesPresenter;
import co.jalmenix.jalmenix.referral_performance.ReferralPerformanceFragment;
import co.jalmenix.jalmenix.referral_performance.ReferralPerformancePresenterImpl;
import co.jalmenix.jalmenix.referral_performance.referal_performance_shop_selector.ReferralPerformanceShopSelectorFragment;
import co.jalmenix.jalmenix.referral_performance.referal_performance_shop_selector.ShopSelectorContract;
import co.jalmenix.jalmenix.referral_performance.referal_performance_shop_selector.ShopSelectorPresenterImpl;
import co.jalmenix.jalmenix.referral_performance.referral_performance_tracking.ReferralPerformanceTrackingFragment;
import co.jalmenix.jalmenix.referral_performance.referral_performance_tracking.ReferralPerformanceTrackingPresenter;
import co.jalmenix.jalmenix.setting.SettingFragment;
import co.jalmenix.jalmenix.setting.SettingPresenterImpl;
import co.jalmenix.jalmenix.teammate.TeammatesFragment;
import co.jalmenix.jalmenix.teammate.TeammatesPresenterImpl;
import co.jalmenix.jalmenix.teammate.teammate_information.TeammateInformationFragment;
import co.jalmenix.jalmenix.teammate.teammate_information.TeammateInformationViewType;
import co.jalmenix.jalmenix.util.BaseFragment;
import co.jalmenix.jalmenix.util.CoroutineHolder;
import co.jalmenix.jalmenix.util.PlatformUtil;
import co.jalmenix.jalmenix.util.ChannelHolder;
import co.jalmenix.jalmenix.util.ShopMapperImpl;
import co.jalmenix.jalmenix.util.UserManager;
import co.jalmenix.jalmenix.util.thread.AsyncTaskRunner;
import co.jalmenix.jalmenix.util.thread.ThreadSwitchingFlowHelper;
import co.jalmenix.jalmenix.videoPlayer.VideoPlayerFragment;
import co.jalmenix.jalmenix.videoPlayer.VideoPlayerPresenterImpl;
import co.jalmenix.jalmenix.video_call.VideoCallFragment;
import co.jalmenix.jalmenix.video_call.VideoCallPresenterImpl;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no view of its own. Every screen lives in the activity's support FragmentManager, and this
 * object keeps only the tags used to find them and the latest presenter built for each. The public
 * fields let callers read those presenters and shared helpers directly, so callers see whichever
 * instance the last show call stored.
 */
public class FragmentNavigator {

    /**
     * Passed to the MainPresenter and to every CustomerPresenter built here, so all of them share
     * one helper; the QR code screen gets its own ThreadSwitchingFlowHelper instead. Assigning a
     * new helper to this field affects only presenters built after the assignment.
     */
    public AsyncTaskRunner threadSwitchingHelper = new ThreadSwitchingFlowHelper();
    /**
     * These three shared event objects stay null after the plain constructor and are filled by
     * create(). Getters register them on fragments, and refreshPaging, selectChannel and
     * refreshCatalog act on whichever instance the field holds at the time of the call.
     */
    public CaseSource searchFilter;
    public TabEvent dataRefresher;
    public PageEvent pagingHelper;
    /**
     * Read without a null check by almost every show method, so it must be built by create() or
     * createMainPresenter() before any screen is shown.
     */
    public MainPresenter mainPresenter;
    public CaseSearchContract.CaseSearchView caseSearchView;
    /**
     * Filled lazily by getTabCoordinator(); reading the field directly before that first call
     * gives null.
     */
    public TabCoordinator tabCoordinator;

    /**
     * All top-level fragment lookups and transactions go through this activity's support
     * FragmentManager. createMainPresenter and getChattingFragment cast it to MainActivity, so any
     * other FragmentActivity fails there with ClassCastException.
     */
    public final FragmentActivity activity;
    /**
     * Receives injectors keyed by a fragment's class name from showChattingFragment,
     * showProductReferralSearchFragment and showAddCustomer. create() does not null-check it, so a
     * null registry fails only when one of those three methods runs.
     */
    public final FragmentInjectorRegistry injectorRegistry;

    /**
     * These marker annotations have no elements and SOURCE retention, so the compiler drops them.
     * They can tag which strings are screen, role, tab, list or filter tags, but nothing of them
     * exists at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScreenTagScope {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RoleTagScope {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TabTagScope {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ListTagScope {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface FilterTagScope {
    }

    /**
     * Screen tags: each is the key for both findFragmentByTag and the call that attaches the
     * fragment. The lookup compares the whole string, so both sides must use the same constant.
     */
    public static final String TAG_OPEN_CASES = "OPEN_CASES";
    public static final String TAG_OPEN_ROBOT_CASES = "OPEN_ROBOT_CASES";
    public static final String TAG_OPEN = "OPEN";
    public static final String TAG_PROGRESS = "PROGRESS";
    public static final String TAG_CLOSED = "CLOSED";
    public static final String TAG_CLOSED_CASES = "CLOSED_CASES";
    public static final String TAG_SETTING = "SETTING";
    public static final String TAG_PROGRESS_CASES = "PROGRESS_CASES";
    public static final String TAG_CHATTING = "CHATTING";
    public static final String TAG_TEAMMATES = "TEAMMATES";
    public static final String TAG_CUSTOMER = "CUSTOMER";
    public static final String TAG_CUSTOMER_CATALOG = "CUSTOMER_CATALOG";
    public static final String TAG_VIDEO_PLAYER = "VIDEO_PLAYER";
    public static final String TAG_CUSTOMER_INFORMATION = "CUSTOMER_INFORMATION";
    public static final String TAG_CUSTOMER_INFORMATION_EDITOR = "CUSTOMER_INFORMATION_EDITOR";
    public static final String TAG_OWNER_TRANSFER = "OWNER_TRANSFER";
    public static final String TAG_DEFAULT_REPLY = "DEFAULT_REPLY";
    public static final String TAG_ATTACHMENT_MENU = "ATTACHMENT_MENU";
    public static final String TAG_DEFAULT_REPLY_LABEL_SELECTOR = "DEFAULT_REPLY_LABEL_SELECTOR";
    public static final String TAG_CONFIRM_DIALOG = "CONFIRM_DIALOG";
    public static final String TAG_TEMPLATE_SELECTOR = "TEMPLATE_SELECTOR";
    public static final String TAG_TEMPLATE_EDITOR = "TEMPLATE_EDITOR";
    public static final String TAG_TEMPLATE_PREVIEWER = "TEMPLATE_PREVIEWER";
    public static final String TAG_CHANNEL_QR_CODE_SELECTOR = "CHANNEL_QR_CODE_SELECTOR";
    public static final String TAG_CHANNEL_QR_CODE = "CHANNEL_QR_CODE";
    public static final String TAG_REFERRAL_PERFORMANCE = "REFERRAL_PERFORMANCE";
    public static final String TAG_PRODUCT_REFERRAL = "PRODUCT_REFERRAL";
    public static final String TAG_PRODUCT_BOOKING = "PRODUCT_BOOKING";
    public static final String TAG_PRODUCT_REFERRAL_SEARCH = "PRODUCT_REFERRAL_SEARCH";
    public static final String TAG_PURCHASE_RECODE = "PURCHASE_RECODE";
    public static final String TAG_PURCHASE_ORDER_INFORMATION = "PURCHASE_ORDER_INFORMATION";
    public static final String TAG_SHOPPING_CART = "SHOPPING_CART";
    public static final String TAG_PLATFORM_CHANNEL_SELECTOR = "PLATFORM_CHANNEL_SELECTOR";
    /**
     * Kept apart from TAG_PLATFORM_CHANNEL_SELECTOR, so a lookup by either constant returns only
     * the dialog type that its cast expects.
     */
    public static final String TAG_CUSTOMER_CHANNEL_SELECTOR = "CUSTOMER_CHANNEL_SELECTOR";
    public static final String TAG_REFERRAL_SHOP_SELECTOR = "REFERRAL_SHOP_SELECTOR";
    public static final String TAG_CASE_SEARCH = "CASE_SEARCH";
    public static final String TAG_CASE_SEARCH_RESULTS = "CASE_SEARCH_RESULTS";
    public static final String TAG_CUSTOMER_EDITOR = "CUSTOMER_TAG_EDITOR";
    public static final String TAG_ADD_CUSTOMER = "ADD_CUSTOMER";
    public static final String TAG_ACTION_BOTTOM_SHEET = "ACTION_BOTTOM_SHEET";
    public static final String TAG_ACTION_ICON_BOTTOM_SHEET = "ACTION_ICON_BOTTOM_SHEET";
    public static final String TAG_ACTION_CATEGORY_BOTTOM_SHEET = "ACTION_CATEGORY_BOTTOM_SHEET";
    public static final String TAG_BATCH_PROCESSING_SELECTOR = "BATCH_PROCESSING_SELECTOR";
    public static final String TAG_GROUP_MESSAGE_HISTORY = "GROUP_MESSAGE_HISTORY";
    public static final String TAG_VIDEO_CALL = "VIDEO_CALL";
    public static final String TAG_BATCH_SEND_MESSAGE = "BATCH_SEND_MESSAGE";
    public static final String TAG_COUPONS_CASE = "COUPON_CASE";
    public static final String TAG_BATCH_FILTER = "BATCH_FILTER";
    public static final String TAG_AUDIO_RECORDING = "AUDIO_RECORDING";
    public static final String TAG_PERSONAL_PROFILE_EDITOR = "PERSONAEL_PROFILE_EDITOR";
    public static final String TAG_IMAGE_EDITOR = "IMAGE_EDITOR";
    public static final String TAG_BATCH_OWNER_TRANSFER = "BATCH_OWNER_TRANSFER";
    public static final String TAG_TEAMMATE_INFORMATION = "TEAMMATE_INFORMATION";
    public static final String TAG_DEFAULT_REPLY_SETTINGS = "DEFAULT_REPLY_SETTINGS";

    public static final String TAG_FRAGMENT_BOOKING_PRODUCT_SELECT = "BookingProductSelectFragmentTag";

    /**
     * Used for both the lookup and the replaceMainFragment call in getAddGroupConversionFragment,
     * so a later call finds the stacked screen again.
     */
    public static final String TAG_FRAGMENT_ADD_GROUP_CONVERSION = "AddGroupConversionFragment";

    /**
     * Role tags serve twice: as the tags of child list fragments inside a parent tab's child
     * manager, and as the mode string passed to setCaseType or setFilterMode. In
     * showCustomerFragment only TAG_TEAMMATE selects the teammate presenter, and any other value
     * uses the shared customerPresenter.
     */
    public static final String TAG_MINE = "MINE";
    public static final String TAG_TEAMMATE = "TEAMMATE";
    public static final String TAG_ROBOT = "ROBOT";
    public static final String TAG_LIVE_CHAT = "LIVE_CHAT";
    public static final String TAG_PERFORMANCE_DAILY = "PERFORMANCE_DAILY";
    public static final String TAG_PERFORMANCE_RANGE = "PERFORMANCE_RANGE";

    /**
     * These are compile-time constants, so showCaseSearchResults can use them as switch labels.
     * Each one also names the child results fragment inside CASE_SEARCH and is passed on to
     * showEmptyMessage.
     */
    public static final String TAG_CASE_SEARCH_NAME = "CASE_SEARCH_NAME";
    public static final String TAG_CASE_SEARCH_PHONE = "CASE_SEARCH_PHONE";
    public static final String TAG_CASE_SEARCH_EMAIL = "CASE_SEARCH_EMAIL";
    public static final String TAG_CASE_SEARCH_TAG = "CASE_SEARCH_TAG";
    public static final String TAG_CASE_SEARCH_NOTE = "CASE_SEARCH_NOTE";
    public static final String TAG_CASE_SEARCH_MESSAGE = "CASE_SEARCH_MESSAGE";


    public static final String TAG_SHOP_LOCATION = "SHOP_LOCATION";
    public static final String TAG_WHATSAPP_CHANNEL = "WHATSAPP_CHANNEL";

    /**
     * Holds the latest presenter built for each screen. Page show methods replace their field on
     * each call. Dialog methods set the field only when they create a new dialog and read it back
     * when they reuse one; only showDefaultReplyLabelSelector builds a presenter for a reused
     * dialog when its field is null.
     */
    public CustomerPresenter customerPresenter;
    /**
     * Filled when showCustomerFragment gets TAG_TEAMMATE. Every other role tag, and
     * showMineCustomerFragment, write customerPresenter instead and pass it to setCustomerView.
     */
    public CustomerPresenter teammateCustomerPresenter;
    public ChattingPresenter chattingPresenter;
    /**
     * Filled only by showLiveChatCases, the one method that also calls setOpenCasesView.
     */
    public CasePresenterImpl openCasesPresenter;
    /**
     * Written by both showOpenRobotCases and showOpenRobotCasesFiltered, and both pass it to
     * setOpenCasesSecondaryView, so the field holds whichever of the two robot lists was set up
     * last.
     */
    public CasePresenterImpl openRobotCasesPresenter;
    public OpenPresenterImpl openPresenter;
    public ProgressingPresenter progressPresenter;
    public ClosedPresenter closedPresenter;
    public SettingPresenterImpl settingPresenter;
    /**
     * This field and progressMinePresenter both reach setMineProgressCasesView.
     * showProgressCasesFragment, showProgressCasesSection and showMineProgressingCases each hand
     * that setter their own new presenter.
     */
    public ProgressingCasesPresenter progressCasesPresenter;
    public ProgressingCasesPresenter progressTeammatePresenter;
    public ProgressingCasesPresenter progressMinePresenter;
    public ClosedCasesPresenter closedCasesTeammatePresenter;
    /**
     * Shared by showClosedCasesFragment and showMineClosedCases, which both register through
     * setClosedCasesView. The teammate closed list has its own field and setter.
     */
    public ClosedCasesPresenter closedCasesPresenter;
    public VideoPlayerPresenterImpl videoPlayerPresenter;
    public CustomerInformationEditorPresenterImpl customerInformationEditorPresenter;
    public AlneDorPresenter alneDorPresenter;
    public DefaultReplyPresenter defaultReplyPresenter;
    public DefaultReplyLabelSelectorPresenter defaultReplyLabelSelectorPresenter;
    public ConfirmDialogPresenter confirmDialogPresenter;
    public TemplateSelectorPresenterImpl templateSelectorPresenter;
    public TemplateEditorPresenterImpl templateEditorPresenter;
    public TemplatePreviewerPresenterImpl templatePreviewerPresenter;
    public ChannelQrCodeSelectorPresenterImpl channelQrCodeSelectorPresenter;
    public ChannelQrCodePresenter channelQrCodePresenter;
    /**
     * Unlike the other page presenters, this one is built only once, by the first
     * showReferralPerformanceTrackingFragment call, and is then re-attached to each tracking
     * fragment.
     */
    public ReferralPerformanceTrackingPresenter referralPerformanceTrackingPresenter;
    public ReferralPerformancePresenterImpl referralPerformancePresenter;
    public ProductReferralPresenterImpl productReferralPresenter;
    public ProductReferralSearchPresenter productReferralSearchPresenter;
    public PurchaseRecodePresenter purchaseRecodePresenter;
    public PurchaseOrderInformationPresenter purchaseOrderInformationPresenter;
    public ShoppingCartPresenterImpl shoppingCartPresenter;
    public PlatformChannelsPresenter platformChannelsPresenter;
    public ShopSelectorPresenterImpl referralShopSelectorPresenter;
    /**
     * One results presenter per search tag, so each search tab's result list keeps a separate
     * presenter and MainPresenter setter.
     */
    public CaseSearchResultsPresenter caseSearchNamePresenter;
    public CaseSearchResultsPresenter caseSearchPhonePresenter;
    public CaseSearchResultsPresenter caseSearchEmailPresenter;
    public CaseSearchResultsPresenter caseSearchTagPresenter;
    public CaseSearchResultsPresenter caseSearchNotePresenter;
    public CaseSearchResultsPresenter caseSearchMessagePresenter;
    public CustomerChannelSelectorPresenterImpl customerChannelSelectorPresenter;
    public AddCustomerPresenter addCustomerPresenter;
    public ActionSheetPresenterImpl actionBottomSheetPresenter;
    public VideoCallPresenterImpl videoCallPresenter;
    public BatchProcessingSelectorPresenter batchProcessingSelectorPresenter;
    public SendQuaroVikPresenter batchSendMessagePresenter;
    public TeammatesPresenterImpl teammatePresenter;

    /**
     * Stores only the two references and leaves the MainPresenter and the shared event objects
     * null, which is why create() is the entry point for a navigator that its show methods can
     * use.
     */
    public FragmentNavigator(FragmentActivity activity, FragmentInjectorRegistry injectorRegistry) {
        this.activity = activity;
        this.injectorRegistry = injectorRegistry;
    }

    @SuppressLint("RestrictedApi")
    public static FragmentNavigator create(@NonNull FragmentActivity activity, @NonNull FragmentInjectorRegistry injectorRegistry) {
        Preconditions.checkNotNull(activity);
        FragmentNavigator navigator = new FragmentNavigator(activity, injectorRegistry);
        navigator.createMainPresenter();
        navigator.createSearchFilter();
        navigator.createDataRefresher();
        navigator.createPagingHelper();
        return navigator;
    }

    public final MainPresenter createMainPresenter() {
        // The repository is the shared JalmenixRepository instance over the remote source and a
        // no-op source. The API factory is called twice, so the device-token registrar and
        // LanriZaServiceImpl get separate API objects, and the navigator's threadSwitchingHelper
        // is passed in. Casting the activity to MainActivity makes this fail with
        // ClassCastException for any other activity. A second call replaces the field, and show
        // methods run after that register their presenters on the new MainPresenter.
        mainPresenter = new MainPresenter(JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()), (MainActivity) activity, new ServerDeviceTokenRegistrar(RetrofitApiFactory.INSTANCE.createEasyChatApi(GenericRetrofitService.INSTANCE)), threadSwitchingHelper, new LanriZaServiceImpl(RetrofitApiFactory.INSTANCE.createEasyChatApi(GenericRetrofitService.INSTANCE)));
        return mainPresenter;
    }

    /**
     * Each of these create methods replaces its field with a new object and returns it. Fragments
     * that earlier getters registered on the previous object are not registered on the new one
     * here.
     */
    public final PageEvent createPagingHelper() {
        pagingHelper = new PageEvent();
        return pagingHelper;
    }

    public final TabEvent createDataRefresher() {
        dataRefresher = new TabEvent();
        return dataRefresher;
    }

    public final CaseSource createSearchFilter() {
        searchFilter = new CaseSource();
        return searchFilter;
    }

    /**
     * Built on the first call and returned unchanged after that, so every caller shares one
     * coordinator.
     */
    public final TabCoordinator getTabCoordinator() {
        if (tabCoordinator == null) {
            tabCoordinator = new TabCoordinator();
        }
        return tabCoordinator;
    }

    /**
     * The dataRefresher is registered only on a fragment created here, so calling this again never
     * registers the same fragment twice. An OPEN fragment the manager already holds, such as one
     * restored with the activity, is returned without a registration. Both paths then go through
     * switchFragment under TAG_OPEN. The OPEN fragment also hosts the child lists that
     * getOpenCasesFragment finds, so this must run before them.
     */
    public final OpenFragment getOpenFragment() {

        OpenFragment fragment = (OpenFragment) this.getFragmentManager().findFragmentByTag(TAG_OPEN);
        if (fragment == null) {
            fragment = OpenFragment.newInstance();

            fragment.registerEvent(dataRefresher);
        }
        FragmentSwitcher.switchFragment(this.getFragmentManager(), fragment, TAG_OPEN);
        return fragment;
    }

    /**
     * Each call builds a new OpenPresenterImpl for the current fragment and passes it to
     * setOpenView; the field keeps only this latest presenter, and the fragment receives the
     * MainPresenter through accept().
     */
    public void showOpenFragment() {
        OpenFragment fragment = getOpenFragment();
        openPresenter = new OpenPresenterImpl(fragment);
        mainPresenter.setOpenView(openPresenter);
        fragment.accept(mainPresenter);
    }

    /**
     * Follows the same find-or-create rule as getOpenFragment under TAG_CLOSED: a new fragment is
     * registered on the dataRefresher, and a found one is switched to as it is. Its child manager
     * holds the per-role lists that getClosedCases reads.
     */
    public final ClosedFragment getClosedFragment() {

        ClosedFragment fragment = (ClosedFragment) this.getFragmentManager().findFragmentByTag(TAG_CLOSED);
        if (fragment == null) {
            fragment = ClosedFragment.newInstance();
            fragment.registerEvent(dataRefresher);
        }

        FragmentSwitcher.switchFragment(this.getFragmentManager(), fragment, TAG_CLOSED);
        return fragment;
    }

    /**
     * The closed-tab presenter takes only the fragment and no repository; the fragment still gets
     * the MainPresenter through accept().
     */
    public void showClosedFragment() {
        ClosedFragment fragment = getClosedFragment();
        closedPresenter = new ClosedPresenter(fragment);
        mainPresenter.setClosedView(closedPresenter);
        fragment.accept(mainPresenter);
    }

    /**
     * Follows the same find-or-create rule under TAG_PROGRESS. findProgressingCases reads this
     * fragment's child manager, so this must have attached it first.
     */
    public final ProgressingFragment getProgressingFragment() {


        ProgressingFragment fragment = (ProgressingFragment) this.getFragmentManager().findFragmentByTag(TAG_PROGRESS);
        if (fragment == null) {
            fragment = ProgressingFragment.newInstance();
            fragment.registerEvent(dataRefresher);
        }

        FragmentSwitcher.switchFragment(this.getFragmentManager(), fragment, TAG_PROGRESS);
        return fragment;
    }

    public void showProgressingFragment() {
        ProgressingFragment fragment = getProgressingFragment();
        progressPresenter = new ProgressingPresenter(fragment);

        mainPresenter.setProgressView(progressPresenter);
        fragment.accept(mainPresenter);
    }

    /**
     * The settings screen is not registered on the dataRefresher, so refreshCatalog never reaches
     * it through this code.
     */
    public final SettingFragment getSettingFragment() {


        SettingFragment fragment = (SettingFragment) this.getFragmentManager().findFragmentByTag(TAG_SETTING);
        if (fragment == null) {
            fragment = SettingFragment.newInstance();
        }

        FragmentSwitcher.switchFragment(this.getFragmentManager(), fragment, TAG_SETTING);
        return fragment;
    }

    /**
     * Unlike the open, closed and progressing tab presenters, the settings presenter is given the
     * shared repository as well as the fragment.
     */
    public void showSettingFragment() {
        SettingFragment fragment = getSettingFragment();
        settingPresenter = new SettingPresenterImpl(
                JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()), fragment);
        mainPresenter.setSettingView(settingPresenter);
        fragment.accept(mainPresenter);
    }

    /**
     * Uses the same tag and class as getProgressCasesSection. The two differ only in that a
     * fragment created here is registered on the dataRefresher, so whichever runs first decides
     * which kind of instance sits under TAG_PROGRESS_CASES.
     */
    public final ProgressingCasesFragment getProgressCasesFragment() {


        ProgressingCasesFragment fragment = (ProgressingCasesFragment) this.getFragmentManager().findFragmentByTag(TAG_PROGRESS_CASES);
        if (fragment == null) {
            fragment = ProgressingCasesFragment.newInstance();
            fragment.registerEvent(dataRefresher);
        }

        FragmentSwitcher.switchFragment(this.getFragmentManager(), fragment, TAG_PROGRESS_CASES);
        return fragment;
    }

    /**
     * Runs on the found or the new fragment alike. A new presenter becomes the mine-progress view,
     * the case type is set to TAG_MINE, and the search filter and pager are registered on every
     * call, not only at creation.
     */
    public void showProgressCasesFragment() {
        ProgressingCasesFragment fragment = getProgressCasesFragment();
        progressCasesPresenter = new ProgressingCasesPresenter(
                JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()), fragment);
        mainPresenter.setMineProgressCasesView(progressCasesPresenter);
        fragment.accept(mainPresenter);
        fragment.setCaseType(TAG_MINE);
        fragment.registerEvent(searchFilter);
        fragment.registerEvent(pagingHelper);
    }

    /**
     * Creates without a dataRefresher registration; otherwise the lookup and the switch match
     * getProgressCasesFragment.
     */
    public final ProgressingCasesFragment getProgressCasesSection() {
        ProgressingCasesFragment fragment = (ProgressingCasesFragment) this.getFragmentManager().findFragmentByTag(TAG_PROGRESS_CASES);
        if (fragment == null) {
            fragment = ProgressingCasesFragment.newInstance();
        }
        FragmentSwitcher.switchFragment(this.getFragmentManager(), fragment, TAG_PROGRESS_CASES);
        return fragment;
    }

    /**
     * Takes the same steps as showProgressCasesFragment, over the fragment from
     * getProgressCasesSection.
     */
    public void showProgressCasesSection() {
        ProgressingCasesFragment fragment = getProgressCasesSection();
        progressCasesPresenter = new ProgressingCasesPresenter(
                JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()), fragment);
        mainPresenter.setMineProgressCasesView(progressCasesPresenter);
        fragment.accept(mainPresenter);
        fragment.setCaseType(TAG_MINE);
        fragment.registerEvent(searchFilter);
        fragment.registerEvent(pagingHelper);
    }

    /**
     * Looks up roleTag inside the OPEN fragment, reached through getChildFragmentManager(). It throws a
     * NullPointerException if no OPEN fragment is present, so getOpenFragment must run first. A
     * new instance is not attached here; the caller decides where it goes.
     */
    public final OpenCasesFragment getOpenCasesFragment(String roleTag) {


        // getChildFragmentManager() is called on whatever the OPEN lookup returned, so a null
        // result throws here before roleTag is looked up.
        OpenCasesFragment fragment = (OpenCasesFragment) this.getFragmentManager().findFragmentByTag(TAG_OPEN).getChildFragmentManager().findFragmentByTag(roleTag);
        if (fragment == null) {
            fragment = OpenCasesFragment.newInstance();
            fragment.registerEvent(searchFilter);
            fragment.registerEvent(pagingHelper);
        }


        return fragment;
    }

    /**
     * The top-level closed list under TAG_CLOSED_CASES, a different instance from the per-role
     * child lists that getClosedCases finds inside the CLOSED tab.
     */
    public final ClosedCasesFragment getClosedCasesSection() {



        ClosedCasesFragment fragment = (ClosedCasesFragment) this.getFragmentManager().findFragmentByTag(TAG_CLOSED_CASES);
        if (fragment == null) {
            fragment = ClosedCasesFragment.newInstance();
            fragment.registerEvent(dataRefresher);
        }

        FragmentSwitcher.switchFragment(this.getFragmentManager(), fragment, TAG_CLOSED_CASES);
        return fragment;
    }

    /**
     * Writes the same closedCasesPresenter field and calls the same setClosedCasesView as
     * showMineClosedCases, so the field holds whichever of the two ran later. The search filter
     * and pager are registered on each call.
     */
    public void showClosedCasesFragment() {
        ClosedCasesFragment fragment = getClosedCasesSection();
        closedCasesPresenter = new ClosedCasesPresenter(
                JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()), fragment);
        mainPresenter.setClosedCasesView(closedCasesPresenter);
        fragment.accept(mainPresenter);
        fragment.setCaseType(TAG_MINE);
        fragment.registerEvent(searchFilter);
        fragment.registerEvent(pagingHelper);
    }

    /**
     * The top-level fragment under TAG_OPEN_ROBOT_CASES. It is a different instance from the child
     * that getOpenCasesFragment(TAG_ROBOT) finds inside the OPEN tab, and only this one gets the
     * dataRefresher at creation.
     */
    public final OpenCasesFragment getOpenRobotCasesFragment() {


        OpenCasesFragment fragment = (OpenCasesFragment) this.getFragmentManager().findFragmentByTag(TAG_OPEN_ROBOT_CASES);
        if (fragment == null) {
            fragment = OpenCasesFragment.newInstance();
            fragment.registerEvent(dataRefresher);
        }


        FragmentSwitcher.switchFragment(getFragmentManager(), fragment, TAG_OPEN_ROBOT_CASES);

        return fragment;
    }

    /**
     * The catalog hosts child CustomerFragments that findOrCreateCustomerFragment looks up by role
     * tag, so it must be attached before those lookups.
     */
    public final CustomerCatalogFragment getCustomerCatalogFragment() {


        CustomerCatalogFragment fragment = (CustomerCatalogFragment) this.getFragmentManager().findFragmentByTag(TAG_CUSTOMER_CATALOG);
        if (fragment == null) {
            fragment = CustomerCatalogFragment.Companion.newInstance();
        }


        FragmentSwitcher.switchFragment(this.getFragmentManager(), fragment, TAG_CUSTOMER_CATALOG);

        return fragment;
    }

    public void showCustomerCatalogFragment() {
        getCustomerCatalogFragment().setChannel(this.mainPresenter);
    }

    /**
     * Shown with showFragmentByTag rather than switchFragment, unlike the catalog and the tab
     * screens. showTeammatesFragment sets the channel on found and new instances alike.
     */
    public final TeammatesFragment getTeammatesFragment() {


        TeammatesFragment fragment = (TeammatesFragment) this.getFragmentManager().findFragmentByTag(TAG_TEAMMATES);
        if (fragment == null) {
            fragment = TeammatesFragment.newInstance();
        }

        FragmentSwitcher.showFragmentByTag(this.getFragmentManager(), fragment, TAG_TEAMMATES);

        return fragment;
    }

    public void showTeammatesFragment() {
        getTeammatesFragment().setChannel(this.mainPresenter);
    }

    /**
     * The top-level customer list under TAG_CUSTOMER, registered on the dataRefresher at creation.
     * The catalog's child lists come from findOrCreateCustomerFragment instead.
     */
    public final CustomerFragment getCustomerFragment() {


        CustomerFragment fragment = (CustomerFragment) this.getFragmentManager().findFragmentByTag(TAG_CUSTOMER);
        if (fragment == null) {
            fragment = CustomerFragment.newInstance();
            fragment.registerEvent(dataRefresher);
        }

        FragmentSwitcher.switchFragment(this.getFragmentManager(), fragment, TAG_CUSTOMER);


        return fragment;
    }

    /**
     * Builds the customer presenter from the repository, a StartConversionRepository on the
     * coroutine dispatcher and the shared thread helper, registers it, and then fixes this list to
     * TAG_MINE.
     */
    public void showMineCustomerFragment() {
        CustomerFragment fragment = getCustomerFragment();
        customerPresenter = new CustomerPresenter(
                JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()), fragment, new StartConversionRepository(RetrofitApiFactory.INSTANCE.createEasyChatApi(GenericRetrofitService.INSTANCE), CoroutineHolder.Companion.getDispatcher()), threadSwitchingHelper);
        mainPresenter.setCustomerView(customerPresenter);
        fragment.accept(mainPresenter);
        fragment.setChannel(mainPresenter);
        fragment.setFilterMode(TAG_MINE);
    }

    /**
     * Reads the catalog's child manager, so it throws NullPointerException when no
     * CUSTOMER_CATALOG fragment is present. The lookup and any creation are both logged under the
     * catalog tag. A new fragment is returned unattached and, unlike one from getCustomerFragment,
     * is not registered on the dataRefresher.
     */
    public final CustomerFragment findOrCreateCustomerFragment(String roleTag) {


        CustomerFragment fragment = (CustomerFragment) this.getFragmentManager().findFragmentByTag(TAG_CUSTOMER_CATALOG).getChildFragmentManager().findFragmentByTag(roleTag);
        Log.d(TAG_CUSTOMER_CATALOG, "findOrCreateCustomerFragment: " + roleTag);
        if (fragment == null) {
            Log.d(TAG_CUSTOMER_CATALOG, "findOrCreateCustomerFragment create: " + roleTag);
            fragment = CustomerFragment.newInstance();
        }


        return fragment;
    }

    /**
     * isOptionTab is a boxed Boolean, so a null value throws NullPointerException when the if
     * below unboxes it. The toolbar reset runs only for a reused fragment. true then replaces the
     * main fragment, and false shows it by tag.
     */
    public final ChattingFragment getChattingFragment(Boolean isOptionTab) {


        ChattingFragment fragment = (ChattingFragment) this.getFragmentManager().findFragmentByTag(TAG_CHATTING);
        if (fragment == null) {
            fragment = ChattingFragment.newInstance();
        } else {
            // The room reused over a page (customer information) starts with a page's plain
            // toolbar, as a new room does when it is created, not that page's title.
            ((MainActivity) activity).reset();
            ((MainActivity) activity).clearPageToolbar();
        }
        if (isOptionTab) {
            FragmentSwitcher.replaceMainFragment(getFragmentManager(), fragment, TAG_CHATTING);
        } else {
            FragmentSwitcher.showFragmentByTag(getFragmentManager(), fragment, TAG_CHATTING);
        }


        return fragment;
    }

    public final BookingProductSelectFragment getBookingProductSelectFragment(EasychatDialog chatDialog, BookingSettingPanel settingPanel) {


        BookingProductSelectFragment fragment = (BookingProductSelectFragment) this.getFragmentManager().findFragmentByTag(TAG_PRODUCT_BOOKING);
        if (fragment == null) {
            Author author = this.mainPresenter.findCustomerAuthor(chatDialog);
            // The phone is kept only when an author was found and its phone is not the literal
            // text "null"; otherwise the bundle gets a real null. For example, a case with no
            // customer author gets a null phone, and the buyer name comes from
            // mainPresenter.getDisplayName.
            String userPhone = (author != null && !author.getPhone().equals("null")) ? author.getPhone() : null;
            // The raw Pair yields Objects, so first (the platform name) and second (the platform
            // id) are cast to String and passed in that order.
            Pair platformPair = PlatformUtil.getPlatformNameAndId(chatDialog);
            // The buyer's name is prefilled with the case's customer's name (the phone has its own field).
            UiBookingBundle bundle = new UiBookingBundle(chatDialog.getCustomerUserName(), userPhone,
                    (String) platformPair.first, (String) platformPair.second, author != null ? author.getName() : this.mainPresenter.getDisplayName(chatDialog), new ShopMapperImpl().toShopNameMap(UserManager.getInstance().getShopInformation()));
            // The bundle and settingPanel reach only a new fragment, and a found one keeps what it
            // was created with. showProductBookingFragment still sets the channel and callback on
            // each call.
            fragment = BookingProductSelectFragment.newInstance(
                    bundle, settingPanel);
        }

        FragmentSwitcher.replaceMainFragment(this.getFragmentManager(), fragment, TAG_FRAGMENT_BOOKING_PRODUCT_SELECT);

        return fragment;
    }

    /**
     * The purchase records page, shown by tag; the chat room is given to it by
     * showPurchaseRecodeFragment, not here.
     */
    public final PurchaseRecodeFragment getPurchaseRecodeFragment() {


        PurchaseRecodeFragment fragment = (PurchaseRecodeFragment) this.getFragmentManager().findFragmentByTag(TAG_PURCHASE_RECODE);
        if (fragment == null) {
            fragment = PurchaseRecodeFragment.newInstance();
        }
        FragmentSwitcher.showFragmentByTag(getFragmentManager(), fragment, TAG_PURCHASE_RECODE);


        return fragment;
    }

    /**
     * The QR code selector page; its channels arrive through the presenter in
     * showChannelQrCodeSelectorFragment.
     */
    public final ChannelQrCodeSelectorFragment getChannelQrCodeSelectorFragment() {


        ChannelQrCodeSelectorFragment fragment = (ChannelQrCodeSelectorFragment) this.getFragmentManager().findFragmentByTag(TAG_CHANNEL_QR_CODE_SELECTOR);
        if (fragment == null) {
            fragment = ChannelQrCodeSelectorFragment.newInstance();
        }
        FragmentSwitcher.showFragmentByTag(getFragmentManager(), fragment, TAG_CHANNEL_QR_CODE_SELECTOR);


        return fragment;
    }

    /**
     * The QR code page; the channel list and the chosen channel are forwarded by
     * showChannelQrCodeFragment after this returns.
     */
    public final ChannelQrCodeFragment getChannelQrCodeFragment() {


        ChannelQrCodeFragment fragment = (ChannelQrCodeFragment) this.getFragmentManager().findFragmentByTag(TAG_CHANNEL_QR_CODE);
        if (fragment == null) {
            fragment = ChannelQrCodeFragment.newInstance();
        }
        FragmentSwitcher.showFragmentByTag(getFragmentManager(), fragment, TAG_CHANNEL_QR_CODE);


        return fragment;
    }

    /**
     * The referral performance page hosts the tracking child fragments that
     * getReferralPerformanceTrackingFragment looks up, so it must be attached first.
     */
    public final ReferralPerformanceFragment getReferralPerformanceFragment() {


        ReferralPerformanceFragment fragment = (ReferralPerformanceFragment) this.getFragmentManager().findFragmentByTag(TAG_REFERRAL_PERFORMANCE);
        if (fragment == null) {
            fragment = ReferralPerformanceFragment.newInstance();
        }
        FragmentSwitcher.showFragmentByTag(getFragmentManager(), fragment, TAG_REFERRAL_PERFORMANCE);


        return fragment;
    }

    /**
     * Throws NullPointerException when no REFERRAL_PERFORMANCE fragment is present, since it reads
     * that fragment's child manager. A new tracking fragment is returned unattached.
     */
    public final ReferralPerformanceTrackingFragment getReferralPerformanceTrackingFragment(String roleTag) {


        ReferralPerformanceTrackingFragment fragment = (ReferralPerformanceTrackingFragment)
                this.getFragmentManager().findFragmentByTag(TAG_REFERRAL_PERFORMANCE).getChildFragmentManager().findFragmentByTag(roleTag);
        if (fragment == null) {
            fragment = ReferralPerformanceTrackingFragment.newInstance();
        }


        return fragment;
    }

    /**
     * The product referral page; showProductReferralFragment hands it the case after the presenter
     * is registered.
     */
    public final ProductReferralFragment getProductReferralFragment() {


        ProductReferralFragment fragment = (ProductReferralFragment) this.getFragmentManager().findFragmentByTag(TAG_PRODUCT_REFERRAL);
        if (fragment == null) {
            fragment = ProductReferralFragment.newInstance();
        }
        FragmentSwitcher.showFragmentByTag(getFragmentManager(), fragment, TAG_PRODUCT_REFERRAL);


        return fragment;
    }

    /**
     * The product referral search page; the selection checker is attached by
     * showProductReferralSearchFragment.
     */
    public final ProductReferralSearchFragment getProductReferralSearchFragment() {


        ProductReferralSearchFragment fragment = (ProductReferralSearchFragment) this.getFragmentManager().findFragmentByTag(TAG_PRODUCT_REFERRAL_SEARCH);
        if (fragment == null) {
            fragment = ProductReferralSearchFragment.newInstance();
        }
        FragmentSwitcher.showFragmentByTag(getFragmentManager(), fragment, TAG_PRODUCT_REFERRAL_SEARCH);


        return fragment;
    }

    /**
     * The purchase order page; the order is loaded through the presenter in
     * showPurchaseOrderInformationFragment.
     */
    public final PurchaseOrderInformationFragment getPurchaseOrderInformationFragment() {


        PurchaseOrderInformationFragment fragment = (PurchaseOrderInformationFragment) this.getFragmentManager().findFragmentByTag(TAG_PURCHASE_ORDER_INFORMATION);
        if (fragment == null) {
            fragment = PurchaseOrderInformationFragment.newInstance();
        }
        FragmentSwitcher.showFragmentByTag(getFragmentManager(), fragment, TAG_PURCHASE_ORDER_INFORMATION);


        return fragment;
    }

    /**
     * The shopping cart page; the cart is loaded through the presenter with the case and its
     * contact details.
     */
    public final ShoppingCartProductsFragment getShoppingCartFragment() {


        ShoppingCartProductsFragment fragment = (ShoppingCartProductsFragment) this.getFragmentManager().findFragmentByTag(TAG_SHOPPING_CART);
        if (fragment == null) {
            fragment = ShoppingCartProductsFragment.newInstance();
        }
        FragmentSwitcher.showFragmentByTag(getFragmentManager(), fragment, TAG_SHOPPING_CART);


        return fragment;
    }

    /**
     * The case search page hosts the six result lists that getCaseSearchResultsFragment finds in
     * its child manager.
     */
    public final CaseSearchFragment getCaseSearchFragment() {


        CaseSearchFragment fragment = (CaseSearchFragment) this.getFragmentManager().findFragmentByTag(TAG_CASE_SEARCH);
        if (fragment == null) {
            fragment = CaseSearchFragment.Companion.newInstance();
        }
        FragmentSwitcher.showFragmentByTag(getFragmentManager(), fragment, TAG_CASE_SEARCH);


        return fragment;
    }

    /**
     * Reads CASE_SEARCH's child manager, so that page must exist or the call throws
     * NullPointerException. A new results fragment is returned unattached.
     */
    public final CaseSearchResultsFragment getCaseSearchResultsFragment(String roleTag) {


        CaseSearchResultsFragment fragment = (CaseSearchResultsFragment)
                this.getFragmentManager().findFragmentByTag(TAG_CASE_SEARCH).getChildFragmentManager().findFragmentByTag(roleTag);
        if (fragment == null) {
            fragment = CaseSearchResultsFragment.Companion.newInstance();
        }

        return fragment;
    }

    /**
     * The type is both the child tag and the switch label. For TAG_CASE_SEARCH_PHONE, the child
     * fragment tagged "CASE_SEARCH_PHONE" is found or created, a new presenter goes into
     * caseSearchPhonePresenter and to setPhoneSearchResultsView, and the fragment then accepts the
     * MainPresenter and shows the empty message for that type.
     */
    public CaseSearchResultsFragment showCaseSearchResults(String type) {
        CaseSearchResultsFragment fragment = getCaseSearchResultsFragment(type);
        switch (type) {
            case TAG_CASE_SEARCH_NAME:
                if (caseSearchNamePresenter != null) caseSearchNamePresenter = null;
                caseSearchNamePresenter = new CaseSearchResultsPresenter(
                        JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()), fragment);
                mainPresenter.setNameSearchResultsView(caseSearchNamePresenter);
                break;
            case TAG_CASE_SEARCH_PHONE:
                if (caseSearchPhonePresenter != null) caseSearchPhonePresenter = null;
                caseSearchPhonePresenter = new CaseSearchResultsPresenter(
                        JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()), fragment);
                mainPresenter.setPhoneSearchResultsView(caseSearchPhonePresenter);
                break;
            case TAG_CASE_SEARCH_EMAIL:
                if (caseSearchEmailPresenter != null) caseSearchEmailPresenter = null;
                caseSearchEmailPresenter = new CaseSearchResultsPresenter(
                        JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()), fragment);
                mainPresenter.setEmailSearchResultsView(caseSearchEmailPresenter);
                break;
            case TAG_CASE_SEARCH_TAG:
                if (caseSearchTagPresenter != null) caseSearchTagPresenter = null;
                caseSearchTagPresenter = new CaseSearchResultsPresenter(
                        JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()), fragment);
                mainPresenter.setTagSearchResultsView(caseSearchTagPresenter);
                break;
            case TAG_CASE_SEARCH_NOTE:
                if (caseSearchNotePresenter != null) caseSearchNotePresenter = null;
                caseSearchNotePresenter = new CaseSearchResultsPresenter(
                        JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()), fragment);
                mainPresenter.setNoteSearchResultsView(caseSearchNotePresenter);
                break;
            case TAG_CASE_SEARCH_MESSAGE:
                if (caseSearchMessagePresenter != null) caseSearchMessagePresenter = null;
                caseSearchMessagePresenter = new CaseSearchResultsPresenter(
                        JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()), fragment);
                mainPresenter.setMessageSearchResultsView(caseSearchMessagePresenter);
                break;
            // Any other string builds no presenter and registers nothing, yet the fragment still
            // accepts the MainPresenter and receives showEmptyMessage below.
            default:
                break;
        }


        fragment.accept(mainPresenter);
        fragment.showEmptyMessage(type);
        return fragment;
    }

    /**
     * Stacked over the main content with replaceMainFragment, and found again under the same tag
     * on later calls.
     */
    public AddGroupConversionFragment getAddGroupConversionFragment() {


        AddGroupConversionFragment fragment = (AddGroupConversionFragment) this.getFragmentManager().findFragmentByTag(TAG_FRAGMENT_ADD_GROUP_CONVERSION);
        if (fragment == null) {
            fragment = AddGroupConversionFragment.Companion.newInstance();
        }

        FragmentSwitcher.replaceMainFragment(this.getFragmentManager(), fragment, TAG_FRAGMENT_ADD_GROUP_CONVERSION);

        return fragment;
    }

    /**
     * The user, the MainPresenter channel and the listener apply only to a new editor. A found
     * editor keeps its first user and listener, so showPersonalProfileEditor with another user
     * shows the existing editor as it was.
     */
    public final PersonalProfileEditorFragment getPersonalProfileEditorFragment(User user, PersonalProfileEditorFragment.OnSavedListener listener) {


        PersonalProfileEditorFragment fragment = (PersonalProfileEditorFragment) this.getFragmentManager().findFragmentByTag(TAG_PERSONAL_PROFILE_EDITOR);
        if (fragment == null) {
            fragment = PersonalProfileEditorFragment.Companion.newInstance(user);
            fragment.setChannel(mainPresenter);
            fragment.setListener(listener);
        }
        FragmentSwitcher.showFragmentByTag(getFragmentManager(), fragment, TAG_PERSONAL_PROFILE_EDITOR);


        return fragment;
    }

    /**
     * The Uri reaches only a new editor, so a found one keeps the image it was created with;
     * showImageEditor still sets its channel and bitmap callback on each call.
     */
    public final ImageEditorFragment getImageEditorFragment(Uri uri) {


        ImageEditorFragment fragment = (ImageEditorFragment) this.getFragmentManager().findFragmentByTag(TAG_IMAGE_EDITOR);
        if (fragment == null) {
            fragment = ImageEditorFragment.Companion.newInstance(uri);
        }
        FragmentSwitcher.showFragmentByTag(getFragmentManager(), fragment, TAG_IMAGE_EDITOR);


        return fragment;
    }

    /**
     * The phone reaches only a new fragment. showAddCustomer passes the channel through a new
     * presenter on every call.
     */
    public final AddCustomerFragment getAddCustomerFragment(String phone) {


        AddCustomerFragment fragment = (AddCustomerFragment) this.getFragmentManager().findFragmentByTag(TAG_ADD_CUSTOMER);
        if (fragment == null) {
            fragment = AddCustomerFragment.newInstance(phone);
        }
        FragmentSwitcher.showFragmentByTag(getFragmentManager(), fragment, TAG_ADD_CUSTOMER);


        return fragment;
    }

    public void showChattingFragment(EasychatDialog chatDialog, boolean isHighlightKeyword, String highlightKeyword, boolean isOptionTab) {
        // The room is subscribed before the fragment is looked up, so the subscription happens
        // whether the chat fragment is new or reused.
        mainPresenter.subscribeRoom(chatDialog.getId());
        ChattingFragment fragment = getChattingFragment(isOptionTab);
        // A room reused for another case lets the old case's presenter go first, so its page still on
        // its way and its customer-message listener no longer reach the room.
        mainPresenter.detachChattingView();
        chattingPresenter = new ChattingPresenter(
                JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()), fragment);
        // expandChat gets the case before the presenter is registered on the MainPresenter and
        // before the fragment accepts it.
        chattingPresenter.expandChat(chatDialog);
        mainPresenter.setChattingView(chattingPresenter);
        fragment.accept(mainPresenter);
        fragment.setHighlightKeyword(isHighlightKeyword, highlightKeyword);
        // The registry entry, keyed by ChattingFragment's class name, holds the MainPresenter and
        // this call's highlight arguments.
        injectorRegistry.register(ChattingFragment.class.getName(), new ChattingFragmentInjector(mainPresenter, isHighlightKeyword, highlightKeyword));
    }

    /**
     * The fragment comes from the catalog's child manager and is returned unattached, with its
     * presenter, channel, filter mode and listener already set; the caller places it.
     */
    public CustomerFragment showCustomerFragment(String roleTag, CustomerListener listener) {
        CustomerFragment fragment = findOrCreateCustomerFragment(roleTag);

        if (roleTag.equals(TAG_TEAMMATE)) {
            teammateCustomerPresenter = new CustomerPresenter(
                    JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()), fragment, new StartConversionRepository(RetrofitApiFactory.INSTANCE.createEasyChatApi(GenericRetrofitService.INSTANCE), CoroutineHolder.Companion.getDispatcher()), threadSwitchingHelper);
            mainPresenter.setTeammateCustomerView(teammateCustomerPresenter);

        } else {
            customerPresenter = new CustomerPresenter(
                    JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()), fragment, new StartConversionRepository(RetrofitApiFactory.INSTANCE.createEasyChatApi(GenericRetrofitService.INSTANCE), CoroutineHolder.Companion.getDispatcher()), threadSwitchingHelper);
            mainPresenter.setCustomerView(customerPresenter);
        }
        fragment.accept(mainPresenter);
        fragment.setChannel(mainPresenter);
        fragment.setFilterMode(roleTag);
        fragment.setListener(listener);
        return fragment;
    }

    /**
     * A new dialog is built with this call's arguments. A reused one keeps its first chatDialog
     * and listener, and is shown again only when isAdded() is false.
     */
    public void showAudioRecordingFragment(EasychatDialog chatDialog, AudioRecordingListener listener) {

        AudioRecordingFragment fragment = (AudioRecordingFragment) this.getFragmentManager().findFragmentByTag(TAG_AUDIO_RECORDING);

        // The recording dialog gets the MainPresenter at creation through Companion.create, so no
        // presenter field is kept for it.
        if (fragment == null) {
            AudioRecordingFragment.Companion.create(mainPresenter, chatDialog, listener).show(getFragmentManager(), TAG_AUDIO_RECORDING);
        } else if (!fragment.isAdded()) {
            fragment.show(getFragmentManager(), TAG_AUDIO_RECORDING);
        }
    }


    public void showBatchAlneDorFragment(ArrayList<String> conversationIdList) {
        // The variable is typed as BaseFragment so setChannel can be called on it. The id list
        // reaches only a new fragment, while setChannel and showFragmentByTag run on every call.
        BaseFragment fragment = (BatchAlneDorFragment) this.getFragmentManager().findFragmentByTag(TAG_BATCH_OWNER_TRANSFER);
        if (fragment == null) {
            fragment = BatchAlneDorFragment.Factory.newInstance(conversationIdList);
        }

        fragment.setChannel(mainPresenter);
        FragmentSwitcher.showFragmentByTag(getFragmentManager(), fragment, TAG_BATCH_OWNER_TRANSFER);

    }

    public void showChannelQrCodeSelectorFragment(ArrayList<Channel> channels) {

        ChannelQrCodeSelectorFragment fragment = getChannelQrCodeSelectorFragment();
        // The presenter receives the channels only after it is registered and the fragment has
        // accepted the MainPresenter.
        channelQrCodeSelectorPresenter = new ChannelQrCodeSelectorPresenterImpl(
                JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()), fragment);
        mainPresenter.setChannelQrCodeSelectorView(channelQrCodeSelectorPresenter);
        fragment.accept(mainPresenter);
        channelQrCodeSelectorPresenter.onChannelsReceived(channels);
    }

    /**
     * This presenter uses its own thread helper and a QR repository, not JalmenixRepository.
     */
    public void showChannelQrCodeFragment(ArrayList<Channel> channels, Channel channel) {

        ChannelQrCodeFragment fragment = getChannelQrCodeFragment();
        channelQrCodePresenter = new ChannelQrCodePresenter(new ChannelQrCodeRepository(RetrofitApiFactory.INSTANCE.createEasyChatApi(GenericRetrofitService.INSTANCE)), fragment, new ThreadSwitchingFlowHelper());
        mainPresenter.setChannelQrCodeView(channelQrCodePresenter);
        fragment.accept(mainPresenter);
        // The channel list and the chosen channel are forwarded last, once the presenter is
        // registered and the fragment holds the MainPresenter.
        channelQrCodePresenter.forwardChannels(channels, channel);
    }

    public void showReferralPerformanceFragment() {

        ReferralPerformanceFragment fragment = getReferralPerformanceFragment();
        // The referral page presenter takes only the fragment; the tracking tabs get their
        // presenter from showReferralPerformanceTrackingFragment.
        referralPerformancePresenter = new ReferralPerformancePresenterImpl(fragment);
        mainPresenter.setReferralPerformanceView(referralPerformancePresenter);
        fragment.accept(mainPresenter);
    }

    public ReferralPerformanceTrackingFragment showReferralPerformanceTrackingFragment(String roleTag, ArrayList<ShopInformation> shopInformationList) {

        ReferralPerformanceTrackingFragment fragment = getReferralPerformanceTrackingFragment(roleTag);
        // The presenter is created once, bound to the first tracking fragment, and registered on
        // the MainPresenter only then; later calls reuse it.
        if (referralPerformanceTrackingPresenter == null) {
            referralPerformanceTrackingPresenter = new ReferralPerformanceTrackingPresenter(JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()), fragment);
            mainPresenter.setReferralPerformanceTrackingView(referralPerformanceTrackingPresenter);
        }
        // attachView rebinds that one presenter to this call's fragment and role tag, so it
        // follows whichever tracking tab was set up last. The fragment then gets the
        // MainPresenter, its performance type and the shop list.
        referralPerformanceTrackingPresenter.attachView(fragment, roleTag);
        fragment.setPresenter(mainPresenter);
        fragment.setPerformanceType(roleTag);
        fragment.onShopsLoaded(shopInformationList);
        return fragment;
    }

    public void showCaseSearchFragment() {
        // The search page gets the MainPresenter as its channel on every call, whether it was
        // found or created.
        getCaseSearchFragment().setChannel(this.mainPresenter);
    }

    /**
     * Dialog pattern: a new fragment gets a new presenter. A reused one that fails the isAdded() check
     * reuses the stored presenter with the new channels and dismissable. If isAdded() is true, nothing
     * happens.
     */
    public void showPlatformChannelsFragment(ArrayList<Channel> channels, PlatformChannelsContract.Dismissable dismissable) {

        PlatformChannelsFragment fragment = (PlatformChannelsFragment) this.getFragmentManager().findFragmentByTag(TAG_PLATFORM_CHANNEL_SELECTOR);
        if (fragment == null) {
            // Built with the dialog's public constructor. The presenter receives the channels and
            // the dismissable before it is registered and before show().
            fragment = new PlatformChannelsFragment();
            platformChannelsPresenter = new PlatformChannelsPresenter(
                    JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()), fragment);
            platformChannelsPresenter.loadChannels(channels);
            platformChannelsPresenter.setDismissable(dismissable);
            mainPresenter.setPlatformChannelsView(platformChannelsPresenter);
            fragment.accept(mainPresenter);
            fragment.show(getFragmentManager(), TAG_PLATFORM_CHANNEL_SELECTOR);
        } else if (!fragment.isAdded()) {
            platformChannelsPresenter.loadChannels(channels);
            platformChannelsPresenter.setDismissable(dismissable);
            fragment.show(getFragmentManager(), TAG_PLATFORM_CHANNEL_SELECTOR);
        }
    }

    public void showCustomerChannelSelectorFragment(ArrayList<Channel> channels, CustomerChannelSelectorContract.ChannelSelectListener listener) {

        CustomerChannelSelectorFragment fragment = (CustomerChannelSelectorFragment) this.getFragmentManager().findFragmentByTag(TAG_CUSTOMER_CHANNEL_SELECTOR);
        // Follows the same pattern as the platform channel dialog under its own tag: the channels
        // are loaded and the listener attached before show(), on both paths.
        if (fragment == null) {
            fragment = new CustomerChannelSelectorFragment();
            customerChannelSelectorPresenter = new CustomerChannelSelectorPresenterImpl(
                    JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()), fragment);
            customerChannelSelectorPresenter.onChannelsLoaded(channels);
            customerChannelSelectorPresenter.attachChannelListener(listener);
            mainPresenter.setCustomerChannelSelectorView(customerChannelSelectorPresenter);
            fragment.accept(mainPresenter);
            fragment.show(getFragmentManager(), TAG_CUSTOMER_CHANNEL_SELECTOR);
        } else if (!fragment.isAdded()) {
            customerChannelSelectorPresenter.onChannelsLoaded(channels);
            customerChannelSelectorPresenter.attachChannelListener(listener);
            fragment.show(getFragmentManager(), TAG_CUSTOMER_CHANNEL_SELECTOR);
        }
    }


    /**
     * Here show() runs before the callback and shops are set, unlike the other dialogs, which load
     * their data first.
     */
    public void showReferralShopSelectorFragment(ArrayList<ShopInformation> fbShopDataList, ArrayList<ShopInformation> instagramShopDataList, ShopSelectorContract.SelectionCallback callback) {

        ReferralPerformanceShopSelectorFragment fragment = (ReferralPerformanceShopSelectorFragment) this.getFragmentManager().findFragmentByTag(TAG_REFERRAL_SHOP_SELECTOR);
        if (fragment == null) {
            fragment = new ReferralPerformanceShopSelectorFragment();
            referralShopSelectorPresenter = new ShopSelectorPresenterImpl(
                    JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()), fragment);
            mainPresenter.setReferralShopSelectorView(referralShopSelectorPresenter);
            fragment.accept(mainPresenter);
            fragment.show(getFragmentManager(), TAG_REFERRAL_SHOP_SELECTOR);
            referralShopSelectorPresenter.setSelectionCallback(callback);
            referralShopSelectorPresenter.onSelectionChanged(fbShopDataList, instagramShopDataList);
        } else if (!fragment.isAdded()) {
            fragment.show(getFragmentManager(), TAG_REFERRAL_SHOP_SELECTOR);
            referralShopSelectorPresenter.setSelectionCallback(callback);
            referralShopSelectorPresenter.onSelectionChanged(fbShopDataList, instagramShopDataList);
        }
    }

    public void showPurchaseRecodeFragment(EasychatDialog chatDialog) {

        PurchaseRecodeFragment fragment = getPurchaseRecodeFragment();
        purchaseRecodePresenter = new PurchaseRecodePresenter(
                JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()), fragment);
        // The same chat dialog goes to both the presenter and the fragment, and the presenter gets
        // it before it is registered.
        purchaseRecodePresenter.setChatRoom(chatDialog);
        mainPresenter.setPurchaseRecordView(purchaseRecodePresenter);
        fragment.accept(mainPresenter);
        fragment.setChatRoom(chatDialog);
    }

    public void showPurchaseOrderInformationFragment(Order order) {

        PurchaseOrderInformationFragment fragment = getPurchaseOrderInformationFragment();
        purchaseOrderInformationPresenter = new PurchaseOrderInformationPresenter(
                JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()), fragment);
        // The order is loaded into the presenter before the presenter is registered and before the
        // fragment accepts the MainPresenter.
        purchaseOrderInformationPresenter.loadPurchaseOrder(order);
        mainPresenter.setPurchaseOrderInformationView(purchaseOrderInformationPresenter);
        fragment.accept(mainPresenter);
    }

    public void showShoppingCartFragment(EasychatDialog chatDialog, ArrayList<ContactDetails> contactDetails) {

        ShoppingCartProductsFragment fragment = getShoppingCartFragment();
        shoppingCartPresenter = new ShoppingCartPresenterImpl(
                JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()), fragment);
        // The cart is loaded from the case and its contact details before the presenter is
        // registered.
        shoppingCartPresenter.loadCart(chatDialog, contactDetails);
        mainPresenter.setShoppingCartView(shoppingCartPresenter);
        fragment.accept(mainPresenter);
    }

    public void showAlneDorFragment(EasychatDialog chatDialog) {
        AlneDorFragment fragment = (AlneDorFragment) this.getFragmentManager().findFragmentByTag(TAG_OWNER_TRANSFER);
        // A new dialog gets a presenter that holds this conversation. A reused dialog that is not
        // added has the stored presenter switched to the new conversation before show().
        if (fragment == null) {
            fragment = new AlneDorFragment();
            alneDorPresenter = new AlneDorPresenter(
                    JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()), fragment);
            alneDorPresenter.setConversation(chatDialog);
            mainPresenter.setAlneDorView(alneDorPresenter);
            fragment.accept(mainPresenter);
            fragment.show(getFragmentManager(), TAG_OWNER_TRANSFER);
        } else if (!fragment.isAdded()) {
            alneDorPresenter.setConversation(chatDialog);
            fragment.show(getFragmentManager(), TAG_OWNER_TRANSFER);
        }
    }

    public void showVideoPlayerFragment(String videoUrl) {

        VideoPlayerFragment fragment = getVideoPlayerFragment();
        videoPlayerPresenter = new VideoPlayerPresenterImpl(fragment);
        // The URL is handed to the presenter before it is registered; the page itself is shown by
        // tag through getVideoPlayerFragment.
        videoPlayerPresenter.updateVideoUrl(videoUrl);
        mainPresenter.setVideoPlayerView(videoPlayerPresenter);
        fragment.accept(mainPresenter);
    }

    public void showCustomerInformationEditor(
            String customerInformationType, EasychatDialog chatDialog) {


        CustomerInformationEditorFragment fragment = getCustomerInformationEditorFragment();
        customerInformationEditorPresenter = new CustomerInformationEditorPresenterImpl(
                JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()), fragment);
        // initEditor receives the information type and the case before the presenter is
        // registered.
        customerInformationEditorPresenter.initEditor(customerInformationType, chatDialog);
        mainPresenter.setCustomerInfoEditorView(customerInformationEditorPresenter);
        fragment.accept(mainPresenter);
    }

    /**
     * A new dialog gets a new presenter, registered on the main presenter, which the dialog talks to;
     * a dialog kept by the fragment manager reuses the stored presenter.
     */
    public void showDefaultReplyLabelSelector(
            ArrayList<String> checkedLabelIds,
            ArrayList<String> allLabelIds,
            DefaultReplyContract.DefaultReplyListener listener
     ) {


        DefaultReplyLabelSelectorFragment fragment = (DefaultReplyLabelSelectorFragment) this.getFragmentManager().findFragmentByTag(TAG_DEFAULT_REPLY_LABEL_SELECTOR);
        if (fragment == null) {
            DefaultReplyLabelSelectorFragment dialog = DefaultReplyLabelSelectorFragment.newInstance();
            defaultReplyLabelSelectorPresenter = new DefaultReplyLabelSelectorPresenter(
                    JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()), dialog);
            defaultReplyLabelSelectorPresenter.applySelection(checkedLabelIds, allLabelIds, listener);
            mainPresenter.setDefaultReplyLabelSelectorView(defaultReplyLabelSelectorPresenter);
            dialog.accept(mainPresenter);
            dialog.show(getFragmentManager(), TAG_DEFAULT_REPLY_LABEL_SELECTOR);
        } else if (!fragment.isAdded()) {
            // The dialog can still be in the manager while this field is null, for example when
            // another navigator instance created it. In that case a presenter is built for the
            // found fragment and registered before the selection is applied.
            if (defaultReplyLabelSelectorPresenter == null) {
                defaultReplyLabelSelectorPresenter = new DefaultReplyLabelSelectorPresenter(
                        JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()), fragment);
                mainPresenter.setDefaultReplyLabelSelectorView(defaultReplyLabelSelectorPresenter);
                fragment.accept(mainPresenter);
            }
            defaultReplyLabelSelectorPresenter.applySelection(checkedLabelIds, allLabelIds, listener);
            fragment.show(getFragmentManager(), TAG_DEFAULT_REPLY_LABEL_SELECTOR);
        }
    }

    public void showTeammateInformation(Author author, ArrayList<Author> teammateList, TeammateInformationViewType teammateInformationViewType) {
        // The author, the teammate list and the view type reach only a new fragment; setChannel
        // runs on a found one too.
        getTeammateInformationFragment(author, teammateList, teammateInformationViewType).setChannel(mainPresenter);
    }

    public void showDefaultReplySettings(DefaultReplyContent defaultReplyContent, DefaultReplySettingsFragment.TYPE type, boolean view) {
        BaseFragment fragment = (DefaultReplySettingsFragment) this.getFragmentManager().findFragmentByTag(TAG_DEFAULT_REPLY_SETTINGS);
        if (fragment == null) {
            // A new settings fragment starts with an empty list and a null last argument. The
            // content, type and view flag apply only to it, while setChannel and the show by tag
            // run on every call.
            fragment = DefaultReplySettingsFragment.Companion.newInstance(defaultReplyContent, new ArrayList<>(), type, view, null);
        }
        fragment.setChannel(mainPresenter);
        FragmentSwitcher.showFragmentByTag(getFragmentManager(), fragment, TAG_DEFAULT_REPLY_SETTINGS);
    }

    public void showProductReferralSearchFragment(ProductReferralSearchContract.SelectionChecker selectionChecker) {
        ProductReferralSearchFragment fragment = getProductReferralSearchFragment();
        productReferralSearchPresenter = new ProductReferralSearchPresenter(
                JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()), fragment);
        mainPresenter.setProductReferralSearchView(productReferralSearchPresenter);
        fragment.accept(mainPresenter);
        fragment.setSelectionChecker(selectionChecker);
        // The registry keeps this presenter and this selection checker under the search fragment's
        // class name.
        injectorRegistry.register(ProductReferralSearchFragment.class.getName(), new ProductReferralSearchFragmentInjector(productReferralSearchPresenter, selectionChecker));
    }

    public void showProductReferralFragment(EasychatDialog chatDialog) {
        ProductReferralFragment fragment = getProductReferralFragment();
        productReferralPresenter = new ProductReferralPresenterImpl(
                JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()), fragment);
        mainPresenter.setProductReferralView(productReferralPresenter);
        // accept is called on two overloads: first with the MainPresenter, then with the case
        // dialog.
        fragment.accept(mainPresenter);
        fragment.accept(chatDialog);
    }

    /**
     * Any ChannelHolder gets the MainPresenter before it is shown; other fragments are shown as
     * given.
     */
    public void showFragment(Fragment fragment, String tag) {
        if (fragment instanceof ChannelHolder) {
            ((ChannelHolder) fragment).setChannel(this.mainPresenter);
        }
        // Shown by tag on the activity's manager, after any ChannelHolder has received its
        // channel.
        FragmentSwitcher.showFragmentByTag(this.getFragmentManager(), fragment, tag);
    }

    public void showDialogFragment(DialogFragment fragment, String tag) {
        if (fragment instanceof ChannelHolder) {
            ((ChannelHolder) fragment).setChannel(this.mainPresenter);
        }
        // No lookup by tag is made: each call shows the given dialog under tag, after any
        // ChannelHolder has received the MainPresenter.
        fragment.show(getFragmentManager(), tag);
    }

    public void showTemplateSelectorFragment(TemplatePreviewerFragment.FormViewStatus formViewStatus, EasychatDialog chatDialog) {
        TemplateSelectorFragment fragment = (TemplateSelectorFragment) this.getFragmentManager().findFragmentByTag(TAG_TEMPLATE_SELECTOR);
        if (fragment == null) {
            // formViewStatus reaches only a new selector. A reused selector keeps its first
            // status, while the stored presenter receives the new case.
            fragment = TemplateSelectorFragment.create(formViewStatus);
            templateSelectorPresenter = new TemplateSelectorPresenterImpl(
                    JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()), fragment);
            templateSelectorPresenter.onTemplateChosen(chatDialog);
            mainPresenter.setTemplateSelectorView(templateSelectorPresenter);
            fragment.accept(mainPresenter);
            fragment.show(getFragmentManager(), TAG_TEMPLATE_SELECTOR);
        } else if (!fragment.isAdded()) {
            templateSelectorPresenter.onTemplateChosen(chatDialog);
            fragment.show(getFragmentManager(), TAG_TEMPLATE_SELECTOR);
        }
    }

    public void showTemplateEditorFragment(MessageGroup messageGroup) {
        TemplateEditorFragment fragment = (TemplateEditorFragment) this.getFragmentManager().findFragmentByTag(TAG_TEMPLATE_EDITOR);
        if (fragment == null) {
            fragment = new TemplateEditorFragment();
            templateEditorPresenter = new TemplateEditorPresenterImpl(
                    JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()), fragment);
            // The message group is handed to the presenter before show(), on both the new and the
            // reused path.
            templateEditorPresenter.onGroupSelected(messageGroup);
            mainPresenter.setTemplateEditorView(templateEditorPresenter);
            fragment.accept(mainPresenter);
            fragment.show(getFragmentManager(), TAG_TEMPLATE_EDITOR);
        } else if (!fragment.isAdded()) {
            templateEditorPresenter.onGroupSelected(messageGroup);
            fragment.show(getFragmentManager(), TAG_TEMPLATE_EDITOR);
        }
    }

    /**
     * On first creation, show() is skipped when the manager's isStateSaved() returns true. The presenter is
     * still stored, so a later call can take the else branch.
     */
    public void showTemplatePreviewerFragment(TemplatePreviewerFragment.FormViewStatus formViewStatus, MassMessagesUiSelectFilterState state, ChatRoom chatRoom) {
        TemplatePreviewerFragment fragment = (TemplatePreviewerFragment) this.getFragmentManager().findFragmentByTag(TAG_TEMPLATE_PREVIEWER);
        if (fragment == null) {
            fragment = TemplatePreviewerFragment.Companion.newInstance(formViewStatus);
            templatePreviewerPresenter = new TemplatePreviewerPresenterImpl(
                    JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()), fragment);
            templatePreviewerPresenter.loadTemplate(state, chatRoom);
            mainPresenter.setTemplatePreviewerView(templatePreviewerPresenter);
            fragment.accept(mainPresenter);
            // DialogFragment.show() commits a transaction, and a commit after the activity's state
            // has been saved throws IllegalStateException, so show() is skipped in that state.
            if (!this.getFragmentManager().isStateSaved()) {
                fragment.show(getFragmentManager(), TAG_TEMPLATE_PREVIEWER);
            }
        } else if (!fragment.isAdded()) {
            templatePreviewerPresenter.loadTemplate(state, chatRoom);
            fragment.show(getFragmentManager(), TAG_TEMPLATE_PREVIEWER);
        }
    }

    public final TeammateInformationFragment getTeammateInformationFragment(Author author, ArrayList<Author> teammateList, TeammateInformationViewType teammateInformationViewType) {
        TeammateInformationFragment fragment = (TeammateInformationFragment) this.getFragmentManager().findFragmentByTag(TAG_TEAMMATE_INFORMATION);
        if (fragment == null) {
            // The author, the list and the view type reach only a new fragment;
            // showTeammateInformation sets the channel on a found one as well.
            fragment = TeammateInformationFragment.Companion.newInstance(author, teammateList, teammateInformationViewType);
        }
        FragmentSwitcher.showFragmentByTag(getFragmentManager(), fragment, TAG_TEAMMATE_INFORMATION);
        return fragment;
    }

    public final CustomerInformationEditorFragment getCustomerInformationEditorFragment() {


        // The editor page is shown by tag; the information type and the case reach it through the
        // presenter in showCustomerInformationEditor.
        CustomerInformationEditorFragment fragment = (CustomerInformationEditorFragment) getFragmentManager().findFragmentByTag(TAG_CUSTOMER_INFORMATION_EDITOR);
        if (fragment == null) {
            fragment = CustomerInformationEditorFragment.newInstance();
        }
        FragmentSwitcher.showFragmentByTag(getFragmentManager(), fragment, TAG_CUSTOMER_INFORMATION_EDITOR);


        return fragment;
    }

    public final VideoPlayerFragment getVideoPlayerFragment() {


        VideoPlayerFragment fragment = (VideoPlayerFragment) this.getFragmentManager().findFragmentByTag(TAG_VIDEO_PLAYER);
        if (fragment == null) {
            fragment = VideoPlayerFragment.newInstance();
        }
        FragmentSwitcher.showFragmentByTag(getFragmentManager(), fragment, TAG_VIDEO_PLAYER);


        return fragment;
    }

    public final VideoCallFragment getVideoCallFragment() {
        // The call page is shown by tag with no presenter built or registered here.
        VideoCallFragment fragment = (VideoCallFragment) this.getFragmentManager().findFragmentByTag(TAG_VIDEO_CALL);
        if (fragment == null) {
            fragment = VideoCallFragment.newInstance();
        }
        FragmentSwitcher.showFragmentByTag(getFragmentManager(), fragment, TAG_VIDEO_CALL);
        return fragment;
    }

    public void showActionSheetFragment(ArrayList<String> actions, List<Integer> actionColors, String title, ActionSheetContract.ActionSheetListener listener) {

        ActionBottomSheetFragment fragment = (ActionBottomSheetFragment) this.getFragmentManager().findFragmentByTag(TAG_ACTION_BOTTOM_SHEET);
        if (fragment == null) {
            fragment = new ActionBottomSheetFragment();
            actionBottomSheetPresenter = new ActionSheetPresenterImpl(fragment);
            // A null colour list selects the plain showActions; otherwise the colours are passed
            // along with the actions.
            if (actionColors == null) {
                actionBottomSheetPresenter.showActions(actions, title, listener);
            } else {
                actionBottomSheetPresenter.showActionsWithColors(actions, actionColors, title, listener);
            }
            mainPresenter.setActionBottomSheetView(actionBottomSheetPresenter);
            fragment.accept(mainPresenter);
            fragment.show(getFragmentManager(), TAG_ACTION_BOTTOM_SHEET);
        } else if (!fragment.isAdded()) {
            actionBottomSheetPresenter.showActions(actions, title, listener);
            fragment.show(getFragmentManager(), TAG_ACTION_BOTTOM_SHEET);
        }
    }

    public void showActionIconSheetFragment(ArrayList<ActionIconItem> actions, String title, boolean showCategory, boolean showItemBottomLine, ActionIconListener listener) {
        // No tag lookup is made: each call builds a new sheet from these arguments and shows it
        // under TAG_ACTION_ICON_BOTTOM_SHEET. showCategory is passed both on its own and inside
        // the UI bundle.
        ActionIconBottomSheetFragment.Companion.newInstance(
                title,
                listener,
                actions,
                showCategory,
                new ActionIconBottomSheetUiBundle(showCategory, showItemBottomLine)
                ).show(getFragmentManager(), TAG_ACTION_ICON_BOTTOM_SHEET);
    }

    public void showActionCategorySheetFragment(ArrayList<ActionElement> actions, ActionElement currentAction, String title, ActionCategoryListener<ActionElement> listener) {
        // Built fresh on every call like the icon sheet; the UI bundle's arguments are fixed here,
        // and the fifth argument is null.
        ActionCategoryBottomSheetFragment.Companion.newInstance(
            title,
            listener,
            actions,
            currentAction,
            null,
            new ActionCategoryBottomSheetUiBundle(true, false, false, null, null, Boolean.FALSE)
        ).show(getFragmentManager(), TAG_ACTION_CATEGORY_BOTTOM_SHEET);
    }

    public void showBatchFilter(SendQuaroVikContract.SendCallback mainMessagesCallback, BathFilterCustomerListFragment.SendViewStatus type, PlatformType[] platformTypeArray, Channel channel) {
        // The fragment the getter returns is not used here; finding, creating and replacing all
        // happen inside the getter.
        getBatchFilterFragment(mainMessagesCallback, type, platformTypeArray, channel);
    }

    public final BatchFilterFragment getBatchFilterFragment(SendQuaroVikContract.SendCallback mainMessagesCallback, BathFilterCustomerListFragment.SendViewStatus type, PlatformType[] platformTypeArray, Channel channel) {

        BatchFilterFragment fragment = (BatchFilterFragment) this.getFragmentManager().findFragmentByTag(TAG_BATCH_FILTER);
        // The platform types, send status, channel, MainPresenter and send listener reach only a
        // new filter screen; a found one is replaced in as it was.
        if (fragment == null) {
            fragment = BatchFilterFragment.Companion.newInstance(platformTypeArray, type, channel);
            fragment.setChannel(mainPresenter);
            fragment.setBatchSendMessageListener(mainMessagesCallback);
        }
        FragmentSwitcher.replaceMainFragment(getFragmentManager(), fragment, TAG_BATCH_FILTER);

        return fragment;
    }

    public void showCouponCasesFragment(EasychatDialog chatDialog, String couponId) {
        // The case id and its room key (whatsapp, line, fb, instagram, wechat; getPreviewText), the
        // coupon request's source type (a Facebook room's platform name "facebook" sent nothing).
        CouponsCaseFragment fragment = getCouponsCaseFragment(chatDialog.getId(), mainPresenter.getPreviewText(chatDialog));
        // The toolbar, the case and the selected coupon are set on every call. A reused coupon
        // page therefore gets the current case and coupon, even though its two constructor strings
        // came from its first creation.
        fragment.setToolbar(this.mainPresenter);
        fragment.setChatDialog(chatDialog);
        fragment.setSelectedId(couponId);
    }

    public final CouponsCaseFragment getCouponsCaseFragment(String channelId, String channelName) {
        CouponsCaseFragment fragment = (CouponsCaseFragment) this.getFragmentManager().findFragmentByTag(TAG_COUPONS_CASE);
        if (fragment == null) {
            // The two strings reach only a new fragment; either way the page is stacked with
            // replaceMainFragment.
            fragment = CouponsCaseFragment.Companion.newInstance(channelId, channelName);
        }
        FragmentSwitcher.replaceMainFragment(getFragmentManager(), fragment, TAG_COUPONS_CASE);
        return fragment;
    }

    public ProgressingCasesFragment showMineProgressingCases() {
        // Reads the PROGRESS tab's child manager, so getProgressingFragment must have attached
        // that tab. The presenter goes to setMineProgressCasesView, the same setter the
        // progress-cases page uses.
        ProgressingCasesFragment fragment = findProgressingCases(TAG_MINE);
        progressMinePresenter = new ProgressingCasesPresenter(
                JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()), fragment);
        mainPresenter.setMineProgressCasesView(progressMinePresenter);
        fragment.accept(mainPresenter);
        fragment.setCaseType(TAG_MINE);
        return fragment;
    }

    public ProgressingCasesFragment getTeammateProgressingCases() {
        // Builds and registers a teammate presenter the way the show methods do, then sets the
        // case type to TAG_TEAMMATE.
        ProgressingCasesFragment fragment = findProgressingCases(TAG_TEAMMATE);
        progressTeammatePresenter = new ProgressingCasesPresenter(
                JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()), fragment);
        mainPresenter.setTeammateProgressCasesView(progressTeammatePresenter);
        fragment.accept(mainPresenter);
        fragment.setCaseType(TAG_TEAMMATE);
        return fragment;
    }

    public ClosedCasesFragment showMineClosedCases() {
        // The mine list inside the CLOSED tab; it shares closedCasesPresenter with
        // showClosedCasesFragment.
        ClosedCasesFragment fragment = getClosedCases(TAG_MINE);
        closedCasesPresenter = new ClosedCasesPresenter(
                JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()), fragment);
        mainPresenter.setClosedCasesView(closedCasesPresenter);
        fragment.accept(mainPresenter);
        fragment.setCaseType(TAG_MINE);
        return fragment;
    }

    public ClosedCasesFragment showTeammateClosedCases() {
        // The teammate list inside the CLOSED tab, with its own field and
        // setTeammateClosedCasesView.
        ClosedCasesFragment fragment = getClosedCases(TAG_TEAMMATE);
        closedCasesTeammatePresenter = new ClosedCasesPresenter(
                JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()), fragment);
        mainPresenter.setTeammateClosedCasesView(closedCasesTeammatePresenter);
        fragment.accept(mainPresenter);
        fragment.setCaseType(TAG_TEAMMATE);
        return fragment;
    }

    public void showOpenRobotCasesFiltered() {
        // The top-level robot list: a new presenter goes to setOpenCasesSecondaryView, and the
        // search filter and pager are registered on every call, in addition to the dataRefresher
        // registered at creation.
        OpenCasesFragment fragment = getOpenRobotCasesFragment();
        openRobotCasesPresenter = new CasePresenterImpl(
                JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()), fragment);
        mainPresenter.setOpenCasesSecondaryView(openRobotCasesPresenter);
        fragment.accept(mainPresenter);
        fragment.setCaseType(TAG_ROBOT);
        fragment.registerEvent(searchFilter);
        fragment.registerEvent(pagingHelper);
    }

    public OpenCasesFragment showLiveChatCases() {
        // The live-chat child list inside the OPEN tab, so getOpenFragment must have attached that
        // tab first.
        OpenCasesFragment fragment = getOpenCasesFragment(TAG_LIVE_CHAT);
        openCasesPresenter = new CasePresenterImpl(
                JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()), fragment);
        mainPresenter.setOpenCasesView(openCasesPresenter);
        fragment.accept(mainPresenter);
        fragment.setCaseType(TAG_LIVE_CHAT);
        return fragment;
    }

    public OpenCasesFragment showOpenRobotCases() {
        // The robot child list inside the OPEN tab; it shares openRobotCasesPresenter and the
        // secondary view with showOpenRobotCasesFiltered.
        OpenCasesFragment fragment = getOpenCasesFragment(TAG_ROBOT);
        openRobotCasesPresenter = new CasePresenterImpl(
                JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()), fragment);
        mainPresenter.setOpenCasesSecondaryView(openRobotCasesPresenter);
        fragment.accept(mainPresenter);
        fragment.setCaseType(TAG_ROBOT);
        return fragment;
    }

    public final ProgressingCasesFragment findProgressingCases(String roleTag) {
        // Throws NullPointerException when no PROGRESS fragment is present. The filter and pager
        // are registered only on a fragment created here, so a found child is not registered
        // twice. The result is returned unattached.
        ProgressingCasesFragment fragment = (ProgressingCasesFragment) this.getFragmentManager().findFragmentByTag(TAG_PROGRESS).getChildFragmentManager().findFragmentByTag(roleTag);
        if (fragment == null) {
            fragment = ProgressingCasesFragment.newInstance();
            fragment.registerEvent(searchFilter);
            fragment.registerEvent(pagingHelper);
        }
        return fragment;
    }

    public final ClosedCasesFragment getClosedCases(String roleTag) {
        // Follows the same rules inside the CLOSED tab: a missing CLOSED fragment throws
        // NullPointerException, and only a fragment created here gets the filter and pager.
        ClosedCasesFragment fragment = (ClosedCasesFragment) this.getFragmentManager().findFragmentByTag(TAG_CLOSED).getChildFragmentManager().findFragmentByTag(roleTag);
        if (fragment == null) {
            fragment = ClosedCasesFragment.newInstance();
            fragment.registerEvent(searchFilter);
            fragment.registerEvent(pagingHelper);
        }
        return fragment;
    }

    public void showBatchSendMessageFragment(MassMessagesUiSelectFilterState option, SendQuaroVikContract.SendCallback mainMessagesCallback, Boolean isOptionTab) {
        // The presenter gets the filter state and callback through sendBatch before it is
        // registered; setChannel then runs on every call.
        BatchSendMessageFragment fragment = getBatchSendMessageFragment(isOptionTab);
        batchSendMessagePresenter = null;
        batchSendMessagePresenter = new SendQuaroVikPresenter(fragment);
        batchSendMessagePresenter.sendBatch(option, mainMessagesCallback);
        // the previous presenter is cleared before the new one is registered
        mainPresenter.setBatchSendMessageView(null);
        mainPresenter.setBatchSendMessageView(batchSendMessagePresenter);
        fragment.setChannel(mainPresenter);
    }

    public void showBatchProcessingSelectorFragment(int view, String conversationId, Channel channel) {
        BatchProcessingSelectorFragment fragment = getBatchProcessingSelectorFragment(conversationId, channel);
        batchProcessingSelectorPresenter = new BatchProcessingSelectorPresenter(
                JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()), fragment);
        mainPresenter.setBatchProcessingSelectorView(batchProcessingSelectorPresenter);
        fragment.accept(mainPresenter);
        fragment.setChannel(mainPresenter);
        // The int is passed to setPosition last, after the presenter and the channel are in place.
        fragment.setPosition(view);
    }

    public final BatchProcessingSelectorFragment getBatchProcessingSelectorFragment(String conversationId, Channel channel) {
        BatchProcessingSelectorFragment fragment = (BatchProcessingSelectorFragment) this.getFragmentManager().findFragmentByTag(TAG_BATCH_PROCESSING_SELECTOR);
        if (fragment == null) {
            // A null channel picks the id-only factory; otherwise the channel is bundled as well.
            // Either applies only when no fragment is found under the tag.
            fragment = channel == null ? BatchProcessingSelectorFragment.newInstance(conversationId) : BatchProcessingSelectorFragment.newInstanceWithChannel(conversationId, channel);
        }
        FragmentSwitcher.showFragmentByTag(getFragmentManager(), fragment, TAG_BATCH_PROCESSING_SELECTOR);
        return fragment;
    }



    public final BatchSendMessageFragment getBatchSendMessageFragment(Boolean isOptionTab) {
        BatchSendMessageFragment fragment = (BatchSendMessageFragment) getFragmentManager().findFragmentByTag(TAG_BATCH_SEND_MESSAGE);
        if (fragment == null) {
            fragment = BatchSendMessageFragment.Companion.newInstance();
        }
        // isOptionTab is a boxed Boolean, so null throws when it is unboxed here. true stacks the
        // fragment with replaceMainFragment, and false shows it by tag.
        if (isOptionTab) {
            FragmentSwitcher.replaceMainFragment(getFragmentManager(), fragment, TAG_BATCH_SEND_MESSAGE);
        } else
        FragmentSwitcher.showFragmentByTag(getFragmentManager(), fragment, TAG_BATCH_SEND_MESSAGE);

        return fragment;
    }

    public final QuaroVikHistoryFragment getQuaroVikHistoryFragment() {
        QuaroVikHistoryFragment fragment = (QuaroVikHistoryFragment) this.getFragmentManager().findFragmentByTag(TAG_GROUP_MESSAGE_HISTORY);
        if (fragment == null) {
            fragment = QuaroVikHistoryFragment.Companion.newInstance();
        }
        // Stacked with replaceMainFragment, and found again by the same tag on later calls.
        FragmentSwitcher.replaceMainFragment(getFragmentManager(), fragment, TAG_GROUP_MESSAGE_HISTORY);
        return fragment;
    }

    public void showDefaultReplyFragment(DefaultReplyContract.DefaultReplyStatusListener listener, DefaultReplyFragment.StatusView statusView, PlatformType platformType) {
        DefaultReplyFragment fragment = (DefaultReplyFragment) this.getFragmentManager().findFragmentByTag(TAG_DEFAULT_REPLY);
        if (fragment == null) {
            // No presenter field is kept: the fragment gets the MainPresenter directly. The status
            // view, platform type and channel apply only to a new dialog, and a reused one that is
            // not added gets only the new status listener.
            fragment = DefaultReplyFragment.Companion.newInstance(statusView, platformType);
            fragment.setChannel(mainPresenter);
            fragment.setStatusListener(listener);
            fragment.show(getFragmentManager(), TAG_DEFAULT_REPLY);
        } else if (!fragment.isAdded()) {
            fragment.setStatusListener(listener);
            fragment.show(getFragmentManager(), TAG_DEFAULT_REPLY);
        }
    }

    public void showQuaroVikHistoryFragment() {
        // The history page gets the MainPresenter as its channel on each call, whether it was
        // found or created.
        getQuaroVikHistoryFragment().setChannel(this.mainPresenter);
    }

    public void showStackedFragment(Fragment fragment, String tag) {
        if (fragment instanceof ChannelHolder) {
            ((ChannelHolder) fragment).setChannel(this.mainPresenter);
        }
        // Sets the channel like showFragment, but stacks the fragment with replaceMainFragment
        // instead of showing it by tag.
        FragmentSwitcher.replaceMainFragment(getFragmentManager(), fragment, tag);
    }

    public void showConfirmDialog(String message, ConfirmDialog.ConfirmDialogListener callback) {
        ConfirmDialogFragment fragment = (ConfirmDialogFragment) this.getFragmentManager().findFragmentByTag(TAG_CONFIRM_DIALOG);
        if (fragment == null) {

             fragment = new ConfirmDialogFragment();

            // A new dialog gets a presenter holding the message and callback. A reused dialog that
            // is not added has the stored presenter reloaded with them before show().
            confirmDialogPresenter = new ConfirmDialogPresenter(fragment);
            confirmDialogPresenter.showConfirm(message, callback);

            mainPresenter.setConfirmDialogView(confirmDialogPresenter);
            fragment.accept(mainPresenter);
            fragment.show(getFragmentManager(), TAG_CONFIRM_DIALOG);

        } else if (!fragment.isAdded()) {
            confirmDialogPresenter.showConfirm(message, callback);
            fragment.show(getFragmentManager(), TAG_CONFIRM_DIALOG);
        }
    }

    public void showAddCustomer(Channel channel, String phone) {

        AddCustomerFragment fragment = getAddCustomerFragment(phone);
        // The channel goes to a new presenter on every call. The same presenter is registered on
        // the MainPresenter and in the injector registry under AddCustomerFragment's class name.
        addCustomerPresenter = new AddCustomerPresenter(JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()), fragment);
        addCustomerPresenter.showChannel(channel);
        mainPresenter.setAddCustomerView(addCustomerPresenter);
        fragment.accept(mainPresenter);
        injectorRegistry.register(AddCustomerFragment.class.getName(), new AddCustomerFragmentInjector(addCustomerPresenter));
    }

    public void showProductBookingFragment(EasychatDialog chatDialog, BookingSettingPanel settingPanel) {
        BookingProductSelectFragment fragment = getBookingProductSelectFragment(chatDialog, settingPanel);
        // The channel and the callback are set on each call, on a new or a found fragment.
        fragment.setChannel(mainPresenter);
        fragment.setCallback(chatDialog);
    }

    /**
     * Customer information of a case, shown on top under TAG_CUSTOMER_INFORMATION; a fragment
     * already under that tag for the same case is shown again as it is.
     */
    public void showCustomerInformation(EasychatDialog chatDialog) {
        Fragment fragment = this.getFragmentManager().findFragmentByTag(TAG_CUSTOMER_INFORMATION);
        // The fragment under the tag is cast to CustomerInformationFragment, and its case id is
        // compared with chatDialog's. For example, if case A's page is open and case B is asked
        // for, the ids differ and a new instance for B is built; showFragment then sets its
        // channel and shows it.
        if (fragment == null || !((CustomerInformationFragment) fragment).getDialog().getId().equals(chatDialog.getId())) {
            fragment = CustomerInformationFragment.Companion.newInstance(chatDialog);
        }
        showFragment(fragment, TAG_CUSTOMER_INFORMATION);
    }

    /**
     * Template selector for the chat that is open; the case comes from the chatting presenter,
     * since the no-argument entry has none of its own.
     */
    public void showTemplates() {
        // chattingPresenter is set only by showChattingFragment. Until that has run, the field is
        // null and this line throws NullPointerException.
        showTemplateSelectorFragment(TemplatePreviewerFragment.FormViewStatus.Chatting, chattingPresenter.chatRoom);
    }

    /** The signed-in user's own profile editor. */
    public void showProfile() {
        // A null listener is passed, and the current user applies only if no editor exists yet.
        getPersonalProfileEditorFragment(UserManager.getInstance().getCurrentUser(), null);
    }

    /** Saved-reply management, under the tag SettingFragment opens it with. */
    public void showDefaultReplyManagement() {
        // A new instance is built on every call, even when one is already shown under this literal
        // tag.
        showFragment(DefaultReplyManagementFragment.Companion.newInstance(UserManager.getInstance().getCurrentUser()), "DEFAULT_REPLY_MANAGEMENT_FRAGMENT");
    }

    public void previousScreen() {
        FragmentManager manager = getFragmentManager();
        // popBackStack only queues the pop, which runs with the manager's pending transactions;
        // with an empty back stack nothing is popped.
        manager.popBackStack();
    }

    public void showPersonalProfileEditor(User user, PersonalProfileEditorFragment.OnSavedListener listener) {
        getPersonalProfileEditorFragment(user, listener);
    }

    public void showImageEditor(Uri imageUri, BitmapCallback onSelectedListener) {
        ImageEditorFragment fragment = getImageEditorFragment(imageUri);
        fragment.setChannel(mainPresenter);
        fragment.setBitmapCallback(onSelectedListener);
    }

    public void doNothing(EasychatDialog chatDialog, String user, String password) {
        // do nothing
    }

    /** A call to a teammate (the More tab's call dialog): the call screen for the room, joined under the name. */
    public void showCall(String roomName, String userName) {
        // The extras use the literal keys "roomName" and "userName", so any reader must spell them
        // the same way. The call runs in its own activity rather than as a fragment here.
        android.content.Intent intent = new android.content.Intent(activity, co.jalmenix.jalmenix.video_call.VideoCallActivity.class);
        intent.putExtra("roomName", roomName);
        intent.putExtra("userName", userName);
        activity.startActivity(intent);
    }

    public final FragmentManager getFragmentManager() {
        // Every top-level lookup and transaction uses this manager; child lists are reached
        // through a parent fragment's child manager instead.
        return activity.getSupportFragmentManager();
    }

    public void refreshPaging() {
        // Acts on the pager that create() built; after the plain constructor the field is null and
        // this throws NullPointerException.
        pagingHelper.reset();
    }

    public void selectChannel(Channel channel) {
        // Forwards the channel to the shared search filter that getters register on case lists at
        // creation.
        searchFilter.onChannelSelected(channel);
    }

    public void refreshCatalog() {
        // Reaches the shared refresher that new tab and list fragments are registered on.
        dataRefresher.refresh();
    }

    public <T extends Fragment> T findFragmentByTag(String tag) {
        // The generic cast is unchecked and erased, so a wrong type surfaces as ClassCastException
        // where the caller assigns the result, not inside this method. A missing tag gives null.
        Fragment result = getFragmentManager().findFragmentByTag(tag);
        if (result != null) {
            return (T) result;
        } else {
            return null;
        }
    }
}
