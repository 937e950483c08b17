/*
 * Defines the contract for the channel picker. The presenter passes a channel list to the view,
 * row taps come back to the presenter, and canSelectChannel decides whether the view may close.
 * Dismissable is the callback run when it does close.
 */
package co.jalmenix.jalmenix.platform_channels;

import app.bootstrap.BasePresenter;
import app.bootstrap.ValueReceiver;

import co.jalmenix.jalmenix.data.bean.Channel;

import java.util.ArrayList;

public interface PlatformChannelsContract {

    /**
     * The view receives its presenter through accept from ValueReceiver.
     */
    interface PlatformChannelsView extends ValueReceiver<Presenter> {

        void setDismissable(Dismissable dismissable);

        void showChannels(ArrayList<Channel> channels);

        void onChannelSelected(Channel channel);

    }

    interface Presenter extends BasePresenter {

        void setDismissable(Dismissable dismissable);

        void loadChannels(ArrayList<Channel> channels);

        void onChannelClick(Channel channel);

        boolean canSelectChannel(Channel channel);

    }

    /**
     * Invoked from PlatformChannelsFragment.onDismiss whenever the sheet closes, by any route.
     */
    interface Dismissable {
        void dismiss();
    }
}
