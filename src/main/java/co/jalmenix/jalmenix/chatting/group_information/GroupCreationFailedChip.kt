/*
 * Builds a new red-bordered tag chip for the given context, with the localized
 * group-creation-failed string as its text.
 */
package co.jalmenix.jalmenix.chatting.group_information

import android.content.Context
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.custom_view.TagChip

object GroupCreationFailedChip : Function1<Context, TagChip> {
    override fun invoke(it: Context): TagChip =
        TagChip(it, TagChip.ShowStyle.FullRedBorder2DpCorner180).apply {
            text = it.getString(R.string.group_information_creation_failed)
        }
}
