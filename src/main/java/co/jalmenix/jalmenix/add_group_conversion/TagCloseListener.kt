/*
 * Close-click listener that passes the clicked view's tag to removeAction on each click.
 */
package co.jalmenix.jalmenix.add_group_conversion

import android.view.View
import co.jalmenix.jalmenix.custom_view.TagChip

class TagCloseListener(
    private val removeAction: (Any) -> Unit
) : TagChip.CloseClickListener {
    override fun onClick(view: View) {
        removeAction(view.tag)
    }
}
