/*
 * Declares the view and presenter pair for the channel QR page. Load requests and channel lists go
 * to the presenter. The view gets back either the whole list with a selected channel, or a single
 * loaded channel to display.
 */
package co.jalmenix.jalmenix.channel_qr_code;

import app.bootstrap.BasePresenter;
import app.bootstrap.ValueReceiver;

import co.jalmenix.jalmenix.data.bean.Channel;

import java.util.ArrayList;

public interface ChannelQrCodeContract {

    /**
     * The view takes its presenter through accept from ValueReceiver.
     */
    interface View2 extends ValueReceiver<Presenter> {

        void showChannels(ArrayList<Channel> channels, Channel channel);
        void showChannel(Channel channel);
    }

    interface Presenter extends BasePresenter {

        void loadChannelInfo(Channel channel, String branchCode);
        void onPause();
        void setProgressVisible(boolean visible);
        void onStart();
        void closeView();
        int getStatusBarHeight();
        void forwardChannels(ArrayList<Channel> channels, Channel channel);
        void finishView();
        void reset();
        void refresh();

    }
}
