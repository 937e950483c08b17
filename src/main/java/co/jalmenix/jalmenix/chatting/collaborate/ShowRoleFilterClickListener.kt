/*
 * Adapts showRoleFilterOption to View.OnClickListener, calling it on each click whatever view is
 * passed.
 */
package co.jalmenix.jalmenix.chatting.collaborate

import android.view.View

class ShowRoleFilterClickListener(
    private val showRoleFilterOption: () -> Unit,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        showRoleFilterOption()
    }
}
