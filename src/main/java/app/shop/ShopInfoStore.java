package app.shop;

import co.jalmenix.jalmenix.data.bean.ShopInformation;

import java.util.ArrayList;

import event.Event;
import event.EventSubscriber;

public class ShopInfoStore extends Event {
    /**
     * Null entries are allowed and are skipped during notification. Adding the same subscriber
     * twice makes it run twice per event.
     */
    public ArrayList<EventSubscriber> listeners = new ArrayList<>();
    public ArrayList<ShopInformation> shopInformations;
    @Override
    public void removeListener(EventSubscriber listener) {
        // Removes only the first matching entry, so a subscriber added twice stays registered
        // once.
        listeners.remove(listener);
    }

    @Override
    public void notifyListeners() {
        // A subscriber must not add or remove listeners from inside onEventReceived. Doing so changes the
        // list during this loop and ends it with a ConcurrentModificationException.
        for (EventSubscriber listener : listeners) {
            if (listener != null) {
                listener.onEventReceived(this);
            }
        }
    }

    @Override
    public void addListener(EventSubscriber listener) {
        listeners.add(listener);
    }

    public ArrayList<ShopInformation> getShopInformations() {
        // Returns the stored list itself, which may be null until the first set.
        return shopInformations;
    }

    public void setShopInformations(ArrayList<ShopInformation> shopInformations) {
        // Stores the caller's list as given, null included. Subscribers are notified on every
        // call, even when the same list is set again.
        this.shopInformations = shopInformations;
        notifyListeners();
    }
}
