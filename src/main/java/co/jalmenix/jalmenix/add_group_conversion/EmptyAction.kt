/*
 * No-argument callback whose invocation does nothing, for slots typed () -> Unit.
 */
package co.jalmenix.jalmenix.add_group_conversion

internal object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
