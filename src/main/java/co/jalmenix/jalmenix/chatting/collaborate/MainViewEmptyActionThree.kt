/*
 * Placeholder no-argument callback; its body is empty and calling it does nothing.
 */
package co.jalmenix.jalmenix.chatting.collaborate

object MainViewEmptyActionThree : () -> Unit {
    override fun invoke() {
        // ignore
    }
}
