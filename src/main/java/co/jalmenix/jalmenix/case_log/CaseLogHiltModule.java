/*
 * Holds the two Hilt modules that register CaseLogViewModel for injection. One binds the view
 * model into the view-model map of the ViewModelComponent, keyed lazily by its class; the other
 * contributes that same class key, with the value true, to the key set in the
 * ActivityRetainedComponent.
 */
package co.jalmenix.jalmenix.case_log;

import androidx.lifecycle.ViewModel;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = CaseLogViewModel.class
)
public final class CaseLogHiltModule {
  @dagger.Module
  @dagger.hilt.InstallIn(
      dagger.hilt.android.components.ViewModelComponent.class
  )
  public abstract static class CaseLogViewModelBinding {
    @dagger.multibindings.IntoMap
    @dagger.multibindings.LazyClassKey(
        CaseLogViewModel.class
    )
    @dagger.Binds
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel bindViewModel(CaseLogViewModel vm);
  }

  @dagger.Module
  @dagger.hilt.InstallIn(
      dagger.hilt.android.components.ActivityRetainedComponent.class
  )
  public static final class ViewModelEnabledProvider {
    @dagger.multibindings.IntoMap
    @dagger.multibindings.LazyClassKey(
        CaseLogViewModel.class
    )
    @dagger.Provides
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean isEnabled() {
      return true;
    }
  }
}
