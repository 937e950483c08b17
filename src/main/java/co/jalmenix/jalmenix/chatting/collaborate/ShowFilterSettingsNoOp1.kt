/*
 * Shares one instance whose no-argument invoke does nothing when called.
 */
package co.jalmenix.jalmenix.chatting.collaborate

class ShowFilterSettingsNoOp1 {

    companion object {
        val NO_OP_ACTION = ShowFilterSettingsNoOp1()
    }

    operator fun invoke() {}
}
