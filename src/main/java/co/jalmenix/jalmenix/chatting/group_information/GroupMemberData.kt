/*
 * Wraps a GroupMemberResponseField as a ListInformationItem. It exposes the wrapped fields as
 * mutable overrides, adds a decoded status enum, and adds null-to-empty accessors for display.
 */
package co.jalmenix.jalmenix.chatting.group_information

import co.jalmenix.jalmenix.api.struct.response.GroupMemberResponseField

/**
 * As a data class, its equals, hashCode and copy see only the wrapped field, so local edits to the
 * vars don't change equality and copy() resets them from the wrapped field.
 */
data class GroupMemberData(
    val groupMemberResponseField: GroupMemberResponseField,
) : ListInformationItem, GroupMemberResponseField {

    // Values are copied once from the wrapped field; later changes are kept locally.
    override var id: String = groupMemberResponseField.id

    override var groupId: String? = groupMemberResponseField.groupId

    override var name: String? = groupMemberResponseField.name

    override var profilePicture: String? = groupMemberResponseField.profilePicture

    override var error: String? = groupMemberResponseField.error

    override var status: Int = groupMemberResponseField.status

    override var phone: String? = groupMemberResponseField.phone

    /**
     * Returns the first enum entry whose value equals status, and an unmatched status falls back
     * to NONE instead of throwing.
     */
    val groupMemberStatus: GroupMemberResponseField.GroupMemberStatus
        get() = GroupMemberResponseField.GroupMemberStatus.entries.firstOrNull { groupMemberStatus -> groupMemberStatus.value == status }
            ?: GroupMemberResponseField.GroupMemberStatus.NONE

    val nameOrEmpty: String
        get() = name ?: ""

    val errorOrEmpty: String
        get() = error ?: ""

    val groupIdOrEmpty: String
        get() = groupId ?: ""

    val profilePictureOrEmpty: String
        get() = profilePicture ?: ""

    val phoneOrEmpty: String
        get() = phone ?: ""
}
