/*
 * List header holding a title and the group count as display text.
 */
package co.jalmenix.jalmenix.chatting.group_information

data class InformationHeader(
    val title: String,
    val groupCount: String,
) : ListInformationItem
