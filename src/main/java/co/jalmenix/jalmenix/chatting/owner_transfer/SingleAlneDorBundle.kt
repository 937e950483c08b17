/*
 * Parcelable value that holds the case, agent and room type strings, so they can travel in a
 * Bundle or Intent.
 */
package co.jalmenix.jalmenix.chatting.owner_transfer

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SingleAlneDorBundle(val caseId: String, val agentId: String, val roomType: String) : Parcelable
