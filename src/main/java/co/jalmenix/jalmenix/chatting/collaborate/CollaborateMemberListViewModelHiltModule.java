/*
 * Registers CollaborateMemberListViewModel with Hilt's view model lookup through two modules. One
 * binds the class into the ViewModel map of the view model component. The other adds its class key
 * to a key set in the activity-retained component, and that key set marks the class as injectable.
 */
package co.jalmenix.jalmenix.chatting.collaborate;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = CollaborateMemberListViewModel.class
)
public final class CollaborateMemberListViewModelHiltModule {
  /**
   * The lazy class key lets the map be keyed by class without loading the class until a lookup
   * asks for it.
   */
  @Module
  @InstallIn({ViewModelComponent.class})
  public abstract static class CollaborateMemberListViewModelBindsModule {
    @Binds
    @IntoMap
    @LazyClassKey(CollaborateMemberListViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(CollaborateMemberListViewModel viewModel);
  }

  @Module
  @InstallIn({ActivityRetainedComponent.class})
  public static final class CollaborateMemberListViewModelKeyModule {
    // The true value is only a presence marker; the key set entry is what matters.
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(CollaborateMemberListViewModel.class)
    public static boolean provideViewModelKey() {
      return true;
    }
  }
}
