/*
 * Parcelable carrier for one edit: the platform, channel, user and case identifiers, the field
 * type and its current text, with isNeedCallContactDetail defaulting to false.
 */
package co.jalmenix.jalmenix.customer_infomation.customer_basic_infor_editor

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BasicInformationBundle(
    val platform: String,
    val channelId: String,
    val userName: String,
    val caseId: String,
    val type: BasicInformationType,
    val content2BeEdited: String,
    val isNeedCallContactDetail: Boolean = false,
) : Parcelable
