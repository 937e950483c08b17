/*
 * Hilt entry point in the fragment component that fills CollaborateMemberListFragment's injectable
 * fields.
 */
package co.jalmenix.jalmenix.chatting.collaborate;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = CollaborateMemberListFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CollaborateMemberListFragmentInjector {
  /**
   * Called from injectIfNeeded after the fragment component is cast to this interface.
   */
  void inject(CollaborateMemberListFragment fragment);
}
