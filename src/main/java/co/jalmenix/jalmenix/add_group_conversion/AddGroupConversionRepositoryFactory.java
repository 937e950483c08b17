package co.jalmenix.jalmenix.add_group_conversion;

import co.jalmenix.jalmenix.data.bean.Channel;

import co.jalmenix.jalmenix.api.retrofit.OmniApi;

import dagger.internal.v_2;
import dagger.internal.w_2;

import java.util.ArrayList;

import vx.c_2;

/**
 * Builds a new AddGroupConversionRepository on every get(). The channel list and API come from
 * their providers.
 */
@dagger.internal.e_2
@v_2
@w_2
public final class AddGroupConversionRepositoryFactory implements dagger.internal.h_2<AddGroupConversionRepository> {
  public final c_2<ArrayList<Channel>> channelsProvider;

  public final c_2<OmniApi> apiProvider;

  public AddGroupConversionRepositoryFactory(c_2<ArrayList<Channel>> channelsProvider,
      c_2<OmniApi> apiProvider) {
    this.channelsProvider = channelsProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public AddGroupConversionRepository get() {
    // Providers are read at get() time, not at construction, so each repository gets the values
    // bound at that moment.
    return newInstance(channelsProvider.get(), apiProvider.get());
  }

  public static AddGroupConversionRepositoryFactory create(
      c_2<ArrayList<Channel>> channelsProvider, c_2<OmniApi> apiProvider) {
    return new AddGroupConversionRepositoryFactory(channelsProvider, apiProvider);
  }

  /**
   * Static, so a repository can be built from plain arguments without a factory instance.
   */
  public static AddGroupConversionRepository newInstance(ArrayList<Channel> channels,
      OmniApi api) {
    return new AddGroupConversionRepository(channels, api);
  }
}
