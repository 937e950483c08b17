/*
 * Two-string callback that discards both of its arguments and has no effect.
 */
package co.jalmenix.jalmenix.add_group_conversion

internal object IgnoreStringPairAction : (String, String) -> Unit {
    override fun invoke(first: String, second: String) = Unit
}
