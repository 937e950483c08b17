/*
 * Boolean callback that ignores the editing flag it receives and does nothing.
 */
package co.jalmenix.jalmenix.add_group_conversion

internal object IgnoreFlagAction : (Boolean) -> Unit {
    override fun invoke(isEditing: Boolean) = Unit
}
