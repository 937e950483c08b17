/*
 * Supplies the Boolean key-set entry for CollaborateMemberListViewModel by delegating to the
 * module's provideViewModelKey, which returns true. create() always hands back the one shared
 * instance held by InstanceHolder, because the factory has no state.
 */
package co.jalmenix.jalmenix.chatting.collaborate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class CollaborateMemberListViewModelKeySetFactory implements Factory<Boolean> {
  @Override
      public Boolean get() {
    return provideViewModelKeySet();
  }

  public static CollaborateMemberListViewModelKeySetFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provideViewModelKeySet() {
    return CollaborateMemberListViewModelHiltModule.CollaborateMemberListViewModelKeyModule.provideViewModelKey();
  }

  /**
   * Holder class, so the single instance is created on first use by the class loader.
   */
  public static final class InstanceHolder {
    public static final CollaborateMemberListViewModelKeySetFactory INSTANCE = new CollaborateMemberListViewModelKeySetFactory();

    public static CollaborateMemberListViewModelKeySetFactory getInstance() {
      return INSTANCE;
    }
  }
}
