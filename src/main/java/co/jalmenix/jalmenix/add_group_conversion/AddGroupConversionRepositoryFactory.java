/*
 * Dagger factory that builds an AddGroupConversionRepository from a channel list and an OmniApi.
 * get pulls a fresh value from both providers on every call and passes them to newInstance. create
 * only wraps the providers without resolving them. newInstance calls the constructor directly, for
 * code that already holds both values.
 */
package co.jalmenix.jalmenix.add_group_conversion;

import co.jalmenix.jalmenix.data.bean.Channel;

import co.jalmenix.jalmenix.api.retrofit.OmniApi;

import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.ArrayList;

import javax.inject.Provider;

@dagger.internal.DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AddGroupConversionRepositoryFactory implements dagger.internal.Factory<AddGroupConversionRepository> {
  public final Provider<ArrayList<Channel>> channelsProvider;

  public final Provider<OmniApi> apiProvider;

  public AddGroupConversionRepositoryFactory(Provider<ArrayList<Channel>> channelsProvider,
      Provider<OmniApi> apiProvider) {
    this.channelsProvider = channelsProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public AddGroupConversionRepository get() {
    // Channels go first and api second, matching the constructor's parameter order.
    return newInstance(channelsProvider.get(), apiProvider.get());
  }

  public static AddGroupConversionRepositoryFactory create(
      Provider<ArrayList<Channel>> channelsProvider, Provider<OmniApi> apiProvider) {
    return new AddGroupConversionRepositoryFactory(channelsProvider, apiProvider);
  }

  public static AddGroupConversionRepository newInstance(ArrayList<Channel> channels,
      OmniApi api) {
    return new AddGroupConversionRepository(channels, api);
  }
}
