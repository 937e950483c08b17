package co.jalmenix.jalmenix.batch_processing_selector.batch_owener_transfer;

import co.jalmenix.jalmenix.api.retrofit.MainApi;
import co.jalmenix.jalmenix.api.retrofit.ServiceApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Dagger factory. It reads both providers at each get(), so every call builds a new repository
 * with whatever instances the providers return.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BatchAlneDorRepository_Factory implements Factory<BatchAlneDorRepository> {
  public final Provider<MainApi> mainApiProvider;

  public final Provider<ServiceApi> apiProvider;

  public BatchAlneDorRepository_Factory(Provider<MainApi> mainApiProvider,
      Provider<ServiceApi> apiProvider) {
    this.mainApiProvider = mainApiProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public BatchAlneDorRepository get() {
    // mainApi comes before api, matching the order of the repository constructor arguments.
    return newInstance(mainApiProvider.get(), apiProvider.get());
  }

  public static BatchAlneDorRepository_Factory create(Provider<MainApi> mainApiProvider,
      Provider<ServiceApi> apiProvider) {
    return new BatchAlneDorRepository_Factory(mainApiProvider, apiProvider);
  }

  /**
   * Builds the repository directly without providers. create() and get() both end here.
   */
  public static BatchAlneDorRepository newInstance(MainApi mainApi,
      ServiceApi api) {
    return new BatchAlneDorRepository(mainApi, api);
  }
}
