/*
 * No-argument provider that returns true on every call.
 */
package co.jalmenix.jalmenix.add_group_conversion

internal object TrueProvider : () -> Boolean {
    override fun invoke(): Boolean = true
}
