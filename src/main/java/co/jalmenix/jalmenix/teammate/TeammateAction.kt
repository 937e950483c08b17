/*
 * Click events for a teammate list item: a tap on the item itself or on its more icon.
 */
package co.jalmenix.jalmenix.teammate

sealed class TeammateAction<out T> {
    data class TeammateItemClicked<T>(val clickedItem: T) :
        TeammateAction<T>()

    data class TeammateItemMoreIconClicked<T>(val clickedItem: T) :
        TeammateAction<T>()
}
