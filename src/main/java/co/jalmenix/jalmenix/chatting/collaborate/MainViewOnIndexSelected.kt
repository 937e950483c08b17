/*
 * Index callback that forwards to an empty handler, so the value is ignored.
 */
package co.jalmenix.jalmenix.chatting.collaborate

object MainViewOnIndexSelected : (Int) -> Unit {
    override fun invoke(value: Int) = onIndexSelected(value)

    fun onIndexSelected(ignore: Int) {}
}
