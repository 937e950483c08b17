/*
 * Connects the QR page view to ChannelQrCodeRepositoryApi. loadChannelInfo hands the channel, the
 * optional branch code and the AsyncTaskRunner to the repository, and its result reaches the
 * view's showChannel. forwardChannels passes a channel list straight to showChannels.
 */
package co.jalmenix.jalmenix.channel_qr_code;

import co.jalmenix.jalmenix.data.bean.Channel;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Objects;

import co.jalmenix.jalmenix.util.thread.AsyncTaskRunner;

import kotlin.Unit;

/**
 * Forwards QR code requests to the repository and passes results back to the view; closeView leaves
 * the page, most other lifecycle callbacks do nothing here.
 */
public class ChannelQrCodePresenter implements ChannelQrCodeContract.Presenter {

    public final ChannelQrCodeContract.View2 view;

    public final ChannelQrCodeRepositoryApi channelQrCodeProvider;
    public final AsyncTaskRunner threadSwitchingService;

    public ChannelQrCodePresenter(@NonNull ChannelQrCodeRepositoryApi channelQrCodeProvider,
                                  @NonNull ChannelQrCodeContract.View2 channelQrCodeView,
                                  @NonNull AsyncTaskRunner threadSwitchingService) {
        this.channelQrCodeProvider = Objects.requireNonNull(channelQrCodeProvider, "channelQrCodeProvider cannot be null!");
        this.view = Objects.requireNonNull(channelQrCodeView, "channelQrCodeView cannot be null!");
        this.threadSwitchingService = Objects.requireNonNull(threadSwitchingService, "threadSwitchingService cannot be null!");
    }

    /**
     * Returns null only because the callback type expects a Kotlin Unit result; the value is never
     * used here.
     */
    private Unit notifyChannelLoaded(Channel channels) {
        view.showChannel(channels);

        return null;
    }

    @Override
    public void forwardChannels(ArrayList<Channel> channels, Channel channel) {
        view.showChannels(channels, channel);
    }

    @Override
    public void start() {
    }

    @Override
    public void loadChannelInfo(Channel channel, String branchCode) {
        // A null branchCode is passed through unchanged when the user has no shops.
        channelQrCodeProvider.fetchChannelQrCode(channel, branchCode, threadSwitchingService, this::notifyChannelLoaded);
    }


    @Override
    public void onPause() {

    }



    @Override
    public void setProgressVisible(boolean visible) {
    }

    @Override
    public void reset() {
    }

    @Override
    public void onStart() {
    }

    /** Leaves the QR page: it was put on the back stack over the channel list, which shows again. */
    @Override
    public void closeView() {
        ((Fragment) view).getParentFragmentManager().popBackStack();
    }


    @Override
    public int getStatusBarHeight() {
        // Always 0, so the fragment's adjustTopMargin leaves the top margin as laid out.
        return 0;
    }

    @Override
    public void refresh() {
    }

    @Override
    public void finishView() {
    }


}
