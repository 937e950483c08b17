package co.jalmenix.jalmenix.chatting.group_information;

import codegen.OriginatingElement;
import components.FragmentComponent;
import hilt.GeneratedEntryPoint;
import install.InstallIn;

/**
 * Entry point whose injectFragment fills the fragment's fields from the fragment component.
 */
@OriginatingElement(
  topLevelClass = GroupInformationFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface GroupInformationFragmentComponent {
  void injectFragment(GroupInformationFragment fragment);

}
