package filter;

import co.jalmenix.jalmenix.data.bean.Channel;
import event.Event;

/**
 * The channel the case lists are filtered by. FragmentNavigator.selectChannel() sets it from the
 * toolbar's channel selector; subscribed lists read getChannel() and reload. Null means all
 * channels.
 */
public class CaseSource extends Event {

    private Channel channel;

    public Channel getChannel() {
        return channel;
    }

    public void onChannelSelected(Channel channel) {
        this.channel = channel;
        notifyListeners();
    }
}
