/*
 * Function object that forwards every call to the wrapped addButtonClick lambda.
 */
package co.jalmenix.jalmenix.add_group_conversion

internal class AddButtonClickAction(
    private val addButtonClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        addButtonClick()
    }
}
