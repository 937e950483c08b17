/*
 * Dagger factory for BatchAlneDorViewModel. On each get() it pulls one AlneDorService from its
 * provider and hands it to the constructor, so each call yields a new view model.
 */
package co.jalmenix.jalmenix.batch_processing_selector.batch_owener_transfer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BatchAlneDorViewModel_Factory implements Factory<BatchAlneDorViewModel> {
  public final Provider<AlneDorService> handleProvider;

  public BatchAlneDorViewModel_Factory(Provider<AlneDorService> handleProvider) {
    this.handleProvider = handleProvider;
  }

  @Override
  public BatchAlneDorViewModel get() {
    return newInstance(handleProvider.get());
  }

  public static BatchAlneDorViewModel_Factory create(
      Provider<AlneDorService> handleProvider) {
    return new BatchAlneDorViewModel_Factory(handleProvider);
  }

  /**
   * Builds a view model directly from a service already at hand, with no provider involved.
   */
  public static BatchAlneDorViewModel newInstance(AlneDorService handle) {
    return new BatchAlneDorViewModel(handle);
  }
}
