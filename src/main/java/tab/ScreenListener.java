package tab;

import event.Event;
import event.EventSubscriber;

/**
 * A screen of the main activity that FragmentNavigator hands its events to. isActive tells whether
 * the screen is the one on show (not hidden), so a fired event only acts on the visible screen.
 */
public interface ScreenListener extends EventSubscriber {

    boolean isActive();

    /** Keeps the event and subscribes to it. */
    void registerEvent(Event event);

    /** Unsubscribes from the events kept by registerEvent. */
    void unregisterEvent();
}
