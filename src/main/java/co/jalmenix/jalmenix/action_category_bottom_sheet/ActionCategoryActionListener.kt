/*
 * Adds callbacks for a primary and a secondary action to the category listener.
 */
package co.jalmenix.jalmenix.action_category_bottom_sheet

interface ActionCategoryActionListener<T: ActionElement> : ActionCategoryListener<T> {
    fun onPrimaryAction()
    fun onSecondaryAction()
}
