// Replaces io.realm.RealmResults from the Realm Java library (in-memory stand-in, see io.realm.Realm).
package io.realm;

import android.os.Looper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Live result of a RealmQuery: it runs its query again whenever the store was written since the last
 * read. Iterating walks a copy, so objects can be changed or deleted inside the loop.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    final Class<E> clazz;
    /** Looper of the thread that added the listeners; their calls are delivered there. */
    Looper looper;
    private final Realm realm;
    private final Predicate<Object> filter;
    private final Comparator<Object> order;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();
    private List<E> rows;
    private long rowsVersion = -1;

    RealmResults(Realm realm, Class<E> clazz, Predicate<Object> filter, Comparator<Object> order) {
        this.realm = realm;
        this.clazz = clazz;
        this.filter = filter;
        this.order = order;
    }

    private List<E> rows() {
        long version = realm.store.version;
        if (rows == null || rowsVersion != version) {
            rows = realm.store.query(clazz, filter, order);
            rowsVersion = version;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(rows()).iterator();
    }

    /** Deletes every object in the results; needs a write transaction. True when any was deleted. */
    public boolean deleteAllFromRealm() {
        realm.checkWrite();
        List<E> current = new ArrayList<>(rows());
        for (E object : current) {
            realm.store.delete(object);
        }
        return !current.isEmpty();
    }

    /** Calls the listener after each committed write that changes these results' classes. */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        looper = Looper.myLooper();
        listeners.add(listener);
        realm.store.observe(this);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
        realm.store.stopObserving(this);
    }

    void notifyListeners() {
        for (RealmChangeListener<RealmResults<E>> listener : new ArrayList<>(listeners)) {
            listener.onChange(this);
        }
    }
}
