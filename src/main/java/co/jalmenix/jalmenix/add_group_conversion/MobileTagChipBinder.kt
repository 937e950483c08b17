/*
 * Updates an existing TagChip so that its label shows the national number and its tag holds the
 * item pair it represents.
 */
package co.jalmenix.jalmenix.add_group_conversion

import co.jalmenix.jalmenix.custom_view.TagChip

internal class MobileTagChipBinder(
    private val nationalNumber: String,
    private val item: Pair<String, String>
) : (TagChip) -> Unit {
    override fun invoke(tagChip: TagChip) {
        bindTagChip(tagChip)
    }

    private fun bindTagChip(tagChip: TagChip) {
        tagChip.text = nationalNumber
        tagChip.tag = item
    }
}
