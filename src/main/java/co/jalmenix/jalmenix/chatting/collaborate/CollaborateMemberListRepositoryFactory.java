/*
 * Dagger factory that builds CollaborateMemberListRepository instances from an OmniApi provider.
 * get() asks the provider for an OmniApi on every call and passes it to newInstance, so each get()
 * yields a new repository; create() only wraps the provider.
 */
package co.jalmenix.jalmenix.chatting.collaborate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import co.jalmenix.jalmenix.api.retrofit.OmniApi;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CollaborateMemberListRepositoryFactory
    implements Factory<CollaborateMemberListRepository> {
  public final Provider<OmniApi> apiServiceProvider;

  public CollaborateMemberListRepositoryFactory(Provider<OmniApi> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
      public CollaborateMemberListRepository get() {
    // Nothing is cached here; any reuse of the OmniApi depends on how its provider is scoped.
    return newInstance(apiServiceProvider.get());
  }

  public static CollaborateMemberListRepositoryFactory create(
      Provider<OmniApi> apiServiceProvider) {
    return new CollaborateMemberListRepositoryFactory(apiServiceProvider);
  }

  public static CollaborateMemberListRepository newInstance(OmniApi apiService) {
    return new CollaborateMemberListRepository(apiService);
  }
}
