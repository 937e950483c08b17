package co.jalmenix.jalmenix.action_category_bottom_sheet

/**
 * An action-category listener with two more outcomes: the close button (primary) and cancelling
 * the sheet by back press or outside tap (secondary), reported instead of onDismiss.
 */
interface OnMoreActionListener : ActionCategoryListener<ActionElement> {
    fun onPrimaryAction()
    fun onSecondaryAction()
}
