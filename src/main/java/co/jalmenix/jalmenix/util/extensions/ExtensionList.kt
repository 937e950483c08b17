/*
 * Keeps the elements that are instances of T, in order, and drops nulls and other types.
 */
package co.jalmenix.jalmenix.util.extensions

inline fun <reified T: Any> List<*>.listNotNull(): List<T> {
    val destination = mutableListOf<T>()
    for (element in this) (element as? T)?.let { destination.add(it) }
    return destination
}
