/*
 * Dagger factory for CaseLogViewModel: get fetches an ICaseLogDataSourceUiDomainFlow from the
 * provider and passes it to provideInstance, which constructs a new view model, so each get call
 * creates a distinct instance. The static provideInstance lets generated component code build the
 * view model from a dependency it has already resolved.
 */
package co.jalmenix.jalmenix.case_log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CaseLogViewModelFactory implements Factory<CaseLogViewModel> {
  public final javax.inject.Provider<ICaseLogDataSourceUiDomainFlow> providerProvider;

  public CaseLogViewModelFactory(javax.inject.Provider<ICaseLogDataSourceUiDomainFlow> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public CaseLogViewModel get() {
    return provideInstance(providerProvider.get());
  }

  public static CaseLogViewModelFactory create(
      javax.inject.Provider<ICaseLogDataSourceUiDomainFlow> providerProvider) {
    return new CaseLogViewModelFactory(providerProvider);
  }

  public static CaseLogViewModel provideInstance(
      ICaseLogDataSourceUiDomainFlow icaseLogDataSourceUiDomainFlow) {
    return new CaseLogViewModel(icaseLogDataSourceUiDomainFlow);
  }
}
