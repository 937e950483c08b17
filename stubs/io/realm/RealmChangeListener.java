// Replaces io.realm.RealmChangeListener from the Realm Java library (in-memory stand-in, see io.realm.Realm).
package io.realm;

/** Told when committed writes change the live results it was added to. */
public interface RealmChangeListener<T> {

    void onChange(T t);
}
