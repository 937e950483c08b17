package event;

/** Receives the events it added itself to; the event passed tells which one fired. */
public interface EventSubscriber {

    void onEventReceived(Event event);
}
