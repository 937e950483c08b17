package run;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.UUID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in, in the run only, for Play services' token source: the run's device has no Play services, so
 * FirebaseMessaging.getToken answers a token made for this run, and the app's own registration path runs.
 */
@Implements(FirebaseMessaging.class)
public class ShadowFirebaseMessaging {

    /** The same in each process of the app (the run's device keeps it, as Firebase stores it on a device). */
    static final String TOKEN = System.getProperty("run.fcm.token", "run-" + UUID.randomUUID());

    @Implementation
    protected Task<String> getToken() {
        return Tasks.forResult(TOKEN);
    }

    @Implementation
    protected Task<Void> deleteToken() {
        return Tasks.forResult(null);
    }
}
