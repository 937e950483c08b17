package paging;

import event.Event;

/**
 * Paging of the case lists. FragmentNavigator.refreshPaging() resets it, and every case list
 * subscribed to it reloads its first page (which also drops a batch selection).
 */
public class PageEvent extends Event {

    public void reset() {
        notifyListeners();
    }
}
