/*
 * Callback that reports a view together with whether it is now showing.
 */
package co.jalmenix.jalmenix.custom_view.input

import android.view.View

interface InputListToolsVisibilityListener {
    fun onVisibilityChanged(
        view: View,
        isShowing: Boolean,
    )
}
