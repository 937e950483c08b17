package co.jalmenix.jalmenix.add_group_conversion;

import androidx.lifecycle.f1_2;

import cx.d_2;

@mw.a_2(
    topLevelClass = AddGroupConversionViewModel.class
)
public final class AddGroupConversionViewModelModule {
  /**
   * Registers AddGroupConversionViewModel as a binding keyed by its class.
   */
  @wv.h_2
  @yv.e_2(aw.f_2.class)
  public abstract static class ViewModelBindingModule {
    @wv.a_2
    @d_2
    @cx.f_2(AddGroupConversionViewModel.class)
    @dagger.hilt.android.internal.lifecycle.f_2
    public abstract f1_2 bindViewModel(AddGroupConversionViewModel view_model);
  }

  @wv.h_2
  @yv.e_2(aw.b_2.class)
  public static final class ViewModelKeyModule {
    /**
     * Always returns true. ViewModelKeySetProvider reads this value through provideKeySet().
     */
    @wv.i_2
    @d_2
    @dagger.hilt.android.internal.lifecycle.f_2.a_2
    @cx.f_2(AddGroupConversionViewModel.class)
    public static boolean provideViewModelKey() {
      return true;
    }
  }
}
