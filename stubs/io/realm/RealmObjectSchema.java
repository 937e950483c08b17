// Replaces io.realm.RealmObjectSchema from the Realm Java library (in-memory stand-in, see io.realm.Realm).
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Description of one stored class during a migration: its fields with their type, whether they are
 * required (cannot hold null) and which one is the primary key.
 */
public class RealmObjectSchema {

    private final String className;
    private final Map<String, FieldInfo> fields = new LinkedHashMap<>();
    private String primaryKey;

    RealmObjectSchema(String className) {
        this.className = className;
    }

    /** The description of a model class as its fields declare it. */
    static RealmObjectSchema of(Class<?> clazz) {
        RealmObjectSchema schema = new RealmObjectSchema(clazz.getSimpleName());
        for (Field f : RealmStore.fields(clazz)) {
            Class<?> link = RealmStore.linkTarget(f);
            schema.fields.put(f.getName(), new FieldInfo(f.getType(), link == null ? null : link.getSimpleName(), f.getType().isPrimitive()));
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                schema.primaryKey = f.getName();
            }
        }
        return schema;
    }

    public String getClassName() {
        return className;
    }

    /** Adds a field of a plain type; primitive types are required. Fails if the field exists. */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        checkNew(fieldName);
        List<FieldAttribute> given = Arrays.asList(attributes);
        if (given.contains(FieldAttribute.PRIMARY_KEY) && primaryKey != null) {
            throw new IllegalStateException(className + " already has a primary key: " + primaryKey);
        }
        fields.put(fieldName, new FieldInfo(fieldType, null, fieldType.isPrimitive() || given.contains(FieldAttribute.REQUIRED)));
        if (given.contains(FieldAttribute.PRIMARY_KEY)) {
            primaryKey = fieldName;
        }
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        checkNew(fieldName);
        fields.put(fieldName, new FieldInfo(RealmObject.class, objectSchema.getClassName(), false));
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        checkNew(fieldName);
        fields.put(fieldName, new FieldInfo(RealmList.class, objectSchema.getClassName(), false));
        return this;
    }

    /** A list of plain values of the given type. */
    public RealmObjectSchema addRealmListField(String fieldName, Class<?> primitiveType) {
        checkNew(fieldName);
        fields.put(fieldName, new FieldInfo(RealmList.class, primitiveType.getSimpleName(), false));
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        checkExists(fieldName);
        fields.remove(fieldName);
        if (fieldName.equals(primaryKey)) {
            primaryKey = null;
        }
        return this;
    }

    /** Renames a field; its type, required flag and primary-key role stay. */
    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        checkExists(currentFieldName);
        checkNew(newFieldName);
        fields.put(newFieldName, fields.remove(currentFieldName));
        if (currentFieldName.equals(primaryKey)) {
            primaryKey = newFieldName;
        }
        return this;
    }

    public boolean hasField(String fieldName) {
        return fields.containsKey(fieldName);
    }

    public boolean hasPrimaryKey() {
        return primaryKey != null;
    }

    public RealmObjectSchema addPrimaryKey(String fieldName) {
        checkExists(fieldName);
        if (primaryKey != null) {
            throw new IllegalStateException(className + " already has a primary key: " + primaryKey);
        }
        primaryKey = fieldName;
        return this;
    }

    public RealmObjectSchema setRequired(String fieldName, boolean required) {
        checkExists(fieldName);
        fields.get(fieldName).required = required;
        return this;
    }

    public boolean isRequired(String fieldName) {
        checkExists(fieldName);
        return fields.get(fieldName).required;
    }

    private void checkNew(String fieldName) {
        if (fieldName == null || fieldName.isEmpty()) {
            throw new IllegalArgumentException("Field name can not be null or empty");
        }
        if (fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
    }

    private void checkExists(String fieldName) {
        if (!fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field name doesn't exist on object '" + className + "': " + fieldName);
        }
    }

    /** Type of one field; linked names the class (or plain type) a link or list holds. */
    private static final class FieldInfo {
        final Class<?> type;
        final String linked;
        boolean required;

        FieldInfo(Class<?> type, String linked, boolean required) {
            this.type = type;
            this.linked = linked;
            this.required = required;
        }
    }
}
