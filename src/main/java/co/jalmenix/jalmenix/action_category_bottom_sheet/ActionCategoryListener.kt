/*
 * Callbacks for an item being chosen and for dismissal; onDialogShown may be left out, since it
 * defaults to doing nothing.
 */
package co.jalmenix.jalmenix.action_category_bottom_sheet

import androidx.fragment.app.DialogFragment

interface ActionCategoryListener<T: ActionElement> {
    fun onItemSelected(position: Int, actionElement: T)

    fun onDialogShown(dialog: DialogFragment) {}

    fun onDismiss()
}
