/*
 * Dagger factory that builds a GroupInformationApiDomain around an OmniApi. get asks the provider
 * for an OmniApi on every call and wraps it through newInstance, so each call returns a new domain
 * object. create wraps a provider into a factory without touching it, and newInstance builds the
 * object from an OmniApi already in hand.
 */
package co.jalmenix.jalmenix.chatting.group_information;

import co.jalmenix.jalmenix.api.retrofit.OmniApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GroupInformationApiDomainFactory implements Factory<GroupInformationApiDomain> {
  public final Provider<OmniApi> provider;

  public GroupInformationApiDomainFactory(Provider<OmniApi> provider) {
    this.provider = provider;
  }

  @Override
  public GroupInformationApiDomain get() {
    return newInstance(provider.get());
  }

  public static GroupInformationApiDomainFactory create(Provider<OmniApi> provider) {
    return new GroupInformationApiDomainFactory(provider);
  }

  public static GroupInformationApiDomain newInstance(OmniApi api) {
    return new GroupInformationApiDomain(api);
  }
}
