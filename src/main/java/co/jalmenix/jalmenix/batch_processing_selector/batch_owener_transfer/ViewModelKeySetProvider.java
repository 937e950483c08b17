/*
 * Dagger factory that exposes the key set flag declared in BatchAlneDorViewModelModule; get()
 * boxes that flag, which is always true.
 */
package co.jalmenix.jalmenix.batch_processing_selector.batch_owener_transfer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ViewModelKeySetProvider implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideKeySet();
  }

  /**
   * Returns one shared instance. The holder class is initialized on first use, so the instance is
   * created lazily and only once.
   */
  public static ViewModelKeySetProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideKeySet() {
    return BatchAlneDorViewModelModule.ViewModelKeyModule.providesViewModelEnabled();
  }

  public static final class InstanceHolder {
    public static final ViewModelKeySetProvider INSTANCE = new ViewModelKeySetProvider();
  }
}
