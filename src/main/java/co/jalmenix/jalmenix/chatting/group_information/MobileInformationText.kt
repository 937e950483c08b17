/*
 * Stateless singleton list row for mobile information, carrying no data.
 */
package co.jalmenix.jalmenix.chatting.group_information

data object MobileInformationText : ListInformationItem
