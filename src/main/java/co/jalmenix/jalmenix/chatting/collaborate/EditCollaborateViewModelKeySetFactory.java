/*
 * Stateless Factory<Boolean> for the EditCollaborateViewModel key-set entry. get() and
 * provideViewModelKeySet both end in the key module's method, which returns true. create() returns
 * a single instance held by InstanceHolder.
 */
package co.jalmenix.jalmenix.chatting.collaborate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class EditCollaborateViewModelKeySetFactory implements Factory<Boolean> {
  @Override
      public Boolean get() {
    return provideViewModelKeySet();
  }

  public static EditCollaborateViewModelKeySetFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provideViewModelKeySet() {
    return EditCollaborateViewModelHiltModule.EditCollaborateViewModelKeyModule.provideViewModelKey();
  }

  /**
   * Uses the class-loading holder idiom, so INSTANCE is built once on first access without
   * locking.
   */
  public static final class InstanceHolder {
    public static final EditCollaborateViewModelKeySetFactory INSTANCE = new EditCollaborateViewModelKeySetFactory();

    public static EditCollaborateViewModelKeySetFactory getInstance() {
      return INSTANCE;
    }
  }
}
