package co.jalmenix.jalmenix.case_log;

import androidx.lifecycle.ViewModel;

@mw.a_2(
    topLevelClass = CaseLogViewModel.class
)
public final class CaseLogHiltModule {
  @wv.h_2
  @yv.e_2(
      aw.f_2.class
  )
  public abstract static class CaseLogViewModelBinding {
    /**
     * Registers CaseLogViewModel as a ViewModel under the HiltViewModelMap qualifier, keyed by its
     * class.
     */
    @cx.d_2
    @cx.f_2(
        CaseLogViewModel.class
    )
    @wv.a_2
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel bindViewModel(CaseLogViewModel vm);
  }

  @wv.h_2
  @yv.e_2(
      aw.b_2.class
  )
  public static final class ViewModelEnabledProvider {
    /**
     * Key-set entry for CaseLogViewModel. HiltViewModelKeySetProvider returns this value.
     */
    @cx.d_2
    @cx.f_2(
        CaseLogViewModel.class
    )
    @wv.i_2
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean isEnabled() {
      return true;
    }
  }
}
