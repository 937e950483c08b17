/*
 * Declares the two sides of the channel selector screen: a view that shows channels grouped by
 * platform, and a presenter that the view and its list adapter call into. The view receives its
 * presenter through ValueReceiver. Platform names, channel lists and the chosen channel pass
 * between the two sides through these methods.
 */
package co.jalmenix.jalmenix.channel_qr_code_selector;

import app.bootstrap.BasePresenter;
import app.bootstrap.ValueReceiver;

import co.jalmenix.jalmenix.data.bean.Channel;

import java.util.ArrayList;

public interface ChannelQrCodeSelectorContract {
    /**
     * The view takes its presenter through ValueReceiver.
     */
    interface ChannelQrCodeSelectorView extends ValueReceiver<ChannelQrCodeSelectorPresenter> {
        void showChannels(ArrayList<Channel> channels);

        void showPlatformSelection();

        ArrayList<String> getPlatformNames(ArrayList<Channel> channels);
    }

    interface ChannelQrCodeSelectorPresenter extends BasePresenter {
        ArrayList<String> getPlatformNames(ArrayList<Channel> channels);

        void stop();

        void showChannelList();

        void detachView();

        void setupAdapter();

        void setTitle(String title);

        void bindTitleBar();

        void clearPlatforms();

        /**
         * Callers pass the chosen channel together with a list: the fragment passes either the
         * supported subset or the full list, and the adapter passes the full stored list.
         */
        void selectChannel(ArrayList<Channel> channels, Channel channel);

        void refreshChannels();

        void requestPlatformSelection();

        void onChannelsReceived(ArrayList<Channel> channels);
    }
}
