package appmodule;

import co.jalmenix.jalmenix.data.bean.Channel;
import co.jalmenix.jalmenix.util.UserManager;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import java.util.ArrayList;

import javax.inject.Singleton;

/**
 * Provides the channels of the logged-in user (kept by {@link UserManager}), for screens that let
 * the user pick one, such as creating a group conversation.
 */
@Module
@InstallIn(SingletonComponent.class)
public final class ChannelListModule {
    private ChannelListModule() {}

    @Provides
    public static ArrayList<Channel> provideChannelList() {
        return new ArrayList<>(UserManager.getInstance().getChannels());
    }
}
