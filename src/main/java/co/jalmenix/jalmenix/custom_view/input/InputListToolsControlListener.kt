/*
 * Callback for focus changes, text edits and control status changes of one input.
 */
package co.jalmenix.jalmenix.custom_view.input

interface InputListToolsControlListener {
    fun onFocusChanged(isFocusOn: Boolean)

    fun onTextChanged(text: String)

    fun onControlStatusChanged(status: InputListToolsControlStatus)
}
