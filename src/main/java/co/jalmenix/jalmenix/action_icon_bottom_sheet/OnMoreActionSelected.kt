package co.jalmenix.jalmenix.action_icon_bottom_sheet

/**
 * An action-icon listener that is also told when the sheet is cancelled (back press or outside tap).
 */
interface OnMoreActionSelected : ActionIconListener {
    fun onCancel()
}
