/*
 * No-argument callback with an empty body; every invocation is a no-op.
 */
package co.jalmenix.jalmenix.chatting.collaborate

object MainViewEmptyActionTwo : () -> Unit {
    override fun invoke() {
        // ignore
    }
}
