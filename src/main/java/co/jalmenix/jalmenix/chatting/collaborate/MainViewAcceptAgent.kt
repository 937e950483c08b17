/*
 * Three-argument predicate over an agent field, index and selection flag that returns true for
 * every input, so any agent is accepted whatever its index or selection state.
 */
package co.jalmenix.jalmenix.chatting.collaborate

import co.jalmenix.jalmenix.api.struct.response.AgentField

object MainViewAcceptAgent : (AgentField<*, *>, Int, Boolean) -> Boolean {
    override fun invoke(field: AgentField<*, *>, index: Int, selected: Boolean): Boolean {
        return field.acceptAgent(index = index, selected = selected)
    }

    fun AgentField<*, *>.acceptAgent(
        index: Int,
        selected: Boolean,
    ): Boolean = true
}
