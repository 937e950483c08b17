// Replaces io.realm.RealmSchema from the Realm Java library (in-memory stand-in, see io.realm.Realm).
package io.realm;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The class descriptions of a store during a migration, keyed by simple class name. It starts from
 * the model classes the store holds objects of.
 */
public class RealmSchema {

    private final Map<String, RealmObjectSchema> classes = new LinkedHashMap<>();

    RealmSchema(RealmStore store) {
        synchronized (store) {
            for (Map.Entry<Class<?>, List<RealmObject>> e : store.tables.entrySet()) {
                classes.put(e.getKey().getSimpleName(), RealmObjectSchema.of(e.getKey()));
            }
        }
    }

    /** The class description, or null when the store has no such class. */
    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    /** Adds an empty class description. */
    public RealmObjectSchema create(String className) {
        if (className == null || className.isEmpty()) {
            throw new IllegalArgumentException("Null or empty class names are not allowed");
        }
        if (classes.containsKey(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema schema = new RealmObjectSchema(className);
        classes.put(className, schema);
        return schema;
    }
}
