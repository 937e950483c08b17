/*
 * Hilt entry point installed in the fragment component. Hilt_GroupInformationFragment casts its
 * component to this interface and calls injectFragment once to inject the fragment's dependencies.
 */
package co.jalmenix.jalmenix.chatting.group_information;

import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;
import dagger.hilt.InstallIn;

@OriginatingElement(
  topLevelClass = GroupInformationFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface GroupInformationFragmentComponent {
  void injectFragment(GroupInformationFragment fragment);

}
