/*
 * Declares what a pick-up host activity offers its fragments: adding or replacing fragments,
 * back-stack navigation by tag, setting a result, updating toolbar items and dismissing.
 */
package co.jalmenix.jalmenix.pick_up

import android.content.Intent
import androidx.fragment.app.Fragment
import co.jalmenix.jalmenix.pick_up.toolbar.PickUpToolbarControllerStatus

interface IPickUpActivityToDo {

    fun addFragment(fragment: Fragment, tagName: String)
    fun replaceFragment(fragment: Fragment, tagName: String)
    fun backStack(to: String, flag: Int = 0)
    fun setResultData(resultCode: Int, data: Intent? = null)
    fun updateToolbar(vararg toolbarItem: PickUpToolbarControllerStatus)
    fun dismiss()
}
