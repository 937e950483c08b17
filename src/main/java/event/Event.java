package event;

import java.util.ArrayList;
import java.util.List;

/**
 * A source the main screen's fragments subscribe to (channel filter, tab refresh, paging reset).
 * FragmentNavigator hands each fragment its events through ScreenListener.registerEvent; the
 * fragment adds itself as a listener and is told through EventSubscriber.onEventReceived when the
 * event fires.
 */
public abstract class Event {

    private final List<EventSubscriber> listeners = new ArrayList<>();

    /** Adds the subscriber once; a second add of the same subscriber is ignored. */
    public void addListener(EventSubscriber listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(EventSubscriber listener) {
        listeners.remove(listener);
    }

    /** Tells every current subscriber. A copy is walked, so a subscriber may remove itself. */
    protected void notifyListeners() {
        for (EventSubscriber listener : new ArrayList<>(listeners)) {
            listener.onEventReceived(this);
        }
    }
}
