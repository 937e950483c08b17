/*
 * Pairs an agent with selection; selectedState starts from isSelected, then changes independently
 * of it and of equality.
 */
package co.jalmenix.jalmenix.chatting.collaborate

import androidx.compose.runtime.mutableStateOf
import co.jalmenix.jalmenix.api.struct.response.AgentField

data class MemberItemData(
  val author: AgentField<*, *>,
  val isSelected: Boolean,
) {
  val selectedState = mutableStateOf(isSelected)
}
