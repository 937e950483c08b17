/*
 * No-argument click callback that has no effect when invoked.
 */
package co.jalmenix.jalmenix.add_group_conversion

internal object EmptyClickAction : () -> Unit {
    override fun invoke() = Unit
}
