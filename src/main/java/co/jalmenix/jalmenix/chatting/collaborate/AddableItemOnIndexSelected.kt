/*
 * Index-selection callback that accepts any integer and does nothing with it.
 */
package co.jalmenix.jalmenix.chatting.collaborate

object AddableItemOnIndexSelected : (Int) -> Unit {
    override fun invoke(integer: Int) {
        onIndexSelected(integer)
    }

    fun onIndexSelected(ignore: Int) {}
}
