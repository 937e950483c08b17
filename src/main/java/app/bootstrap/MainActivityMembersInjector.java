/*
 * Fills MainActivity's analytics tracker field from a provider. The constructor and create both
 * only capture the provider. Each injectMembers call asks the provider for a tracker and hands it
 * to the static setter, which writes it into the activity.
 */
package app.bootstrap;

import co.jalmenix.jalmenix.MainActivity;

import co.jalmenix.jalmenix.util.firebase.AnalyticsTracker;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;
import dagger.MembersInjector;

@dagger.internal.DaggerGenerated
@QualifierMetadata
public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  private final Provider<AnalyticsTracker> jalmenixAnalyticsProvider;

  public MainActivityMembersInjector(Provider<AnalyticsTracker> jalmenixAnalyticsProvider) {
    this.jalmenixAnalyticsProvider = jalmenixAnalyticsProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<AnalyticsTracker> jalmenixAnalyticsProvider) {
    return
        new MainActivityMembersInjector(jalmenixAnalyticsProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The provider is queried on every injection, so whether two activities share one tracker
    // depends on how the binding is scoped. A null instance fails with a NullPointerException
    // inside the setter.
    injectJalmenixAnalytics(instance, jalmenixAnalyticsProvider.get());
  }

  @InjectedFieldSignature("co.jalmenix.jalmenix.MainActivity.jalmenixAnalytics")
  public static void injectJalmenixAnalytics(
      MainActivity instance,
      AnalyticsTracker analyticsTracker) {
    // The field is assigned directly from another package, so MainActivity must declare
    // analyticsTracker public for this to compile.
    instance.analyticsTracker = analyticsTracker;
  }
}
