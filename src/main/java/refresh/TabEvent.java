package refresh;

import event.Event;

/**
 * Fired from the main screen's menu button through FragmentNavigator.refreshCatalog(); the tab
 * fragments subscribed to it answer when they are the active screen (their batch-action sheet).
 */
public class TabEvent extends Event {

    public void refresh() {
        notifyListeners();
    }
}
