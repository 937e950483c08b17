/*
 * Models one API group member, serializable by kotlinx and Parcelable for passing between Android
 * components.
 */
package co.jalmenix.jalmenix.api.struct.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Defaults let JSON omit any field; status then holds NONE's raw value, -1.
 */
@Serializable
@Parcelize
data class GroupMemberResponse(
        override var id: String = "",
        override var groupId: String? = null,
        override var name: String? = null,
        override var profilePicture: String? = null,
        override var error: String? = null,
        override var status: Int = GroupMemberResponseField.GroupMemberStatus.NONE.value,
        override var phone: String? = null
) : GroupMemberResponseField, Parcelable
