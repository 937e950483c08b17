package co.jalmenix.jalmenix.add_group_conversion;

import dagger.internal.v_2;
import dagger.internal.w_2;

import vx.c_2;

/**
 * Provides AddGroupConversionViewModel, and each get() creates a new instance.
 */
@dagger.internal.e_2
@v_2
@w_2
public final class AddGroupConversionViewModelFactory implements dagger.internal.h_2<AddGroupConversionViewModel> {
  /**
   * Typed to the AddGroupConversionDataSource interface, so whatever is bound to that type is
   * passed in.
   */
  public final c_2<AddGroupConversionDataSource> repositoryProvider;

  public AddGroupConversionViewModelFactory(
      c_2<AddGroupConversionDataSource> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddGroupConversionViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static AddGroupConversionViewModelFactory create(
      c_2<AddGroupConversionDataSource> repositoryProvider) {
    return new AddGroupConversionViewModelFactory(repositoryProvider);
  }

  public static AddGroupConversionViewModel newInstance(AddGroupConversionDataSource repository) {
    return new AddGroupConversionViewModel(repository);
  }
}
