/*
 * Creates a TagChip in the FullBlueClose style, labelled with the national number and tagged with
 * the item pair. Its close icon is wired to a TagCloseListener, which passes the clicked view's
 * tag to mobileRemoveAction.
 */
package co.jalmenix.jalmenix.add_group_conversion

import android.content.Context
import co.jalmenix.jalmenix.custom_view.TagChip

internal class MobileTagChipFactory(
    private val nationalNumber: String,
    private val item: Pair<String, String>,
    private val mobileRemoveAction: (Any) -> Unit
) : (Context) -> TagChip {
    override fun invoke(context: Context): TagChip = TagChip(
        context,
        TagChip.ShowStyle.FullBlueClose
    ).apply {
        text = nationalNumber
        tag = item
        setTagChipCloseIconOnClickListener(TagCloseListener(mobileRemoveAction))
    }
}
