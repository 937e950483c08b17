/*
 * Shows the user's channels grouped by platform and lets one be picked, picking one automatically
 * when the choice is clear. The presenter arrives through accept and the channel list through
 * showChannels, and onViewCreated reads both. It sets up the toolbar through the presenter, then
 * selects either the only supported channel or the saved default channel. PlatformAdapter builds
 * the rows, and after the first layout the list height switches between wrap-content and
 * constraint-sized. A channel counts as supported unless it is a Facebook or webchat channel, or a
 * LINE channel whose OA id is the string "null".
 */
package co.jalmenix.jalmenix.channel_qr_code_selector;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.util.Preconditions;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.data.bean.Channel;
import co.jalmenix.jalmenix.util.ToolbarListener;
import co.jalmenix.jalmenix.util.preferences.AppPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public class ChannelQrCodeSelectorFragment extends Fragment implements ChannelQrCodeSelectorContract.ChannelQrCodeSelectorView, ToolbarListener {
    /**
     * Holds the last list passed to showChannels and is null until then. The filtering methods
     * iterate it directly, so showChannels must run before onViewCreated, isRefreshing or
     * showPlatformSelection.
     */
    public ArrayList<Channel> channels;
    public PlatformAdapter adapter;
    /**
     * Set through accept. onViewCreated and setupToolbar call it without a null check, so accept
     * must run before the view is created.
     */
    public ChannelQrCodeSelectorContract.ChannelQrCodeSelectorPresenter presenter;
    public RecyclerView recyclerView;

    public static ChannelQrCodeSelectorFragment newInstance() {
        return new ChannelQrCodeSelectorFragment();
    }

    @Override
    public void refresh() {
    }

    @Override
    public ArrayList<String> getPlatformNames(ArrayList<Channel> channels) {
        return presenter.getPlatformNames(channels);
    }

    /**
     * Creates the adapter if onCreate has not already done so. It then stores the list and lets
     * the adapter recompute its platform rows.
     */
    @Override
    public void showChannels(ArrayList<Channel> channels) {
        if (adapter==null) {
            adapter = new PlatformAdapter(presenter);
        }
        this.channels = channels;
        adapter.setChannels(channels);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (adapter==null) {
            adapter = new PlatformAdapter(presenter);
        }
    }

    /**
     * checkNotNull throws NullPointerException on a null presenter, so a missing presenter fails
     * here rather than at first use.
     */
    @Override
    public void accept(ChannelQrCodeSelectorContract.ChannelQrCodeSelectorPresenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    /**
     * Returns true whenever the supported-channel count is not exactly one. For a whatsapp channel
     * plus a LINE channel whose OA id is "null", only one channel is supported, so this returns
     * false.
     */
    @Override
    public boolean isRefreshing() {
        return filterSupportedChannels(channels).size() != 1;
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                  @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_channel_qr_code_selector, container, false);
        recyclerView = root.findViewById(R.id.recycler_view_channels_qr_code_selector);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Heights are known only once layout has run. The listener removes itself after its first
        // call, so the height check runs once per created view.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                refreshListHeight();
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Skips the calls when the view is destroyed before any presenter was accepted.
        if (presenter != null) {
            presenter.detachView();
            presenter.stop();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
        // Example: [line with OA id "null", whatsapp] filters to [whatsapp], which is selected at
        // once with the filtered list. Otherwise the saved default channel is selected only if its
        // id matches a supported channel, and then the full list is passed.
        if (filterSupportedChannels(channels).size() == 1) {
            presenter.selectChannel(filterSupportedChannels(channels), filterSupportedChannels(channels).get(0));
        } else {
            if (AppPreferences.getDefaultChannel(JalmenixApplication.getAppContext()) != null) {
                if (containsChannel(channels, AppPreferences.getDefaultChannel(JalmenixApplication.getAppContext()))) {
                    presenter.selectChannel(channels, AppPreferences.getDefaultChannel(JalmenixApplication.getAppContext()));
                }
            }
        }
    }

    @Override
    public void showPlatformSelection() {
        // With exactly one supported channel, onViewCreated has already selected it, so the list
        // is not requested.
        if (filterSupportedChannels(channels).size() != 1) {
            presenter.showChannelList();
        }
    }

    /**
     * Keeps channels whose platform is neither "facebook" nor "webchat", and drops LINE channels
     * only when their OA id is the literal string "null". The argument must not be null because
     * the loop iterates it directly. A new list is returned and the argument is left unchanged.
     */
    public final ArrayList<Channel> filterSupportedChannels(ArrayList<Channel> original) {
        ArrayList<Channel> filteredChannels = new ArrayList<>();
        for (Channel channel : original) {
            if (!channel.getChannelPlatform().equals("facebook") && !channel.getChannelPlatform().equals("webchat") && !(channel.getChannelPlatform().equals("line") && channel.getOaId().equals("null"))) {
                filteredChannels.add(channel);
            }
        }
        return filteredChannels;
    }

    /**
     * Matches by channel id only, and only against supported channels. A saved default that has
     * been filtered out therefore counts as absent.
     */
    public final boolean containsChannel(ArrayList<Channel> channels, Channel channel) {
        ArrayList<Channel> filteredChannels = filterSupportedChannels(channels);
        for (Channel ch : filteredChannels) {
            if (ch.getChannelId().equals(channel.getChannelId())) {
                return true;
            }
        }
        return false;
    }

    public final void refreshListHeight() {
        int screenHeight = getScreenHeight();
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        int recyclerViewHeight = recyclerView.getHeight();
        // Once the list is taller than 70% of the screen its height is handed to the constraints
        if (recyclerViewHeight > 0.7 * screenHeight) {
            if (params != null) {
                params.height = 0;
                recyclerView.setLayoutParams(params);
            }
        } else {
            if (params != null) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                recyclerView.setLayoutParams(params);
            }
        }
    }

    /**
     * Casts the context to Activity, so the fragment must be attached to an activity. Returns the
     * display height in pixels.
     */
    public final int getScreenHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * Runs from onViewCreated before any channel is selected. It calls the presenter in this
     * order: clear platforms, set up the adapter, bind the title bar, then set the title from the
     * string resource.
     */
    public final void setupToolbar() {
        presenter.clearPlatforms();
        presenter.setupAdapter();
        presenter.bindTitleBar();
        presenter.setTitle(this.getString(R.string.channels_qr_code_selector_title_name));
    }
}
