package co.jalmenix.jalmenix.chatting.group_information

import co.jalmenix.jalmenix.api.struct.response.GroupMemberResponseField

/** Adds a mobile number to the group: the country's dialing code and the local number. */
typealias MobileActionFunc = (nation: String, phone: String) -> Unit

/** A member's more-options button was tapped. */
typealias Selected = (GroupMemberResponseField) -> Unit

/** Asked once a number is confirmed: true clears the number field for the next one. */
typealias ShouldClearPhoneNumberOnConfirm = () -> Boolean
