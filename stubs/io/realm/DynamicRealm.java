// Replaces io.realm.DynamicRealm from the Realm Java library (in-memory stand-in, see io.realm.Realm).
package io.realm;

/** The untyped view of a store that a RealmMigration works on. */
public class DynamicRealm {

    private final RealmSchema schema;

    DynamicRealm(RealmStore store) {
        this.schema = new RealmSchema(store);
    }

    /** The class descriptions of the store; changes made to it stay for the rest of the migration. */
    public RealmSchema getSchema() {
        return schema;
    }
}
