/*
 * Sets a SpinnerButtonStatus's text to the title of the role held in roleState.
 */
package co.jalmenix.jalmenix.chatting.collaborate

import androidx.compose.runtime.State
import co.jalmenix.jalmenix.custom_view.SpinnerButtonStatus
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.UserPermissionSelectionElement

class BindRoleTitleLambda(private val roleState: State<UserPermissionSelectionElement>) {
    fun bindRoleTitle(it: SpinnerButtonStatus) {
        // Reads the state at call time, so each call uses the current role.
        it.setText(roleState.value.title)
    }
}
