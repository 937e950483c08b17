/*
 * Adds confirm and cancel callbacks to the selection and dismissal ones.
 */
package co.jalmenix.jalmenix.action_icon_bottom_sheet

interface ActionIconBottomSheetListener : ActionIconListener{
    fun onConfirm()
    fun onCancel()
}
