package co.jalmenix.jalmenix.custom_view

/**
 * Status provider that always reports an enabled border and no placeholder
 */
class DefaultEditorStatusProvider : EditorStatusProvider {
    /**
     * Ignores text and focus; the border never changes.
     */
    override fun resolveBorderType(text: String, hasFocus: Boolean): EditorStatus.BorderType {
        return EditorStatus.BorderType.EnabledBorder
    }

    override fun getPlaceholder(): String? {
        return null
    }
}
