/*
 * Drives the customer list screen. It fetches "my" and teammate contact lists, looks up a teammate
 * by author id, and fetches or starts a conversation for a contact, pushing each outcome to the
 * CustomerView. Contact lists arrive through JalmenixRepository callbacks, and teammate and room
 * lookups run through CoroutineUtil continuations. Conversation starts go through
 * StartConversationRepository with the injected AsyncTaskRunner. Two pieces of state span calls.
 * selectedTab decides whether a list response is still current, and the teammates cache is filled
 * on the first successful fetch and reused after that.
 */
package co.jalmenix.jalmenix.customer;

import android.annotation.SuppressLint;

import androidx.fragment.app.Fragment;

import app.chat.ChatApi;
import app.chat.JalmenixRepository;
import app.chat.dialog.EasychatDialog;
import app.cases.ApiService;
import app.json.ChannelResult;
import app.realm.RealmDbManager;

import co.jalmenix.jalmenix.action_bottom_sheet.ActionSheetContract;
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService;
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory;
import co.jalmenix.jalmenix.api.struct.request.StartConversationRequest;
import co.jalmenix.jalmenix.chatkit.Author;
import co.jalmenix.jalmenix.customer.customer_channel_selector.CustomerChannelSelectorContract;
import co.jalmenix.jalmenix.customer_infomation.StartConversationRepository;
import co.jalmenix.jalmenix.data.bean.Channel;
import co.jalmenix.jalmenix.data.bean.Contact;
import co.jalmenix.jalmenix.data.bean.ContactListElement;
import co.jalmenix.jalmenix.teammate.teammate_information.TeammateInformationViewType;
import co.jalmenix.jalmenix.util.CoroutineUtil;
import co.jalmenix.jalmenix.util.thread.AsyncTaskRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class CustomerPresenter implements CustomerContract.Presenter {
    private final CoroutineUtil coroutineUtil = new CoroutineUtil();
    private final CustomerContract.CustomerView customerView;
    private final JalmenixRepository easychatRepository;
    private final CustomerRepository customerRepository;
    private final StartConversationRepository startConversationProvider;
    private final AsyncTaskRunner threadSwitchingService;

    private final ApiService channelRepository;

    /**
     * The status of the latest list request; responses for any other status are not displayed.
     */
    private String selectedTab;
    /**
     * Null until a teammate fetch succeeds, then reused by loadTeammates instead of fetching
     * again.
     */
    private ArrayList<Author> teammates;


    /**
     * Both Retrofit-backed repositories are built here from the console API. The other
     * collaborators are injected, and a null one fails construction with a NullPointerException
     * naming it.
     */
    @SuppressLint("RestrictedApi")
    public CustomerPresenter(JalmenixRepository easychatRepository,
                             CustomerContract.CustomerView customerView,
                             StartConversationRepository startConversationProvider,
                             AsyncTaskRunner threadSwitchingService) {
        this.customerRepository = new CustomerRepository(RetrofitApiFactory.INSTANCE.createConsoleApi(GenericRetrofitService.INSTANCE));
        this.channelRepository = new ApiService(RetrofitApiFactory.INSTANCE.createConsoleApi(GenericRetrofitService.INSTANCE));

        this.easychatRepository = Objects.requireNonNull(easychatRepository, "easychatRepository cannot be null!");
        this.customerView = Objects.requireNonNull(customerView, "customerView cannot be null!");
        this.startConversationProvider = Objects.requireNonNull(startConversationProvider, "startConversionProvider cannot be null!");
        this.threadSwitchingService = Objects.requireNonNull(threadSwitchingService, "threadSwitchingService cannot be null!");

    }

    @Override
    public void start() {

    }

    @Override
    public void onRefresh() {
        // Only hides the view's loading state.
        customerView.hideLoading();
    }

    @Override
    public void onCustomerClicked(Contact customer, String type) {
        customerView.openCustomerDetail(customer);
    }

    @Override
    public void onChannelSelected(Channel channel, String type) {

    }

    @Override
    public void showActionSheet(ArrayList<String> items, String type, ActionSheetContract.ActionSheetListener listener) {

    }

    @Override
    public void loadTeammates(final String authorId) {
        if (teammates == null) {
            coroutineUtil.handOn(customerRepository.getCSTeammates(coroutineUtil.getContinuation((result, throwable) -> {
                handleTeammates(authorId, result, throwable);
            })));
        } else {
            showMatchingTeammate(authorId);
        }
    }

    @Override
    public void startConversation(Contact contact, Channel channel, String type) {
        // Derives the room key from the channel platform and the contact's ids, then fetches that
        // room; handleCustomerUpdate stores the result and reports it.
        String cid = buildChannelKey(channel, contact);
        coroutineUtil.handOn(channelRepository.fetchRoom(cid, coroutineUtil.getContinuation((result, throwable) -> handleCustomerUpdate(contact, result, throwable))));
    }

    private String buildChannelKey(Channel channel, Contact contact) {
        String key;
        switch (channel.getChannelPlatform()) {
            case "line":
                // For LINE, a leading "li" is dropped from the uid and the rest is lowercased. The
                // channel id is not lowercased. Example: uid "liAbC" with channel id "42" gives
                // "li42-abc".
                String prefix = contact.getUid().startsWith("li") ? contact.getUid().substring(2) : contact.getUid();
                key = "li" + contact.getChannelId() + "-" + prefix.toLowerCase();
                break;
            case "whatsapp":
                // For WhatsApp the uid ends up with exactly one leading "wh": "wh555" and "555"
                // both give "wh555".
                key = "wh" + (contact.getUid().startsWith("wh") ? contact.getUid().substring(2) : contact.getUid());
                break;
            default:
                // Other platforms yield an empty key.
                key = "";
        }
        return key;
    }

    @Override
    public void onCustomerInfoLoaded(EasychatDialog easychatDialog) {

    }

    @Override
    public void updateCustomerInfo(String oaId, String authorId, String status, String query, String limit) {
        // Recorded before the request, so if a response for an earlier status arrives after a
        // newer request it is left off the list.
        selectedTab = status;
        ChatApi.ContactListCallback fileMessageCallback = new ChatApi.ContactListCallback() {
            @Override
            public void onSuccess(ContactListElement contactListElement, String responseStatus) {
                if (customerView == null) {
                    return;
                }
                // Example: request "open", then "closed". A late "open" response fails this check
                // against "closed" and is not shown, but the load-more check below still runs for
                // it.
                if (responseStatus.equals(selectedTab)) {
                    customerView.showCustomers(contactListElement.getCustomers(), status);
                    customerView.showCustomerCount(contactListElement.getTotalCount(), status);
                }
                // Integer.parseInt throws if limit is not numeric. Example: limit "20" with 12
                // customers returned enables load-more; a full page of 20 makes no call.
                if (contactListElement.getCustomers().size() < Integer.parseInt(limit)) {
                    customerView.setLoadMoreEnabled(true);
                }

            }

            @Override
            public void onError(String error) {

            }
        };
        // The callback also receives the response's status, which is compared with selectedTab
        // above.
        this.easychatRepository.getMyContacts(oaId, authorId, status, query, limit, fileMessageCallback);
    }

    @Override
    public void onDetailDismissed() {

    }

    @Override
    public void onCustomerLoaded(EasychatDialog easychatDialog, boolean isPause, String type) {

    }

    @Override
    public void onCountChanged(int count, String type, Channel channel) {

    }

    @Override
    public void onTeammateInfoSelected(Author author, ArrayList<Author> authors, TeammateInformationViewType viewtype) {

    }

    @Override
    public void syncCustomerInfo(String oaId, String authorId, String status, String query, String limit) {
        // Shares selectedTab with updateCustomerInfo, so whichever of the two was called last
        // decides which response reaches the list.
        selectedTab = status;
        ChatApi.ContactListCallback fileMessageCallback = new ChatApi.ContactListCallback() {
            @Override
            public void onSuccess(ContactListElement contactListElement, String responseStatus) {
                if (customerView == null) {
                    return;
                }
                if (responseStatus.equals(selectedTab)) {
                    customerView.showCustomers(contactListElement.getCustomers(), status);
                    customerView.showCustomerCount(contactListElement.getTotalCount(), status);
                }
                if (contactListElement.getCustomers().size() < Integer.parseInt(limit)) {
                    customerView.setLoadMoreEnabled(true);
                }

            }

            @Override
            public void onError(String error) {

            }
        };
        // Same callback logic as updateCustomerInfo, but it fetches teammate contacts.
        this.easychatRepository.getTeammateContacts(oaId, authorId, status, query, limit, fileMessageCallback);
    }


    @Override
    public void onResume() {

    }

    @Override
    public void onChannelsLoaded(ArrayList<Channel> channels, CustomerChannelSelectorContract.ChannelSelectListener listener) {

    }

    @Override
    public void onFilterChanged(ChatApi.ChannelListCallback callback) {
    }

    @Override
    public void showFragment(Fragment fragment, String tag) {

    }

    @Override
    public void startConversationWithChannel(Contact contact, Channel channel) {
        // The request carries the channel's platform, the contact's channel id and username.
        StartConversationRequest request = new StartConversationRequest(channel.getChannelPlatform(), contact.getChannelId(), contact.username);
        startConversationProvider.startConversation(request,threadSwitchingService,
                (easychatDialog) -> {
                    // Stores the dialog in Realm and reads it back by id, so the view receives the
                    // instance that RealmDbManager returns.
                    RealmDbManager.getInstance().saveCase(easychatDialog);
                    EasychatDialog displayDialog = RealmDbManager.getInstance().findCaseById(easychatDialog.getId());
                    customerView.onCustomerDetailLoaded(displayDialog);
                    // The callbacks must return a value, so both return null.
                    return null;
                },
                (error) -> {
                    customerView.showChannelError(error);
                    return null;
                });

    }


    /**
     * Only a Success result fills the cache and shows a match; other results and the throwable are
     * ignored, leaving the cache as it was.
     */
    private void handleTeammates(String authorId, ChannelResult<? extends ArrayList<Author>> result, Throwable throwable) {
        if (customerView == null) {
            return;
        }
        if (result instanceof ChannelResult.Success) {
            ChannelResult.Success<ArrayList<Author>> success = (ChannelResult.Success<ArrayList<Author>>) result;
            teammates = success.getItem();
            showMatchingTeammate(authorId);
        }
    }

    private void handleCustomerUpdate(Contact contact, ChannelResult<? extends EasychatDialog> result, Throwable throwable) {
        // A null result returns without telling the view, while an Error result reports
        // onCustomerSaved with a null dialog.
        if (result == null) {
            return;
        }
        if (result instanceof ChannelResult.Success) {
            ChannelResult.Success<EasychatDialog> success = (ChannelResult.Success<EasychatDialog>) result;
            EasychatDialog task = success.getItem();
            RealmDbManager.getInstance().saveCase(task);
            // Saved first and then reloaded by id, the same way startConversationWithChannel does.
            EasychatDialog displayDialog = RealmDbManager.getInstance().findCaseById(task.getId());
            customerView.onCustomerSaved(displayDialog, contact);
        } else if (result instanceof ChannelResult.Error) {
            customerView.onCustomerSaved(null, contact);

        }
    }

    private void showMatchingTeammate(final String authorId) {
        if (customerView == null) {
            return;
        }
        if (teammates != null) {
            // Only the first author whose id equals authorId is shown, together with the whole
            // cached list; no match shows nothing.
            List<Author> matchingAuthors = teammates.stream().filter(author -> matchesAuthor(authorId, author)).collect(Collectors.toList());
            if (!matchingAuthors.isEmpty()) {
                customerView.showTeammateMatch(matchingAuthors.get(0), teammates);
            }
        }
    }

    private static boolean matchesAuthor(String authorId, Author it) {
        // A null authorId never matches, because equals(null) is false; each author's id must be
        // non-null.
        return it.getId().equals(authorId);
    }
}
