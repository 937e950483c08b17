/*
 * Turns an index into a list key by calling key with the index and items[index].
 */
package co.jalmenix.jalmenix.custom_view.dialog

internal class ItemKey<T>(
    private val key: (Int, T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
