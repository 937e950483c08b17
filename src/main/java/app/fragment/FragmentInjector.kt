/*
 * Declares one generic method, inject, that accepts an instance of any Fragment subtype.
 */
package app.fragment

import androidx.fragment.app.Fragment

interface FragmentInjector {

  fun <T : Fragment> inject(fragment: T)
}
