package co.jalmenix.jalmenix.chatting.collaborate

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import co.jalmenix.jalmenix.api.struct.response.AgentField

/**
 * One teammate row of the collaborator editor: the teammate and whether it is checked as a
 * collaborator; the check is Compose state, so toggling it redraws the row.
 */
class SelectableTeammateItem(val author: AgentField<*, *>, selected: Boolean) {
    val selectedState: MutableState<Boolean> = mutableStateOf(selected)
}
