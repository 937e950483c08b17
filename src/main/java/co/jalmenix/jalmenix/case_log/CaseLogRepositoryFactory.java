/*
 * Dagger factory for CaseLogRepository: each get asks the provider for an OmniApi and hands it to
 * provideInstance, which constructs a new repository around it. The static create wraps a provider
 * in a factory, and the static provideInstance lets generated code build the repository without
 * one.
 */
package co.jalmenix.jalmenix.case_log;

import co.jalmenix.jalmenix.api.retrofit.OmniApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CaseLogRepositoryFactory implements Factory<CaseLogRepository> {
  public final javax.inject.Provider<OmniApi> providerProvider;

  public CaseLogRepositoryFactory(javax.inject.Provider<OmniApi> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public CaseLogRepository get() {
    return provideInstance(providerProvider.get());
  }

  public static CaseLogRepositoryFactory create(javax.inject.Provider<OmniApi> providerProvider) {
    return new CaseLogRepositoryFactory(providerProvider);
  }

  public static CaseLogRepository provideInstance(OmniApi omniApi) {
    return new CaseLogRepository(omniApi);
  }
}
