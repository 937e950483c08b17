// Replaces io.realm.RealmMigration from the Realm Java library (in-memory stand-in, see io.realm.Realm).
package io.realm;

/**
 * Brings a store written at an older schema version up to the version of the configuration that
 * opens it.
 */
public interface RealmMigration {

    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
