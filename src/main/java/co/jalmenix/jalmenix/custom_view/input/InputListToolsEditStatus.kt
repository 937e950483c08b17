package co.jalmenix.jalmenix.custom_view.input

data class InputListToolsEditStatus(
    val hasText: Boolean,
    var focus: Boolean,
    val text: String,
) {
    /**
     * Returns a separate instance, so changing focus on it leaves this one unchanged.
     */
    fun duplicate(): InputListToolsEditStatus {
        return copy()
    }
}
