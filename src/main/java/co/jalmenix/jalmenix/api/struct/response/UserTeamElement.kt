/*
 * Team entry that can be sent in a Parcel and listed as a SelectionElement.
 */
package co.jalmenix.jalmenix.api.struct.response

import android.os.Parcelable
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.SelectionElement
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserTeamElement(
    val team: String,
    val teamName: String,
    val profilePath: String
): SelectionElement, Parcelable {

    /**
     * teamName serves as the title; team and profilePath play no part in it.
     */
    override val title: String
        get() = teamName
}
