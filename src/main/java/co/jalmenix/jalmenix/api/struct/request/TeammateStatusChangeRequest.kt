/*
 * Parcelable wrapper holding the one username for a teammate status change.
 */
package co.jalmenix.jalmenix.api.struct.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class TeammateStatusChangeRequest(val username: String) : Parcelable
