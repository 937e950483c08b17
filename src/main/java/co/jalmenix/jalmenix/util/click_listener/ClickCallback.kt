/*
 * Single-method callback that ClickGuard runs when a click passes its throttle.
 */
package co.jalmenix.jalmenix.util.click_listener

interface ClickCallback {
    fun onAccepted()
}
