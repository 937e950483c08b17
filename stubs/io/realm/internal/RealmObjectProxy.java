// Replaces io.realm.internal.RealmObjectProxy from the Realm Java library (in-memory stand-in, see io.realm.Realm).
package io.realm.internal;

/**
 * Marker of the generated proxy subclasses of the real library. The in-memory store keeps the model
 * objects themselves, so no object implements it and the model's instanceof checks stay false.
 */
public interface RealmObjectProxy {

    /** Hands a proxy the context of the Realm it belongs to before its constructor sets defaults. */
    void realm$injectObjectContext();
}
