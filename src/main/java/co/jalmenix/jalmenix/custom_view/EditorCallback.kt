/*
 * Extends the status provider with notifications for text changes and for committed text.
 */
package co.jalmenix.jalmenix.custom_view

interface EditorCallback : EditorStatusProvider {
    /**
     * Editor text changed
     */
    fun onTextChanged(s: String, start: Int, before: Int, count: Int)

    fun onTextCommitted(s: String)
}
