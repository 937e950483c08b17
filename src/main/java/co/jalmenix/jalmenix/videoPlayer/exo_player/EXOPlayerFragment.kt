/*
 * Declares a fragment with no members of its own; everything comes from BaseFragment.
 */
package co.jalmenix.jalmenix.videoPlayer.exo_player

import co.jalmenix.jalmenix.util.BaseFragment

class EXOPlayerFragment : BaseFragment()
