/*
 * Registers AddGroupConversionViewModel with Hilt's view-model lookup in two parts.
 * ViewModelBindingModule binds the class into the HiltViewModelMap in the ViewModelComponent.
 * ViewModelKeyModule adds its class key to the key set in the ActivityRetainedComponent.
 */
package co.jalmenix.jalmenix.add_group_conversion;

import androidx.lifecycle.ViewModel;

import dagger.multibindings.IntoMap;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = AddGroupConversionViewModel.class
)
public final class AddGroupConversionViewModelModule {
  @dagger.Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class ViewModelBindingModule {
    @dagger.Binds
    @IntoMap
    @dagger.multibindings.LazyClassKey(AddGroupConversionViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel bindViewModel(AddGroupConversionViewModel view_model);
  }

  @dagger.Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class ViewModelKeyModule {
    @dagger.Provides
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @dagger.multibindings.LazyClassKey(AddGroupConversionViewModel.class)
    public static boolean provideViewModelKey() {
      // The boolean is only a marker; what counts is that the class key is present in the key set.
      return true;
    }
  }
}
