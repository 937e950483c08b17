package co.jalmenix.jalmenix.custom_view.dialog

internal class ItemContentType<T> (
    private val items: List<T>
) : (Int) -> Any? {
    /**
     * Reports no content type, so every row shares one type for reuse.
     */
    override fun invoke(index: Int): Any? {
        // Default content type: the item is read but no type is reported
        items[index]
        return null
    }

}
