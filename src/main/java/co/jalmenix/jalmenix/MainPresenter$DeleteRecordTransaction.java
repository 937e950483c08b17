/*
 * Realm transaction that deletes one EasychatDialog, located by matching its mId field against the
 * stored item id.
 */
package co.jalmenix.jalmenix;

import app.chat.dialog.EasychatDialog;

import androidx.annotation.NonNull;

import io.realm.Realm;
import io.realm.RealmObject;

public class MainPresenter$DeleteRecordTransaction implements Realm.Transaction {
    public final MainPresenter mainPresenter;
    public final String itemId;

    public MainPresenter$DeleteRecordTransaction(MainPresenter mainPresenter, String itemId) {
        this.mainPresenter = mainPresenter;
        this.itemId = itemId;
    }

    @Override
    public void execute(@NonNull Realm realm) {
        // Realm calls execute inside a write transaction, which deleteFromRealm needs. The null
        // check turns a missing record into a silent no-op.
        RealmObject item = realm.where(EasychatDialog.class).equalTo("mId", this.itemId).findFirst();
        if (item != null) {
            item.deleteFromRealm();
        }
    }
}
