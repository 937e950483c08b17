// Replaces io.realm.FieldAttribute from the Realm Java library (in-memory stand-in, see io.realm.Realm).
package io.realm;

/** Extra properties a migration can give a field it adds with RealmObjectSchema.addField. */
public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY,
    REQUIRED
}
