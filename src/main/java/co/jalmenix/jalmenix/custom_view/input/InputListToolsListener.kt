/*
 * Callback that receives the InputListTools value a user selected.
 */
package co.jalmenix.jalmenix.custom_view.input

interface InputListToolsListener {
    fun onToolsSelected(tools: InputListTools)
}
