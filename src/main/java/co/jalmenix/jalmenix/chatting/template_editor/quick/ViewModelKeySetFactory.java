/*
 * Supplies the Boolean that marks TemplateEditorQuickReplyViewModel in Hilt's ViewModel key set,
 * by forwarding to the module's isViewModelEnabled, which returns true.
 */
package co.jalmenix.jalmenix.chatting.template_editor.quick;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewModelKeySetFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideKeySetValue();
  }

  public static ViewModelKeySetFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provideKeySetValue() {
    return TemplateEditorQuickReplyModule.ViewModelEnabledModule.isViewModelEnabled();
  }

  // The holder class is initialised only on first use, so the JVM's class-initialisation rules
  // create the single shared factory lazily and exactly once.
  public static final class InstanceHolder {
    public static final ViewModelKeySetFactory INSTANCE = new ViewModelKeySetFactory();

    public static ViewModelKeySetFactory getInstance() {
      return INSTANCE;
    }
  }
}
