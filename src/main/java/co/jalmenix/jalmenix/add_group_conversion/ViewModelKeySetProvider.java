package co.jalmenix.jalmenix.add_group_conversion;

import dagger.internal.v_2;
import dagger.internal.w_2;

/**
 * Stateless, so a single shared instance serves every create() call.
 */
@dagger.internal.e_2
@v_2("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@w_2
public final class ViewModelKeySetProvider implements dagger.internal.h_2<Boolean> {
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
   * Holder idiom: INSTANCE is created only when this class is first initialized, which happens on
   * the first create().
   */
  public static final class InstanceHolder {
    public static final ViewModelKeySetProvider INSTANCE = new ViewModelKeySetProvider();

    public static ViewModelKeySetProvider getInstance() {
      return INSTANCE;
    }
  }
}
