/*
 * Dagger factory that builds CollaborateMemberListViewModel from a CollaborateMemberRepository
 * provider. get() reads the provider on every call and hands the result to newInstance, so each
 * call constructs a separate view model. create() only stores the provider.
 */
package co.jalmenix.jalmenix.chatting.collaborate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CollaborateMemberListViewModelFactory
    implements Factory<CollaborateMemberListViewModel> {
  public final Provider<CollaborateMemberRepository> repositoryProvider;

  public CollaborateMemberListViewModelFactory(
      Provider<CollaborateMemberRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
      public CollaborateMemberListViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static CollaborateMemberListViewModelFactory create(
      Provider<CollaborateMemberRepository> repositoryProvider) {
    return new CollaborateMemberListViewModelFactory(repositoryProvider);
  }

  /**
   * Static path that skips the provider, so a caller can supply the repository directly.
   */
  public static CollaborateMemberListViewModel newInstance(
      CollaborateMemberRepository repository) {
    return new CollaborateMemberListViewModel(repository);
  }
}
