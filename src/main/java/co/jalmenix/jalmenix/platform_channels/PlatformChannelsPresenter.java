/*
 * Presenter for the channel picker that forwards each call unchanged to the view: loadChannels to
 * showChannels, onChannelClick to onChannelSelected, setDismissable to the view's setDismissable.
 * The constructor rejects a null repository or view. Unlike ProgressingPresenter, it does not call
 * view.accept(this), so the view's presenter has to be set separately.
 */
package co.jalmenix.jalmenix.platform_channels;

import androidx.core.util.Preconditions;

import app.chat.JalmenixRepository;

import co.jalmenix.jalmenix.data.bean.Channel;

import java.util.ArrayList;

public class PlatformChannelsPresenter implements PlatformChannelsContract.Presenter {

    public final JalmenixRepository repository;
    public PlatformChannelsContract.PlatformChannelsView view;

    public PlatformChannelsPresenter(JalmenixRepository repository,
                                     PlatformChannelsContract.PlatformChannelsView view) {

        this.repository = Preconditions.checkNotNull(repository, "easychatRepository cannot be null!");
        this.view = Preconditions.checkNotNull(view, "platformChannelsView cannot be null!");
    }

    @Override
    public void start() {

    }

    @Override
    public void setDismissable(PlatformChannelsContract.Dismissable dismissable) {
        view.setDismissable(dismissable);
    }

    @Override
    public void loadChannels(ArrayList<Channel> channels) {
        view.showChannels(channels);
    }

    @Override
    public void onChannelClick(Channel channel) {
        view.onChannelSelected(channel);
    }

    @Override
    public boolean canSelectChannel(Channel channel) {
        // Returns false for every channel, so PlatformChannelsFragment never dismisses itself on a
        // selection made through this presenter.
        return false;
    }
}
