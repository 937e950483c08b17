/*
 * Describes one toolbar state: a required title and up to three optional buttons.
 */
package app.pickup.toolbar

data class PickUpToolbarControllerItem(
    val leftButton: PickUpToolbarItem? = null,
    val titleName: String,
    val right2Button: PickUpToolbarItem? = null,
    val rightButton: PickUpToolbarItem? = null,
)
