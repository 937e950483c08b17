/*
 * One filter condition (a key, its values, an operator and a type), serializable with kotlinx and
 * passable between Android components as a Parcelable.
 */
package co.jalmenix.jalmenix.api.struct.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class BathFilterListRequest (
    val key: String,
    val value: List<String>,
    val operator: String,
    val type: String,
): Parcelable
