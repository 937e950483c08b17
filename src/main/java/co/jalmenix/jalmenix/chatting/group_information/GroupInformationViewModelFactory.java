/*
 * Dagger factory for GroupInformationViewModel. get takes a GroupInformationRepository from its
 * provider and hands it to newInstance, which calls the view model's constructor. The provider is
 * consulted on every get, so each call builds a new view model. create only wraps the provider and
 * does no work until get runs.
 */
package co.jalmenix.jalmenix.chatting.group_information;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GroupInformationViewModelFactory implements Factory<GroupInformationViewModel> {
  public final Provider<GroupInformationRepository> provider;

  public GroupInformationViewModelFactory(Provider<GroupInformationRepository> provider) {
    this.provider = provider;
  }

  @Override
  public GroupInformationViewModel get() {
    return newInstance(provider.get());
  }

  public static GroupInformationViewModelFactory create(
      Provider<GroupInformationRepository> provider) {
    return new GroupInformationViewModelFactory(provider);
  }

  public static GroupInformationViewModel newInstance(
      GroupInformationRepository groupInformationRepository) {
    return new GroupInformationViewModel(groupInformationRepository);
  }
}
