package co.jalmenix.jalmenix.chatting.group_information

/**
 * Whether the group's members may be changed from the screen: EDITABLE offers each member's
 * more-options button, READ_ONLY (a group that failed or is being set up) hides it.
 */
enum class GroupInformationMobileEditModel {
    EDITABLE,
    READ_ONLY
}
