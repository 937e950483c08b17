/*
 * Dagger factory for the Hilt view model key-set entry. get boxes the boolean from
 * ViewModelKeyModule.provideViewModelKeyEnabled, which is always true. create hands out one shared
 * instance, because the factory holds no state.
 */
package co.jalmenix.jalmenix.chatting.group_information;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class ViewModelKeySetFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return Boolean.valueOf(provideKeySetEnabled());
  }

  public static ViewModelKeySetFactory create() {
    // InstanceHolder is initialised only on the first create, so the JVM's class initialisation
    // builds the single instance lazily and once.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideKeySetEnabled() {
    return GroupInformationViewModelModule.ViewModelKeyModule.provideViewModelKeyEnabled();
  }

  public static final class InstanceHolder {
    public static final ViewModelKeySetFactory INSTANCE = new ViewModelKeySetFactory();
  }
}
