package co.jalmenix.jalmenix.util.firebase;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.e_2;
import dagger.internal.v_2;

import inject.InstanceProvider;

/**
 * Provider for AnalyticsTracker; every get() call builds a fresh tracker, so any single-instance
 * behaviour rests on the surrounding component's scope.
 */
@e_2
@v_2
@ScopeMetadata("javax.inject.Singleton")
public final class FirebaseHelperFactory implements Factory<AnalyticsTracker> {
    public final InstanceProvider<Context> contextProvider;

    public FirebaseHelperFactory(InstanceProvider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public AnalyticsTracker get() {
        return newInstance(contextProvider.get());
    }

    public static FirebaseHelperFactory create(InstanceProvider<Context> contextProvider) {
        return new FirebaseHelperFactory(contextProvider);
    }

    /**
     * Direct construction path so callers can build a tracker from a Context without a provider.
     */
    public static AnalyticsTracker newInstance(Context context) {
        return new AnalyticsTracker(context);
    }
}
