package feature;

import android.content.Context;

import java.util.ArrayList;

import co.jalmenix.jalmenix.new_feature_notification.NewFeature;
import co.jalmenix.jalmenix.util.preferences.AppPreferences;

/**
 * Checks whether the "what's new" announcement of an app version is still unread. The reads are
 * kept in AppPreferences' new-feature versions, which the listener's owner updates once notified.
 * The listener hears nothing for a version already read. The app defines no announcement list
 * for a version, so an unread version is reported with null features (recorded, nothing shown).
 */
public class NewFeatureChecker {

    /** Told once per check of an unread version; features is null when there is nothing to show. */
    public interface Listener {
        void onChecked(ArrayList<NewFeature> features);
    }

    private final Context context;
    private final String version;
    private Listener listener;

    public NewFeatureChecker(Context context, String version) {
        this.context = context;
        this.version = version;
    }

    public NewFeatureChecker setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public void check() {
        if (listener == null || AppPreferences.getNewFeatureNotifyVersions(context).contains(version)) {
            return;
        }
        listener.onChecked(null);
    }
}
