// Replaces io.realm.RealmList from the Realm Java library (in-memory stand-in, see io.realm.Realm).
package io.realm;

import java.util.ArrayList;

/**
 * A to-many field of a model. The store copies the list and its model elements when the owning
 * object is stored, and reads it in place afterwards.
 */
public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
        super();
    }
}
