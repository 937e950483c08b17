/*
 * A single presenter that stands behind dozens of screen contracts, holding one public field per
 * screen presenter plus the main ChatContract.ChatPresenter view. Most methods forward a call to
 * one of two places. Some go to the main view, often under a different method name. The rest go to
 * the matching screen presenter and do nothing, or return a fixed default, while that field is
 * null, so each screen's presenter must first be registered through its setter. The remaining
 * methods fetch users, unread counts, team members, channels and rooms through the repository,
 * LanriZaService and ApiService, and read or write cases and authors in Realm through
 * RealmDbManager.
 */
package co.jalmenix.jalmenix;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.util.Preconditions;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import co.jalmenix.jalmenix.ImageEditor.BitmapCallback;
import co.jalmenix.jalmenix.action_bottom_sheet.ActionSheetContract;
import co.jalmenix.jalmenix.action_bottom_sheet.ActionSheetPresenterImpl;
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionCategoryListener;
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionElement;
import co.jalmenix.jalmenix.action_icon_bottom_sheet.ActionIconListener;
import co.jalmenix.jalmenix.action_icon_bottom_sheet.ActionIconItem;
import co.jalmenix.jalmenix.add_customer.AddCustomerContract;
import co.jalmenix.jalmenix.add_customer.AddCustomerPresenter;
import co.jalmenix.jalmenix.api.exception.JalmenixChannelException;
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService;
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory;
import co.jalmenix.jalmenix.api.struct.request.BookingSettingPanel;
import co.jalmenix.jalmenix.api.struct.request.CaseSortType;
import co.jalmenix.jalmenix.api.struct.request.LanriZaRequest;
import co.jalmenix.jalmenix.api.struct.request.RegisterDeviceTokenRequest;
import co.jalmenix.jalmenix.api.struct.response.DefaultReplyContent;
import co.jalmenix.jalmenix.api.struct.status.PlatformType;
import co.jalmenix.jalmenix.audio_recording.AudioRecordingListener;
import co.jalmenix.jalmenix.batch_processing_selector.BatchProcessingSelectorContract;
import co.jalmenix.jalmenix.batch_processing_selector.BatchProcessingSelectorPresenter;
import co.jalmenix.jalmenix.batch_processing_selector.MassMessagesUiSelectFilterState;
import co.jalmenix.jalmenix.batch_processing_selector.filter.BathFilterCustomerListFragment;
import co.jalmenix.jalmenix.batch_send_message.SendQuaroVikContract;
import co.jalmenix.jalmenix.batch_send_message.SendQuaroVikPresenter;
import co.jalmenix.jalmenix.case_search.CaseSearchContract;
import filter.CaseSource;
import co.jalmenix.jalmenix.case_search.results.CaseSearchResultsContract;
import co.jalmenix.jalmenix.case_search.results.CaseSearchResultsFragment;
import co.jalmenix.jalmenix.case_search.results.CaseSearchResultsPresenter;
import co.jalmenix.jalmenix.channel_qr_code.ChannelQrCodeContract;
import co.jalmenix.jalmenix.channel_qr_code.ChannelQrCodePresenter;
import co.jalmenix.jalmenix.channel_qr_code_selector.ChannelQrCodeSelectorContract;
import co.jalmenix.jalmenix.channel_qr_code_selector.ChannelQrCodeSelectorPresenterImpl;
import co.jalmenix.jalmenix.chatkit.Author;
import co.jalmenix.jalmenix.chatkit.Group;
import co.jalmenix.jalmenix.chatting.ChattingContracts;
import co.jalmenix.jalmenix.chatting.ChattingPresenter;
import co.jalmenix.jalmenix.chatting.default_reply.DefaultReplyContract;
import co.jalmenix.jalmenix.chatting.default_reply.DefaultReplyFragment;
import co.jalmenix.jalmenix.chatting.default_reply.DefaultReplyPresenter;
import co.jalmenix.jalmenix.chatting.default_reply.default_reply_label_selector.DefaultReplyLabelSelectorContract;
import co.jalmenix.jalmenix.chatting.default_reply.default_reply_label_selector.DefaultReplyLabelSelectorPresenter;
import co.jalmenix.jalmenix.chatting.owner_transfer.AlneDorContract;
import co.jalmenix.jalmenix.chatting.owner_transfer.AlneDorPresenter;
import co.jalmenix.jalmenix.chatting.product_referral.ProductReferralContract;
import co.jalmenix.jalmenix.chatting.product_referral.ProductReferralPresenterImpl;
import co.jalmenix.jalmenix.chatting.product_referral.product_referral_search.ProductReferralSearchContract;
import co.jalmenix.jalmenix.chatting.product_referral.product_referral_search.ProductReferralSearchPresenter;
import co.jalmenix.jalmenix.chatting.template_editor.TemplateEditorContract;
import co.jalmenix.jalmenix.chatting.template_editor.TemplateEditorPresenterImpl;
import co.jalmenix.jalmenix.chatting.template_previewer.TemplatePreviewerContract;
import co.jalmenix.jalmenix.chatting.template_previewer.TemplatePreviewerFragment;
import co.jalmenix.jalmenix.chatting.template_previewer.TemplatePreviewerPresenterImpl;
import co.jalmenix.jalmenix.chatting.template_selector.TemplateSelectorContract;
import co.jalmenix.jalmenix.chatting.template_selector.TemplateSelectorPresenterImpl;
import co.jalmenix.jalmenix.closed.ClosedContract;
import co.jalmenix.jalmenix.closed.ClosedPresenter;
import co.jalmenix.jalmenix.closed.cases.ClosedCasesContract;
import co.jalmenix.jalmenix.closed.cases.ClosedCasesFragment;
import co.jalmenix.jalmenix.closed.cases.ClosedCasesPresenter;
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog;
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialogPresenter;
import co.jalmenix.jalmenix.customer.CustomerContract;
import co.jalmenix.jalmenix.customer.CustomerFragment;
import co.jalmenix.jalmenix.customer.CustomerListener;
import co.jalmenix.jalmenix.customer.CustomerPresenter;
import co.jalmenix.jalmenix.customer.customer_channel_selector.CustomerChannelSelectorContract;
import co.jalmenix.jalmenix.customer.customer_channel_selector.CustomerChannelSelectorPresenterImpl;
import co.jalmenix.jalmenix.customer_infomation.customer_information_editor.CustomerInformationEditorContract;
import co.jalmenix.jalmenix.customer_infomation.customer_information_editor.CustomerInformationEditorPresenterImpl;
import co.jalmenix.jalmenix.customer_infomation.purchase_order_information.PurchaseOrderInformationContract;
import co.jalmenix.jalmenix.customer_infomation.purchase_order_information.PurchaseOrderInformationPresenter;
import co.jalmenix.jalmenix.customer_infomation.purchase_recode.PurchaseRecodeContract;
import co.jalmenix.jalmenix.customer_infomation.purchase_recode.PurchaseRecodePresenter;
import co.jalmenix.jalmenix.customer_infomation.shopping_cart.ShoppingCartContract;
import co.jalmenix.jalmenix.customer_infomation.shopping_cart.ShoppingCartPresenterImpl;
import co.jalmenix.jalmenix.data.bean.Channel;
import co.jalmenix.jalmenix.data.bean.Contact;
import co.jalmenix.jalmenix.data.bean.AutoReply;
import co.jalmenix.jalmenix.data.bean.MessageGroup;
import co.jalmenix.jalmenix.data.bean.ContactDetails;
import co.jalmenix.jalmenix.data.bean.Order;
import co.jalmenix.jalmenix.data.bean.ShopInformation;
import co.jalmenix.jalmenix.data.bean.ChatRoom;
import co.jalmenix.jalmenix.data.bean.User;
import co.jalmenix.jalmenix.default_reply_management.default_reply_settings.DefaultReplySettingsFragment;
import co.jalmenix.jalmenix.open.OpenContract;
import co.jalmenix.jalmenix.open.OpenPresenterImpl;
import co.jalmenix.jalmenix.open.cases.CasePresenterImpl;
import co.jalmenix.jalmenix.open.cases.OpenCasesContract;
import co.jalmenix.jalmenix.open.cases.OpenCasesFragment;
import co.jalmenix.jalmenix.personal_profile_editor.PersonalProfileEditorFragment;
import co.jalmenix.jalmenix.platform_channels.PlatformChannelsContract;
import co.jalmenix.jalmenix.platform_channels.PlatformChannelsPresenter;
import co.jalmenix.jalmenix.progress.ProgressingContract;
import co.jalmenix.jalmenix.progress.ProgressingPresenter;
import co.jalmenix.jalmenix.progress.cases.ProgressingCasesContract;
import co.jalmenix.jalmenix.progress.cases.ProgressingCasesFragment;
import co.jalmenix.jalmenix.progress.cases.ProgressingCasesPresenter;
import co.jalmenix.jalmenix.referral_performance.ReferralPerformanceContract;
import co.jalmenix.jalmenix.referral_performance.ReferralPerformancePresenterImpl;
import co.jalmenix.jalmenix.referral_performance.referal_performance_shop_selector.ShopSelectorContract;
import co.jalmenix.jalmenix.referral_performance.referal_performance_shop_selector.ShopSelectorPresenterImpl;
import co.jalmenix.jalmenix.referral_performance.referral_performance_tracking.ReferralPerformanceTrackingContract;
import co.jalmenix.jalmenix.referral_performance.referral_performance_tracking.ReferralPerformanceTrackingFragment;
import co.jalmenix.jalmenix.referral_performance.referral_performance_tracking.ReferralPerformanceTrackingPresenter;
import co.jalmenix.jalmenix.setting.SettingContract;
import co.jalmenix.jalmenix.setting.SettingPresenterImpl;
import co.jalmenix.jalmenix.teammate.TeammatesContract;
import co.jalmenix.jalmenix.teammate.TeammatesPresenterImpl;
import co.jalmenix.jalmenix.teammate.teammate_information.TeammateInformationViewType;
import co.jalmenix.jalmenix.util.CoroutineUtil;
import co.jalmenix.jalmenix.util.DateUtils;
import co.jalmenix.jalmenix.util.DefaultErrorMessageResolver;
import co.jalmenix.jalmenix.util.ErrorMessageResourceId;
import co.jalmenix.jalmenix.util.LastMessageFormatter;
import co.jalmenix.jalmenix.util.PlatformUtil;
import co.jalmenix.jalmenix.util.UserManager;
import co.jalmenix.jalmenix.util.preferences.AppPreferences;
import co.jalmenix.jalmenix.util.thread.AsyncTaskRunner;
import co.jalmenix.jalmenix.videoPlayer.VideoPlayerContract;
import co.jalmenix.jalmenix.videoPlayer.VideoPlayerPresenterImpl;

import app.realm.RealmDbManager;

import app.devicetoken.DeviceTokenRegistrar;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;


import app.chat.dialog.ChatMessage;
import app.chat.dialog.EasychatDialog;

import app.lanriza.LanriZaService;

import app.chat.ChatApi;
import app.chat.JalmenixRepository;

import app.json.ChannelResult;

import search.MessageSearchContract;

import app.cases.ApiService;

import sorting.ChannelSheetType;

import app.bootstrap.LooperThread;
import app.bootstrap.NotificationActionBundle;
import app.bootstrap.XmppConnectManager;

public class MainPresenter implements ChatContract.ChatView,
        OpenCasesContract.CasePresenter,
        ChattingContracts.ChattingPresenter,
        ProgressingCasesContract.Presenter,
        ProgressingContract.Presenter,
        ClosedContract.Presenter,
        ClosedCasesContract.CasesPresenter,
        TeammatesContract.TeammatesPresenter,
        VideoPlayerContract.VideoPlayerPresenter,
        AlneDorContract.Presenter,
        SettingContract.SettingPresenter,
        ConfirmDialog.Payload,
        DefaultReplyContract.DefaultReplyPresenterContract,
        CustomerInformationEditorContract.CustomerInformationEditorPresenter,
        TemplateSelectorContract.TemplateSelectorPresenter,
        TemplateEditorContract.Presenter,
        ChannelQrCodeSelectorContract.ChannelQrCodeSelectorPresenter,
        ChannelQrCodeContract.Presenter,
        ReferralPerformanceContract.Presenter,
        ReferralPerformanceTrackingContract.Presenter,
        ProductReferralContract.ProductReferralPresenter,
        ProductReferralSearchContract.Presenter,
        PurchaseRecodeContract.PurchaseRecodePresenter,
        PurchaseOrderInformationContract.PurchaseOrderInformationPresenter,
        ShoppingCartContract.ShoppingCartPresenter,
        PlatformChannelsContract.Presenter,
        ShopSelectorContract.ShopSelectorPresenter,
        CaseSearchContract.CaseSearchPresenter,
        CaseSearchResultsContract.Presenter,
        MessageSearchContract.View,
        CustomerContract.Presenter,
        CustomerChannelSelectorContract.CustomerChannelSelectorPresenter,
        AddCustomerContract.Presenter,
        ActionSheetContract.ActionSheetPresenter,
        BatchProcessingSelectorContract.View2,
        TemplatePreviewerContract.TemplatePreviewerPresenter,
        DefaultReplyLabelSelectorContract.LabelSelectorPresenter,
        SendQuaroVikContract.View2,
        OpenContract.OpenPresenter
{
    // Screen presenters registered through the setters further down. Most forwarding methods check
    // their target field for null first, so a call meant for a screen whose presenter is not
    // registered is dropped or answered with a default; isInputEnabled is the exception and calls
    // its target directly.
    public ChannelQrCodeSelectorPresenterImpl channelQrCodeSelectorView;
    public ChannelQrCodePresenter channelQrCodeView;
    public ReferralPerformancePresenterImpl referralPerformanceView;
    public ReferralPerformanceTrackingPresenter referralPerformanceTrackingView;
    public ProductReferralPresenterImpl productReferralView;
    public ProductReferralSearchPresenter productReferralSearchView;
    public PurchaseRecodePresenter purchaseRecordView;
    public PurchaseOrderInformationPresenter purchaseOrderInformationView;
    public ShoppingCartPresenterImpl shoppingCartView;
    public PlatformChannelsPresenter platformChannelsView;
    public ShopSelectorPresenterImpl referralShopSelectorView;
    // Typed by the search contract rather than a concrete presenter; setCaseSearchView rejects
    // null, while accept assigns whatever it is given, null included.
    public CaseSearchContract.CaseSearchView caseSearchView;
    public CaseSearchResultsPresenter nameSearchResultsView;
    public CaseSearchResultsPresenter phoneSearchResultsView;
    public CaseSearchResultsPresenter emailSearchResultsView;
    public CaseSearchResultsPresenter tagSearchResultsView;
    public CaseSearchResultsPresenter noteSearchResultsView;
    public CaseSearchResultsPresenter messageSearchResultsView;
    public CaseSearchResultsPresenter caseSearchResultsViewS;
    public CustomerChannelSelectorPresenterImpl customerChannelSelectorView;
    public AddCustomerPresenter addCustomerView;
    public ActionSheetPresenterImpl actionBottomSheetView;
    public BatchProcessingSelectorPresenter batchProcessingSelectorView;
    public SendQuaroVikPresenter batchSendMessageView;
    public TeammatesPresenterImpl teammateView;
    // customerView serves every tab type other than "TEAMMATE", which goes to
    // teammateCustomerView; onCustomerClicked and startConversation choose between the two by that
    // tab string.
    public CustomerPresenter customerView;
    public CustomerPresenter teammateCustomerView;
    // The primary open cases presenter. hasMoreCases asks it first, loadCases and loadChannelCases
    // go only to openCasesSecondaryView, and setChannel updates both.
    public CasePresenterImpl openCasesView;
    public CasePresenterImpl openCasesSecondaryView;
    public OpenPresenterImpl openView;
    public ProgressingPresenter progressView;
    public ClosedPresenter closedView;
    public SettingPresenterImpl settingView;
    // progressCasesViewL has its own setter; the mine and teammate fields are the targets chosen
    // by toggleMineOnly, applySort, applySortAll and the paging methods.
    public ProgressingCasesPresenter progressCasesViewL;
    public ProgressingCasesPresenter mineProgressCasesView;
    public ProgressingCasesPresenter teammateProgressCasesView;
    // The mine closed list; teammateClosedCasesView is the all-cases counterpart targeted by
    // refreshAllClosedCases, loadMoreAllClosedCases and loadNewerCases.
    public ClosedCasesPresenter closedCasesView;
    public ClosedCasesPresenter teammateClosedCasesView;
    // The chat screen's presenter. setChattingView replaces it, detachChattingView destroys and
    // clears it, and destroy() destroys it while leaving the reference set.
    public ChattingPresenter chattingView;
    public VideoPlayerPresenterImpl videoPlayerView;
    public AlneDorPresenter alneDorView;
    public DefaultReplyPresenter defaultReplyView;
    public DefaultReplyLabelSelectorPresenter defaultReplyLabelSelectorView;
    public ConfirmDialogPresenter confirmDialogView;
    public CustomerInformationEditorPresenterImpl customerInfoEditorView;
    public TemplateSelectorPresenterImpl templateSelectorView;
    public TemplateEditorPresenterImpl templateEditorView;
    public TemplatePreviewerPresenterImpl templatePreviewerView;
    // getContinuation turns a (result, throwable) handler into the continuation that fetchRoom
    // takes, and handOn receives the resulting call; chatWithCustomer and reopenChat are the two
    // users.
    public CoroutineUtil coroutineUtil = new CoroutineUtil();
    // ApiService built over the console API that RetrofitApiFactory creates with
    // GenericRetrofitService, constructed together with this presenter; fetchRoom is the call used
    // here.
    public ApiService disposables = new ApiService(RetrofitApiFactory.INSTANCE.createConsoleApi(GenericRetrofitService.INSTANCE));
    // Sends the device token register and unregister requests; both calls also pass
    // threadSwitchingService.
    public final DeviceTokenRegistrar registerDeviceTokenProvider;
    public final JalmenixRepository chatRepository;
    // Assigned once in the constructor and never reassigned in this class, although not final; the
    // static getView reads it for the anonymous callbacks.
    public ChatContract.ChatPresenter view;
    public LooperThread presenterQueue;
    // Handed to each LanriZaService and device token call as their thread switching helper.
    public final AsyncTaskRunner threadSwitchingService;
    // Backs pinCase, unpinCase and openCustomerDetail.
    public final LanriZaService lanriZaProvider;

    // Each dependency is checked with Objects.requireNonNull, so a null argument throws
    // NullPointerException with the given message. attachPresenter runs right after view is set
    // and before presenterQueue, threadSwitchingService and lanriZaProvider are assigned, so
    // anything it calls back into straight away still sees those three as null; keep that order in
    // mind when moving lines.
    @SuppressLint("RestrictedApi")
    public MainPresenter(@NonNull final JalmenixRepository chatRepository, @NonNull ChatContract.ChatPresenter view, @NonNull DeviceTokenRegistrar registerDeviceTokenProvider, @NonNull AsyncTaskRunner threadSwitchingService, @NonNull LanriZaService lanriZaProvider) {
        this.registerDeviceTokenProvider = Objects.requireNonNull(registerDeviceTokenProvider, "registerDeviceTokenProvider cannot be null!!");
        this.chatRepository = Objects.requireNonNull(chatRepository, "easychatRepository cannot be null!!");
        this.view = Objects.requireNonNull(view, "mainView cannot be null!!");
        this.view.attachPresenter(this);

        presenterQueue = new LooperThread("mMainPresenterQueue");
        this.threadSwitchingService = Objects.requireNonNull(threadSwitchingService, "threadSwitchingService cannot be null!!");
        this.lanriZaProvider = Objects.requireNonNull(lanriZaProvider, "lanriZaProvider cannot be null!");
    }

    // Static accessor for the view field; the anonymous callbacks in loadUser, getUnreadCount and
    // removeChatCallback reach the view through it with MainPresenter.this.
    public static ChatContract.ChatPresenter getView(MainPresenter presenter) {
        return presenter.view;
    }

    // Static form of deleteCase, taking the presenter as an argument.
    public static void requestDeleteCase(MainPresenter presenter, String roomId) {
        presenter.deleteCase(roomId);
    }

    @Override
    public void start() {
    }

    // Fetches the user through the repository. On success the user is stored in UserManager with
    // the application context, connectChatServer runs, and then the view's onPaused. The
    // onProgress callback ignores its error, status and code arguments and calls
    // removeChatCallback(null), so a failed fetch ends in the view's logout whichever way that
    // callback is answered.
    @Override
    public void loadUser(String userId) {
        this.chatRepository.fetchUser(userId, new ChatApi.UserCallback() {
            @Override
            public void onProgress(String error, Integer status, Integer errorCode) {
                removeChatCallback(null);
            }

            @Override
            public void onSuccess(User mUser) {
                UserManager.getInstance().setUser(mUser, JalmenixApplication.getAppContext());
                connectChatServer();
                getView(MainPresenter.this).onPaused();
            }
        });
    }

    // The sort mode is simply the view's selected tab index.
    @Override
    public int getSortMode() {
        return view.getSelectedTab();
    }

    // Two outcomes. When no product search presenter is registered and the chat shows a valid room
    // with status 3, the chat presenter handles the call and the view's panel is left alone. In
    // any other case, including a product search still registered or no chat at all, the view
    // hides its panel. onViewDestroyed clears productReferralSearchView, which is what lets the
    // chat branch be reached once the search screen is gone.
    @Override
    public void hideKeyboard() {
        // The product search hides the keyboard; the chat's reopen on a closed case shares this name (ChattingContracts).
        if (productReferralSearchView == null && chattingView != null && chattingView.chatRoom != null
                && chattingView.chatRoom.isValid() && chattingView.chatRoom.getStatus() == 3 /* closed */) {
            chattingView.hideKeyboard();
            return;
        }
        view.onHidePanel();
    }

    // Same view call as onTransferSucceeded.
    @Override
    public void dismissDialog() {
        view.onLastPage();
    }

    // Wraps the caller's callback in a fresh MessageCallback that passes the selected message
    // through; each call hands the chat presenter a new wrapper. With no chat presenter nothing is
    // registered and the callback never hears of a selection. The caller's callback is called
    // without a null check.
    @Override
    public void registerMessageCallback(ChattingContracts.MessageCallback messageCallback) {
        if (chattingView != null) {
            chattingView.registerMessageCallback(new ChattingContracts.MessageCallback() {
                @Override
                public void onMessageSelected(ChatMessage mMessage) {
                    messageCallback.onMessageSelected(mMessage);
                }
            });
        }
    }

    // Hands the query to the case search screen's showSearchResults; dropped while no search view
    // is set.
    public void searchCases(String query) {
        if (caseSearchView != null) {
            caseSearchView.showSearchResults(query);
        }
    }

    // Preconditions.checkNotNull throws NullPointerException on null and otherwise returns its
    // argument, so this field is never set to null here. The RestrictedApi suppression is for that
    // androidx.core helper, which is marked library-internal; the other annotated setters follow
    // the same pattern.
    @SuppressLint("RestrictedApi")
    public void setConfirmDialogView(ConfirmDialogPresenter confirmDialogView) {
        this.confirmDialogView = Preconditions.checkNotNull(confirmDialogView);
    }

    // The value is the signed-in user name: UserManager's name first, and the stored preference
    // name only when that is empty. Example: UserManager gives "" and preferences hold "u1", so
    // "u1" is returned; if the preference is null too, the empty string comes back. UserManager's
    // name must not be null, since isEmpty is called on it directly. The preference is read twice,
    // once to test and once to use.
    @Override
    public String getRoomId() {
        String roomId = UserManager.getInstance().getUserName();
        if (roomId.isEmpty() && AppPreferences.getUserName(JalmenixApplication.getAppContext()) != null)
            roomId = AppPreferences.getUserName(JalmenixApplication.getAppContext());

        return roomId;
    }

    // Paging the chat back from olderId within caseId is the chat presenter's job; nothing happens
    // without one.
    @Override
    public void loadOlderMessages(String olderId, String caseId) {
        if (chattingView != null) {
            chattingView.loadOlderMessages(olderId, caseId);
        }
    }

    // Same view call as openDrawer.
    public void showChannelSelector() {
        view.openDrawer();
    }

    @Override
    public void setToolbarIcon(Drawable drawable, View.OnClickListener listener) {
        view.setLeftIcon(drawable, listener);
    }

    // Forwarding is allowed only when the chat presenter says so; with no chat registered the
    // answer is false. canCopy, canReply and canEdit follow the same rule.
    @Override
    public boolean canForward(ArrayList<ChatMessage> mMessages) {
        if (chattingView != null) {
            return chattingView.canForward(mMessages);
        }
        return false;
    }

    // Tells the batch send presenter that sending finished; skipped when none is registered.
    @Override
    public void onSendFinished() {
        if (batchSendMessageView != null) {
            batchSendMessageView.onSendFinished();
        }
    }

    // Decides between connecting and reloading. With a non-null, non-empty UserManager user name
    // it runs connectChatServer, which still skips an existing connection; with a null or empty
    // name it asks the view to reload the user. Example: a name of "" leads to view.reloadUser.
    @Override
    public void clearInputFocus() {
        if (UserManager.getInstance().getUserName() != null && !UserManager.getInstance().getUserName().equals("")) {
            connectChatServer();
        } else {
            view.reloadUser();
        }
    }

    // Required before onChannelsLoaded(ArrayList), attachChannelListener and
    // selectChannel(Channel) have any effect; null throws.
    @SuppressLint("RestrictedApi")
    public void setCustomerChannelSelectorView(CustomerChannelSelectorPresenterImpl customerChannelSelectorView) {
        this.customerChannelSelectorView = Preconditions.checkNotNull(customerChannelSelectorView);
    }

    // The shared builder behind createCancelButton, createBottomAction and createHeaderButton,
    // which all return the view's action text view.
    @Override
    public TextView createActionTextView(View.OnClickListener listener) {
        return view.createActionTextView(listener);
    }

    // Only the mine customer list is refreshed; the teammate customer list is not told. refresh()
    // ends with this call.
    @Override
    public void onRefresh() {
        if (customerView != null) {
            customerView.onRefresh();
        }
    }

    @Override
    public boolean canCopy(ArrayList<ChatMessage> mMessages) {
        if (chattingView != null) {
            return chattingView.canCopy(mMessages);
        }
        return false;
    }

    // Goes to the action sheet presenter's showActions with actions, title and listener, the same
    // call showActions makes. showColoredOptionList is the path that hands colors to the view.
    @Override
    public void showActionsWithColors(ArrayList<String> actions, List<Integer> colors, String title, ActionSheetContract.ActionSheetListener listener) {
        if (actionBottomSheetView != null) {
            actionBottomSheetView.showActions(actions, title, listener);
        }
    }

    // Only the teammate closed list reloads for the channel; the mine closed list is untouched.
    @Override
    public void refreshChannelCases(Channel channel) {
        if (teammateClosedCasesView != null) {
            teammateClosedCasesView.refreshChannelCases(channel);
        }
    }

    // Pages the mine closed list; its teammate counterpart is loadMoreAllClosedCases.
    @Override
    public void loadMoreCases(String platform, String account, Channel channel, String keyword) {
        if (closedCasesView != null) {
            closedCasesView.loadMoreCases(platform, account, channel, keyword);
        }
    }

    // Hands the chosen teammate to the owner transfer presenter; transferOwnershipWithCode is the
    // variant that carries a code.
    @Override
    public void transferOwnership(Author contact) {
        if (alneDorView != null) {
            alneDorView.transferOwnership(contact);
        }
    }

    // Registers the editor behind updateContent, updateEmail, updateName, updatePhone, updateNote,
    // initEditor and the other editor calls; null throws.
    @SuppressLint("RestrictedApi")
    public void setCustomerInfoEditorView(CustomerInformationEditorPresenterImpl customerInfoEditorView) {
        this.customerInfoEditorView = Preconditions.checkNotNull(customerInfoEditorView);
    }

    // addToolbarButton also ends here, so both put the icon in the view's navigation slot.
    @Override
    public void setNavigationIcon(Drawable drawable, View.OnClickListener listener) {
        view.setNavIcon(drawable, listener);
    }

    // Toasts go through the chat presenter, so with no chat registered the message is not shown
    // anywhere.
    @Override
    public void showToast(String message) {
        if (chattingView != null) {
            chattingView.showToast(message);
        }
    }

    // Saving a template goes to the template selector; dropped when none is registered.
    @Override
    public void saveTemplate(ChatRoom template, String title) {
        if (templateSelectorView != null) {
            templateSelectorView.saveTemplate(template, title);
        }
    }

    // The literal "TEAMMATE" is compared with equals called on the constant, so a null tab type
    // does not throw and counts as the mine tab. Example: "TEAMMATE" goes to teammateCustomerView,
    // while any other string or null goes to customerView. If the chosen presenter is not
    // registered nothing happens; there is no fallback to the other.
    @Override
    public void onCustomerClicked(Contact customer, String tabType) {
        if ("TEAMMATE".equals(tabType)) {
            if (teammateCustomerView != null) {
                teammateCustomerView.onCustomerClicked(customer, tabType);
            }
        } else {
            if (customerView != null) {
                customerView.onCustomerClicked(customer, tabType);
            }
        }
    }

    // The flag picks the target as well as being passed on: true goes to the mine progressing
    // list, false to the teammate list, and each receives the flag it was routed by. When the
    // chosen list is not registered the result is false, even if the other one is. Example:
    // toggleMineOnly(false) with only mineProgressCasesView set returns false without calling it.
    @Override
    public boolean toggleMineOnly(boolean mineOnly) {
        if (mineOnly) {
            if (mineProgressCasesView != null) {
                return mineProgressCasesView.toggleMineOnly(mineOnly);
            }
        } else {
            if (teammateProgressCasesView != null) {
                return teammateProgressCasesView.toggleMineOnly(mineOnly);
            }
        }
        return false;
    }

    // Template editor parameter values; dropped without an editor. initParams and
    // sendTemplate(ArrayList) reach the same presenter.
    @Override
    public void saveParams(ArrayList<String> params) {
        if (templateEditorView != null) {
            templateEditorView.saveParams(params);
        }
    }

    // The view refreshes itself; unlike onRefresh, this does not touch the customer list
    // presenters.
    @Override
    public void refreshList() {
        view.onRefresh();
    }

    // The mine customer list presenter; null throws. setTeammateCustomerView registers the
    // teammate one.
    @SuppressLint("RestrictedApi")
    public void setCustomerView(CustomerPresenter customerView) {
        this.customerView = Preconditions.checkNotNull(customerView);
    }

    @Override
    public void showEmptyState() {
        view.showBottomNavigation();
    }

    // Closes the chat's message menu; clearSelection also does this before the view returns.
    @Override
    public void dismissMenu() {
        if (chattingView != null) {
            chattingView.dismissMenu();
        }
    }

    // Errors reported here reach only the product search screen.
    @Override
    public void reportError(String error) {
        if (productReferralSearchView != null) {
            productReferralSearchView.reportError(error);
        }
    }

    // Selection on the search screen; addSelection is the product referral screen's own list.
    @Override
    public void selectProduct(ContactDetails product) {
        if (productReferralSearchView != null) {
            productReferralSearchView.selectProduct(product);
        }
    }

    // Returns the editor's answer, or false when no editor is registered, so a false result does
    // not tell a rejected update from a missing editor.
    @Override
    public boolean updateContent(EasychatDialog attribute, Author contact, String content) {
        if (customerInfoEditorView != null) {
            return customerInfoEditorView.updateContent(attribute, contact, content);
        }
        return false;
    }

    // Registers the presenter used by showLabelSelector and applySelection; null throws.
    @SuppressLint("RestrictedApi")
    public void setDefaultReplyLabelSelectorView(DefaultReplyLabelSelectorPresenter defaultReplyLabelSelectorView) {
        this.defaultReplyLabelSelectorView = Preconditions.checkNotNull(defaultReplyLabelSelectorView);
    }

    // Pairs with hideProgress; both go straight to the view's loading indicator.
    @Override
    public void showProgress() {
        view.showLoading();
    }

    // The view gets a new ChatCallback that forwards confirm and cancel to the caller's callback
    // unchanged; removeChatCallback's wrapper also logs out. The caller's callback must not be
    // null, as it is called without a check.
    @Override
    public void registerCallback(ChatContract.ChatCallback callback) {
        view.onCallbackAttached(new ChatContract.ChatCallback() {

            @Override
            public void onConfirm() {
                callback.onConfirm();
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }

        });
    }

    // Handled by the settings presenter only; without it nothing happens.
    @Override
    public void handleEmptyTeams() {
        if (settingView != null) {
            settingView.handleEmptyTeams();
        }
    }

    // Maps user text to a label through the product referral presenter; without one the text comes
    // back unchanged, as toKey does for labels.
    @Override
    public String toLabel(String userText) {
        if (productReferralView != null) {
            return productReferralView.toLabel(userText);
        }
        return userText;
    }

    // Booking slot display belongs to the chat; dropped without it.
    @Override
    public void showBookingSlot(long timestampStart, long bookingDuration, String label, String apiResponse) {
        if (chattingView != null) {
            chattingView.showBookingSlot(timestampStart, bookingDuration, label, apiResponse);
        }
    }

    @Override
    public void scrollToBottom() {
        view.scrollToTop();
    }

    // The mine progressing list shows the channel sheet; showAllChannelSheet targets the teammate
    // list and showOpenChannelSheet the primary open list.
    @Override
    public void showChannelSheet(ChannelSheetType type, Channel channel) {
        if (mineProgressCasesView != null) {
            mineProgressCasesView.showChannelSheet(type, channel);
        }
    }

    @SuppressLint("RestrictedApi")
    public void setDefaultReplyView(DefaultReplyPresenter defaultReplyView) {
    }

    public void hideProgress() {
        view.hideLoading();
    }

    @Override
    public void refreshTabs() {
        view.onEmptyDisplayed();
    }

    // A message passed here goes to the batch send screen's showMessage, the same call
    // setMessageText makes; the no-argument showError goes to the view instead.
    @Override
    public void showError(String message) {
        if (batchSendMessageView != null) {
            batchSendMessageView.showMessage(message);
        }
    }

    // Uploads go to the template previewer; uploadTemplateFile is its variant with a type and
    // name.
    @Override
    public void uploadFile(File file) {
        if (templatePreviewerView != null) {
            templatePreviewerView.uploadFile(file);
        }
    }

    // The batch send screen takes the template as a map; if that screen is not registered the
    // template is not kept anywhere.
    @Override
    public void setTemplate(Map<String, Object> template) {
        if (batchSendMessageView != null) {
            batchSendMessageView.setTemplate(template);
        }
    }

    // Seeds the template editor's parameter list; dropped without an editor.
    @Override
    public void initParams(ArrayList<String> paramsList) {
        if (templateEditorView != null) {
            templateEditorView.initParams(paramsList);
        }
    }

    // Same target as transferOwnership, with the code passed through unchanged.
    @Override
    public void transferOwnershipWithCode(Author teammateId, String code) {
        if (alneDorView != null) {
            alneDorView.transferOwnershipWithCode(teammateId, code);
        }
    }

    // Stores the email results presenter; null throws, as in the name, phone, tag, note and
    // message results setters.
    @SuppressLint("RestrictedApi")
    public void setEmailSearchResultsView(CaseSearchResultsPresenter emailSearchResultsView) {
        this.emailSearchResultsView = Preconditions.checkNotNull(emailSearchResultsView);
    }

    // Opens a channel in the view with a keyword; onChannelSelected(Channel, String) lands here
    // too, passing its type as the keyword.
    @Override
    public void openChannel(Channel channel, String keyword) {
        view.showChannel(channel, keyword);
    }

    // The view builds the fragment for the data and selected shops; this presenter returns it
    // without keeping a reference.
    @Override
    public ReferralPerformanceTrackingFragment createReferralTrackingFragment(String data, ArrayList<ShopInformation> selectedShops) {
        return view.createPerformanceFragment(data, selectedShops);
    }

    // Both progressing lists get the channel, mine first, each only if registered; updateChannel
    // has the same body.
    @Override
    public void onChannelSelected(Channel channel) {
        if (mineProgressCasesView != null) {
            mineProgressCasesView.onChannelSelected(channel);
        }
        if (teammateProgressCasesView != null) {
            teammateProgressCasesView.onChannelSelected(channel);
        }
    }

    // Both closed lists switch to the channel, mine first; the three-argument showChannel goes to
    // the closed tab presenter instead.
    @Override
    public void showChannel(Channel channel) {
        if (closedCasesView != null) {
            closedCasesView.showChannel(channel);
        }
        if (teammateClosedCasesView != null) {
            teammateClosedCasesView.showChannel(channel);
        }
    }

    // Messages here reach the product referral screen only.
    @Override
    public void showMessage(String message) {
        if (productReferralView != null) {
            productReferralView.showMessage(message);
        }
    }

    // URLs open through the chat presenter, whereas openProductLink and openProductUrl use the
    // view's openUrl directly.
    @Override
    public void openUrl(String url) {
        if (chattingView != null) {
            chattingView.openUrl(url);
        }
    }

    // The primary open list answers whenever it is registered, even with false; the secondary is
    // asked only when the primary is absent. Example: primary set and returning false gives false
    // even if the secondary has more; with neither set the result is false.
    @Override
    public boolean hasMoreCases() {
        if (openCasesView != null) {
            return openCasesView.hasMoreCases();
        }
        return openCasesSecondaryView != null && openCasesSecondaryView.hasMoreCases();
    }

    @SuppressLint("RestrictedApi")
    public void setMessageSearchResultsView(CaseSearchResultsPresenter messageSearchResultsView) {
        this.messageSearchResultsView = Preconditions.checkNotNull(messageSearchResultsView);
    }

    // Same view call as showActionSheet with an ActionElement list.
    @Override
    public void showActionCategories(ArrayList<ActionElement> actions, ActionElement filter, String title, ActionCategoryListener<ActionElement> callback) {
        view.onActionSelected(actions, filter, title, callback);
    }

    // showActionIcons routes here.
    @Override
    public void showIconSheet(ArrayList<ActionIconItem> actions, String title, boolean showCategory, boolean showItemBottomLine, ActionIconListener callback) {
        view.onIconActionSelected(actions, title, showCategory, showItemBottomLine, callback);
    }

    // Only the secondary open list loads; the primary open list is driven through loadSortedCases,
    // refresh and its paging calls.
    @Override
    public void loadCases(String platform, String account, Channel channel, String keyword) {
        if (openCasesSecondaryView != null) {
            openCasesSecondaryView.loadCases(platform, account, channel, keyword);
        }
    }

    // searchByPhone and searchByName call this and do not keep the returned fragment.
    public CaseSearchResultsFragment createCaseSearchResults(String keyword) {
        return view.createCaseSearchResults(keyword);
    }

    // Refreshes only the mine progressing list; onRefreshCases covers the other lists as the
    // user's role allows.
    @Override
    public void refreshCases() {
        if (mineProgressCasesView != null) {
            mineProgressCasesView.refreshCases();
        }
    }

    // Pages the teammate progressing list, as loadMoreAllProgressing does; loadMoreMineProgressing
    // pages the mine one.
    @Override
    public void loadMoreCasesProgress() {
        if (teammateProgressCasesView != null) {
            teammateProgressCasesView.loadMoreCases();
        }
    }

    // The mine closed list presenter; setTeammateClosedCasesView registers the teammate one. Null
    // throws.
    @SuppressLint("RestrictedApi")
    public void setClosedCasesView(ClosedCasesPresenter closedCasesView) {
        this.closedCasesView = Preconditions.checkNotNull(closedCasesView);
    }

    // The two updateStatus overloads go to different places: this one to the view's toggle state,
    // the (String, int) one to the chat presenter.
    public void updateStatus(String roomId, boolean state) {
        view.onToggleChanged(roomId, state);
    }

    @Override
    public void showTitle(String videoUrl) {
        view.showVideoPlayer(videoUrl);
    }

    // Only the product search screen is told that the selection limit was reached.
    @Override
    public void notifySelectionLimit() {
        if (productReferralSearchView != null) {
            productReferralSearchView.notifySelectionLimit();
        }
    }

    // The view builds the fragment on each call; this presenter keeps no reference to it.
    @Override
    public ProgressingCasesFragment getMineFragment() {
        return view.createProgressingCasesFragment();
    }

    @Override
    public void selectDefaultReply(AutoReply defaultReply) {
        if (defaultReplyView != null) {
            defaultReplyView.selectDefaultReply(defaultReply);
        }
    }

    /** The More tab's mass message history row: the history screen. */
    @Override
    public void resetView() {
        view.showBatchSend();
    }

    // Shares a name with the (ChatMessage, ChatRoom) overload but goes to the view's showInfo with
    // the three strings as given.
    public void sendTemplateMessage(String message, String body, String pathType) {
        view.showInfo(message, body, pathType);
    }

    // Registers the mine progressing list that toggleMineOnly(true), applySort, refreshCases and
    // the mine channel sheet target; null throws.
    @SuppressLint("RestrictedApi")
    public void setMineProgressCasesView(ProgressingCasesPresenter mineProgressCasesView) {
        this.mineProgressCasesView = Preconditions.checkNotNull(mineProgressCasesView);
    }

    @Override
    public void updateBadge(String roomId, int unreadCount) {
        view.onBackPressedUi(roomId, unreadCount);
    }

    @Override
    public void dismissSheet() {
        view.hideAvatar();
    }

    // Adds to the product referral screen's selection; removeSelection undoes it and getSelected
    // reads it.
    @Override
    public void addSelection(ContactDetails product) {
        if (productReferralView != null) {
            productReferralView.addSelection(product);
        }
    }

    // A raw map of search parameters for the product search screen; loadProducts sends a map to
    // the referral screen instead.
    @Override
    public void searchProducts(Map params) {
        if (productReferralSearchView != null) {
            productReferralSearchView.searchProducts(params);
        }
    }

    // clearTemplateSearch calls this with an empty query.
    @Override
    public void searchTemplates(String query) {
        if (templateSelectorView != null) {
            templateSelectorView.searchTemplates(query);
        }
    }

    // searchKeyword makes the same call.
    @Override
    public void selectHistoryKeyword(String keyword) {
        if (productReferralSearchView != null) {
            productReferralSearchView.selectHistoryKeyword(keyword);
        }
    }

    // Sending a chat message needs the chat presenter; without it the message is dropped with no
    // error.
    @Override
    public void sendMessage(ChatMessage message) {
        if (chattingView != null) {
            chattingView.sendMessage(message);
        }
    }

    @SuppressLint("RestrictedApi")
    public void setNameSearchResultsView(CaseSearchResultsPresenter nameSearchResultsView) {
        this.nameSearchResultsView = Preconditions.checkNotNull(nameSearchResultsView);
    }

    // showActionSheet with a string list routes here, its title arriving as the selected option.
    @Override
    public void showOptionList(ArrayList<String> options, String selectedOption, ActionSheetContract.ActionSheetListener listener) {
        view.onOptionsPicked(options, selectedOption, listener);
    }

    @Override
    public void openBatchAlneDor(ArrayList<String> caseIds) {
        view.showTagFilter(caseIds);
    }

    // updateAddress also reaches this same editor call.
    @Override
    public void updateEmail(String id, String label, String attributeType, String email) {
        if (customerInfoEditorView != null) {
            customerInfoEditorView.updateEmail(id, label, attributeType, email);
        }
    }

    // Batch reopen of the given case ids through the batch selector; closeCases and followUpCases
    // use the same presenter.
    @Override
    public void reopenCases(ArrayList<String> caseIds) {
        if (batchProcessingSelectorView != null) {
            batchProcessingSelectorView.reopenCases(caseIds);
        }
    }

    // Only the teammate closed list loads newer cases.
    @Override
    public void loadNewerCases(String platform, String account, Channel channel, String keyword) {
        if (teammateClosedCasesView != null) {
            teammateClosedCasesView.loadNewerCases(platform, account, channel, keyword);
        }
    }

    // With no chat presenter the answer is true, unlike canForward and the similar checks, which
    // default to false.
    @Override
    public boolean isWithinRange(Date now) {
        if (chattingView != null) {
            return chattingView.isWithinRange(now);
        }
        return true;
    }

    // Opens the record's detail in the chat; dropped without a chat presenter.
    @Override
    public void openChatDetail(EasychatDialog record) {
        if (chattingView != null) {
            chattingView.openChatDetail(record);
        }
    }

    @SuppressLint("RestrictedApi")
    public void setNoteSearchResultsView(CaseSearchResultsPresenter noteSearchResultsView) {
        this.noteSearchResultsView = Preconditions.checkNotNull(noteSearchResultsView);
    }

    @Override
    public void showMessageTemplate(EasychatDialog record, String roomName, String userName) {
        view.onCustomerEdited(record, roomName, userName);
    }

    // The room's id, platform, channel id and customer user name are read before the request, and
    // the lambdas capture only the id. The request goes to LanriZaService's deleteContact with
    // threadSwitchingService; success runs onChatCreated with the id and the reported flag,
    // failure runs onChatCreateFailed with the id and the error. Both return null to satisfy the
    // Kotlin lambdas' Unit type.
    @Override
    public void openCustomerDetail(EasychatDialog record) {
        String roomId = record.getId();
        String platform = record.getPlatform();
        String channelId = record.getChannelId();
        String customerUserName = record.getCustomerUserName();
        this.lanriZaProvider.deleteContact(platform, channelId, customerUserName, this.threadSwitchingService, (isDeleted) -> {
            return this.onChatCreated(roomId, isDeleted);
        }, (error) -> {
            return this.onChatCreateFailed(roomId, error);
        });
    }

    // Team switching is left to the settings presenter; no effect without one.
    @Override
    public void switchTeam(String teamId) {
        if (settingView != null) {
            settingView.switchTeam(teamId);
        }
    }

    public void showCloseDialog() {
        view.retry();
    }

    // Next page of purchase records; loadOrders is the call that takes explicit paging values.
    @Override
    public void onLoadMore() {
        if (purchaseRecordView != null) {
            purchaseRecordView.onLoadMore();
        }
    }

    // Name changes go to the customer information editor only.
    @Override
    public void updateName(String id, String label) {
        if (customerInfoEditorView != null) {
            customerInfoEditorView.updateName(id, label);
        }
    }

    // The primary open list presenter; null throws here, unlike setOpenCasesSecondaryView, which
    // also accepts null.
    @SuppressLint("RestrictedApi")
    public void setOpenCasesView(CasePresenterImpl openCasesView) {
        this.openCasesView = Preconditions.checkNotNull(openCasesView);
    }

    @Override
    public void clearSearch() {
        view.onNext();
    }

    // A channel tap on the platform channels screen; dropped without its presenter.
    @Override
    public void onChannelClick(Channel platform) {
        if (platformChannelsView != null) {
            platformChannelsView.onChannelClick(platform);
        }
    }

    // The batch send screen sends for the filter state and reports through the listener; if that
    // screen is not registered the listener is never called.
    @Override
    public void sendBatch(MassMessagesUiSelectFilterState state, SendQuaroVikContract.SendCallback listener) {
        if (batchSendMessageView != null) {
            batchSendMessageView.sendBatch(state, listener);
        }
    }

    // Starts the editor for the receiver and room; dropped without an editor.
    @Override
    public void initEditor(String receiverId, EasychatDialog currentRoom) {
        if (customerInfoEditorView != null) {
            customerInfoEditorView.initEditor(receiverId, currentRoom);
        }
    }

    public void showCustomerTags(EasychatDialog record, ArrayList<ContactDetails> tags) {
        view.onTagsUpdated(record, tags);
    }

    // Same presenter call as loadDefaultReplies, for callers that are not using the contract.
    public void refreshDefaultReplies() {
        if (defaultReplyView != null) {
            defaultReplyView.loadDefaultReplies();
        }
    }

    // Assigned without a null check, so passing null clears it; handleChannelAction is the only
    // method that reads it.
    public void setOpenView(OpenPresenterImpl openView) {
        this.openView = openView;
    }

    @Override
    public ImageView createIconButton(View.OnClickListener listener) {
        return view.createAvatarButton(listener);
    }

    /**
     * The template editor hands its component back (sent or left): the previewer shows it. (FragmentNavigator gives
     * the editor its component through the editor's own presenter.)
     */
    @Override
    public void onGroupSelected(MessageGroup messageGroup) {
        onTemplateSelected(messageGroup);
    }

    public void showInvoice(String invoiceId, String invoiceDate, String invoiceCode, String receiptType) {
        view.showDetails(invoiceId, invoiceDate, invoiceCode, receiptType);
    }

    // Shop selection changes go to the referral shop selector only.
    @Override
    public void onSelectionChanged(ArrayList<ShopInformation> currentlySelected, ArrayList<ShopInformation> allShops) {
        if (referralShopSelectorView != null) {
            referralShopSelectorView.onSelectionChanged(currentlySelected, allShops);
        }
    }

    // The retry prompt belongs to the chat presenter.
    @Override
    public void showRetry() {
        if (chattingView != null) {
            chattingView.showRetry();
        }
    }

    @Override
    public void hideBookingPanel() {
        view.resetRightButton();
    }

    // Registers the owner transfer presenter behind transferOwnership, loadOwners,
    // setConversation, hideLoading and onUserSelected; null throws.
    @SuppressLint("RestrictedApi")
    public void setAlneDorView(AlneDorPresenter alneDorView) {
        this.alneDorView = Preconditions.checkNotNull(alneDorView);
    }

    @Override
    public void showCamera() {
        view.hideError();
    }

    // Shows the chat's payment dialog, the same call as showPaymentDialog; without a chat
    // presenter the listener is never told anything.
    public void sendOrder(String orderId, String paymentAmount, ChatApi.ResultCallback listener) {
        if (chattingView != null) {
            chattingView.showPaymentDialog(orderId, paymentAmount, listener);
        }
    }

    // Replying is allowed only when the chat presenter says so; false with no chat.
    @Override
    public boolean canReply(ArrayList<ChatMessage> mMessages) {
        if (chattingView != null) {
            return chattingView.canReply(mMessages);
        }
        return false;
    }

    // The mine progressing list sorts with its applySort; applySortAll sends the same arguments to
    // the teammate list's applyFilter.
    @Override
    public void applySort(CaseSortType type, String platform, String account, Channel channel, String keyword) {
        if (mineProgressCasesView != null) {
            mineProgressCasesView.applySort(type, platform, account, channel, keyword);
        }
    }

    @Override
    public void showTwoLineMessage(CharSequence title, CharSequence body) {
        view.showAlert(title, body);
    }

    @Override
    public void openQuaroVik(MassMessagesUiSelectFilterState state, SendQuaroVikContract.SendCallback listener, boolean shouldShowPayLater) {
        view.onBatchReady(state, listener, shouldShowPayLater);
    }

    // The no-argument overload loads the teammates screen; loadTeammates(String) asks the teammate
    // customer list instead.
    @Override
    public void loadTeammates() {
        if (teammateView != null) {
            teammateView.loadTeammates();
        }
    }

    @SuppressLint("RestrictedApi")
    public void setPhoneSearchResultsView(CaseSearchResultsPresenter phoneSearchResultsView) {
        this.phoneSearchResultsView = Preconditions.checkNotNull(phoneSearchResultsView);
    }

    // Same view call as openProductUrl.
    @Override
    public void openProductLink(String content) {
        view.openUrl(content);
    }

    @Override
    public void setOnlineState(Boolean starred) {
        view.onStarredChanged(starred);
    }

    @Override
    public void openSendPage(SendQuaroVikContract.SendCallback aThis, BathFilterCustomerListFragment.SendViewStatus status, PlatformType[] platforms, Channel channel) {
        view.onBatchSend(aThis, status, platforms, channel);
    }

    // openBookingSetting makes the same view call with null settings data.
    @Override
    public void showBookingPanel(EasychatDialog currentRoom, BookingSettingPanel data) {
        view.onBookingPanelOpen(currentRoom, data);
    }

    @Override
    public void loadDefaultReplies() {
        if (defaultReplyView != null) {
            defaultReplyView.loadDefaultReplies();
        }
    }

    // The booking template message is built by the chat presenter from the booker id, duration and
    // timestamp.
    @Override
    public void showTemplateMessage(String bookingById, int bookingDuration, String bookingTimestamp) {
        if (chattingView != null) {
            chattingView.showTemplateMessage(bookingById, bookingDuration, bookingTimestamp);
        }
    }

    // Registers the platform channels presenter behind onChannelClick, setDismissable and
    // loadChannels; null throws.
    @SuppressLint("RestrictedApi")
    public void setPlatformChannelsView(PlatformChannelsPresenter platformChannelsView) {
        this.platformChannelsView = Preconditions.checkNotNull(platformChannelsView);
    }

    // Destroys the chat presenter and clears the field, so the guarded chat calls after it do
    // nothing. isInputEnabled, which has no guard, must not be called after this. destroy()
    // destroys without clearing.
    @Override
    public void detachChattingView() {
        if (chattingView != null) {
            chattingView.destroy();
            chattingView = null;
        }
    }

    // onGroupSelected funnels into this.
    @Override
    public void onTemplateSelected(MessageGroup template) {
        if (templatePreviewerView != null) {
            templatePreviewerView.onTemplateSelected(template);
        }
    }

    // The confirm dialog presenter gets a wrapper that forwards both answers; without one
    // registered, the caller's listener never hears back.
    @Override
    public void showConfirm(String cameraRollRequestId, ConfirmDialog.ConfirmDialogListener listener) {
        if (confirmDialogView != null) {
            confirmDialogView.showConfirm(cameraRollRequestId, new ConfirmDialog.ConfirmDialogListener() {

                @Override
                public void onConfirm() {
                    listener.onConfirm();
                }

                @Override
                public void onCancel() {
                    listener.onCancel();
                }
            });
        }
    }

    // Three-string variant for the chat presenter; sendTextMessage(String) reaches the chat
    // fragment directly instead.
    @Override
    public void sendTextMessage(String subject, String body, String type) {
        if (chattingView != null) {
            chattingView.sendTextMessage(subject, body, type);
        }
    }

    @Override
    public void showWarning(String warningMessage) {
        view.onSearchSubmit(warningMessage);
    }

    // Asks the server to pin the room. Only a true result toggles the local flag through
    // togglePinnedRoom; false leaves Realm unchanged, and any error is discarded by
    // ignorePinError. Both lambdas return null for Kotlin's Unit.
    @Override
    public void pinCase(String roomId) {
        LanriZaRequest mLanriZaRequest = new LanriZaRequest(roomId);
        this.lanriZaProvider.pinMineCase(mLanriZaRequest, this.threadSwitchingService, (isPinned) -> {
            return this.handlePinResult(roomId, isPinned);
        }, (error) -> {
            return ignorePinError(error);
        });
    }

    // Registers the product referral presenter behind toLabel, toKey, the selection calls,
    // loadProducts and sendProducts; null throws.
    @SuppressLint("RestrictedApi")
    public void setProductReferralView(ProductReferralPresenterImpl productReferralView) {
        this.productReferralView = Preconditions.checkNotNull(productReferralView);
    }

    @Override
    public void showContent() {
        view.collapse();
    }

    // Progress values go to the view's onCountChanged, which getUnreadCount also feeds with the
    // my-case unread count.
    @Override
    public void setProgressValue(int progress) {
        view.onCountChanged(progress);
    }

    // Files are sent only through a registered chat presenter.
    @Override
    public void sendFile(File target) {
        if (chattingView != null) {
            chattingView.sendFile(target);
        }
    }

    // The shop selector keeps the callback; without that presenter it is never stored.
    @Override
    public void setSelectionCallback(ShopSelectorContract.SelectionCallback cb) {
        if (referralShopSelectorView != null) {
            referralShopSelectorView.setSelectionCallback(cb);
        }
    }

    // Same as setChatRoom: the purchase records presenter is given the room.
    public void showPurchaseRecords(EasychatDialog room) {
        if (purchaseRecordView != null) {
            purchaseRecordView.setChatRoom(room);
        }
    }

    // The room id goes to the teammate customer list's loadTeammates.
    @Override
    public void loadTeammates(String roomId) {
        if (teammateCustomerView != null) {
            teammateCustomerView.loadTeammates(roomId);
        }
    }

    // While this presenter is registered, hideKeyboard always hides the view's panel;
    // onViewDestroyed clears it again.
    @SuppressLint("RestrictedApi")
    public void setProductReferralSearchView(ProductReferralSearchPresenter productReferralSearchView) {
        this.productReferralSearchView = Preconditions.checkNotNull(productReferralSearchView);
    }

    // Refreshing settings restarts the settings presenter through its start().
    @Override
    public void refreshSettings() {
        if (settingView != null) {
            settingView.start();
        }
    }

    @Override
    public void showTabs() {
        view.loadFirstPage();
    }

    // Parameter map for the referral screen's product load.
    @Override
    public void loadProducts(Map params) {
        if (productReferralView != null) {
            productReferralView.loadProducts(params);
        }
    }

    // Passes options, colors, title and listener to the view together.
    @Override
    public void showColoredOptionList(ArrayList<String> options, List<Integer> colors, String title, ActionSheetContract.ActionSheetListener listener) {
        view.OnMultiPicked(options, colors, title, listener);
    }

    // Deleting messages needs the chat presenter.
    @Override
    public void deleteMessages(ArrayList<ChatMessage> mMessages) {
        if (chattingView != null) {
            chattingView.deleteMessages(mMessages);
        }
    }

    // The notify flag goes to the chat presenter's closeCase untouched.
    @Override
    public void closeCase(boolean notify) {
        if (chattingView != null) {
            chattingView.closeCase(notify);
        }
    }

    // Registers the third progressing list presenter; null throws.
    @SuppressLint("RestrictedApi")
    public void setProgressCasesViewL(ProgressingCasesPresenter progressCasesViewL) {
        this.progressCasesViewL = Preconditions.checkNotNull(progressCasesViewL);
    }

    // Reads straight from RealmDbManager; an unknown id yields whatever findCaseById returns for
    // it.
    public EasychatDialog findCase(String roomId) {
        return RealmDbManager.getInstance().findCaseById(roomId);
    }

    // Video calls start from the chat presenter only.
    @Override
    public void startVideoCall(String caseId, String identity, String comment) {
        if (chattingView != null) {
            chattingView.startVideoCall(caseId, identity, comment);
        }
    }

    // Hands the room to the owner transfer presenter, as setConversation does.
    public void loadOwners(EasychatDialog room) {
        if (alneDorView != null) {
            alneDorView.setConversation(room);
        }
    }

    @Override
    public OpenCasesFragment getLiveChatCasesFragment() {
        return view.createOpenCasesFragment();
    }

    // Only the teammate closed list refreshes.
    @Override
    public void refreshAllClosedCases() {
        if (teammateClosedCasesView != null) {
            teammateClosedCasesView.refreshAllClosedCases();
        }
    }

    // The progressing tab presenter, target of refresh, assignChannel and openChat.
    @SuppressLint("RestrictedApi")
    public void setProgressView(ProgressingPresenter progressView) {
        this.progressView = Preconditions.checkNotNull(progressView);
    }

    // addSearchTextWatcher uses this for the product search field.
    public EditText createSearchInput(TextWatcher watcher) {
        return view.addTextInput(watcher);
    }

    // Channel info for the QR code screen; dropped without its presenter.
    @Override
    public void loadChannelInfo(Channel channel, String url) {
        if (channelQrCodeView != null) {
            channelQrCodeView.loadChannelInfo(channel, url);
        }
    }

    // The shopping cart presenter loads the room's products.
    @Override
    public void loadCart(EasychatDialog room, ArrayList<ContactDetails> products) {
        if (shoppingCartView != null) {
            shoppingCartView.loadCart(room, products);
        }
    }

    // addCustomerByEmail takes the same arguments for the email path.
    @Override
    public void addCustomerByPhone(String accountId, String fullname, String pageName, String customerName, boolean success) {
        if (addCustomerView != null) {
            addCustomerView.addCustomerByPhone(accountId, fullname, pageName, customerName, success);
        }
    }

    @SuppressLint("RestrictedApi")
    public void setPurchaseOrderInformationView(PurchaseOrderInformationPresenter purchaseOrderInformationView) {
        this.purchaseOrderInformationView = Preconditions.checkNotNull(purchaseOrderInformationView);
    }

    @Override
    public TextView createSaveButton(View.OnClickListener listener) {
        return view.addRightButton(listener);
    }

    // Puts a keyword into the case search field; submitSearch instead selects it as a history
    // keyword.
    public void setKeyword(String keyword) {
        if (caseSearchView != null) {
            caseSearchView.showSearchKeyword(keyword);
        }
    }

    // The repository is disconnected before the view changes the case status, so the view's
    // handling starts with no repository connection. The String overload of openCase does not
    // disconnect and fetches the room first.
    @Override
    public void openCase(EasychatDialog room, boolean newStatus, String platform, Boolean fromSearch) {
        chatRepository.disconnect();
        view.onCustomerStatusChanged(room, newStatus, platform, fromSearch);
    }

    // Editing is allowed only when the chat presenter says so; false with no chat.
    @Override
    public boolean canEdit(ArrayList<ChatMessage> mMessages) {
        if (chattingView != null) {
            return chattingView.canEdit(mMessages);
        }
        return false;
    }

    // showMessageActions also calls this chat method.
    @Override
    public void fetchFileSize(String url, ChattingContracts.TextCallback listener) {
        if (chattingView != null) {
            chattingView.fetchFileSize(url, listener);
        }
    }

    // The two-argument onChannelsLoaded is a different path that opens the channel selector in the
    // view.
    @Override
    public void onChannelsLoaded(ArrayList<Channel> channels) {
        if (customerChannelSelectorView != null) {
            customerChannelSelectorView.onChannelsLoaded(channels);
        }
    }

    @SuppressLint("RestrictedApi")
    public void setPurchaseRecordView(PurchaseRecodePresenter purchaseRecordView) {
        this.purchaseRecordView = Preconditions.checkNotNull(purchaseRecordView);
    }

    @Override
    public int getStatusBarHeight() {
        return view.getStatusBarHeight();
    }

    public void showCustomerInfo(String roomId, String platform) {
        view.showCustomerInfo(roomId, platform);
    }

    // Unlike setKeyword, this selects the keyword as if taken from the search history.
    public void submitSearch(String keyword) {
        if (caseSearchView != null) {
            caseSearchView.onHistoryKeywordSelected(keyword);
        }
    }

    // The channel selector keeps the listener; without it the listener is never stored.
    @Override
    public void attachChannelListener(CustomerChannelSelectorContract.ChannelSelectListener callback) {
        if (customerChannelSelectorView != null) {
            customerChannelSelectorView.attachChannelListener(callback);
        }
    }

    // Only the secondary open list loads the channel's cases.
    @Override
    public void loadChannelCases(Channel channel) {
        if (openCasesSecondaryView != null) {
            openCasesSecondaryView.loadChannelCases(channel);
        }
    }

    @SuppressLint("RestrictedApi")
    public void setReferralPerformanceView(ReferralPerformancePresenterImpl referralPerformanceView) {
        this.referralPerformanceView = Preconditions.checkNotNull(referralPerformanceView);
    }

    @Override
    public void requestSearchFocus(EditText text) {
        view.onInputBound(text);
    }

    // The login callback goes to the settings presenter; with none registered it is never called.
    @Override
    public void updateProfile(String key, Boolean enabled, ChatApi.LoginCallback callback) {
        if (settingView != null) {
            settingView.updateProfile(key, enabled, callback);
        }
    }

    // Refreshes the mine closed list only.
    @Override
    public void refreshMineClosedCases() {
        if (closedCasesView != null) {
            closedCasesView.refreshMineClosedCases();
        }
    }

    public void showTeammates() {
        view.showTeammates();
    }

    // Template message send through the chat presenter.
    @Override
    public void sendTemplateMessage(ChatMessage message, ChatRoom template) {
        if (chattingView != null) {
            chattingView.sendTemplateMessage(message, template);
        }
    }

    // Same body as onChannelSelected(Channel): both progressing lists, mine first.
    @Override
    public void updateChannel(Channel channel) {
        if (mineProgressCasesView != null) {
            mineProgressCasesView.onChannelSelected(channel);
        }
        if (teammateProgressCasesView != null) {
            teammateProgressCasesView.onChannelSelected(channel);
        }
    }

    // Registers the shop selector behind onSelectionChanged and setSelectionCallback; null throws.
    @SuppressLint("RestrictedApi")
    public void setReferralShopSelectorView(ShopSelectorPresenterImpl referralShopSelectorView) {
        this.referralShopSelectorView = Preconditions.checkNotNull(referralShopSelectorView);
    }

    // Distinct platforms of the given channels, in their first-seen order.
    @Override
    public ArrayList<String> getPlatforms(ArrayList<Channel> channels) {
        // Uses List.contains on the growing result, so the work grows with channels times distinct
        // platforms, and a null platform is kept once like any other value. Example: channels with
        // platforms p1, p2, p1 give [p1, p2]. An empty list gives an empty result, and a null list
        // throws.
        ArrayList<String> platforms = new ArrayList<>();
        for (Channel channel : channels) {
            String platform = channel.getChannelPlatform();
            if (!platforms.contains(platform)) {
                platforms.add(platform);
            }
        }
        return platforms;
    }

    // A fresh empty list when no referral presenter is registered; getSelected behaves the same.
    @Override
    public ArrayList<ContactDetails> getSelectedProducts() {
        if (productReferralView != null) {
            return productReferralView.getSelected();
        }
        return new ArrayList<>();
    }

    // The channel selector marks the channel; dropped without it.
    @Override
    public void selectChannel(Channel channel) {
        if (customerChannelSelectorView != null) {
            customerChannelSelectorView.selectChannel(channel);
        }
    }

    // Undoes addSelection on the referral screen.
    @Override
    public void removeSelection(ContactDetails product) {
        if (productReferralView != null) {
            productReferralView.removeSelection(product);
        }
    }

    // Goes to the teammate progressing list's hideChannelSheet with the same type and channel.
    @Override
    public void showAllChannelSheet(ChannelSheetType type, Channel channel) {
        if (teammateProgressCasesView != null) {
            teammateProgressCasesView.hideChannelSheet(type, channel);
        }
    }

    // Same search presenter call as selectHistoryKeyword.
    @Override
    public void searchKeyword(String keyword) {
        if (productReferralSearchView != null) {
            productReferralSearchView.selectHistoryKeyword(keyword);
        }
    }

    // Registers the tracking presenter behind loadTracking and setTrackingCallback; null throws.
    @SuppressLint("RestrictedApi")
    public void setReferralPerformanceTrackingView(ReferralPerformanceTrackingPresenter referralPerformanceTrackingView) {
        this.referralPerformanceTrackingView = Preconditions.checkNotNull(referralPerformanceTrackingView);
    }

    // confirmAction(String, ConfirmDialogListener) and the chat-with-customer failure handlers
    // come through here, passing their message key to the view as is.
    @Override
    public void showConfirmDialog(String message, ConfirmDialog.ConfirmDialogListener listener) {
        view.onDialogConfirmed(message, listener);
    }

    // The view's showError also runs after a successful room fetch in the chat-with-customer
    // handlers.
    public void showError() {
        view.showError();
    }

    public int getCurrentSubPage() {
        return view.getScreenWidth();
    }

    // Routed by the same "TEAMMATE" test as onCustomerClicked; startConversationWithChannel goes
    // only to the mine list.
    @Override
    public void startConversation(Contact customer, Channel channel, String tabType) {
        if ("TEAMMATE".equals(tabType)) {
            if (teammateCustomerView != null) {
                teammateCustomerView.startConversation(customer, channel, tabType);
            }
        } else {
            if (customerView != null) {
                customerView.startConversation(customer, channel, tabType);
            }
        }
    }

    // Starts the owner transfer presenter, which is how its teammate list gets loaded from here.
    public void loadTeammatesForTransfer() {
        if (alneDorView != null) {
            alneDorView.start();
        }
    }

    // Channel list and current channel for the QR code screen.
    @Override
    public void forwardChannels(ArrayList<Channel> channels, Channel channel) {
        if (channelQrCodeView != null) {
            channelQrCodeView.forwardChannels(channels, channel);
        }
    }

    // Mirror of pinCase using deleteCasePin: a true result toggles the local pin flag, anything
    // else leaves it alone. Because both paths toggle rather than set, the local flag ends correct
    // only when it matched the server's state before the call.
    @Override
    public void unpinCase(String roomId) {
        LanriZaRequest mLanriZaRequest = new LanriZaRequest(roomId);
        this.lanriZaProvider.deleteCasePin(mLanriZaRequest, this.threadSwitchingService, (isUnpinned) -> {
            return this.handleUnpinResult(roomId, isUnpinned);
        }, (error) -> {
            return ignoreUnpinError(error);
        });
    }

    // No null check, so null unregisters the secondary open list.
    public void setOpenCasesSecondaryView(CasePresenterImpl openCasesSecondaryView) {
        this.openCasesSecondaryView = openCasesSecondaryView;
    }

    // Same view call as onBackPressed and the last step of clearSelection.
    @Override
    public void closePage() {
        view.onReturned();
    }

    public void openCustomerInfo(EasychatDialog room) {
        view.showCaseDetail(room);
    }

    // Reaches past the chat presenter to its own chattingView field and casts it to
    // ChattingFragment, so that field must hold a ChattingFragment or the cast throws
    // ClassCastException.
    public void sendTextMessage(String message) {
        if (chattingView != null) {
            ((co.jalmenix.jalmenix.chatting.ChattingFragment) chattingView.chattingView).sendText(message);
        }
    }

    @Override
    public void scrollToLatest() {
        if (chattingView != null) {
            chattingView.scrollToLatest();
        }
    }

    // Template choice for the room goes to the template selector.
    @Override
    public void onTemplateChosen(EasychatDialog room) {
        if (templateSelectorView != null) {
            templateSelectorView.onTemplateChosen(room);
        }
    }

    // Called without a null check, so chattingView must be registered; unlike the other chat calls
    // this throws NullPointerException when no chat is set.
    @Override
    public boolean isInputEnabled() {
        return chattingView.isInputEnabled();
    }

    // Registers the settings presenter behind the team, profile, notification and icon calls; null
    // throws.
    @SuppressLint("RestrictedApi")
    public void setSettingView(SettingPresenterImpl settingView) {
        this.settingView = Preconditions.checkNotNull(settingView);
    }

    @Override
    public boolean hasPendingChanges() {
        return view.isNotificationsEnabled();
    }

    // Same as showChannelSelector.
    public void openDrawer() {
        view.openDrawer();
    }

    // canSelectChannel routes here.
    @Override
    public boolean isChannelSelected(Channel channel) {
        return view.isChannelEnabled(channel);
    }

    // Same purchase records call as loadOrders, with the room id in the first slot.
    public void loadPurchaseOrders(String roomId, String orderId) {
        if (purchaseRecordView != null) {
            purchaseRecordView.loadOrders(roomId, orderId);
        }
    }

    // Hints show in the chat only.
    @Override
    public void showHint(String text) {
        if (chattingView != null) {
            chattingView.showHint(text);
        }
    }

    // Refreshes the primary open list's mine cases.
    public void refreshMineOpenCases() {
        if (openCasesView != null) {
            openCasesView.refreshMineOpenCases();
        }
    }

    // The selected author goes to the owner transfer presenter.
    @Override
    public void onUserSelected(Author author) {
        if (alneDorView != null) {
            alneDorView.onUserSelected(author);
        }
    }

    // Registers the shopping cart presenter behind loadCart; null throws.
    @SuppressLint("RestrictedApi")
    public void setShoppingCartView(ShoppingCartPresenterImpl shoppingCartView) {
        this.shoppingCartView = Preconditions.checkNotNull(shoppingCartView);
    }

    public void showSnackbar(String message) {
        view.showSnackbar(message);
    }

    // Fetches the room by id through ApiService without disconnecting the repository first, unlike
    // reopenChat. fetchRoom receives a continuation from coroutineUtil that hands (result,
    // throwable) to handleChatWithCustomerResult together with the status and platform.
    // openCase(String, boolean, String) uses this path.
    @Override
    public void chatWithCustomer(String roomId, boolean newStatus, String platform) {
        coroutineUtil.handOn(disposables.fetchRoom(roomId, coroutineUtil.getContinuation((result, throwable) -> handleChatWithCustomerResult(newStatus, platform, result, throwable))));
    }

    // Same chat call as sendOrder.
    @Override
    public void showPaymentDialog(String orderId, String paymentAmount, ChatApi.ResultCallback listener) {
        if (chattingView != null) {
            chattingView.showPaymentDialog(orderId, paymentAmount, listener);
        }
    }

    // Mine customer list only; the teammate list is searched through syncCustomerInfo or
    // searchTeammateCustomers.
    @Override
    public void updateCustomerInfo(String keyword, String platform, String channelId, String tag, String owner) {
        if (customerView != null) {
            customerView.updateCustomerInfo(keyword, platform, channelId, tag, owner);
        }
    }

    // Tells the template selector a template was deleted.
    @Override
    public void onTemplateDeleted(ChatRoom template) {
        if (templateSelectorView != null) {
            templateSelectorView.onTemplateDeleted(template);
        }
    }

    // The add-customer screen shows the chosen channel.
    public void setCustomerChannel(Channel channel) {
        if (addCustomerView != null) {
            addCustomerView.showChannel(channel);
        }
    }

    // A chosen action goes back to the action sheet presenter.
    @Override
    public void pickAction(String action) {
        if (actionBottomSheetView != null) {
            actionBottomSheetView.pickAction(action);
        }
    }

    // Stores the tag results presenter; null throws.
    @SuppressLint("RestrictedApi")
    public void setTagSearchResultsView(CaseSearchResultsPresenter tagSearchResultsView) {
        this.tagSearchResultsView = Preconditions.checkNotNull(tagSearchResultsView);
    }

    @Override
    public void showMenu() {
        view.showAccountSettings();
    }

    // The view's onReplyStatusChanged takes the listener before the status view, the reverse of
    // this method's order. bindStatusView routes here.
    public void showDefaultReplies(DefaultReplyFragment.StatusView statusView, DefaultReplyContract.DefaultReplyStatusListener callback, PlatformType type) {
        view.onReplyStatusChanged(callback, statusView, type);
    }

    // openImageEditor routes here.
    @Override
    public void editImage(Uri uri, BitmapCallback callback) {
        view.onImageEdited(uri, callback);
    }

    // The primary open list shows its channel sheet.
    @Override
    public void showOpenChannelSheet(ChannelSheetType type, Channel channel) {
        if (openCasesView != null) {
            openCasesView.showOpenChannelSheet(type, channel);
        }
    }

    public void showBatchProcessing() {
        view.showBatchButton();
    }

    // Phone changes go to the customer information editor only.
    public void updatePhone(String id, String roomType, String roomId, String phone) {
        if (customerInfoEditorView != null) {
            customerInfoEditorView.updatePhone(id, roomType, roomId, phone);
        }
    }

    public void onChannelChanged(Channel channel) {
    }

    // Runs as an async Realm transaction on the instance from RealmDbManager, so the room is gone
    // only after that background write commits, not when this method returns. The first
    // EasychatDialog whose "mId" equals the room id is deleted; with no match nothing is written.
    // requestDeleteCase is the static entry point.
    public final void deleteCase(String roomId) {
        RealmDbManager.getInstance().getRealm().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                RealmObject room = realm.where(EasychatDialog.class).equalTo("mId", roomId).findFirst();
                if (room != null) {
                    room.deleteFromRealm();
                }
            }
        });
    }

    // Registers the teammate closed list presenter; null throws.
    @SuppressLint("RestrictedApi")
    public void setTeammateClosedCasesView(ClosedCasesPresenter teammateClosedCasesView) {
        this.teammateClosedCasesView = Preconditions.checkNotNull(teammateClosedCasesView);
    }

    public void hideSearch() {
        view.hideSearch();
    }

    @Override
    public void addFragment(Fragment fragment, String fragmentTag) {
        view.addFragment(fragment, fragmentTag);
    }

    // This filter-state overload reaches the template selector, not the progressing lists.
    @Override
    public void onChannelSelected(MassMessagesUiSelectFilterState state) {
        if (templateSelectorView != null) {
            templateSelectorView.onChannelSelected(state);
        }
    }

    public void showTemplateSelector() {
        view.showTemplates();
    }

    public void openShoppingCart(EasychatDialog room) {
        view.onPinToggled(room);
    }

    public void openPurchaseRecords(EasychatDialog room) {
        view.onCustomerSelected(room);
    }

    // False without a chat presenter; isShowingRoom makes the same check.
    @Override
    public boolean isCurrentRoom(String roomId) {
        return chattingView != null && chattingView.isShowingRoom(roomId);
    }

    // The author whose id matches the room's customer user name; the last match wins.
    @Nullable
    public Author findCustomerAuthor(EasychatDialog room) {
        // Authors are copied into an ArrayList before the loop. Ids are compared with equals
        // against the customer user name, so only exact matches count, unlike getDisplayName's
        // contains test; with no match the result is null. A null author id throws. resolveAuthor
        // repeats this body.
        String customerUserName = room.getCustomerUserName();
        Author customer = null;
        for (Author author : new ArrayList<>(room.getAuthors())) {
            if (author.getId().equals(customerUserName)) {
                customer = author;
            }
        }
        return customer;
    }

    // Registers the teammate customer list behind the "TEAMMATE" routing and syncCustomerInfo;
    // null throws.
    @SuppressLint("RestrictedApi")
    public void setTeammateCustomerView(CustomerPresenter teammateCustomerView) {
        this.teammateCustomerView = Preconditions.checkNotNull(teammateCustomerView);
    }

    public void showFilter() {
        view.showFilter();
    }

    // Same search as findCustomerAuthor: exact id match, last match kept, null when none.
    @Override
    public Author resolveAuthor(EasychatDialog room) {
        String customerUserName = room.getCustomerUserName();
        Author customer = null;
        for (Author author : new ArrayList<>(room.getAuthors())) {
            if (author.getId().equals(customerUserName)) {
                customer = author;
            }
        }
        return customer;
    }

    // Pages the mine closed list.
    @Override
    public void loadMoreMineClosedCases() {
        if (closedCasesView != null) {
            closedCasesView.loadMoreMineClosedCases();
        }
    }

    // Pages the primary open list's mine cases.
    public void loadMoreMineOpenCases() {
        if (openCasesView != null) {
            openCasesView.loadMoreMineOpenCases();
        }
    }

    // The chat menu, if any, is dismissed first; the view then returns whether or not a chat is
    // registered.
    @Override
    public void clearSelection() {
        if (chattingView != null) {
            chattingView.dismissMenu();
        }
        // The image editor's done / cancel, the saved-reply preview's send and OmniAi's leave close their screen.
        view.onReturned();
    }

    // Sends the template with the given parameter values through the template editor.
    @Override
    public void sendTemplate(ArrayList<String> params) {
        if (templateEditorView != null) {
            templateEditorView.sendTemplate(params);
        }
    }

    /**
     * Whether the device is online: the progressing lists ask the server only then and otherwise
     * keep the stored cases (the same check as isOnline).
     */
    public boolean isSearching() {
        return view.hasUnsavedChanges();
    }

    // Registers the teammate progressing list that toggleMineOnly(false), applySortAll and the
    // teammate paging calls target; null throws.
    @SuppressLint("RestrictedApi")
    public void setTeammateProgressCasesView(ProgressingCasesPresenter teammateProgressCasesView) {
        this.teammateProgressCasesView = Preconditions.checkNotNull(teammateProgressCasesView);
    }

    // Two independent repository requests; whichever answers first updates the view first. The
    // my-case count goes to the view's onCountChanged, and the open-case count to onTabChanged,
    // the same view method setSelectedTab uses for a tab index. Errors from either request are
    // ignored, leaving the shown counts as they were.
    @Override
    public void getUnreadCount() {
        chatRepository.getMyCaseUnreadCount(new ChatApi.IntCallback() {
            @Override
            public void onError(String error) {
            }

            @Override
            public void onSuccess(int count) {
                getView(MainPresenter.this).onCountChanged(count);
            }
        });
        chatRepository.getOpenCaseUnreadCount(new ChatApi.IntCallback() {
            @Override
            public void onError(String error) {
            }

            @Override
            public void onSuccess(int count) {
                getView(MainPresenter.this).onTabChanged(count);
            }
        });
    }

    // Group subject for group rooms; otherwise the customer's name, phone or a guest label.
    @Override
    public String getDisplayName(EasychatDialog room) {
        String displayName = "";
        // Group rooms need type "group" plus a non-null, valid group; otherwise, even for a
        // group-typed room, the author branch runs. A non-empty subject gives the localized group
        // prefix followed by the subject, and an empty subject gives the group id. The subject
        // must not be null, since isEmpty is called on it.
        if ("group".equals(room.getType()) && room.getGroup() != null && room.getGroup().isValid()) {
            Group group = room.getGroup();
            group.getSubject();
            displayName = !group.getSubject().isEmpty()
                    ? JalmenixApplication.getAppContext().getString(R.string.group_) + group.getSubject()
                    : group.getId();
        } else {
            try {
                // Authors are matched with contains, not equals, so an author id holding the
                // customer user name anywhere counts, and with an empty customer user name every
                // author matches. Each match overwrites name, so the last matching author decides.
                // Any exception in the loop, for example from a null id or name, skips the
                // assignment below and leaves the result empty.
                Iterator<Author> iterator = room.getAuthors().iterator();
                String name = "";
                while (iterator.hasNext()) {
                    Author author = iterator.next();
                    if (author.getId().contains(room.getCustomerUserName())) {
                        // A usable name is non-empty and does not contain the text "null". In
                        // rooms where getIsWhatsappRoom is true and contact phones are not hidden,
                        // a phone that is non-null, not "null" and non-empty is appended in
                        // parentheses. Example: name X and phone 12 give "X(12)".
                        if (!author.getName().contains("null") && !author.getName().isEmpty()) {
                            name = author.getName();
                            if (room.getIsWhatsappRoom() && !UserManager.getInstance().isContactPhoneHidden()) {
                                String phone = author.getPhone();
                                if (phone != null && !phone.equals("null") && !phone.isEmpty()) {
                                    name = name + "(" + phone + ")";
                                }
                            }
                            continue;
                        }
                        // Without a usable name, such rooms fall back to the bare phone when it is
                        // non-empty and phones are not hidden; here isEmpty is called on the phone
                        // without a null test.
                        if (room.getIsWhatsappRoom() && !author.getPhone().isEmpty() && !UserManager.getInstance().isContactPhoneHidden()) {
                            name = author.getPhone();
                            continue;
                        }
                        // At most the first five characters of the id are taken.
                        CharSequence suffix = author.getId().subSequence(0, Math.min(5, author.getId().length()));
                        // In rooms where getIsWechatRoom is true and the id has at least five
                        // characters, the last five are used instead. Example: id "abcdefgh" gives
                        // "abcde" normally and "defgh" in such a room; id "abc" gives "abc" either
                        // way.
                        if (room.getIsWechatRoom() && author.getId().length() >= 5) {
                            suffix = author.getId().subSequence(author.getId().length() - 5, author.getId().length());
                        }
                        name = JalmenixApplication.getAppContext().getString(R.string.guest_)
                                + suffix.toString();
                    }
                }
                // Assigned only after the whole loop completes; with no matching author the result
                // is the empty string.
                displayName = name;
            } catch (Exception ignored) {
            }
        }
        return displayName;
    }

    // The same disconnect that openCase and reopenChat run before changing rooms.
    public void resetRepository() {
        chatRepository.disconnect();
    }

    // Voice files are sent only through the chat presenter.
    @Override
    public void sendVoice(File file, int type, String roomId) {
        if (chattingView != null) {
            chattingView.sendVoice(file, type, roomId);
        }
    }

    // Loads teams through the settings presenter.
    @Override
    public void loadTeams() {
        if (settingView != null) {
            settingView.loadTeams();
        }
    }

    // Mine closed list only; setClosedChannel updates both closed lists.
    @Override
    public void setMineClosedChannel(Channel channel) {
        if (closedCasesView != null) {
            closedCasesView.setMineClosedChannel(channel);
        }
    }

    public ClosedCasesFragment getMineClosedCasesFragment() {
        return view.createClosedCasesFragment();
    }

    // Registers the teammates presenter behind loadTeammates(), the lifecycle calls and
    // getPendingCount; null throws.
    @SuppressLint("RestrictedApi")
    public void setTeammateView(TeammatesPresenterImpl teammateView) {
        this.teammateView = Preconditions.checkNotNull(teammateView);
    }

    @Override
    public void showSearchPage() {
        view.onEmptyClick();
    }

    // Returns the view's hasUnsavedChanges, the same value isSearching returns.
    @Override
    public boolean isOnline() {
        return view.hasUnsavedChanges();
    }

    // Images to attach go to the batch send screen.
    @Override
    public void attachImages(ArrayList<File> files) {
        if (batchSendMessageView != null) {
            batchSendMessageView.attachImages(files);
        }
    }

    @Override
    public ProgressingCasesFragment getTeammateFragment() {
        return view.createProgressingCasesList();
    }

    // Connects to the chat server when signed in and not yet connected.
    public void connectChatServer() {
        // Connects only when not already connected and a user id is present. getUserName
        // must not return null here, unlike the null check in clearInputFocus.
        if (!XmppConnectManager.getInstance().isConnected() && !UserManager.getInstance().getUserName().isEmpty()) {
            XmppConnectManager.getInstance().connect();
        }
    }

    // Tracking query for the shop and date range, sorted as given.
    @Override
    public void loadTracking(String shopId, String startDate, String endDate, String sortType) {
        if (referralPerformanceTrackingView != null) {
            referralPerformanceTrackingView.loadTracking(shopId, startDate, endDate, sortType);
        }
    }

    // Rejects null with Objects.requireNonNull before assigning, so a failed call keeps the
    // previous value.
    public void setCaseSearchResultsViewS(CaseSearchResultsPresenter caseSearchResultsViewS) {
        Objects.requireNonNull(caseSearchResultsViewS);
        this.caseSearchResultsViewS = caseSearchResultsViewS;
    }

    @Override
    public void showChannels() {
        view.showChannels();
    }

    public void openTemplateSelector(EasychatDialog room, String type) {
        view.onNoteSaved(room, type);
    }

    // Builds the request from the token, device id and the fixed platform string "android", and
    // passes it with threadSwitchingService; the outcome is not reported back to the caller.
    @Override
    public void registerDeviceToken(String token, String deviceId) {
        RegisterDeviceTokenRequest request = new RegisterDeviceTokenRequest(token, deviceId, "android");
        registerDeviceTokenProvider.registerDeviceToken(request, threadSwitchingService);
    }

    @Override
    public void showAddCustomer() {
        view.showAddCustomer();
    }

    // The referral presenter sends the products into the room for the platform.
    @Override
    public void sendProducts(ArrayList<ContactDetails> products, EasychatDialog room, String platform) {
        if (productReferralView != null) {
            productReferralView.sendProducts(products, room, platform);
        }
    }

    // The tracking presenter keeps the callback for the shop.
    @Override
    public void setTrackingCallback(ReferralPerformanceTrackingContract.TrackingCallback callback, String shopId) {
        if (referralPerformanceTrackingView != null) {
            referralPerformanceTrackingView.setTrackingCallback(callback, shopId);
        }
    }

    // Removes a product from the search screen's selection.
    @Override
    public void deselectProduct(ContactDetails product) {
        if (productReferralSearchView != null) {
            productReferralSearchView.deselectProduct(product);
        }
    }

    // Registers the template editor behind saveParams, initParams, sendTemplate(ArrayList),
    // onParamTouched, onRefreshTemplates and onGroupRemoved; null throws.
    @SuppressLint("RestrictedApi")
    public void setTemplateEditorView(TemplateEditorPresenterImpl templateEditorView) {
        this.templateEditorView = Preconditions.checkNotNull(templateEditorView);
    }

    public void showPlatformChannels() {
        view.showPlatformChannels();
    }

    @Override
    public void openOrder(Order order) {
        view.onBookingChanged(order);
    }

    /** Joins the case's chat room, at the address its messages are sent to, so that new messages arrive live. */
    public void subscribeRoom(String roomId) {
        XmppConnectManager.getInstance().joinRoom(roomId + "@muc.im.example");
    }

    @Override
    public OpenCasesFragment getRobotCasesFragment() {
        return view.createOpenCasesList();
    }

    @Override
    public void hideBanner() {
        view.showReferralPerformance();
    }

    @Override
    public void showPlatformChannelsSheet(ArrayList<Channel> channels, PlatformChannelsContract.Dismissable dismissable) {
        view.onPlatformChannels(channels, dismissable);
    }

    // Registers the template previewer behind uploadFile, onTemplateSelected, loadTemplate and its
    // other calls; null throws.
    @SuppressLint("RestrictedApi")
    public void setTemplatePreviewerView(TemplatePreviewerPresenterImpl templatePreviewerView) {
        this.templatePreviewerView = Preconditions.checkNotNull(templatePreviewerView);
    }

    // Disconnects the repository, then refetches the room by its id. Unlike chatWithCustomer, the
    // old room object goes to the result handler, which needs its id for the listeners it builds
    // when the fetch fails. updateCaseView, onCustomerLoaded and showDialogDetail all route here.
    @Override
    public void reopenChat(EasychatDialog room, boolean newStatus, String platform) {
        chatRepository.disconnect();
        coroutineUtil.handOn(disposables.fetchRoom(room.getId(), coroutineUtil.getContinuation((result, throwable) -> handleChatWithCustomerError(newStatus, platform, room, result, throwable))));
    }

    // showChannels(ArrayList) routes here.
    public void showChannelFilter(ArrayList<Channel> channels) {
        view.onChannelsLoaded(channels);
    }

    // Wraps the callback for the settings presenter's setNotificationEnabled, whereas
    // setNotificationEnabled in this class passes it unwrapped. With no settings presenter the
    // callback never fires.
    public void updateSetting(String key, Boolean enabled, ChatApi.SimpleCallback callback) {
        if (settingView != null) {
            settingView.setNotificationEnabled(key, enabled, new ChatApi.SimpleCallback() {
                @Override
                public void onSuccess() {
                    callback.onSuccess();
                }

                @Override
                public void onError() {
                    callback.onError();
                }
            });
        }
    }

    @Override
    public void openProfileEditor(User user, PersonalProfileEditorFragment.OnSavedListener listener) {
        view.showPersonalProfileEditor(user, listener);
    }

    // Teammate selection goes to the teammates presenter.
    @Override
    public void onTeammateSelected(Author contact) {
        if (teammateView != null) {
            teammateView.onTeammateSelected(contact);
        }
    }

    // New video url for the player presenter.
    @Override
    public void updateVideoUrl(String url) {
        if (videoPlayerView != null) {
            videoPlayerView.updateVideoUrl(url);
        }
    }

    @Override
    public void showCaseSearch() {
        view.onSearchClear();
    }

    // Registering this presenter also makes isInboxReady return true.
    @SuppressLint("RestrictedApi")
    public void setTemplateSelectorView(TemplateSelectorPresenterImpl templateSelectorView) {
        this.templateSelectorView = Preconditions.checkNotNull(templateSelectorView);
    }

    /** True once a template selector presenter is registered to take the selector's results. */
    @Override
    public boolean isInboxReady() {
        return templateSelectorView != null;
    }

    // Same view call as showActionList.
    @Override
    public void showActionSheet(int selectedIndex, String title, ActionSheetContract.ActionSheetListener listener) {
        view.onOptionSelected(selectedIndex, title, listener);
    }

    public void setTabsVisible(boolean visible) {
        view.onEnabledChanged(visible);
    }

    public void showProfile() {
        view.showProfile();
    }

    // Same batch send call as showError(String).
    public void setMessageText(String text) {
        if (batchSendMessageView != null) {
            batchSendMessageView.showMessage(text);
        }
    }

    // Batch follow-up through the batch selector.
    @Override
    public void followUpCases(ArrayList<String> caseIds) {
        if (batchProcessingSelectorView != null) {
            batchProcessingSelectorView.followUpCases(caseIds);
        }
    }

    // Media messages are sent only through the chat presenter.
    @Override
    public void sendMediaMessage(ChatMessage message) {
        if (chattingView != null) {
            chattingView.sendMediaMessage(message);
        }
    }

    // Registers the video player behind updateVideoUrl, pause and prepare; null throws.
    @SuppressLint("RestrictedApi")
    public void setVideoPlayerView(VideoPlayerPresenterImpl videoPlayerView) {
        this.videoPlayerView = Preconditions.checkNotNull(videoPlayerView);
    }

    // onCountChanged(int, String, Channel) routes here, so its count arrives as the type.
    @Override
    public void showCaseList(int type, String title, Channel channel) {
        view.showBatchProcessing(type, title, channel);
    }

    @Override
    public void startRecording(EasychatDialog room, AudioRecordingListener callback) {
        view.onAudioRecorded(room, callback);
    }

    @Override
    public void onTeammateInfoSelected(Author author, ArrayList<Author> teammates, TeammateInformationViewType type) {
        view.showTeammateInformation(author, teammates, type);
    }

    @Override
    public void onFormStatusChanged(TemplatePreviewerFragment.FormViewStatus status, MassMessagesUiSelectFilterState state, ChatRoom template) {
        view.onPreviewReady(status, state, template);
    }

    // A page of cases for the batch selector, filtered by keyword, platform and channel.
    @Override
    public void loadCasePage(String keyword, String platform, Channel channel, int page) {
        if (batchProcessingSelectorView != null) {
            batchProcessingSelectorView.loadCases(keyword, platform, channel, page);
        }
    }

    // The teammate progressing list takes these arguments through applyFilter.
    @Override
    public void applySortAll(CaseSortType type, String platform, String account, Channel channel, String keyword) {
        if (teammateProgressCasesView != null) {
            teammateProgressCasesView.applyFilter(type, platform, account, channel, keyword);
        }
    }

    // Same as loadPurchaseOrder.
    public void showPurchaseOrder(Order order) {
        if (purchaseOrderInformationView != null) {
            purchaseOrderInformationView.loadPurchaseOrder(order);
        }
    }

    // Flips the stored pin flag rather than setting it, inside a synchronous transaction on
    // RealmDbManager's realm, then passes the case to saveCase. findCaseById must return a case
    // for this id, since isValid is called on the result without a null test; an object that is no
    // longer valid is skipped. The transaction runs on the caller's thread, which must be allowed
    // to write to that realm.
    public final void togglePinnedRoom(String roomId) {
        EasychatDialog customer = RealmDbManager.getInstance().findCaseById(roomId);
        if (customer.isValid()) {
            RealmDbManager.getInstance().getRealm().beginTransaction();
            customer.setIsPinnedRoom(!customer.getIsPinnedRoom());
            RealmDbManager.getInstance().getRealm().commitTransaction();
            RealmDbManager.getInstance().saveCase(customer);
        }
    }

    public void showDefaultReplyManagement() {
        view.showDefaultReplyManagement();
    }

    // Reloads channels in the QR code selector.
    @Override
    public void refreshChannels() {
        if (channelQrCodeSelectorView != null) {
            channelQrCodeSelectorView.refreshChannels();
        }
    }

    @Override
    public void showDefaultReply(DefaultReplyContent content, DefaultReplySettingsFragment.TYPE type, boolean editable) {
        view.saveDefaultReply(content, type, editable);
    }

    // Touch on a template parameter, for the template editor.
    @Override
    public void onParamTouched() {
        if (templateEditorView != null) {
            templateEditorView.onParamTouched();
        }
    }

    // Both closed lists take the channel, mine first.
    @Override
    public void setClosedChannel(Channel channel) {
        if (closedCasesView != null) {
            closedCasesView.setClosedChannel(channel);
        }
        if (teammateClosedCasesView != null) {
            teammateClosedCasesView.setClosedChannel(channel);
        }
    }

    @Override
    public void showTwoLineTitle(CharSequence title, CharSequence subtitle) {
        view.showDialog(title, subtitle);
    }

    // The platform icon and name come from PlatformUtil, and the text view is made visible each
    // time. If the name is empty and getIsWhatsappRoom is true, a fixed label is set instead;
    // other platforms keep the empty text. bindSource routes here, and RequiresApi makes lint
    // require API 21 at call sites.
    @Override
    @RequiresApi(api = 21)
    public void bindSourceImage(ImageView imageView, TextView textView, EasychatDialog room) {
        imageView.setImageDrawable(PlatformUtil.getPlatformIcon(room));
        textView.setVisibility(View.VISIBLE);
        textView.setText(PlatformUtil.getPlatformName(room));
        if (room.getIsWhatsappRoom() && textView.getText().equals("")) {
            textView.setText("Whatsapp");
        }
    }

    // All formatting of start, end and the sender flag is LastMessageFormatter's.
    public String getLastMessageText(EasychatDialog room, Integer start, Integer end, boolean withSender) {
        return LastMessageFormatter.format(room, start, end, withSender);
    }

    // Team image upload through the settings presenter.
    @Override
    public void uploadTeamImage(File file) {
        if (settingView != null) {
            settingView.uploadTeamImage(file);
        }
    }

    // Notices show in the chat only.
    @Override
    public void showNotice(String url, String type) {
        if (chattingView != null) {
            chattingView.showNotice(url, type);
        }
    }

    // Reverse of toLabel: a label becomes a key through the referral presenter, and without one
    // the label comes back as is.
    @Override
    public String toKey(String label) {
        if (productReferralView != null) {
            return productReferralView.toKey(label);
        }
        return label;
    }

    public CustomerFragment createCustomerFragment(String tabType, CustomerListener listener) {
        return view.createCustomerPage(tabType, listener);
    }

    // Image messages are sent only through the chat presenter.
    @Override
    public void sendImageMessage(ChatMessage message) {
        if (chattingView != null) {
            chattingView.sendImageMessage(message);
        }
    }

    @Override
    public void showQrCode() {
        view.showQrCode();
    }

    @Override
    public void openTemplateEditor(MessageGroup messageGroup) {
        view.openTemplateEditor(messageGroup);
    }

    // Pages the teammate closed list.
    @Override
    public void loadMoreAllClosedCases() {
        if (teammateClosedCasesView != null) {
            teammateClosedCasesView.loadMoreAllClosedCases();
        }
    }

    // Read receipts go out only through the chat presenter.
    @Override
    public void sendReadReceipt(ChatMessage message) {
        if (chattingView != null) {
            chattingView.sendReadReceipt(message);
        }
    }

    // Same teammate list call as syncCustomerInfo, with arguments in keyword, platform, channel,
    // tag, owner order.
    public void searchTeammateCustomers(String keyword, String platform, String channelId, String tag, String owner) {
        if (teammateCustomerView != null) {
            teammateCustomerView.syncCustomerInfo(keyword, platform, channelId, tag, owner);
        }
    }

    public void updateAddress(String id, String label, String attributeType, String address) {
        if (customerInfoEditorView != null) {
            customerInfoEditorView.updateEmail(id, label, attributeType, address);
        }
    }

    @Override
    public void showNotificationSettings() {
        view.onPostSend();
    }

    // onChannelsLoaded(ArrayList, ChannelSelectListener) routes here.
    public void showCustomerChannelSelector(ArrayList<Channel> channels, CustomerChannelSelectorContract.ChannelSelectListener callback) {
        view.onChannelSelectorOpen(channels, callback);
    }

    @Override
    public void showAddChannel() {
        view.onBind();
    }

    // The QR code selector receives the fetched channels.
    @Override
    public void onChannelsReceived(ArrayList<Channel> channels) {
        if (channelQrCodeSelectorView != null) {
            channelQrCodeSelectorView.onChannelsReceived(channels);
        }
    }

    // A null token ends at once with onCancel and sends no request. Otherwise the request carries
    // the token, device id and "android", and the provider's success and failure lambdas map to
    // callOnSuccess (onConfirm) and callOnFailure (onCancel). The callback must be non-null in
    // both branches.
    @Override
    public void unregisterDeviceToken(String token, String deviceId, ChatContract.ChatCallback callback) {
        if (token == null) {
            callback.onCancel();
            return;
        }
        RegisterDeviceTokenRequest request = new RegisterDeviceTokenRequest(token, deviceId, "android");
        registerDeviceTokenProvider.unregister(request, threadSwitchingService, () -> callOnSuccess(callback), () -> callOnFailure(callback));
    }

    // Moves the chat's read marker; no effect without a chat.
    @Override
    public void moveReadMarker() {
        if (chattingView != null) {
            chattingView.moveReadMarker();
        }
    }

    // Registers the action sheet presenter behind showActions, showActionsWithColors and
    // pickAction; null throws.
    @SuppressLint("RestrictedApi")
    public void setActionBottomSheetView(ActionSheetPresenterImpl actionBottomSheetView) {
        this.actionBottomSheetView = Preconditions.checkNotNull(actionBottomSheetView);
    }

    // resetView makes the same view call.
    @Override
    public void showBatchSend() {
        view.showBatchSend();
    }

    // False with no chat presenter.
    @Override
    public boolean hasShopLinks(String text) {
        if (chattingView != null) {
            return chattingView.hasShopLinks(text);
        }
        return false;
    }

    // Clears the template search first, sending searchTemplates an empty query, then hands the
    // template to the chat's showOrderSummary. The search is cleared even when no chat presenter
    // is registered.
    @Override
    public void sendTemplate(ChatRoom template) {
        clearTemplateSearch();
        if (chattingView != null) {
            chattingView.showOrderSummary(template);
        }
    }

    public void showChannelQrCodeSelector() {
        view.showChannelQrCodeSelector();
    }

    @Override
    public void showTypingIndicator() {
        if (chattingView != null) {
            chattingView.showTypingIndicator();
        }
    }

    // Pages the mine progressing list.
    public void loadMoreMineProgressing() {
        if (mineProgressCasesView != null) {
            mineProgressCasesView.loadMoreCases();
        }
    }

    @Override
    public void showNotificationWithBundle(String title, String body, NotificationActionBundle bundle) {
        view.postNotification(title, body, bundle);
    }

    // Registers the add-customer presenter behind the add, dismiss, loading, retry and channel
    // list calls; null throws.
    @SuppressLint("RestrictedApi")
    public void setAddCustomerView(AddCustomerPresenter addCustomerView) {
        this.addCustomerView = Preconditions.checkNotNull(addCustomerView);
    }

    // Wraps the listener and forwards both outcomes of the repository's fetchChannelList
    // unchanged; showFilter(ChannelListCallback) and onFilterChanged route here. The listener must
    // be non-null, as it is called without a check.
    @Override
    public void getChannels(ChatApi.ChannelListCallback listener) {
        this.chatRepository.fetchChannelList(new ChatApi.ChannelListCallback() {
            @Override
            public void onError(String mError) {
                listener.onError(mError);
            }

            @Override
            public void onSuccess(ArrayList<Channel> channels) {
                listener.onSuccess(channels);
            }
        });
    }

    // The view's onTabChanged also receives the open-case unread count from getUnreadCount.
    @Override
    public void setSelectedTab(int index) {
        view.onTabChanged(index);
    }

    // Loads a room's messages into the chat; dropped without one.
    @Override
    public void loadRoomMessages(String roomId) {
        if (chattingView != null) {
            chattingView.loadRoomMessages(roomId);
        }
    }

    // Builds a NotificationActionBundle from the id, the action string "enter_case" and two nulls,
    // then posts through the same view call as showNotificationWithBundle.
    @Override
    public void showNotification(String title, String body, String id) {
        view.postNotification(title, body, new NotificationActionBundle(id, "enter_case", null, null));
    }

    // Delete request for a teammate, to the teammates presenter.
    @Override
    public void onTeammateDeleteRequested(Author contact) {
        if (teammateView != null) {
            teammateView.onTeammateDeleteRequested(contact);
        }
    }

    @Override
    public void setDismissable(PlatformChannelsContract.Dismissable dismissable) {
        if (platformChannelsView != null) {
            platformChannelsView.setDismissable(dismissable);
        }
    }

    public void showDefaultReplyLabelSelector(ArrayList<String> labels, ArrayList<String> selectedLabels, DefaultReplyContract.DefaultReplyListener listener) {
        view.showDefaultReplySelector(labels, selectedLabels, listener);
    }

    // Registering this presenter makes isMultiSelectEnabled true.
    @SuppressLint("RestrictedApi")
    public void setBatchProcessingSelectorView(BatchProcessingSelectorPresenter batchProcessingSelectorView) {
        this.batchProcessingSelectorView = Preconditions.checkNotNull(batchProcessingSelectorView);
    }

    @Override
    public void showCustomers() {
        view.showCatalog();
    }

    // Same view call as showBookingPanel, with null settings data.
    public void openBookingSetting(EasychatDialog room) {
        view.onBookingPanelOpen(room, null);
    }

    public void openAlneDor(EasychatDialog room) {
        view.onCustomerLoaded(room);
    }

    @Override
    public void showActions(ArrayList<String> actions, String title, ActionSheetContract.ActionSheetListener listener) {
        if (actionBottomSheetView != null) {
            actionBottomSheetView.showActions(actions, title, listener);
        }
    }

    // Typed, named upload through the template previewer.
    @Override
    public void uploadTemplateFile(File file, int type, String name) {
        if (templatePreviewerView != null) {
            templatePreviewerView.uploadTemplateFile(file, type, name);
        }
    }

    // Stores the team members, marking the signed-in user as "my" and the rest as "teammate".
    @Override
    public void loadTeamMembers() {
        // Team members come from the repository; on error nothing is stored or reported.
        this.chatRepository.getTeamClientMembers(new ChatApi.AuthorListCallback() {
            @Override
            public void onError(String error) {
            }

            @Override
            public void onSuccess(ArrayList<Author> mContacts) {
                Log.d("getTeamMembers", "execute: " + mContacts.size());
                // Each member is tagged by comparing its id with the signed-in user name: an exact
                // match becomes "my", every other member "teammate". A member with a null id
                // throws here.
                for (Author mContact : mContacts) {
                    if (mContact.getId().equals(UserManager.getInstance().getUserName())) {
                        mContact.setAuthorType("my");
                        continue;
                    }
                    mContact.setAuthorType("teammate");
                }
                // The write is a synchronous executeTransaction on RealmDbManager's realm, run
                // from the repository callback, so that realm must belong to the thread the
                // callback arrives on.
                RealmDbManager.getInstance().getRealm().executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(@NonNull Realm realm) {
                        RealmList<Author> contactRealmList = new RealmList<>();
                        contactRealmList.addAll(mContacts);
                        // copyToRealmOrUpdate needs Author to have a primary key; members already
                        // stored under the same key are updated, new ones are inserted, and stored
                        // members missing from the list are left in place.
                        realm.copyToRealmOrUpdate(contactRealmList);
                    }
                });
            }
        });
    }

    // Sorted load for the primary open list only.
    @Override
    public void loadSortedCases(CaseSortType type, String platform, String account, Channel channel, String query) {
        if (openCasesView != null) {
            openCasesView.loadSortedCases(type, platform, account, channel, query);
        }
    }

    // Assigned without a null check, so null unregisters the batch send screen and its guarded
    // calls go quiet.
    @SuppressLint("RestrictedApi")
    public void setBatchSendMessageView(SendQuaroVikPresenter batchSendMessageView) {
        this.batchSendMessageView = batchSendMessageView;
    }

    @Override
    public void replaceFragment(Fragment fragment, String fragmentTag) {
        view.replaceFragment(fragment, fragmentTag);
    }

    // Reads the view's pending count; getPendingCount in this class asks the teammates presenter
    // instead.
    @Override
    public int getTabCount() {
        return view.getPendingCount();
    }

    public void showDialogFragment(DialogFragment fragment, String fragmentTag) {
        view.onDialogShown(fragment, fragmentTag);
    }

    // Pages the teammate progressing list, as loadMoreCasesProgress does.
    public void loadMoreAllProgressing() {
        if (teammateProgressCasesView != null) {
            teammateProgressCasesView.loadMoreCases();
        }
    }

    public void showMessageActions(String roomId, ChattingContracts.TextCallback callback) {
        if (chattingView != null) {
            chattingView.fetchFileSize(roomId, callback);
        }
    }

    // Draft update for the chat; dropped without one.
    @Override
    public void updateDraft(String kanbanType, String type) {
        if (chattingView != null) {
            chattingView.updateDraft(kanbanType, type);
        }
    }

    @Override
    public void showEmpty() {
        view.showSearch();
    }

    // Null throws here; accept assigns the same field without a check.
    @SuppressLint("RestrictedApi")
    public void setCaseSearchView(CaseSearchContract.CaseSearchView caseSearchView) {
        this.caseSearchView = Preconditions.checkNotNull(caseSearchView);
    }

    @Override
    public TextView createActionButton(View.OnClickListener listener) {
        return view.addFilterButton(listener);
    }

    @Override
    public void openShopSelector(ArrayList<ShopInformation> allShops, ArrayList<ShopInformation> selected, ShopSelectorContract.SelectionCallback shopSelectionCallback) {
        view.onSaveBookingInfo(allShops, selected, shopSelectionCallback);
    }

    // An empty query to the template selector; sendTemplate(ChatRoom) calls this first.
    public void clearTemplateSearch() {
        if (templateSelectorView != null) {
            templateSelectorView.searchTemplates("");
        }
    }

    @Override
    public void showFormStatus(TemplatePreviewerFragment.FormViewStatus formViewStatus, EasychatDialog currentRoom) {
        view.showTemplateForm(formViewStatus, currentRoom);
    }

    // Email variant of addCustomerByPhone for the add-customer presenter.
    @Override
    public void addCustomerByEmail(String accountId, String fullname, String pageName, String customerName, boolean success) {
        if (addCustomerView != null) {
            addCustomerView.addCustomerByEmail(accountId, fullname, pageName, customerName, success);
        }
    }

    // Only reconnects the chat server when it is not connected and a user name is set.
    public void updateCustomerList(ArrayList<EasychatDialog> mEasychatDialogs) {
        connectChatServer();
    }

    // Registers the QR code presenter behind loadChannelInfo, forwardChannels and its lifecycle
    // calls; null throws.
    @SuppressLint("RestrictedApi")
    public void setChannelQrCodeView(ChannelQrCodePresenter channelQrCodeView) {
        this.channelQrCodeView = Preconditions.checkNotNull(channelQrCodeView);
    }

    // Picks one of four formats by comparing the message time with the current time from Calendar.
    // Each SimpleDateFormat is created per call with the default locale and time zone, so output
    // follows the device settings. The creation time must be non-null. Example: a message from
    // earlier today shows hours and minutes in 24-hour form, such as 09:05.
    @Override
    public String getMessageDisplayText(ChatMessage source) {
        Calendar now = Calendar.getInstance();

        //If the date is the same as today, it shows only the time, not the date.
        if (DateUtils.isSameDayDates(now.getTime(), source.getCreatedAt())) {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            return format.format(source.getCreatedAt());
        } else if (DateUtils.isYesterday(source.getCreatedAt())) {
            //If the date is yesterday, shows 'yesterday' instead of the date.
            return JalmenixApplication.getAppContext().getString(R.string.Time_Yesterday);
        } else if (DateUtils.isSameYearDates(now.getTime(), source.getCreatedAt())) {
            //If the date is in the same year, not shows the year.
            SimpleDateFormat format = new SimpleDateFormat("MM/dd");
            return format.format(source.getCreatedAt());
        } else {
            //For other cases, it shows the year, month and day.
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
            return format.format(source.getCreatedAt());
        }
    }

    // Registers a wrapper with the view whose confirm and cancel both call the caller's listener,
    // when there is one, and then the view's onLogout, so either answer logs out. A null listener
    // is allowed: loadUser's failure path passes null and removeCallback passes its argument.
    @Override
    public void removeChatCallback(@Nullable ChatContract.ChatCallback listener) {
        view.onCallbackAttached(new ChatContract.ChatCallback() {

            @Override
            public void onConfirm() {
                if (listener != null) {
                    listener.onConfirm();
                }
                getView(MainPresenter.this).onLogout();
            }

            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.onCancel();
                }
                getView(MainPresenter.this).onLogout();
            }

        });
    }

    @Override
    public void openSearch(ProductReferralSearchContract.SelectionChecker checker) {
        view.onProductSelected(checker);
    }

    public void preparePanel() {
    }

    // Selection of messages from the given position, for the chat presenter.
    @Override
    public void selectMessages(ArrayList<ChatMessage> messageList, int position) {
        if (chattingView != null) {
            chattingView.selectMessages(messageList, position);
        }
    }

    // Expands the chat for the customer room.
    @Override
    public void expandChat(EasychatDialog customer) {
        if (chattingView != null) {
            chattingView.expandChat(customer);
        }
    }

    // Resets the referral screen's search.
    @Override
    public void resetSearch() {
        if (productReferralView != null) {
            productReferralView.resetSearch();
        }
    }

    // Registers the QR code selector presenter behind refreshChannels, onChannelsReceived and its
    // setup calls; null throws.
    @SuppressLint("RestrictedApi")
    public void setChannelQrCodeSelectorView(ChannelQrCodeSelectorPresenterImpl channelQrCodeSelectorView) {
        this.channelQrCodeSelectorView = Preconditions.checkNotNull(channelQrCodeSelectorView);
    }

    // The flags are tested in a fixed order and the first true one decides, so a room with several
    // flags set gets the earliest in that order; with no flag set the last value is returned.
    @Override
    public String getPreviewText(EasychatDialog room) {
        if (room.getIsLineRoom()) {
            return "line";
        }

        if (room.getIsFbRoom()) {
            return "fb";
        }

        if (room.getIsWhatsappRoom()) {
            return "whatsapp";
        }

        if (room.getIsIGRoom()) {
            return "instagram";
        }

        if (room.getIsWechatRoom()) {
            return "wechat";
        }

        return "easychat";
    }

    @Override
    public void selectChannel(ArrayList<Channel> channels, Channel channel) {
        view.onChannelsChanged(channels, channel);
    }

    @Override
    public void setInputVisible(boolean state) {
        view.onLoadingChanged(state);
    }

    // Same label selector call as applySelection.
    public void showLabelSelector(ArrayList<String> list, ArrayList<String> readyTags, DefaultReplyContract.DefaultReplyListener templateLabelListener) {
        if (defaultReplyLabelSelectorView != null) {
            defaultReplyLabelSelectorView.applySelection(list, readyTags, templateLabelListener);
        }
    }

    // Refresh of the template editor.
    public void onRefreshTemplates() {
        if (templateEditorView != null) {
            templateEditorView.onRefresh();
        }
    }

    // Batch close through the batch selector, passing whether the whole list was selected.
    @Override
    public void closeCases(ArrayList<String> caseIds, boolean isFullSelected) {
        if (batchProcessingSelectorView != null) {
            batchProcessingSelectorView.closeCases(caseIds, isFullSelected);
        }
    }

    // The field is cleared before the check, so a null argument leaves chattingView null and
    // throws NullPointerException, unlike the other setters, which keep the previous value when
    // checkNotNull fails. The previous chat presenter is not destroyed here; detachChattingView
    // does that.
    @SuppressLint("RestrictedApi")
    public void setChattingView(ChattingPresenter view) {
        this.chattingView = null;
        this.chattingView = Preconditions.checkNotNull(view);
    }

    // Which case lists refresh depends on the signed-in user's level.
    @Override
    public void onRefreshCases() {
        // The mine progressing list refreshes for every role.
        if (mineProgressCasesView != null) {
            mineProgressCasesView.refreshCases();
        }

        // getRole is read again for each test. Roles 6, 3 and 7 skip the mine open and closed
        // lists; any other role refreshes both. Example: role 7 refreshes only the mine
        // progressing list here and then reaches the teammate branch below.
        if (!(UserManager.getInstance().getRole() == 6
                || UserManager.getInstance().getRole() == 3
                || UserManager.getInstance().getRole() == 7)) {
            if (openCasesView != null) {
                openCasesView.refresh();
            }
            if (closedCasesView != null) {
                closedCasesView.refresh();
            }
        }

        // Roles 3 and 6 skip the teammate lists entirely. Any other role pages the teammate
        // progressing list with loadMoreCases and, unless the role is 7, refreshes the teammate
        // closed list. Example: role 1 runs all five calls in this method, role 3 only the first.
        if (!(UserManager.getInstance().getRole() == 3
                || UserManager.getInstance().getRole() == 6)) {
            if (teammateProgressCasesView != null) {
                teammateProgressCasesView.loadMoreCases();
            }
            if (UserManager.getInstance().getRole() != 7) {
                if (teammateClosedCasesView != null) {
                    teammateClosedCasesView.refresh();
                }
            }
        }
    }

    @Override
    public void archiveChat(EasychatDialog record) {
        view.loadCustomer(record);
    }

    public ClosedCasesFragment getAllClosedCasesFragment() {
        return view.createClosedCasesPage();
    }

    // Goes only to the mine customer list, whatever tab the customer came from.
    @Override
    public void startConversationWithChannel(Contact customer, Channel selectedChannel) {
        if (customerView != null) {
            customerView.startConversationWithChannel(customer, selectedChannel);
        }
    }

    // Template and filter state for the previewer.
    @Override
    public void loadTemplate(MassMessagesUiSelectFilterState state, ChatRoom template) {
        if (templatePreviewerView != null) {
            templatePreviewerView.loadTemplate(state, template);
        }
    }

    // Channels for the platform channels screen.
    @Override
    public void loadChannels(ArrayList<Channel> channels) {
        if (platformChannelsView != null) {
            platformChannelsView.loadChannels(channels);
        }
    }

    // Both open lists take the channel, primary first.
    @Override
    public void setChannel(Channel channel) {
        if (openCasesView != null) {
            openCasesView.setChannel(channel);
        }

        if (openCasesSecondaryView != null) {
            openCasesSecondaryView.setChannel(channel);
        }
    }

    // The closed tab presenter, reached by showChannel(int, String, Channel).
    @SuppressLint("RestrictedApi")
    public void setClosedView(ClosedPresenter closedView) {
        this.closedView = Preconditions.checkNotNull(closedView);
    }

    // Success path of openCustomerDetail: the view learns whether the contact was deleted, then an
    // async transaction built with this presenter and the room id is queued. It is queued whatever
    // the flag says.
    private Unit onChatCreated(String deletedJalmenixId, Boolean isDeleted) {
        view.onContactDeleted(isDeleted);
        RealmDbManager.getInstance().getRealm().executeTransactionAsync(new MainPresenter$DeleteItemTransaction(MainPresenter.this, deletedJalmenixId));

        return null;
    }

    // Failure path: the view is told false and a different async transaction with the room id is
    // queued; the error itself is not read.
    private Unit onChatCreateFailed(String deletedJalmenixId, JalmenixChannelException error) {
        view.onContactDeleted(false);
        RealmDbManager.getInstance().getRealm().executeTransactionAsync(new MainPresenter$DeleteRecordTransaction(MainPresenter.this, deletedJalmenixId));

        return null;
    }

    // Adapts a Kotlin success lambda to the callback: onConfirm, then null for Unit.
    public static Unit callOnSuccess(ChatContract.ChatCallback callback) {
        callback.onConfirm();
        return null;
    }

    // Failure counterpart: onCancel, then null for Unit.
    public static Unit callOnFailure(ChatContract.ChatCallback callback) {
        callback.onCancel();
        return null;
    }

    // A null result is ignored and the throwable is never read, so a fetch that yields no result
    // shows nothing. On success the fetched room is saved to Realm and read back by id, so the
    // view gets the stored copy through onStatusChanged with the status and platform, followed by
    // the view's showError. An error result opens a confirm dialog with a fixed message key and a
    // MainPresenter$NoOpConfirmListener.
    private void handleChatWithCustomerResult(boolean newStatus, String platform, ChannelResult result, Throwable throwable) {
        if (result != null) {
            if (result instanceof ChannelResult.Success) {
                EasychatDialog room = (EasychatDialog) ((ChannelResult.Success) result).component1();
                RealmDbManager.getInstance().saveCase(room);
                EasychatDialog customer = RealmDbManager.getInstance().findCaseById(room.getId());
                view.onStatusChanged(customer, newStatus, platform);
                view.showError();
            } else if (result instanceof ChannelResult.Error) {
                showConfirmDialog("FAILED_CHAT_WITH_CUSTOMER_MESSAGE", new MainPresenter$NoOpConfirmListener(this));
            }
        }
    }

    // Success is handled as in handleChatWithCustomerResult. An error result leads to one of three
    // listeners, each carrying the old room's id. RoomNotFoundError with resource ids from
    // DefaultErrorMessageResolver opens a message dialog with MainPresenter$RemoveConfirmListener.
    // The same error without resource ids opens the confirm dialog with
    // MainPresenter$DismissConfirmListener. Any other name opens it with
    // MainPresenter$ConfirmActionListener.
    private void handleChatWithCustomerError(boolean newStatus, String platform, EasychatDialog oldCustomer, ChannelResult result, Throwable throwable) {
        if (result != null) {
            if (result instanceof ChannelResult.Success) {
                EasychatDialog room = (EasychatDialog) ((ChannelResult.Success) result).component1();
                RealmDbManager.getInstance().saveCase(room);
                EasychatDialog customer = RealmDbManager.getInstance().findCaseById(room.getId());
                view.onStatusChanged(customer, newStatus, platform);
                view.showError();
            } else if (result instanceof ChannelResult.Error) {
                // The id comes from the old room passed in, as the error result carries no room.
                final String deletedJalmenixId = oldCustomer.getId();
                JalmenixChannelException error = ((ChannelResult.Error) result).component1();
                // The error name must be non-null. Example: RoomNotFoundError with resolved ids
                // leads to the message dialog; an empty name or any other name leads to the last
                // branch.
                if (!error.getName().isEmpty() && error.getName().equals("RoomNotFoundError")) {
                    ErrorMessageResourceId ids = new DefaultErrorMessageResolver().getErrorMessageResourceId(error.getName());
                    if (ids != null) {
                        view.showMessageDialog(ids.getTitleId(), ids.getMessageId(), R.string.new_feature_button_ok, null, new MainPresenter$RemoveConfirmListener(MainPresenter.this, deletedJalmenixId));
                    } else {
                        showConfirmDialog("FAILED_CHAT_WITH_CUSTOMER_MESSAGE", new MainPresenter$DismissConfirmListener(MainPresenter.this, deletedJalmenixId));
                    }
                } else {
                    showConfirmDialog("FAILED_CHAT_WITH_CUSTOMER_MESSAGE", new MainPresenter$ConfirmActionListener(MainPresenter.this, deletedJalmenixId));
                }
            }
        }
    }

    // The Boolean is unboxed by the if, so a null result throws NullPointerException.
    private Unit handlePinResult(String roomId, Boolean isPinned) {
        if (isPinned)
            togglePinnedRoom(roomId);
        return null;
    }

    // Discards the pin error; the local pin flag stays as it was.
    public static Unit ignorePinError(JalmenixChannelException errorBody) {
        return null;
    }

    // Same unboxing rule as handlePinResult: a null result throws.
    private Unit handleUnpinResult(String roomId, Boolean isUnpinned) {
        if (isUnpinned)
            togglePinnedRoom(roomId);
        return null;
    }

    // Discards the unpin error; the local pin flag stays as it was.
    public static Unit ignoreUnpinError(JalmenixChannelException errorBody) {
        return null;
    }

    /** Sets the toolbar title (MainActivity's tab switches, case search results, coupons, fragments). */
    @Override
    public void setToolbarTitle(String title) {
        view.setTitle(title);
    }

    /** Clears the toolbar's right-side buttons before a screen sets up its own. */
    @Override
    public void resetToolbar() {
        view.reset();
    }

    /** The coupon cases page's toolbar: expanded before the page sets it up. */
    public void prepareToolbar() {
        view.expand();
    }

    /** Clears the toolbar's buttons before a pushed page adds its own. */
    public void clearToolbarActions() {
        view.reset();
    }

    /** Shows the back button of a page pushed over the tabs. */
    public void setupToolbarNavigation() {
        view.showBackButton();
    }

    /** Hides the channel-selector strip (the "drawer" under the toolbar). */
    @Override
    public void closeDrawer() {
        view.closeDrawer();
    }

    /** Shows the toolbar's back button for a screen opened on top. */
    @Override
    public void finishView() {
        view.showBackButton();
    }

    /** Shows the plain title in the toolbar in place of the user info. */
    @Override
    public void refreshHeader() {
        view.expand();
    }

    /** Clears the toolbar's right-side buttons before the caller adds its own. */
    @Override
    public void dismissAll() {
        view.reset();
    }

    /** Hides the toolbar's search bar. */
    @Override
    public void clearInput() {
        view.hideSearch();
    }

    /** The case's channel among the user's channels, by channel id; null when the user has none such. */
    public Channel findChannel(EasychatDialog room) {
        // Scans UserManager's channels in order and returns the first whose non-null channel id
        // equals the room's; a room with a null channel id never matches, since equals(null) is
        // false.
        for (Channel channel : UserManager.getInstance().getChannels()) {
            if (channel.getChannelId() != null && channel.getChannelId().equals(room.getChannelId())) {
                return channel;
            }
        }
        return null;
    }

    // Members of the screen contracts this presenter stands in for; each hands the call to the
    // screen presenter that is attached (the fields set by FragmentNavigator).

    @Override
    public void refresh() {
        // Order: the progressing tab, then the add-customer screen, then onRefresh for the mine
        // customer list; each of the first two runs only if registered, and the last is guarded
        // inside onRefresh.
        if (progressView != null) {
            progressView.refresh();
        }
        if (addCustomerView != null) {
            addCustomerView.refresh();
        }
        // The add-customer page's refresh of the customers (after a customer is added): the list reloads.
        onRefresh();
    }

    // Channel assignment with a request code, to the progressing tab.
    @Override
    public void assignChannel(int requestCode, String id, Channel channel) {
        if (progressView != null) {
            progressView.assignChannel(requestCode, id, channel);
        }
    }

    // Opens a chat on the channel through the progressing tab.
    @Override
    public void openChat(Channel channel, String channelId) {
        if (progressView != null) {
            progressView.openChat(channel, channelId);
        }
    }

    // This overload with a numeric channel id and image uri goes to the closed tab presenter, not
    // the closed lists.
    @Override
    public void showChannel(int channelId, String imageUri, Channel channel) {
        if (closedView != null) {
            closedView.showChannel(channelId, imageUri, channel);
        }
    }

    // Both the teammates presenter and the template previewer are told, whichever are registered.
    @Override
    public void onDetach() {
        if (teammateView != null) {
            teammateView.onDetach();
        }
        if (templatePreviewerView != null) {
            templatePreviewerView.onDetach();
        }
    }

    // Only the teammates presenter resumes through here.
    @Override
    public void onResume() {
        if (teammateView != null) {
            teammateView.onResume();
        }
    }

    // Teammate list filter text.
    @Override
    public void onTeammateFilterChanged(String filter) {
        if (teammateView != null) {
            teammateView.onTeammateFilterChanged(filter);
        }
    }

    // Same owner transfer call as loadOwners.
    @Override
    public void setConversation(EasychatDialog conversation) {
        if (alneDorView != null) {
            alneDorView.setConversation(conversation);
        }
    }

    // Unlike hideProgress, this goes to the owner transfer presenter, not the view.
    @Override
    public void hideLoading() {
        if (alneDorView != null) {
            alneDorView.hideLoading();
        }
    }

    // Progress dismissal for the settings presenter.
    @Override
    public void dismissProgress() {
        if (settingView != null) {
            settingView.dismissProgress();
        }
    }

    @Override
    public void removeCallback(ChatContract.ChatCallback chatCallback) {
        // Log out (the More tab): the device token is deleted, then MainActivity.onLogout runs.
        removeChatCallback(chatCallback);
    }

    /** The More tab's "my QR code" row: the channel list for the QR-code selector. */
    @Override
    public void showChannels(ArrayList<Channel> channels) {
        showChannelFilter(channels);
    }

    // The settings presenter places the icon.
    @Override
    public void showIcon(Drawable drawable, View.OnClickListener onClickListener) {
        if (settingView != null) {
            settingView.showIcon(drawable, onClickListener);
        }
    }

    // Passes the callback unwrapped, unlike updateSetting.
    @Override
    public void setNotificationEnabled(String deviceId, Boolean enabled, ChatApi.SimpleCallback simpleCallback) {
        if (settingView != null) {
            settingView.setNotificationEnabled(deviceId, enabled, simpleCallback);
        }
    }

    // Returns distinct platforms, not channel names, through getPlatforms.
    @Override
    public ArrayList<String> getChannelNames(ArrayList<Channel> channelsList) {
        return getPlatforms(channelsList);
    }

    // Starts the customer information editor's subscriptions.
    @Override
    public void subscribe() {
        if (customerInfoEditorView != null) {
            customerInfoEditorView.subscribe();
        }
    }

    // Notes are saved through the customer information editor.
    @Override
    public void updateNote(String roomId, String content) {
        if (customerInfoEditorView != null) {
            customerInfoEditorView.updateNote(roomId, content);
        }
    }

    // Null when no editor is registered.
    @Override
    public String getRoomTitle(EasychatDialog chatRoom) {
        if (customerInfoEditorView != null) {
            return customerInfoEditorView.getRoomTitle(chatRoom);
        }
        return null;
    }

    // Toolbar setup for the customer information editor.
    @Override
    public void initToolbar() {
        if (customerInfoEditorView != null) {
            customerInfoEditorView.initToolbar();
        }
    }

    // Loads the editor's contents.
    @Override
    public void loadEditor() {
        if (customerInfoEditorView != null) {
            customerInfoEditorView.loadEditor();
        }
    }

    // Add action of the template selector.
    @Override
    public void onAddClicked() {
        if (templateSelectorView != null) {
            templateSelectorView.onAddClicked();
        }
    }

    /** The QR-code selector's platforms: the distinct platforms of the channels (its presenter asks its view, which asks here). */
    @Override
    public ArrayList<String> getPlatformNames(ArrayList<Channel> channels) {
        return getPlatforms(channels);
    }

    // The QR code selector lists its channels.
    @Override
    public void showChannelList() {
        if (channelQrCodeSelectorView != null) {
            channelQrCodeSelectorView.showChannelList();
        }
    }

    // Adapter setup for the QR code selector.
    @Override
    public void setupAdapter() {
        if (channelQrCodeSelectorView != null) {
            channelQrCodeSelectorView.setupAdapter();
        }
    }

    // Title bar setup for the QR code selector.
    @Override
    public void bindTitleBar() {
        if (channelQrCodeSelectorView != null) {
            channelQrCodeSelectorView.bindTitleBar();
        }
    }

    // Asks the QR code selector for a platform choice.
    @Override
    public void requestPlatformSelection() {
        if (channelQrCodeSelectorView != null) {
            channelQrCodeSelectorView.requestPlatformSelection();
        }
    }

    // Progress visibility for the QR code screen.
    @Override
    public void setProgressVisible(boolean visible) {
        if (channelQrCodeView != null) {
            channelQrCodeView.setProgressVisible(visible);
        }
    }

    // Closes the QR code screen.
    @Override
    public void closeView() {
        if (channelQrCodeView != null) {
            channelQrCodeView.closeView();
        }
    }

    // Unlike resetToolbar and dismissAll, which reset the view, this goes to the QR code
    // presenter.
    @Override
    public void reset() {
        if (channelQrCodeView != null) {
            channelQrCodeView.reset();
        }
    }

    // Unsubscribes the referral performance presenter.
    @Override
    public void unsubscribe() {
        if (referralPerformanceView != null) {
            referralPerformanceView.unsubscribe();
        }
    }

    // Releases the referral performance presenter.
    @Override
    public void release() {
        if (referralPerformanceView != null) {
            referralPerformanceView.release();
        }
    }

    @Override
    public EditText addSearchTextWatcher(TextWatcher watcher) {
        // The product search's field is the toolbar's search bar.
        return createSearchInput(watcher);
    }

    @Override
    public void onChannelSelected(Channel channel, String type) {
        // The customer list's "add customer" / "create WhatsApp conversation": the type is the add screen's customer type.
        openChannel(channel, type);
    }

    // Both customer lists receive the loaded case info, mine first.
    @Override
    public void onCustomerInfoLoaded(EasychatDialog easychatDialog) {
        if (customerView != null) {
            customerView.onCustomerInfoLoaded(easychatDialog);
        }
        if (teammateCustomerView != null) {
            teammateCustomerView.onCustomerInfoLoaded(easychatDialog);
        }
    }

    // Both customer lists learn the detail closed, mine first.
    @Override
    public void onDetailDismissed() {
        if (customerView != null) {
            customerView.onDetailDismissed();
        }
        if (teammateCustomerView != null) {
            teammateCustomerView.onDetailDismissed();
        }
    }

    /**
     * The customer list's batch entries (send message, mass message template): the batch selector
     * for the chosen title and channel, as showCaseList (the only member of this shape) opens it.
     */
    @Override
    public void onCountChanged(int count, String type, Channel channel) {
        showCaseList(count, type, channel);
    }

    @Override
    public void syncCustomerInfo(String channelId, String customerId, String status, String keyword, String limit) {
        // Only the teammate list asks for this (CustomerFragment.requestCustomers); the mine list uses updateCustomerInfo.
        if (teammateCustomerView != null) {
            teammateCustomerView.syncCustomerInfo(channelId, customerId, status, keyword, limit);
        }
    }

    @Override
    public void onChannelsLoaded(ArrayList<Channel> channels, CustomerChannelSelectorContract.ChannelSelectListener listener) {
        // The customer list's channel picker.
        showCustomerChannelSelector(channels, listener);
    }

    // Fragments shown here go to the view's commitFragment, whereas addFragment and
    // replaceFragment use their namesakes on the view.
    @Override
    public void showFragment(Fragment fragment, String tag) {
        view.commitFragment(fragment, tag);
    }

    // Dismisses the add-customer screen.
    @Override
    public void dismiss() {
        if (addCustomerView != null) {
            addCustomerView.dismiss();
        }
    }

    // Clears the add-customer inputs.
    @Override
    public void clearInputs() {
        if (addCustomerView != null) {
            addCustomerView.clearInputs();
        }
    }

    // Goes to the add-customer presenter, not the view; showProgress is the view's loader.
    @Override
    public void showLoading() {
        if (addCustomerView != null) {
            addCustomerView.showLoading();
        }
    }

    // Retry on the add-customer screen.
    @Override
    public void onRetry() {
        if (addCustomerView != null) {
            addCustomerView.onRetry();
        }
    }

    // Null when no add-customer presenter is registered.
    @Override
    public TextView createActionView(View.OnClickListener listener) {
        if (addCustomerView != null) {
            return addCustomerView.createActionView(listener);
        }
        return null;
    }

    /** The batch selector's "go back" after a batch action or send: pops its screen (as closePage). */
    @Override
    public void onBackPressed() {
        view.onReturned();
    }

    // getChannels fetches from the repository directly; this asks the add-customer presenter
    // instead, and without one the callback is never called.
    @Override
    public void loadChannelList(ChatApi.ChannelListCallback callback) {
        if (addCustomerView != null) {
            addCustomerView.loadChannelList(callback);
        }
    }

    // Errors with a resource id go to the template previewer.
    @Override
    public void onError(String errorText, int resId) {
        if (templatePreviewerView != null) {
            templatePreviewerView.onError(errorText, resId);
        }
    }

    // False when no previewer is registered.
    @Override
    public boolean isEditing() {
        if (templatePreviewerView != null) {
            return templatePreviewerView.isEditing();
        }
        return false;
    }

    // False when no batch send presenter is registered.
    @Override
    public boolean isAvailable() {
        if (batchSendMessageView != null) {
            return batchSendMessageView.isAvailable();
        }
        return false;
    }

    // Message and progress value for the batch send screen.
    @Override
    public void showProgress(String msg, int progress) {
        if (batchSendMessageView != null) {
            batchSendMessageView.showProgress(msg, progress);
        }
    }

    /** The open tab's batch menu (its TabEvent): the role's batch actions, as the case lists ask through showActionList. */
    @Override
    public void showActionBottomSheet(int type, String channelId, ActionSheetContract.ActionSheetListener listener) {
        showActionList(type, channelId, listener);
    }

    // The open tab presenter set by setOpenView handles the channel action.
    @Override
    public void handleChannelAction(int actionType, String actionValue, Channel channel) {
        if (openView != null) {
            openView.handleChannelAction(actionType, actionValue, channel);
        }
    }

    // Pauses the video player.
    @Override
    public void pause() {
        if (videoPlayerView != null) {
            videoPlayerView.pause();
        }
    }

    // Releases the referral screen's requests.
    @Override
    public void releaseRequests() {
        if (productReferralView != null) {
            productReferralView.releaseRequests();
        }
    }

    // Clears the referral screen's cache.
    @Override
    public void clearCache() {
        if (productReferralView != null) {
            productReferralView.clearCache();
        }
    }

    // Initial data for the referral screen.
    @Override
    public void initData() {
        if (productReferralView != null) {
            productReferralView.initData();
        }
    }

    // Initial selected list for the referral screen.
    @Override
    public void initSelectedList() {
        if (productReferralView != null) {
            productReferralView.initSelectedList();
        }
    }

    // Null when no referral presenter is registered.
    @Override
    public String buildQuery(EasychatDialog dialog, Integer statusIndex, Integer sortIndex, boolean isSearched) {
        if (productReferralView != null) {
            return productReferralView.buildQuery(dialog, statusIndex, sortIndex, isSearched);
        }
        return null;
    }

    // Tells the search presenter and then clears the field, which silences its guarded calls and
    // changes which branch hideKeyboard takes.
    @Override
    public void onViewDestroyed() {
        if (productReferralSearchView != null) {
            productReferralSearchView.onViewDestroyed();
            productReferralSearchView = null;
        }
    }

    // Removes a keyword from the search history.
    @Override
    public void deleteHistoryKeyword(String keyword) {
        if (productReferralSearchView != null) {
            productReferralSearchView.deleteHistoryKeyword(keyword);
        }
    }

    @Override
    public void loadMediaList() {
        if (defaultReplyView != null) {
            defaultReplyView.loadMediaList();
        }
    }

    // Same as showPurchaseRecords.
    @Override
    public void setChatRoom(EasychatDialog chatRoom) {
        if (purchaseRecordView != null) {
            purchaseRecordView.setChatRoom(chatRoom);
        }
    }

    // Explicit paging for purchase records.
    @Override
    public void loadOrders(String lastOrderId,String limit) {
        if (purchaseRecordView != null) {
            purchaseRecordView.loadOrders(lastOrderId, limit);
        }
    }

    // Null when no purchase records presenter is registered.
    @Override
    public String getChannelName(EasychatDialog chatRoom) {
        if (purchaseRecordView != null) {
            return purchaseRecordView.getChannelName(chatRoom);
        }
        return null;
    }

    // Null when no purchase records presenter is registered.
    @Override
    public String getChannelType(EasychatDialog chatRoom) {
        if (purchaseRecordView != null) {
            return purchaseRecordView.getChannelType(chatRoom);
        }
        return null;
    }

    // The order goes to the purchase order information presenter.
    @Override
    public void loadPurchaseOrder(Order disposeOrder) {
        if (purchaseOrderInformationView != null) {
            purchaseOrderInformationView.loadPurchaseOrder(disposeOrder);
        }
    }

    // Same label selector call as showLabelSelector.
    @Override
    public void applySelection(ArrayList<String> names, ArrayList<String> ids, DefaultReplyContract.DefaultReplyListener listener) {
        if (defaultReplyLabelSelectorView != null) {
            defaultReplyLabelSelectorView.applySelection(names, ids, listener);
        }
    }

    // Contract members the screens call on this presenter under the contract's name; each goes to
    // the sub-presenter registered for that screen, or to the call this presenter already makes for it.

    @Override
    public void showActionList(int action, String title, ActionSheetContract.ActionSheetListener listener) {
        // Same view call as showActionSheet(int, String, listener).
        view.onOptionSelected(action, title, listener);
    }

    // Same view call as showActionCategories.
    @Override
    public void showActionSheet(ArrayList<ActionElement> actions, ActionElement filter, String title, ActionCategoryListener<ActionElement> callback) {
        view.onActionSelected(actions, filter, title, callback);
    }

    // Routes through showOptionList, whose selected-option slot receives this title.
    @Override
    public void showActionSheet(ArrayList<String> options, String title, ActionSheetContract.ActionSheetListener listener) {
        showOptionList(options, title, listener);
    }

    // True exactly when the primary open cases presenter is registered; no loading state is read.
    @Override
    public boolean isLoading() {
        return openCasesView != null;
    }

    // Stops the chat's recording.
    @Override
    public void stopRecording() {
        if (chattingView != null) {
            chattingView.stopRecording();
        }
    }

    // Turns refresh back on in the chat.
    @Override
    public void enableRefresh() {
        if (chattingView != null) {
            chattingView.enableRefresh();
        }
    }

    // Attachment icon in the chat.
    @Override
    public void setAttachmentIcon(Drawable icon, View.OnClickListener listener) {
        if (chattingView != null) {
            chattingView.setAttachmentIcon(icon, listener);
        }
    }

    // Marks the room read in the chat.
    @Override
    public void markAsRead(EasychatDialog room) {
        if (chattingView != null) {
            chattingView.markAsRead(room);
        }
    }

    // Status text and dot mode for the chat.
    @Override
    public void updateStatus(String statusText, int dotMode) {
        if (chattingView != null) {
            chattingView.updateStatus(statusText, dotMode);
        }
    }

    // Finishes the chat page.
    @Override
    public void finishPage() {
        if (chattingView != null) {
            chattingView.finishPage();
        }
    }

    // Null when no chat presenter is registered.
    @Override
    public ImageView createMenuButton(View.OnClickListener listener) {
        return chattingView != null ? chattingView.createMenuButton(listener) : null;
    }

    // Closes the chat.
    @Override
    public void closeChat() {
        if (chattingView != null) {
            chattingView.closeChat();
        }
    }

    // Follows the case from the chat.
    @Override
    public void followCase() {
        if (chattingView != null) {
            chattingView.followCase();
        }
    }

    // Image preview in the chat; the callback is never called without one.
    @Override
    public void showImagePreview(String url, String fileName, ChatApi.MemberCountCallback callback) {
        if (chattingView != null) {
            chattingView.showImagePreview(url, fileName, callback);
        }
    }

    // Fragments opened from the chat go through the chat presenter, not the view.
    @Override
    public void openFragment(Fragment fragment, String tag) {
        if (chattingView != null) {
            chattingView.openFragment(fragment, tag);
        }
    }

    // Status view for the chat's default replies.
    @Override
    public void showStatusView(DefaultReplyFragment.StatusView statusView, DefaultReplyContract.DefaultReplyStatusListener listener, PlatformType platform) {
        if (chattingView != null) {
            chattingView.showStatusView(statusView, listener, platform);
        }
    }

    // Renames the contact through the chat.
    @Override
    public void renameContact(EasychatDialog room, String name) {
        if (chattingView != null) {
            chattingView.renameContact(room, name);
        }
    }

    // Hides the chat's typing indicator.
    @Override
    public void hideTypingIndicator() {
        if (chattingView != null) {
            chattingView.hideTypingIndicator();
        }
    }

    // Pins the room through the chat presenter, separate from pinCase's server request.
    @Override
    public void pinChat(EasychatDialog room) {
        if (chattingView != null) {
            chattingView.pinChat(room);
        }
    }

    // Unpins through the chat presenter, separate from unpinCase.
    @Override
    public void unpinChat(EasychatDialog room) {
        if (chattingView != null) {
            chattingView.unpinChat(room);
        }
    }

    // False with no chat presenter.
    @Override
    public boolean isRecording() {
        return chattingView != null && chattingView.isRecording();
    }

    // Same check as isCurrentRoom.
    @Override
    public boolean isShowingRoom(String roomId) {
        return chattingView != null && chattingView.isShowingRoom(roomId);
    }

    // This ConfirmCallback overload asks the chat presenter; the ConfirmDialogListener overload
    // uses the view's dialog.
    @Override
    public void confirmAction(String message, ChattingContracts.ConfirmCallback callback) {
        if (chattingView != null) {
            chattingView.confirmAction(message, callback);
        }
    }

    // Destroys the chat presenter but keeps the field set; detachChattingView also clears it.
    @Override
    public void destroy() {
        if (chattingView != null) {
            chattingView.destroy();
        }
    }

    // Order summary in the chat.
    @Override
    public void showOrderSummary(ChatRoom orderSummary) {
        if (chattingView != null) {
            chattingView.showOrderSummary(orderSummary);
        }
    }

    /** Teammates, QR-code and add-customer screens all pause through here; each registered one is told. */
    @Override
    public void onPause() {
        if (teammateView != null) {
            teammateView.onPause();
        }
        if (channelQrCodeView != null) {
            channelQrCodeView.onPause();
        }
        if (addCustomerView != null) {
            addCustomerView.onPause();
        }
    }

    // Zero when no teammates presenter is registered.
    @Override
    public int getPendingCount() {
        return teammateView != null ? teammateView.getPendingCount() : 0;
    }

    // Prepares the video player.
    @Override
    public void prepare() {
        if (videoPlayerView != null) {
            videoPlayerView.prepare();
        }
    }

    /**
     * The owner transfer went through (AlneDorFragment.finishPage, its sheet already closed by the
     * presenter's hideLoading): the case is another agent's now, so its room closes. The case lists
     * watch the stored cases and move it as its new owner is stored (re-observing them here missed
     * that change). (Forwarding to the AlneDor presenter, which calls finishPage again, looped.)
     */
    @Override
    public void onTransferSucceeded() {
        view.onLastPage();
    }

    // Routes to showConfirmDialog and so to the view's dialog.
    @Override
    public void confirmAction(String message, ConfirmDialog.ConfirmDialogListener listener) {
        showConfirmDialog(message, listener);
    }

    // Routes to editImage.
    @Override
    public void openImageEditor(Uri uri, BitmapCallback callback) {
        editImage(uri, callback);
    }

    // Routes to showIconSheet.
    @Override
    public void showActionIcons(ArrayList<ActionIconItem> actions, String title, boolean showCategory, boolean showItemBottomLine, ActionIconListener callback) {
        showIconSheet(actions, title, showCategory, showItemBottomLine, callback);
    }

    // Loads channels for the filter through getChannels; onFilterChanged does the same.
    @Override
    public void showFilter(ChatApi.ChannelListCallback callback) {
        getChannels(callback);
    }

    @Override
    public void onFilterChanged(ChatApi.ChannelListCallback callback) {
        getChannels(callback);
    }

    @Override
    public void saveMedia(ArrayList<String> imagePaths, ArrayList<String> videoPaths, DefaultReplyContract.DefaultReplyListener listener) {
        if (defaultReplyView != null) {
            defaultReplyView.saveMedia(imagePaths, videoPaths, listener);
        }
    }

    // Tells the customer information editor it is shown.
    @Override
    public void onEditorShown() {
        if (customerInfoEditorView != null) {
            customerInfoEditorView.onEditorShown();
        }
    }

    // Closes the customer information editor.
    @Override
    public void close() {
        if (customerInfoEditorView != null) {
            customerInfoEditorView.close();
        }
    }

    // The view's action text view, as createActionTextView returns.
    @Override
    public TextView createCancelButton(View.OnClickListener listener) {
        return createActionTextView(listener);
    }

    @Override
    public TextView createBottomAction(View.OnClickListener listener) {
        return createActionTextView(listener);
    }

    @Override
    public TextView createHeaderButton(View.OnClickListener listener) {
        return createActionTextView(listener);
    }

    // Group removal goes to the template editor.
    @Override
    public void onGroupRemoved(MessageGroup group) {
        if (templateEditorView != null) {
            templateEditorView.onGroupRemoved(group);
        }
    }

    // Stops the QR code selector.
    @Override
    public void stop() {
        if (channelQrCodeSelectorView != null) {
            channelQrCodeSelectorView.stop();
        }
    }

    // Detaches the QR code selector's view.
    @Override
    public void detachView() {
        if (channelQrCodeSelectorView != null) {
            channelQrCodeSelectorView.detachView();
        }
    }

    // Same view call as setToolbarTitle.
    @Override
    public void setTitle(String title) {
        view.setTitle(title);
    }

    // Clears the QR code selector's platforms.
    @Override
    public void clearPlatforms() {
        if (channelQrCodeSelectorView != null) {
            channelQrCodeSelectorView.clearPlatforms();
        }
    }

    // Starts the QR code screen.
    @Override
    public void onStart() {
        if (channelQrCodeView != null) {
            channelQrCodeView.onStart();
        }
    }

    // View setup for the referral performance screen.
    @Override
    public void initView() {
        if (referralPerformanceView != null) {
            referralPerformanceView.initView();
        }
    }

    // Data load for the referral performance screen.
    @Override
    public void loadData() {
        if (referralPerformanceView != null) {
            referralPerformanceView.loadData();
        }
    }

    // Stop for the referral performance screen.
    @Override
    public void onStop() {
        if (referralPerformanceView != null) {
            referralPerformanceView.onStop();
        }
    }

    // Routes to setNavigationIcon, so the icon takes the navigation slot.
    @Override
    public void addToolbarButton(Drawable icon, View.OnClickListener listener) {
        setNavigationIcon(icon, listener);
    }

    // Cancels the referral screen's requests.
    @Override
    public void cancelRequests() {
        if (productReferralView != null) {
            productReferralView.cancelRequests();
        }
    }

    // Referral view detached.
    @Override
    public void onViewDetached() {
        if (productReferralView != null) {
            productReferralView.onViewDetached();
        }
    }

    // Listener setup for the referral screen.
    @Override
    public void initListeners() {
        if (productReferralView != null) {
            productReferralView.initListeners();
        }
    }

    // Same default as getSelectedProducts: a new empty list without a referral presenter.
    @Override
    public ArrayList<ContactDetails> getSelected() {
        return productReferralView != null ? productReferralView.getSelected() : new ArrayList<>();
    }

    // getDisplayName supplies the name.
    @Override
    public String getCustomerName(EasychatDialog room) {
        return getDisplayName(room);
    }

    // Same view call as openProductLink.
    @Override
    public void openProductUrl(String url) {
        view.openUrl(url);
    }

    // Routes to isChannelSelected.
    @Override
    public boolean canSelectChannel(Channel channel) {
        return isChannelSelected(channel);
    }

    // Assigns without a null check, so null unregisters the case search view, unlike
    // setCaseSearchView.
    @Override
    public void accept(CaseSearchContract.CaseSearchView searchView) {
        this.caseSearchView = searchView;
    }

    // The view builds results for the phone text; the returned fragment is not kept here.
    @Override
    public void searchByPhone(String phone) {
        createCaseSearchResults(phone);
    }

    // Same as searchByPhone, for a name query.
    @Override
    public void searchByName(String query) {
        createCaseSearchResults(query);
    }

    // Hides the search history on the case search view.
    @Override
    public void clearSearchHistory() {
        if (caseSearchView != null) {
            caseSearchView.hideSearchHistory();
        }
    }

    // Stores the filter in caseSearchFilter, declared below; null is accepted and clears it.
    @Override
    public void setFilter(CaseSource filter) {
        this.caseSearchFilter = filter;
    }

    /** The filter the case search screen last chose; kept for the next search. */
    public CaseSource caseSearchFilter;

    /** A batch row's source: the name of the channel its case came through, or empty. */
    @Override
    public String getSourceName(CaseSource caseSource) {
        // Null-safe on both the source and its channel name. Example: a null source, a source with
        // no channel, or a channel with a null name all give "".
        Channel channel = caseSource != null ? caseSource.getChannel() : null;
        return channel != null && channel.getChannelName() != null ? channel.getChannelName() : "";
    }

    // Stored in lastCaseSearchQuery, declared below.
    @Override
    public void saveSearchQuery(String query) {
        this.lastCaseSearchQuery = query;
    }

    /** The query of the case search results last opened from the results list. */
    public String lastCaseSearchQuery;

    // Routes to chatWithCustomer, which fetches the room without a repository disconnect.
    @Override
    public void openCase(String roomId, boolean newStatus, String platform) {
        chatWithCustomer(roomId, newStatus, platform);
    }

    // getDisplayName supplies the name.
    @Override
    public String getCaseName(EasychatDialog room) {
        return getDisplayName(room);
    }

    // getDisplayName supplies the title.
    @Override
    public String getTitle(EasychatDialog room) {
        return getDisplayName(room);
    }

    // Routes to reopenChat.
    @Override
    public void updateCaseView(EasychatDialog room, boolean newStatus, String platform) {
        reopenChat(room, newStatus, platform);
    }

    // Routes to reopenChat.
    @Override
    public void onCustomerLoaded(EasychatDialog room, boolean newStatus, String platform) {
        reopenChat(room, newStatus, platform);
    }

    // Routes to reopenChat.
    @Override
    public void showDialogDetail(EasychatDialog room, boolean newStatus, String platform) {
        reopenChat(room, newStatus, platform);
    }

    // Routes to bindSourceImage.
    @Override
    public void bindSource(ImageView imageView, TextView textView, EasychatDialog room) {
        bindSourceImage(imageView, textView, room);
    }

    // Clears the add-customer screen's state.
    @Override
    public void clearState() {
        if (addCustomerView != null) {
            addCustomerView.clearState();
        }
    }

    // Dialog creation on the add-customer screen.
    @Override
    public void onCreateDialog() {
        if (addCustomerView != null) {
            addCustomerView.onCreateDialog();
        }
    }

    // Message with outcome and type for the add-customer screen.
    @Override
    public void showMessage(String message, boolean success, String type) {
        if (addCustomerView != null) {
            addCustomerView.showMessage(message, success, type);
        }
    }

    // True exactly when a batch selector presenter is registered.
    @Override
    public boolean isMultiSelectEnabled() {
        return batchProcessingSelectorView != null;
    }

    // Cancel on the template previewer.
    @Override
    public void onCancel() {
        if (templatePreviewerView != null) {
            templatePreviewerView.onCancel();
        }
    }

    // Routes to showDefaultReplies.
    @Override
    public void bindStatusView(DefaultReplyFragment.StatusView statusView, DefaultReplyContract.DefaultReplyStatusListener listener, PlatformType type) {
        showDefaultReplies(statusView, listener, type);
    }
}
