/*
 * Wraps showFilterOption as a () -> Unit that simply calls it on invoke.
 */
package co.jalmenix.jalmenix.chatting.collaborate

class ShowFilterOptionAction(private val showFilterOption: () -> Unit) : () -> Unit {
    override fun invoke() {
        showFilterOption()
    }
}
