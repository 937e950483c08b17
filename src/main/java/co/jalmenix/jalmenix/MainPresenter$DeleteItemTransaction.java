/*
 * Realm transaction that removes the EasychatDialog whose mId equals the id captured at
 * construction.
 */
package co.jalmenix.jalmenix;

import app.chat.dialog.EasychatDialog;

import androidx.annotation.NonNull;

import io.realm.Realm;
import io.realm.RealmObject;

public class MainPresenter$DeleteItemTransaction implements Realm.Transaction {
    public final MainPresenter mainPresenter;
    public final String itemId;

    public MainPresenter$DeleteItemTransaction(MainPresenter mainPresenter, String itemId) {
        this.mainPresenter = mainPresenter;
        this.itemId = itemId;
    }

    @Override
    public void execute(@NonNull Realm realm) {
        // findFirst yields null when nothing matches, so an unknown or already deleted id leaves
        // the realm unchanged; if several rows share the id, only the first is removed.
        RealmObject item = realm.where(EasychatDialog.class).equalTo("mId", this.itemId).findFirst();
        if (item != null) {
            item.deleteFromRealm();
        }
    }
}
