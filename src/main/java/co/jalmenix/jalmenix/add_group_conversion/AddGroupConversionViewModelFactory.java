/*
 * Dagger factory for AddGroupConversionViewModel. On each call, get asks repositoryProvider for an
 * AddGroupConversionDataSource and hands it to newInstance, which calls the constructor. create
 * wraps a provider without resolving it.
 */
package co.jalmenix.jalmenix.add_group_conversion;

import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@dagger.internal.DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AddGroupConversionViewModelFactory implements dagger.internal.Factory<AddGroupConversionViewModel> {
  public final Provider<AddGroupConversionDataSource> repositoryProvider;

  public AddGroupConversionViewModelFactory(
      Provider<AddGroupConversionDataSource> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddGroupConversionViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static AddGroupConversionViewModelFactory create(
      Provider<AddGroupConversionDataSource> repositoryProvider) {
    return new AddGroupConversionViewModelFactory(repositoryProvider);
  }

  public static AddGroupConversionViewModel newInstance(AddGroupConversionDataSource repository) {
    return new AddGroupConversionViewModel(repository);
  }
}
