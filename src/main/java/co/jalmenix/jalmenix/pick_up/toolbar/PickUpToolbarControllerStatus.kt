package co.jalmenix.jalmenix.pick_up.toolbar

/**
 * The toolbar slots of the pick-up screens; a screen passes the slots it wants hidden to
 * IPickUpActivityToDo.updateToolbar, which hands them to PickUpToolbarItemController.hideParts.
 */
enum class PickUpToolbarControllerStatus {
    leftButton, titleName, right2Button, rightButton
}
