/*
 * Accepts a value of any type and discards it, giving a no-op callback.
 */
package co.jalmenix.jalmenix.add_group_conversion

internal object ConsumeAction : (Any) -> Unit {
    override fun invoke(value: Any) = Unit
}
