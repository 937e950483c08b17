/*
 * Shares one callback whose allowAll ignores its item, position and add flag and always returns
 * true.
 */
package co.jalmenix.jalmenix.chatting.collaborate

import co.jalmenix.jalmenix.api.struct.response.AgentField

class ShowCollaborateMemberItemLambda {

    companion object {
        val ALLOW_ALL = ShowCollaborateMemberItemLambda();
    }

    fun allowAll(
        item: AgentField<*, *>,
        position: Int,
        addToCollaborate: Boolean,
    ): Boolean {
        return true
    }
}
