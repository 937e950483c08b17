package co.jalmenix.jalmenix.teammate

/**
 * Covariant in both parameters, so a more-actions item of subtypes can stand in for one of
 * supertypes.
 */
sealed class TeammateItem2<out T, out U> {
    data class TeammateItemMoreActions<T, U>(val clickedItem: T, val actions: U) :
        TeammateItem2<T, U>()
}
