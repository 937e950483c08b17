/*
 * Builds AnalyticsTracker objects from a Context supplied by an injected javax.inject Provider, so
 * the tracker can be handed out through the Factory interface. Both get() and direct callers
 * construct trackers through the static newInstance.
 */
package co.jalmenix.jalmenix.util.firebase;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class AnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
    public final Provider<Context> contextProvider;

    public AnalyticsTrackerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public AnalyticsTracker get() {
        // Each call asks the provider for a Context and builds a new tracker; this factory caches
        // nothing.
        return newInstance(contextProvider.get());
    }

    public static AnalyticsTrackerFactory create(Provider<Context> contextProvider) {
        return new AnalyticsTrackerFactory(contextProvider);
    }

    public static AnalyticsTracker newInstance(Context context) {
        return new AnalyticsTracker(context);
    }
}
