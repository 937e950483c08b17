/*
 * No-argument callback whose body is empty, so invoking it has no effect.
 */
package co.jalmenix.jalmenix.chatting.collaborate

object MainViewEmptyActionOne : () -> Unit {
    override fun invoke() {
        // ignore
    }
}
