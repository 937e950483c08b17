/*
 * Callback that receives the clicked view, its text and the AI button status.
 */
package co.jalmenix.jalmenix.custom_view.input

import android.view.View

interface InputListToolsAiButtonListener {
    fun onAiButtonClicked(
        view: View,
        text: String,
        status: InputListToolsAiButtonStatus,
    )
}
