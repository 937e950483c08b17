/*
 * Adds a dismiss-request callback to the category listener.
 */
package co.jalmenix.jalmenix.action_category_bottom_sheet

interface ActionCategoryDismissListener<T: ActionElement> : ActionCategoryListener<T> {
    fun onDismissRequest()
}
