/*
 * Pairs a clicked teammate item with the actions to offer for it.
 */
package co.jalmenix.jalmenix.teammate

sealed class TeammateActionMenu<out T, out U> {
    data class TeammateItemMoreActions<T, U>(val clickedItem: T, val actions: U) :
        TeammateActionMenu<T, U>()
}
