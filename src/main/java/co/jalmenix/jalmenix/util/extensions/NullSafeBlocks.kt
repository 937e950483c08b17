/*
 * Runs block only when both values are non-null; otherwise returns null.
 */
package co.jalmenix.jalmenix.util.extensions

inline fun <T1 : Any, T2 : Any, R : Any> letBoth(p1: T1?, p2: T2?, block: (T1, T2) -> R): R? {
    return if (p1 != null && p2 != null) block(p1, p2) else null
}
