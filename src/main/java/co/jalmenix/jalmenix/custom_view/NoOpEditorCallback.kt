package co.jalmenix.jalmenix.custom_view

/**
 * Callback that ignores text events and always reports an enabled border
 */
class NoOpEditorCallback : EditorCallback {
    override fun onTextChanged(s: String, start: Int, before: Int, count: Int) {
        // noop
    }

    override fun onTextCommitted(s: String) {}

    /**
     * Border is the same whatever the text or focus.
     */
    override fun resolveBorderType(text: String, hasFocus: Boolean): EditorStatus.BorderType {
        return EditorStatus.BorderType.EnabledBorder
    }

    /**
     * No placeholder is supplied.
     */
    override fun getPlaceholder(): String? {
        return null
    }
}
