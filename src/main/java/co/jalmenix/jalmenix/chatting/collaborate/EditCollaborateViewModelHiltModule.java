/*
 * Makes EditCollaborateViewModel findable by Hilt's view model factory. The abstract module binds
 * the class into the ViewModel map of the view model component. The key module puts a true entry
 * for the same class into the key set of the activity-retained component, and the factory checks
 * that set before it builds this type.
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
    topLevelClass = EditCollaborateViewModel.class
)
public final class EditCollaborateViewModelHiltModule {
  @Module
  @InstallIn({ViewModelComponent.class})
  public abstract static class EditCollaborateViewModelBindsModule {
    // The binding passes the same instance through, typed as ViewModel, so the map can store it.
    @Binds
    @IntoMap
    @LazyClassKey(EditCollaborateViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(EditCollaborateViewModel viewModel);
  }

  @Module
  @InstallIn({ActivityRetainedComponent.class})
  public static final class EditCollaborateViewModelKeyModule {
    // Only the key's presence is used; the value is always true.
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(EditCollaborateViewModel.class)
    public static boolean provideViewModelKey() {
      return true;
    }
  }
}
