/*
 * Provides a single shared no-argument invoke that has no effect at all.
 */
package co.jalmenix.jalmenix.chatting.collaborate

class ShowFilterSettingsNoOp2 {

    companion object {
        val NO_OP_ACTION = ShowFilterSettingsNoOp2()
    }

    operator fun invoke() {}
}
