/*
 * Registers TemplateEditorQuickReplyViewModel with Hilt's ViewModel machinery through two modules.
 * One binds the class into the ViewModel map of the ViewModel component. The other adds its class
 * key to the key set held in the activity-retained component.
 */
package co.jalmenix.jalmenix.chatting.template_editor.quick;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@OriginatingElement(
    topLevelClass = TemplateEditorQuickReplyViewModel.class
)
public final class TemplateEditorQuickReplyModule {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class ViewModelBindingModule {
    @IntoMap
    @ClassKey(TemplateEditorQuickReplyViewModel.class)
    @HiltViewModelMap
    @Binds
    public abstract ViewModel bindViewModel(TemplateEditorQuickReplyViewModel viewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class ViewModelEnabledModule {
    @IntoMap
    @ClassKey(TemplateEditorQuickReplyViewModel.class)
    @Provides
    @HiltViewModelMap.KeySet
    public static boolean isViewModelEnabled() {
      return true;
    }
  }
}
