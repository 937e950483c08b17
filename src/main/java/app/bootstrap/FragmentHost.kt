/*
 * Declares what a host screen offers: committing, adding or replacing fragments by tag, showing
 * dialogs and alerts, dismissing dialogs, and reporting its visible frame.
 */
package app.bootstrap

import android.graphics.Rect
import androidx.fragment.app.Fragment

interface FragmentHost {
    fun commitFragment(fragment: Fragment, tag: String)
    fun addFragment(fragment: Fragment, tag: String)
    fun replaceFragment(fragment: Fragment, tag: String)
    fun showDialog(title: CharSequence, body: CharSequence)
    fun showAlert(title: CharSequence, body: CharSequence)
    fun onBackPressedUi(message: String, duration: Int = 0)
    fun dismissDialog()
    fun getVisibleFrame(): Rect
}
