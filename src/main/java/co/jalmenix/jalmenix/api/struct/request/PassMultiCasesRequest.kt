/*
 * Request that pairs one user with several case identifiers.
 */
package co.jalmenix.jalmenix.api.struct.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PassMultiCasesRequest(
    val userJid: String,
    val caseIds: ArrayList<String>,
    val notifyTeammate: Boolean? = null,
    val shopLocationCode: String? = null,
) : Parcelable {

}
