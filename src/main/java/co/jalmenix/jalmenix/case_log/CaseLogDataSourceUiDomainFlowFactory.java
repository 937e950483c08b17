/*
 * Dagger factory that builds a CaseLogDataSourceUiDomainFlow. Each call to get pulls an
 * ICaseLogRepository from the injected provider and passes it to provideInstance, which constructs
 * a new flow, so every get yields a fresh instance. The static create and provideInstance methods
 * let generated component code build the factory or the flow directly.
 */
package co.jalmenix.jalmenix.case_log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CaseLogDataSourceUiDomainFlowFactory implements Factory<CaseLogDataSourceUiDomainFlow> {
  public final javax.inject.Provider<ICaseLogRepository> providerProvider;

  public CaseLogDataSourceUiDomainFlowFactory(javax.inject.Provider<ICaseLogRepository> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public CaseLogDataSourceUiDomainFlow get() {
    return provideInstance(providerProvider.get());
  }

  public static CaseLogDataSourceUiDomainFlowFactory create(
      javax.inject.Provider<ICaseLogRepository> providerProvider) {
    return new CaseLogDataSourceUiDomainFlowFactory(providerProvider);
  }

  public static CaseLogDataSourceUiDomainFlow provideInstance(
      ICaseLogRepository icaseLogRepository) {
    return new CaseLogDataSourceUiDomainFlow(icaseLogRepository);
  }
}
