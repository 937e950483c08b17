/*
 * Turns a result code and an optional extras bundle into a connection outcome for a
 * CalendarSelectionController. A code of 0 succeeds unless the subclass's isSuccessResult returns
 * false; in that case the controller's state is set to 1 and failure code 8 is reported. Any
 * nonzero code also sets state 1 and is reported together with the bundle's "pendingIntent", if
 * there is one.
 */
package app.gms.client;

import android.app.PendingIntent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import androidx.annotation.Nullable;

public abstract class ConnectionResultTask extends ApiTask {
    public final CalendarSelectionController client;
    public final int resultCode;
    @Nullable
    public final Bundle extras;

    public ConnectionResultTask(CalendarSelectionController handler, int code, Bundle bundle) {
        super(handler, Boolean.TRUE);
        this.client = handler;
        this.resultCode = code;
        this.extras = bundle;
    }

    @Override
    public final void deliverResult(Object obj) {
        PendingIntent pendingIntent = null;
        // Example: code 4 with extras holding PendingIntent P gives setState(client, 1, null) and
        // then onFailure(new ConnectionResult(4, P)). Code 0 with isSuccessResult() true does
        // nothing.
        if (this.resultCode == 0) {
            if (!isSuccessResult()) {
                CalendarSelectionController handler = this.client;
                CalendarSelectionController.setState(handler, 1, null);
                onFailure(new ConnectionResult(8, null));
            }
            return;
        }
        CalendarSelectionController handler2 = this.client;
        CalendarSelectionController.setState(handler2, 1, null);
        if (this.extras != null) {
            // With no extras bundle, or no "pendingIntent" entry, the failure is reported with a
            // null resolution.
            pendingIntent = (PendingIntent) this.extras.getParcelable("pendingIntent");
        }
        onFailure(new ConnectionResult(this.resultCode, pendingIntent));
    }

    public abstract void onFailure(ConnectionResult connectionResult);

    public abstract boolean isSuccessResult();

    @Override
    public final void onCancelled() {
    }
}
