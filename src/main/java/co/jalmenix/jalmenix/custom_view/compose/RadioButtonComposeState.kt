package co.jalmenix.jalmenix.custom_view.compose

import androidx.compose.runtime.mutableStateOf

data class RadioButtonComposeState(
        val text: String,
        val selected: Boolean = false, //initial the start select
        val onClick: (Boolean) -> Unit
) {
    /**
     * Held in Compose state so changing isSelected recomposes readers; selected only seeds it and
     * later changes are not reflected back.
     */
    private val selectedState = mutableStateOf(selected)
    var isSelected: Boolean
        get() = selectedState.value
        set(value) {
            selectedState.value = value
        }
}
