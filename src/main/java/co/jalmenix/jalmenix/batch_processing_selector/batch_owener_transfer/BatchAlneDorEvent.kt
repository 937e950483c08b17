/*
 * Sealed event type whose one case carries the clicked item.
 */
package co.jalmenix.jalmenix.batch_processing_selector.batch_owener_transfer

sealed class BatchAlneDorEvent<out T> {
    data class ItemClicked<out T>(val clickedItem: @UnsafeVariance T) : BatchAlneDorEvent<T>()
}
