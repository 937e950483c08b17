/*
 * Header row for basic-information lists, holding only a string resource id.
 */
package co.jalmenix.jalmenix.chatting.group_information

import androidx.annotation.StringRes

data class BasicInformationHeader(
    @StringRes
    val rId: Int,
) : BasicInformationItem
