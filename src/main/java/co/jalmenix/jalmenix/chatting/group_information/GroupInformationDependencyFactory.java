/*
 * Dagger factory that builds GroupInformationRepositoryImpl from whatever
 * IGroupInformationApiDomain its provider supplies. Each get pulls one data source from the
 * provider and passes it to newInstance, which constructs a new repository around it. create only
 * stores the provider, and nothing is cached here, so two get calls give two repositories.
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
public final class GroupInformationDependencyFactory implements Factory<GroupInformationRepositoryImpl> {
  public final Provider<IGroupInformationApiDomain> provider;

  public GroupInformationDependencyFactory(Provider<IGroupInformationApiDomain> provider) {
    this.provider = provider;
  }

  @Override
  public GroupInformationRepositoryImpl get() {
    return newInstance(provider.get());
  }

  public static GroupInformationDependencyFactory create(
      Provider<IGroupInformationApiDomain> provider) {
    return new GroupInformationDependencyFactory(provider);
  }

  public static GroupInformationRepositoryImpl newInstance(
      IGroupInformationApiDomain dataSource) {
    return new GroupInformationRepositoryImpl(dataSource);
  }
}
