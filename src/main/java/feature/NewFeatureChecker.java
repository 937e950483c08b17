package feature;

import android.content.Context;

import java.util.ArrayList;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.new_feature_notification.NewFeature;
import co.jalmenix.jalmenix.util.preferences.AppPreferences;

/**
 * Checks whether the "what's new" announcement of an app version is still unread. The reads are
 * kept in AppPreferences' new-feature versions, which the listener's owner updates once notified.
 * The listener hears nothing for a version already read. An unread version is reported with the
 * features of this version of the app (the new_feature_titles and new_feature_contents arrays).
 */
public class NewFeatureChecker {

    /** Told once per check of an unread version, with its features. */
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
        String[] titles = context.getResources().getStringArray(R.array.new_feature_titles);
        String[] contents = context.getResources().getStringArray(R.array.new_feature_contents);
        ArrayList<NewFeature> features = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            NewFeature feature = new NewFeature();
            feature.setTitle(titles[i]);
            feature.setContent(contents[i]);
            features.add(feature);
        }
        listener.onChecked(features);
    }
}
