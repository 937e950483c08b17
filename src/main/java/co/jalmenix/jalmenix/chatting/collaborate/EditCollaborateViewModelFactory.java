/*
 * Dagger factory for EditCollaborateViewModel, which needs an AlneDorService and a
 * CollaborateMemberRepository. get() reads both providers on every call, so each call builds a new
 * view model with whatever those providers return. create() stores the providers unchanged and
 * does no work.
 */
package co.jalmenix.jalmenix.chatting.collaborate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import co.jalmenix.jalmenix.batch_processing_selector.batch_owener_transfer.AlneDorService;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EditCollaborateViewModelFactory
    implements Factory<EditCollaborateViewModel> {
  /**
   * Supplies the first constructor argument.
   */
  public final Provider<AlneDorService> batchAlneDorRepositoryProvider;

  /**
   * Supplies the second constructor argument.
   */
  public final Provider<CollaborateMemberRepository> repositoryProvider;

  public EditCollaborateViewModelFactory(
      Provider<AlneDorService> batchAlneDorRepositoryProvider,
      Provider<CollaborateMemberRepository> repositoryProvider) {
    this.batchAlneDorRepositoryProvider = batchAlneDorRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
      public EditCollaborateViewModel get() {
    // Providers are read in constructor order, AlneDorService first and then the repository.
    return newInstance(batchAlneDorRepositoryProvider.get(), repositoryProvider.get());
  }

  public static EditCollaborateViewModelFactory create(
      Provider<AlneDorService> batchAlneDorRepositoryProvider,
      Provider<CollaborateMemberRepository> repositoryProvider) {
    return new EditCollaborateViewModelFactory(batchAlneDorRepositoryProvider, repositoryProvider);
  }

  /**
   * Argument order must match the EditCollaborateViewModel constructor; swapping the two would not
   * compile, since their types differ.
   */
  public static EditCollaborateViewModel newInstance(
      AlneDorService batchAlneDorRepository,
      CollaborateMemberRepository repository) {
    return new EditCollaborateViewModel(batchAlneDorRepository, repository);
  }
}
