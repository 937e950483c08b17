/*
 * Wraps a list of label strings inside content; both levels are Parcelable through Parcelize.
 */
package co.jalmenix.jalmenix.api.struct.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GetDefaultReplyLabelsElement(
    val content: Content
) : Parcelable {
    @Parcelize
    data class Content(
        val labels: List<String>
    ) : Parcelable
}
