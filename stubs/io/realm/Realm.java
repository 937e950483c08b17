// Replaces io.realm.Realm from the Realm Java library, whose native core is built for Android only and
// cannot load on the JVM that Robolectric runs: an in-memory store per configuration, with queries,
// write transactions, copies and change listeners as the app calls them.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

/**
 * One open handle on the store of a configuration. Realms of the same configuration name share the
 * store; nothing is written to disk, so the data lasts as long as the process.
 */
public class Realm implements Closeable {

    private static volatile boolean initialized;

    final RealmStore store;
    private boolean closed;

    private Realm(RealmStore store) {
        this.store = store;
    }

    /** Must run once before a RealmConfiguration is built. */
    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        initialized = true;
    }

    static boolean isInitialized() {
        return initialized;
    }

    /** Opens the configuration's store, migrating it first when it was left at a lower schema version. */
    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return new Realm(RealmStore.open(configuration));
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    /** Starts a write transaction; waits while another thread holds one. */
    public void beginTransaction() {
        checkOpen();
        store.begin(this);
    }

    public void commitTransaction() {
        checkOpen();
        if (!isInTransaction()) {
            throw new IllegalStateException("Changes cannot be committed when the Realm is not in a write transaction.");
        }
        store.commit();
    }

    /** Drops every change made since beginTransaction. */
    public void cancelTransaction() {
        checkOpen();
        if (!isInTransaction()) {
            throw new IllegalStateException("Changes cannot be cancelled when the Realm is not in a write transaction.");
        }
        store.cancel();
    }

    public boolean isInTransaction() {
        return !closed && store.isWriter(this);
    }

    /** Runs the transaction and commits it; if it throws, its changes are cancelled and the error rethrown. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
        if (isInTransaction()) {
            commitTransaction();
        }
    }

    public void executeTransactionAsync(Transaction transaction) {
        executeTransactionAsync(transaction, null, null);
    }

    /**
     * Runs the transaction on a Realm of its own, at once or, when this thread is inside a write
     * transaction, right after that one ends. Then calls onSuccess, or onError with what it threw.
     */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        checkOpen();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        store.runWhenNoWriterOnThisThread(() -> {
            Realm background = new Realm(store);
            Throwable failure = null;
            try {
                background.executeTransaction(transaction);
            } catch (Throwable e) {
                failure = e;
            } finally {
                background.close();
            }
            if (failure == null) {
                if (onSuccess != null) {
                    onSuccess.onSuccess();
                }
            } else if (onError != null) {
                onError.onError(failure);
            } else {
                throw new IllegalStateException("Async transaction failed", failure);
            }
        });
    }

    /** Copies the object and what it links to into the store, replacing the stored object with its key. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkWrite();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (RealmStore.primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        return store.copyOrUpdate(object);
    }

    public <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> managed = new ArrayList<>();
        if (objects != null) {
            for (E object : objects) {
                managed.add(copyToRealmOrUpdate(object));
            }
        }
        return managed;
    }

    /** Like copyToRealmOrUpdate, without handing back the managed object. */
    public void insertOrUpdate(RealmObject object) {
        checkWrite();
        if (object == null) {
            throw new IllegalArgumentException("Null object cannot be inserted into Realm.");
        }
        store.copyOrUpdate(object);
    }

    /** A detached copy of a managed object and of everything it links to; changing it leaves the store alone. */
    public <E extends RealmObject> E copyFromRealm(E object) {
        checkOpen();
        if (object == null || object.realm$store != store || object.realm$deleted) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return detach(object, new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmObject> E detach(E object, IdentityHashMap<Object, Object> done) {
        Object known = done.get(object);
        if (known != null) {
            return (E) known;
        }
        RealmObject copy = RealmStore.newInstance(object.getClass());
        done.put(object, copy);
        for (java.lang.reflect.Field f : RealmStore.fields(object.getClass())) {
            Object value = RealmStore.read(f, object);
            if (value instanceof RealmObject) {
                value = detach((RealmObject) value, done);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object element : (RealmList<?>) value) {
                    list.add(element instanceof RealmObject ? detach((RealmObject) element, done) : element);
                }
                value = list;
            }
            RealmStore.write(f, copy, value);
        }
        return (E) copy;
    }

    /** Deletes every object of every class; needs a write transaction. */
    public void deleteAll() {
        checkWrite();
        store.deleteAll();
    }

    @Override
    public void close() {
        if (isInTransaction()) {
            store.cancel();
        }
        closed = true;
    }

    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkWrite() {
        checkOpen();
        if (!isInTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    /** The work of one write transaction. */
    public interface Transaction {

        void execute(Realm realm);

        /** Called after an async transaction committed. */
        interface OnSuccess {
            void onSuccess();
        }

        /** Called with what an async transaction threw; its changes were cancelled. */
        interface OnError {
            void onError(Throwable error);
        }
    }
}
