package app.realm;

/**
 * Outcome of an asynchronous Realm write such as RealmDbManager.clearAllAsync: exactly one of the
 * two methods is called once the transaction has committed or failed.
 */
public interface TransactionCallback {

    void onSuccess();

    /** The transaction failed and its changes were dropped. */
    void onError();
}
