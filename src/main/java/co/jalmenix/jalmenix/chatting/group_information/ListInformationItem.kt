package co.jalmenix.jalmenix.chatting.group_information

// ensure item is same item type using sealed interface.
sealed interface ListInformationItem
