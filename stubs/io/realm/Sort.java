// Replaces io.realm.Sort from the Realm Java library (in-memory stand-in, see io.realm.Realm).
package io.realm;

/** Direction of one sort field of a RealmQuery. */
public enum Sort {
    ASCENDING,
    DESCENDING
}
