/*
 * Factory that supplies the Boolean flag contributed to the Hilt view-model key set; get delegates
 * to provideInstance, which returns CaseLogHiltModule.ViewModelEnabledProvider.isEnabled(), and
 * that is always true. The factory holds no state, so create returns the single shared instance in
 * InstanceHolder instead of allocating a new one.
 */
package co.jalmenix.jalmenix.case_log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class HiltViewModelKeySetProvider implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideInstance();
  }

  public static HiltViewModelKeySetProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideInstance() {
    return CaseLogHiltModule.ViewModelEnabledProvider.isEnabled();
  }

  public static final class InstanceHolder {
    public static final HiltViewModelKeySetProvider INSTANCE = new HiltViewModelKeySetProvider();

    public static HiltViewModelKeySetProvider getInstance() {
      return INSTANCE;
    }
  }
}
