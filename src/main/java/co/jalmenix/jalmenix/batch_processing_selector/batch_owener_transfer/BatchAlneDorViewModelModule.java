package co.jalmenix.jalmenix.batch_processing_selector.batch_owener_transfer;

import androidx.lifecycle.ViewModel;

import cx.d_2;
import cx.f_2;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import wv.a_2;
import wv.h_2;
import wv.i_2;

import yv.e_2;

/**
 * Hilt module pair that registers BatchAlneDorViewModel in the Hilt view model map. It needs
 * both the key set entry and the binding.
 */
@mw.a_2(
    topLevelClass = BatchAlneDorViewModel.class
)
public final class BatchAlneDorViewModelModule {
  @h_2
  @e_2(aw.b_2.class)
  public static final class ViewModelKeyModule {
    /**
     * Returns true so the view model class is entered in the Hilt key set. Hilt looks up a view
     * model only if its key is in this set.
     */
    @d_2
    @f_2(BatchAlneDorViewModel.class)
    @i_2
    @HiltViewModelMap.KeySet
    public static boolean providesViewModelEnabled() {
      return true;
    }
  }

  @h_2
  @e_2(aw.f_2.class)
  public abstract static class ViewModelBindingModule {
    /**
     * Binds the concrete view model to the ViewModel type under its class key in the Hilt view
     * model map.
     */
    @d_2
    @f_2(BatchAlneDorViewModel.class)
    @a_2
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(BatchAlneDorViewModel viewModel);
  }
}
