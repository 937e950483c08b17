/*
 * Builds a SpinnerButtonStatus from a Context, showing the current role's title and opening the
 * role filter when tapped.
 */
package co.jalmenix.jalmenix.chatting.collaborate

import android.content.Context
import androidx.compose.runtime.State
import co.jalmenix.jalmenix.custom_view.SpinnerButtonStatus
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.UserPermissionSelectionElement

/**
 * Implementing (Context) -> SpinnerButtonStatus lets an instance be passed directly wherever such
 * a view factory is expected.
 */
class RoleSpinnerFactory(
    private val roleState: State<UserPermissionSelectionElement>,
    private val showRoleFilterOption: () -> Unit
) : (Context) -> SpinnerButtonStatus {
    override fun invoke(it: Context): SpinnerButtonStatus {
        val spinnerButtonStatus = SpinnerButtonStatus(it)
        // The title is read once, at creation. BindRoleTitleLambda sets it again from the same
        // state later.
        spinnerButtonStatus.setText(roleState.value.title)
        spinnerButtonStatus.setSpinnerAppCompatTextViewOnclick(ShowRoleFilterClickListener(showRoleFilterOption));
        return spinnerButtonStatus
    }
}
