package co.jalmenix.jalmenix.add_group_conversion;

import aw.c_2;

import mw.a_2;

/**
 * Injection entry point for AddGroupConversionFragment. It is reached once per fragment through
 * the base class inject().
 */
@ow.e_2
@a_2(
    topLevelClass = AddGroupConversionFragment.class
)
@yv.e_2(c_2.class)
public interface AddGroupConversionFragmentComponent {
  void injectFragment(AddGroupConversionFragment addGroupConversionFragment);
}
