/*
 * Basic-information text row: the text, an optional prefix string resource, and a resource of any
 * type.
 */
package co.jalmenix.jalmenix.chatting.group_information

import androidx.annotation.AnyRes
import androidx.annotation.StringRes

data class BasicInformationText(
    @StringRes
    val prefixedRid: Int? = null,
    val text: String,
    @AnyRes
    val rid: Int,
) : BasicInformationItem
