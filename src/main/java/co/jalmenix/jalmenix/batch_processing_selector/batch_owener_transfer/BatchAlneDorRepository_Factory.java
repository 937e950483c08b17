/*
 * Dagger factory for BatchAlneDorRepository. get() asks each provider for a value and passes the
 * OmniApi first and the OminchatApi second to the constructor. Every get() builds a new
 * repository; instances share an API object only if a provider returns a shared one.
 */
package co.jalmenix.jalmenix.batch_processing_selector.batch_owener_transfer;

import co.jalmenix.jalmenix.api.retrofit.OmniApi;
import co.jalmenix.jalmenix.api.retrofit.OminchatApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BatchAlneDorRepository_Factory implements Factory<BatchAlneDorRepository> {
  public final Provider<OmniApi> mainApiProvider;

  public final Provider<OminchatApi> apiProvider;

  public BatchAlneDorRepository_Factory(Provider<OmniApi> mainApiProvider,
      Provider<OminchatApi> apiProvider) {
    this.mainApiProvider = mainApiProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public BatchAlneDorRepository get() {
    return newInstance(mainApiProvider.get(), apiProvider.get());
  }

  /**
   * create only stores the providers, and nothing is resolved until get() runs.
   */
  public static BatchAlneDorRepository_Factory create(Provider<OmniApi> mainApiProvider,
      Provider<OminchatApi> apiProvider) {
    return new BatchAlneDorRepository_Factory(mainApiProvider, apiProvider);
  }

  public static BatchAlneDorRepository newInstance(OmniApi mainApi,
      OminchatApi api) {
    return new BatchAlneDorRepository(mainApi, api);
  }
}
