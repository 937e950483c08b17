/*
 * Builds a key for a list position by passing that position and its item to the supplied function.
 */
package co.jalmenix.jalmenix.custom_view.dialog

class ItemKeyProvider(
    private val key: ((index: Int, item: Any?) -> Any),
    private val items: List<*>
) {
    fun keyAt(position: Int): Any {
        return key.invoke(position, items[position])
    }
}
