package co.jalmenix.jalmenix.case_log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Each get() creates a fresh CaseLogViewModel. It pulls the data-source flow from the provider on
 * every call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CaseLogViewModelFactory implements Factory<CaseLogViewModel> {
  public final vx.c_2<ICaseLogDataSourceUiDomainFlow> providerProvider;

  public CaseLogViewModelFactory(vx.c_2<ICaseLogDataSourceUiDomainFlow> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public CaseLogViewModel get() {
    return provideInstance(providerProvider.get());
  }

  public static CaseLogViewModelFactory create(
      vx.c_2<ICaseLogDataSourceUiDomainFlow> providerProvider) {
    return new CaseLogViewModelFactory(providerProvider);
  }

  /**
   * This builds the view model from a data-source flow passed in directly.
   */
  public static CaseLogViewModel provideInstance(
      ICaseLogDataSourceUiDomainFlow icaseLogDataSourceUiDomainFlow) {
    return new CaseLogViewModel(icaseLogDataSourceUiDomainFlow);
  }
}
