/*
 * Callback that receives a clicked menu view and its click status.
 */
package co.jalmenix.jalmenix.custom_view.input

import android.view.View

interface InputListToolsMenuClickListener {
    fun onMenuClicked(
        view: View,
        status: InputListToolsMenuClickStatus,
    )
}
