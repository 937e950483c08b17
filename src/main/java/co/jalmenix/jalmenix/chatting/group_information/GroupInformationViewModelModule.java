/*
 * Registers GroupInformationViewModel with Hilt's view model support through two Dagger modules
 * keyed by the same class. ViewModelKeyModule, in the activity-retained component, adds a true
 * entry to the key set so the class is recognised. ViewModelBindingModule, in the view model
 * component, binds the concrete class into the ViewModel map.
 */
package co.jalmenix.jalmenix.chatting.group_information;

import androidx.lifecycle.ViewModel;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import dagger.hilt.InstallIn;

import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
  topLevelClass = GroupInformationViewModel.class
)
public final class GroupInformationViewModelModule {
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class ViewModelKeyModule {
    /**
     * The boolean value carries no choice, since it is always true; only the presence of the class
     * key in the set matters.
     */
    @IntoMap
    @LazyClassKey(GroupInformationViewModel.class)
    @Provides
    @HiltViewModelMap.KeySet
    public static boolean provideViewModelKeyEnabled() {
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class ViewModelBindingModule {
    /**
     * This key must name the same class as the key-set entry above, or the two maps would disagree
     * about which view model exists.
     */
    @IntoMap
    @LazyClassKey(GroupInformationViewModel.class)
    @Binds
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(GroupInformationViewModel groupInformationViewModel);
  }
}
