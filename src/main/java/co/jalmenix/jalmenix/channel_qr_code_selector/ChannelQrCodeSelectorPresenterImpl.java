/*
 * Holds a repository and the view it reports to, and forwards calls from the view or adapter back
 * to that view. Platform names are taken from the view, a platform-selection request becomes
 * view.showPlatformSelection, and a received channel list goes to view.showChannels.
 */
package co.jalmenix.jalmenix.channel_qr_code_selector;

import androidx.core.util.Preconditions;

import co.jalmenix.jalmenix.data.bean.Channel;

import app.chat.JalmenixRepository;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class ChannelQrCodeSelectorPresenterImpl implements ChannelQrCodeSelectorContract.ChannelQrCodeSelectorPresenter {
    public final JalmenixRepository repository;
    public ChannelQrCodeSelectorContract.ChannelQrCodeSelectorView view;
    @Override
    public void refreshChannels() {
    }

    /**
     * Both arguments are required. checkNotNull throws NullPointerException with the given message
     * when either one is null.
     */
    public ChannelQrCodeSelectorPresenterImpl(@NonNull JalmenixRepository chatRepository, @NonNull ChannelQrCodeSelectorContract.ChannelQrCodeSelectorView channelQrCodeSelectorView) {
        this.repository = Preconditions.checkNotNull(chatRepository, "easychatRepository cannot be null!");
        this.view = Preconditions.checkNotNull(channelQrCodeSelectorView, "channelQrCodeSelectorView cannot be null!");
    }

    @Override
    public void start() {
    }

    @Override
    public ArrayList<String> getPlatformNames(ArrayList<Channel> channels) {
        return view.getPlatformNames(channels);
    }

    @Override
    public void showChannelList() {

    }

    @Override
    public void requestPlatformSelection() {
        view.showPlatformSelection();
    }

    @Override
    public void selectChannel(ArrayList<Channel> channels, Channel channel) {

    }

    @Override
    public void stop() {

    }

    @Override
    public void clearPlatforms() {

    }

    @Override
    public void bindTitleBar() {

    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public void setupAdapter() {

    }

    @Override
    public void detachView() {

    }

    /**
     * Entry point for a new channel list: the view stores it and rebuilds the adapter rows.
     */
    @Override
    public void onChannelsReceived(ArrayList<Channel> channels) {
         view.showChannels(channels);
    }
}
