/*
 * Receives taps on the toolbar's left, right and second-right buttons.
 */
package app.pickup.toolbar

interface PickUpToolbarListener {
    fun onLeftButtonClick();
    fun onRightButtonClick();
    fun onRight2ButtonClick();
}
