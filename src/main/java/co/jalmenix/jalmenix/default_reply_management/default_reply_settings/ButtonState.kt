/*
 * Enabled-or-disabled button signal whose two cases each carry only Unit.
 */
package co.jalmenix.jalmenix.default_reply_management.default_reply_settings

sealed class ButtonState {
    data class ButtonEnable(var unit: Unit): ButtonState()
    data class ButtonDisable(var unit: Unit): ButtonState()
}
