package co.jalmenix.jalmenix.custom_view.input

data class InputListToolsEditStatus(
    val isShowSend: Boolean,
    var isFocus: Boolean,
    val text: String,
) {
    /**
     * Returns a separate instance, so changing isFocus on it leaves this one unchanged.
     */
    fun duplicate(): InputListToolsEditStatus {
        return copy()
    }
}
