/*
 * Callbacks for choosing an element and closing the sheet.
 */
package co.jalmenix.jalmenix.action_icon_bottom_sheet

interface ActionIconListener{
    fun onItemSelected(element: ActionIconElement)
    fun onDismiss()
}
