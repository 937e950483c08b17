// Replaces io.realm.RealmObject from the Realm Java library (in-memory stand-in, see io.realm.Realm).
package io.realm;

/**
 * Base class of the stored models. An object is unmanaged until a Realm copies it in; the copy the
 * store keeps is managed and becomes invalid once deleted.
 */
public abstract class RealmObject {

    /** Store that keeps this object, null while unmanaged. Transient so that Gson leaves it out. */
    transient RealmStore realm$store;
    /** Set when the object has been deleted from its store. */
    transient boolean realm$deleted;

    protected RealmObject() {
    }

    /**
     * Removes this managed object from its store, and from every link and list pointing at it. Needs a
     * write transaction.
     */
    public final void deleteFromRealm() {
        if (realm$store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (realm$deleted) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        realm$store.checkWrite();
        realm$store.delete(this);
    }

    /** Unmanaged objects are always valid; managed ones until they are deleted. */
    public final boolean isValid() {
        return realm$store == null || !realm$deleted;
    }
}
