/*
 * Hilt entry point in the fragment component. Hilt_AddGroupConversionFragment.inject casts the
 * fragment's component to this interface and calls injectFragment once.
 */
package co.jalmenix.jalmenix.add_group_conversion;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

@dagger.hilt.internal.GeneratedEntryPoint
@OriginatingElement(
    topLevelClass = AddGroupConversionFragment.class
)
@dagger.hilt.InstallIn(FragmentComponent.class)
public interface AddGroupConversionFragmentComponent {
  void injectFragment(AddGroupConversionFragment addGroupConversionFragment);
}
