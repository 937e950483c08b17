/*
 * Supplies an editor's border type from its text and focus, plus an optional placeholder.
 */
package co.jalmenix.jalmenix.custom_view

interface EditorStatusProvider {
    fun resolveBorderType(text: String, hasFocus: Boolean): EditorStatus.BorderType
    fun getPlaceholder(): String?
}
