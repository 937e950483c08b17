// Replaces io.realm.annotations.PrimaryKey from the Realm Java library (in-memory stand-in, see io.realm.Realm).
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the field that identifies an object: copyToRealmOrUpdate replaces the stored object with the
 * same value. Kept at run time because the store finds it by reflection.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
