/*
 * Registers BatchAlneDorViewModel with Hilt's view model lookup through two nested modules keyed
 * by the same class.
 */
package co.jalmenix.jalmenix.batch_processing_selector.batch_owener_transfer;

import androidx.lifecycle.ViewModel;

import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import dagger.hilt.InstallIn;

/**
 * Hilt module pair that registers BatchAlneDorViewModel in the Hilt view model map. It needs
 * both the key set entry and the binding.
 */
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = BatchAlneDorViewModel.class
)
public final class BatchAlneDorViewModelModule {
  @Module
  @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class ViewModelKeyModule {
    @IntoMap
    @LazyClassKey(BatchAlneDorViewModel.class)
    @Provides
    @HiltViewModelMap.KeySet
    public static boolean providesViewModelEnabled() {
      return true;
    }
  }

  @Module
  @InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class ViewModelBindingModule {
    @IntoMap
    @LazyClassKey(BatchAlneDorViewModel.class)
    @Binds
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(BatchAlneDorViewModel viewModel);
  }
}
