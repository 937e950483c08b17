/*
 * Shows a paged, searchable list of customers for one LINE or WhatsApp channel, and drives a
 * presenter that fetches the data and calls back into the view methods. On view creation the
 * channel saved in preferences is shown at once, then the channel list loads and the first
 * matching channel is picked if none was saved. switchChannel saves the channel and requests the
 * first page; scrolling requests later pages offset by the listed count; search text is debounced
 * and then restarts the list from offset 0. The shared flags loading, firstPage and hasMore,
 * together with searchKeyword, decide whether a reply replaces the list, is appended to it, or is
 * ignored as stale.
 */
package co.jalmenix.jalmenix.customer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Preconditions;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.ChatApi;
import app.chat.dialog.EasychatDialog;
import app.realm.RealmDbManager;

import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.action_icon_bottom_sheet.ActionIconBottomSheetFragment;
import co.jalmenix.jalmenix.action_icon_bottom_sheet.ActionIconElement;
import co.jalmenix.jalmenix.action_icon_bottom_sheet.ActionIconItem;
import co.jalmenix.jalmenix.action_icon_bottom_sheet.ActionIconListener;
import co.jalmenix.jalmenix.api.exception.JalmenixChannelException;
import co.jalmenix.jalmenix.chatkit.Author;
import co.jalmenix.jalmenix.custom_view.SearchBar;
import co.jalmenix.jalmenix.customer.customer_channel_selector.CustomerChannelSelectorContract;
import co.jalmenix.jalmenix.customer.teammate_customer_search_condition.TeammateCustomerSearchConditionFragment;
import co.jalmenix.jalmenix.customer.teammate_customer_search_condition.TeammateCustomerSearchConditionUiBundle;
import co.jalmenix.jalmenix.customer_infomation.CustomerInformationFragment;
import co.jalmenix.jalmenix.data.bean.Channel;
import co.jalmenix.jalmenix.data.bean.Contact;
import co.jalmenix.jalmenix.data.bean.UserProfile;
import co.jalmenix.jalmenix.teammate.teammate_information.TeammateInformationViewType;
import co.jalmenix.jalmenix.util.BaseFragment;
import co.jalmenix.jalmenix.util.NestedScrollPaginationListener;
import co.jalmenix.jalmenix.util.PlatformUtil;
import co.jalmenix.jalmenix.util.TouchEventDispatcher;
import co.jalmenix.jalmenix.util.UserManager;
import co.jalmenix.jalmenix.util.permission.UserRolePermissions;
import co.jalmenix.jalmenix.util.preferences.AppPreferences;

import factory.ActionIconFactory;

import event.Event;

import tab.ScreenListener;
import refresh.TabEvent;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class CustomerFragment extends BaseFragment implements CustomerContract.CustomerView, View.OnClickListener, ScreenListener, TouchEventDispatcher {
    /**
     * Channels kept by filterChannels, so only LINE and WhatsApp ones. This stays null until the
     * first successful channel load and is passed as it is to the channel picker.
     */
    public ArrayList<Channel> channels;
    /**
     * Channel whose customers are listed. The search runnables, paging and onEventReceived read it
     * without a null check, so they assume a channel has been picked first.
     */
    public Channel selectedChannel;
    /**
     * True when the next reply should replace the list rather than be appended. switchChannel and
     * the search runnables set it; loadNextPage clears it.
     */
    public boolean firstPage;
    public LinearLayoutManager layoutManager;
    public CustomerContract.Presenter presenter;
    public RecyclerView customersRecycler;
    /**
     * Pages of customers collected so far. The list is cleared and refilled in place, then handed
     * to the adapter again after each change.
     */
    public ArrayList<Contact> customers;
    public CustomerListAdapter adapter;
    public ConstraintLayout emptyContentLayout;
    /**
     * Created in onCreate on the calling thread. Timer callbacks post the search runnables through
     * it, so the requests run on that thread and not on the timer's background thread.
     */
    public Handler handler;
    /**
     * Keyword of the current search, empty when there is none. showCustomers and showCustomerCount
     * ignore replies whose keyword differs from it.
     */
    public String searchKeyword;
    public boolean searching;
    /**
     * Debounce timer. A cancelled Timer cannot be scheduled again, so every state change cancels
     * this one and creates a new one.
     */
    public Timer searchTimer;
    /**
     * Posted through handler from timer callbacks; both are built in the constructor.
     */
    public Runnable searchRunnable;
    public Runnable resetRunnable;
    public ProgressBar loadingProgress;
    public NestedScrollView nestedScrollView;
    /**
     * Set to false in onCreate. While it is true, openCustomerDetail ignores taps and onClick does
     * not open the channel picker.
     */
    public Boolean loading;
    /**
     * Whether the presenter reported more pages, through setLoadMoreEnabled. It is reset to false
     * whenever the list restarts from offset 0.
     */
    public boolean hasMore;
    public ConstraintLayout selectedChannelLayout;
    public ImageView channelLogo;
    public ImageView downArrow;
    public TextView channelNameView;
    public SearchBar searchBar;
    public TextView customerCountView;
    public ConstraintLayout customerCountLayout;
    public ConstraintLayout searchBarLayout;
    public ConstraintLayout functionButtonArea;
    public ConstraintLayout searchButtonLayout;
    public ConstraintLayout moreButtonLayout;
    public TextView cancelSearchView;
    public ImageView moreButtonIcon;
    public TextView moreButtonText;
    /**
     * Compared against "MINE" and "TEAMMATE". It picks the presenter call in requestCustomers, the
     * kind of search screen, and which bottom buttons show. The adapter is handed the value once,
     * in onCreate.
     */
    public String filterMode = "MINE";
    /**
     * Tab event kept by registerEvent, so that this fragment can be added to it again or removed
     * from it later.
     */
    public TabEvent actionItem;
    /**
     * Optional; every use is guarded by a null check.
     */
    public CustomerListener customerListener;

    /**
     * Builds the debounce timer and two runnables that both restart the list at offset 0 with the
     * current keyword. They differ only in which search outcome posts them, and they read
     * selectedChannel when they run, not when they are built.
     */
    public CustomerFragment() {
        searchTimer = new Timer();
        searchRunnable = new Runnable() {
            public void run() {
                loading = true;
                firstPage = true;
                hasMore = false;
                showLoading(loading);
                requestCustomers(filterMode, selectedChannel.getChannelPlatform(), selectedChannel.getChannelId(), searchKeyword, "0");
            }
        };
        resetRunnable = new Runnable() {
            public void run() {
                loading = true;
                firstPage = true;
                hasMore = false;
                showLoading(loading);
                requestCustomers(filterMode, selectedChannel.getChannelPlatform(), selectedChannel.getChannelId(), searchKeyword,"0");
            }
        };
    }

    public static CustomerFragment newInstance() {
        return new CustomerFragment();
    }

    /**
     * Both picker callbacks turn the arrow back to 0 degrees. A pick also replaces the selected
     * channel and reloads the list through switchChannel.
     */
    public CustomerChannelSelectorContract.ChannelSelectListener channelSelectorListener = new CustomerChannelSelectorContract.ChannelSelectListener() {
        @Override
        public void onChannelPicked(Channel target) {
            downArrow.animate().rotation(0).start();
            selectedChannel = target;
            switchChannel(selectedChannel);
        }

        @Override
        public void onDismiss() {
            downArrow.animate().rotation(0).start();
        }
    };

    /**
     * The spinner is shown here only when no channel has been chosen yet; both callbacks hide it
     * again.
     */
    public final void loadChannelList() {
        if (selectedChannel == null) {
            loading = true;
            showLoading(loading);
        }
        // An error stops loading and shows its message, as the add-customer screen does.
        presenter.onFilterChanged(new ChatApi.ChannelListCallback() {
            @Override
            public void onError(String errMsg) {
                loading = false;
                showLoading(loading);
                if (getContext() != null) {
                    Toast.makeText(getContext(), errMsg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(ArrayList<Channel> channels) {
                loading = false;
                showLoading(loading);
                applyChannels(channels);
            }
        });
    }

    /**
     * Keeps the current selection if there is one; otherwise it selects the first kept channel.
     * For example, platforms [other, whatsapp, line] filter to [whatsapp, line], and whatsapp is
     * picked. An empty filtered list leaves the screen untouched.
     */
    public final void applyChannels(ArrayList<Channel> channels) {
        this.channels = filterChannels(channels);
        if (this.channels.size() != 0) {
            if (selectedChannel == null) {
                selectedChannel = this.channels.get(0);
                switchChannel(selectedChannel);
            }
            updateFunctionArea();
        }
    }

    public void setListener(CustomerListener listener) {
        this.customerListener = listener;
    }

    /**
     * Keeps channels whose platform string is exactly "line" or "whatsapp", in input order; the
     * comparison is case-sensitive.
     */
    public final ArrayList<Channel> filterChannels(ArrayList<Channel> channels) {
        ArrayList<Channel> filteredChannels = new ArrayList<>();
        for (Channel channel : channels) {
            if (channel.getChannelPlatform().equals("line") || channel.getChannelPlatform().equals("whatsapp")) {
                filteredChannels.add(channel);
            }
        }
        return filteredChannels;
    }

    /**
     * Makes the header visible again, since onViewCreated hides it when no channel was saved.
     */
    public final void showChannelHeader(Channel channel) {
        selectedChannelLayout.setVisibility(View.VISIBLE);
        channelLogo.setImageDrawable(getChannelIcon(channel));
        channelNameView.setText(channel.getChannelName());
    }

    public final Drawable getChannelIcon(Channel channel) {
        return PlatformUtil.getPlatformIconByName(channel.getChannelPlatform());
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void accept(@NonNull CustomerContract.Presenter presenter) {
        // checkNotNull throws at once on a null presenter instead of failing later at its first
        // use.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void registerEvent(Event item) {
        // Only a TabEvent is kept and listened to; any other event is ignored.
        if (item instanceof TabEvent) {
            actionItem = (TabEvent) item;
            item.addListener(this);
        }
    }

    @Override
    public void onEventReceived(Event item) {
        // Acts only while attached, since requireContext and getChildFragmentManager need an
        // attached fragment. A channel must already be selected.
        if (item instanceof TabEvent && isAdded()) {
            boolean isWhatsapp = selectedChannel.getChannelPlatform().equals("whatsapp");
            // The offered icons come from the current user's role and from whether the channel is
            // WhatsApp.
            ArrayList<ActionIconItem> icons = new UserRolePermissions(UserManager.getInstance().getCurrentUser()).getActionIcons(requireContext(), isWhatsapp);
            // Unlike the sheet from onMoreClick, this one handles only the two batch-send titles;
            // any other pick does nothing.
            ActionIconBottomSheetFragment.Companion.newInstance("", new ActionIconListener() {
                @Override
                public void onItemSelected(@NonNull ActionIconElement element) {
                    String selectedTitle = element.getDisplayTitle();
                    if (selectedTitle.equals(getString(R.string.mass_message_template))
                            || selectedTitle.equals(getString(R.string.batch_processing_action_send_message))) {
                        presenter.onCountChanged(0, selectedTitle, selectedChannel);
                    }
                }

                @Override
                public void onDismiss() {

                }
            }, icons, true, null).show(getChildFragmentManager(), "pickBatchAction");
        }
    }

    public void onRetryAttach() {
        // Throws if registerEvent has not yet received a TabEvent.
        actionItem.addListener(this);
    }

    /** Stops listening to the tab event kept by registerEvent. */
    @Override
    public void unregisterEvent() {
        // Does nothing when no event has been registered.
        if (actionItem != null) {
            actionItem.removeListener(this);
        }
    }

    /** The page counts as active while it is shown. */
    @Override
    public boolean isActive() {
        return !isHidden();
    }

    /**
     * Objects are created only when absent, so running onCreate again on the same instance keeps
     * the adapter, keyword and list, while the state flags are reset every time. The adapter
     * receives the presenter here, so accept must have been called before onCreate.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (adapter == null) {
            adapter = new CustomerListAdapter(presenter, filterMode);
        }
        if (handler == null) {
            handler = new Handler();
        }
        if (searchKeyword == null) {
            searchKeyword = "";
        }
        if (customers == null) {
            customers = new ArrayList<>();
        }
        searching = false;
        loading = false;
        firstPage = true;
        hasMore = false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only binds views and listeners; loading data starts in onViewCreated.
        View view = inflater.inflate(R.layout.fragment_customer, container, false);
        loadingProgress = view.findViewById(R.id.progress_bar_loading_customer);
        emptyContentLayout = view.findViewById(R.id.cons_layout_empty_content_customer);
        selectedChannelLayout = view.findViewById(R.id.cons_layout_selected_channel_customer);
        selectedChannelLayout.setOnClickListener(this);
        functionButtonArea = view.findViewById(R.id.cons_layout_function_btn_area);
        functionButtonArea.setOnClickListener(this);
        channelLogo = view.findViewById(R.id.image_view_channel_logo_customer);
        downArrow = view.findViewById(R.id.image_view_down_arrow_customer);
        channelNameView = view.findViewById(R.id.text_view_channel_name_customer);
        searchBar = view.findViewById(R.id.searchBar);
        customerCountView = view.findViewById(R.id.text_customer_count_customer);
        customerCountLayout = view.findViewById(R.id.cons_layout_customer_count_customer);
        searchBarLayout = view.findViewById(R.id.cons_searchBar);
        searchButtonLayout = view.findViewById(R.id.cons_btn_search);
        moreButtonLayout = view.findViewById(R.id.cons_btn_more);
        cancelSearchView = view.findViewById(R.id.text_cancel_search);
        moreButtonIcon = view.findViewById(R.id.image_btn_more);
        moreButtonText = view.findViewById(R.id.text_btn_more);
        customersRecycler = view.findViewById(R.id.recycler_customers);
        layoutManager = new LinearLayoutManager(getContext());
        customersRecycler.setLayoutManager(layoutManager);
        customersRecycler.setAdapter(adapter);
        nestedScrollView = view.findViewById(R.id.nested_scroll_view_customer);
        // The listener is given the recycler but is attached to the enclosing NestedScrollView,
        // whose scroll changes drive the paging.
        NestedScrollPaginationListener paginationListener = new NestedScrollPaginationListener(customersRecycler) {
            @Override
            public boolean isLoading() {
                return hasMore;
            }

            @Override
            public boolean isLastPage() {
                return loading;
            }

            @Override
            public void loadNextPage() {
                loading = true;
                firstPage = false;
                showLoading(loading);
                // The offset sent is the number of customers already listed, so it is never "0" with
                // firstPage false, and requestCustomers does not clear the list.
                String currentPosition = String.valueOf(layoutManager.getItemCount());
                // With 20 customers listed, the request asks for offset "20", and requestCustomers
                // fixes the page size at "20".
                requestCustomers(filterMode, selectedChannel.getChannelPlatform(), selectedChannel.getChannelId(), searchKeyword, currentPosition);
            }
        };
        nestedScrollView.setOnScrollChangeListener(paginationListener);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The saved channel is shown before the channel list arrives from the network, so
        // applyChannels keeps it instead of selecting a default.
        selectedChannel = AppPreferences.getCustomerChannel(getContext());
        // Observing with the view's lifecycle owner stops search callbacks once the view is
        // destroyed.
        searchBar.getSearchBarStateLiveData().observe(getViewLifecycleOwner(), this::onSearchStateChanged);
        if (selectedChannel != null) {
            switchChannel(selectedChannel);
        } else {
            selectedChannelLayout.setVisibility(View.GONE);
            functionButtonArea.setVisibility(View.GONE);
        }
        searchButtonLayout.setOnClickListener(v -> onSearchButtonClick(v));
        cancelSearchView.setOnClickListener(v -> onCancelSearchClick(v));
        moreButtonLayout.setOnClickListener(v -> onMoreClick(v));
        // Runs after the saved channel is applied, so applyChannels picks a default only when
        // nothing was saved.
        loadChannelList();
    }

    /**
     * In MINE mode the search happens inline in the search bar. In any other mode a separate
     * search-condition screen opens for the selected channel, which must not be null.
     */
    private void onSearchButtonClick(View view) {
        if (null != customerListener) {
            customerListener.onError(filterMode);
        }
        if ("MINE".equals(filterMode)) {
            setSearchMode(true);
        } else {
            TeammateCustomerSearchConditionUiBundle bundle = new TeammateCustomerSearchConditionUiBundle(selectedChannel.getChannelPlatform(), selectedChannel.getChannelId(), null,null);
            TeammateCustomerSearchConditionFragment fragment = TeammateCustomerSearchConditionFragment.Companion.newInstance(bundle);
            presenter.showFragment(fragment, "CustomerSearchCondition");
        }
    }

    /**
     * Leaves search mode, which restores the channel header and buttons, and tells
     * customerListener to refresh if one is set.
     */
    private void onCancelSearchClick(View view) {
        searchBar.clearText();
        setSearchMode(false);
        if (null != customerListener) {
            customerListener.onRefresh();
        }
    }

    /**
     * Acts only in MINE mode with a channel selected. WhatsApp opens the sheet of role-permitted
     * actions handled by CustomerActionListener; any other platform goes straight to the batch
     * send-message flow with a count of 0. This matches the icon and label that updateFunctionArea
     * sets.
     */
    private void onMoreClick(View view) {
        if ("MINE".equals(filterMode)) {
            if (selectedChannel != null) {
                if ("whatsapp".equals(selectedChannel.getChannelPlatform())) {
                    if (isAdded()) {
                        boolean isWhatsapp = selectedChannel.getChannelPlatform().equals("whatsapp");
                        ArrayList<ActionIconItem> icons = new UserRolePermissions(UserManager.getInstance().getCurrentUser()).getActionIcons(requireContext(), isWhatsapp);
                        ActionIconBottomSheetFragment.Companion.newInstance("", new CustomerActionListener(this), icons, true, null).show(getChildFragmentManager(), "pickBatchAction");
                    }
                } else {
                    presenter.onCountChanged(0, getString(R.string.batch_processing_action_send_message), selectedChannel);
                }
            }
        }
    }

    public final void setEmptyVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        emptyContentLayout.setVisibility(visibility);
    }

    public final void showLoading(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        loadingProgress.setVisibility(visibility);
    }

    /**
     * Each state change cancels the pending task, so only the last change within 750 ms takes
     * effect. For example, typing "a" and then "ab" 300 ms apart searches only "ab", 750 ms after
     * the second keystroke.
     */
    public final void onSearchStateChanged(SearchBar.State state) {
        // Input is debounced by 750 ms before a new search is started
        if (state instanceof SearchBar.State.TextChange) {
            if (!searching) {
                searching = true;
            }
            searchTimer.cancel();
            searchTimer = new Timer();
            searchTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    searching = false;
                    String text = ((SearchBar.State.TextChange) state).getText();
                    // Text equal to the current keyword starts no request. Empty text restarts the
                    // unfiltered list through resetRunnable.
                    if (!text.equals(searchKeyword)) {
                        searchKeyword = text;
                        if (text.length() != 0) {
                            // This runs on the timer's thread, so the request is posted to
                            // handler's thread instead of touching views here.
                            handler.postDelayed(searchRunnable,0);
                        } else {
                            handler.postDelayed(resetRunnable,0);
                        }
                    }
                }
            }, 750);
        } else {
            // Any state other than a text change clears a non-empty keyword after the same delay
            // and reloads the unfiltered list.
            searching = false;
            searchTimer.cancel();
            searchTimer = new Timer();
            searchTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (!searchKeyword.isEmpty()) {
                        searchKeyword = "";
                        handler.postDelayed(resetRunnable,0);
                    }
                }
            }, 750);
        }
    }

    /**
     * Reply to loadTeammates from the assigned-salesperson action. It ends loading, sets resize
     * input mode so a keyboard shrinks the window rather than covering it, and lets the presenter
     * open the teammate screen.
     */
    @Override
    public void showTeammateMatch(Author author, ArrayList<Author> mates) {
        loading = false;
        showLoading(loading);
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        presenter.onTeammateInfoSelected(author, mates, TeammateInformationViewType.AssignedAgentInformation);
    }

    /**
     * Counts for an outdated keyword are ignored. A count of 0 hides the row; a count of 12 fills
     * the resource's format with "12".
     */
    @Override
    public void showCustomerCount(int count, String keyword) {
        if (keyword.equals(searchKeyword)) {
            if (count > 0) {
                customerCountLayout.setVisibility(View.VISIBLE);
                String _string = JalmenixApplication.getAppContext().getString(R.string.customer_total_count_customer);
                customerCountView.setText(String.format(_string, String.valueOf(count)));
            } else {
                customerCountLayout.setVisibility(View.GONE);
                customerCountView.setText("");
            }
        }
    }

    @Override
    public void setLoadMoreEnabled(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * Loading stops even for a stale reply, but only a reply for the current keyword changes the
     * list: the first page replaces it and later pages are appended. The empty view then follows
     * the list size in either case.
     */
    @Override
    public void showCustomers(ArrayList<Contact> customers, String keyword) {
        loading = false;
        showLoading(loading);
        if (keyword.equals(searchKeyword)) {
            if (firstPage) {
                this.customers.clear();
                this.customers.addAll(customers);
            } else {
                this.customers.addAll(customers);
            }
            adapter.setCustomers(this.customers, keyword);
        }
        setEmptyVisible(this.customers.size() == 0);
    }

    /**
     * Reloads the selected channel from its first page; does nothing when no channel is selected.
     */
    @Override
    public void hideLoading() {
        if (selectedChannel != null) {
            switchChannel(selectedChannel);
        }
    }

    /**
     * Only a fresh first-page request clears the list, the empty view and the count, so old rows
     * disappear at once. The page size is always "20"; TEAMMATE mode uses syncCustomerInfo and any
     * other mode uses updateCustomerInfo.
     */
    public final void requestCustomers(String filterMode, String platform, String channelId, String keyword, String currentPosition) {
        if ("0".equals(currentPosition) && firstPage) {
            customers.clear();
            setEmptyVisible(false);
            adapter.setCustomers(customers, keyword);
            customerCountLayout.setVisibility(View.GONE);
            customerCountView.setText("");
        }
        if(filterMode.equals("TEAMMATE")){
            presenter.syncCustomerInfo(platform, channelId, keyword, currentPosition,"20");
        }else{
            presenter.updateCustomerInfo(platform, channelId, keyword, currentPosition, "20");
        }
    }

    /**
     * The loading flag stops a second tap from starting another conversation before the first one
     * completes.
     */
    @Override
    public void openCustomerDetail(Contact contact) {
        if (!loading) {
            loading = true;
            showLoading(loading);
            presenter.startConversation(contact, selectedChannel, filterMode);
        }
    }

    /**
     * Looks the dialog up by its id through RealmDbManager and hands that result to the presenter.
     */
    @Override
    public void onCustomerDetailLoaded(EasychatDialog dialog) {
        loading = false;
        showLoading(loading);
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        EasychatDialog _dialog = RealmDbManager.getInstance().findCaseById(dialog.getId());
        presenter.onCustomerLoaded(_dialog,false,"");
    }

    /**
     * The sheet is shown only while the fragment is resumed, which keeps show from running after
     * the fragment's state has been saved. The actions offered depend on whether a conversation
     * exists and on filterMode.
     */
    public final void showCustomerActions(Contact contact, EasychatDialog dialog, boolean hasConversation) {
        Lifecycle.State currentState = getLifecycle().getCurrentState();
        if (isAdded() && currentState == Lifecycle.State.RESUMED) {
            ArrayList<ActionIconItem> icons = ActionIconFactory.INSTANCE.getCustomerActions(requireContext(), hasConversation,filterMode);
            ActionIconBottomSheetFragment.Companion.newInstance(contact.getName(), new ActionIconListener() {
                @Override
                public void onItemSelected(@NonNull ActionIconElement element) {
                    String selectedTitle = element.getDisplayTitle();
                    // The assigned-salesperson action works with or without a conversation. A
                    // profile without a user shows a toast and stops loading, so the list takes taps again.
                    if (selectedTitle.equals(getString(R.string.customer_teammate_action_assigned_salesperson_information))) {
                        loading = true;
                        showLoading(loading);
                        UserProfile userProfile = contact.getTemplate();
                        if(userProfile != null) {
                            presenter.loadTeammates(userProfile.getUserName());
                        }else{
                            loading = false;
                            showLoading(loading);
                            Toast.makeText(requireContext(), "There's no assigned sales.", Toast.LENGTH_SHORT).show();
                        }
                    } else if (hasConversation) {
                        // Here dialog is non-null, because onCustomerSaved passes hasConversation
                        // as dialog != null. The case is looked up by id before the chat or the
                        // information screen opens.
                        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        EasychatDialog _dialog = RealmDbManager.getInstance().findCaseById(dialog.getId());
                        if (selectedTitle.equals(getString(R.string.customer_action_chat)) ||
                            selectedTitle.equals(getString(R.string.customer_teammate_action_chat))){
                            presenter.onCustomerLoaded(_dialog,false,"");
                        } else if (selectedTitle.equals(getString(R.string.customer_action_customer_information))){
                            getChannel().replaceFragment(CustomerInformationFragment.Companion.newInstance(_dialog), "CustomerInformationFragment");
                        }
                    } else {
                        // Without a case, only a chat in MINE mode can start one for the selected
                        // channel; every other action shows a toast.
                        if (selectedTitle.equals(getString(R.string.customer_action_chat)) && "MINE".equals(filterMode)) {
                            loading = true;
                            showLoading(loading);
                            presenter.startConversationWithChannel(contact, selectedChannel);
                        } else {
                            Toast.makeText(requireContext(), "There's no existing case.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onDismiss() {

                }
            }, icons, false, null).show(getChildFragmentManager(), "CustomerActions");
        }
    }

    /**
     * Ends loading before handing the error to onChannelError.
     */
    @Override
    public void showChannelError(JalmenixChannelException e) {
        loading = false;
        showLoading(loading);
        onChannelError(e);
    }

    @Override
    public void dispatchTouchEvent(@NonNull MotionEvent ev, @NonNull Context context, @Nullable View view) {
        // Any touch-down hides the keyboard opened for the search bar, using the HIDE_NOT_ALWAYS
        // flag.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchBar.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void onDataRefresh() {

    }

    /**
     * Saves the channel so that onViewCreated restores it next time, then restarts the list at
     * offset 0. The request uses selectedChannel rather than the argument, so every caller sets or
     * passes selectedChannel itself.
     */
    public final void switchChannel(Channel channel) {
        AppPreferences.setCustomerChannel(channel.getChannelName(), channel.getChannelId(), channel.getChannelPlatform(), getContext());
        showChannelHeader(channel);
        channel.getChannelPlatform().equals("whatsapp");
        firstPage = true;
        hasMore = false;
        requestCustomers(filterMode, selectedChannel.getChannelPlatform(), selectedChannel.getChannelId(), searchKeyword,"0");
        loading = true;
        showLoading(loading);
        updateFunctionArea();
    }

    /**
     * Search mode hides the channel header and buttons and shows the search bar with the keyboard;
     * leaving search mode reverses all of these.
     */
    public final void setSearchMode(boolean enable) {
        if (enable) {
            searchBarLayout.setVisibility(View.VISIBLE);
            functionButtonArea.setVisibility(View.GONE);
            selectedChannelLayout.setVisibility(View.GONE);
            searchBar.showKeyboard();
        } else {
            searchBarLayout.setVisibility(View.GONE);
            functionButtonArea.setVisibility(View.VISIBLE);
            selectedChannelLayout.setVisibility(View.VISIBLE);
            searchBar.hideKeyboard();
        }
    }

    /**
     * Changes later requests, but it does not call updateFunctionArea and does not pass the mode
     * to an adapter that already exists.
     */
    public void setFilterMode(String mode) {
        this.filterMode = mode;
    }

    /**
     * Returns early when detached, since getString needs a context. MINE mode shows the More
     * button only when a channel is selected, labelled as more functions for WhatsApp and as send
     * message otherwise. Other modes show the area without that button.
     */
    public final void updateFunctionArea(){
        if(getContext() == null){
            return;
        }
        if ("MINE".equals(filterMode)) {
            if(selectedChannel != null){
                functionButtonArea.setVisibility(View.VISIBLE);
                moreButtonLayout.setVisibility(View.VISIBLE);
                if ("whatsapp".equals(selectedChannel.getChannelPlatform())) {
                    moreButtonIcon.setImageResource(R.drawable.ic_more_items_20px);
                    moreButtonText.setText(getString(R.string.customer_more_function));
                } else {
                    moreButtonIcon.setImageResource(R.drawable.ic_send_20px);
                    moreButtonText.setText(getString(R.string.batch_processing_action_send_message));
                }
            }else {
                functionButtonArea.setVisibility(View.GONE);
                moreButtonLayout.setVisibility(View.GONE);
            }
        } else {
            functionButtonArea.setVisibility(View.VISIBLE);
            moreButtonLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A null dialog means no conversation exists, which narrows the actions offered in
     * showCustomerActions.
     */
    @Override
    public void onCustomerSaved(EasychatDialog dialog, Contact saved) {
        // The fragment may already be detached
        if (getContext() == null) {
            return;
        }
        loading = false;
        showLoading(loading);
        showCustomerActions(saved, dialog, dialog != null);
    }

    @Override
    public void onClick(View v) {
        // Only the channel header is handled. The picker opens only when nothing is loading, and
        // the arrow stays at 180 degrees until the picker's listener turns it back.
        int id = v.getId();
        if (id == R.id.cons_layout_selected_channel_customer) {
            if (!loading) {
                downArrow.animate().rotation(180).start();
                presenter.onChannelsLoaded(channels, channelSelectorListener);
            }
        }
    }
}
