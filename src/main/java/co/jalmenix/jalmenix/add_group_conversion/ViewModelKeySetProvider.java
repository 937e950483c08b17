/*
 * Dagger factory for the Boolean key-set entry of AddGroupConversionViewModel. get and
 * provideKeySet both return ViewModelKeyModule.provideViewModelKey(). create always returns the
 * one shared instance held in InstanceHolder.
 */
package co.jalmenix.jalmenix.add_group_conversion;

import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class ViewModelKeySetProvider implements dagger.internal.Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideKeySet();
  }

  public static ViewModelKeySetProvider create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provideKeySet() {
    return AddGroupConversionViewModelModule.ViewModelKeyModule.provideViewModelKey();
  }

  /**
   * INSTANCE is built when this holder class is first initialized, which Java does lazily and only
   * once.
   */
  public static final class InstanceHolder {
    public static final ViewModelKeySetProvider INSTANCE = new ViewModelKeySetProvider();

    public static ViewModelKeySetProvider getInstance() {
      return INSTANCE;
    }
  }
}
