/*
 * Holds a contact list plus a totalCount that is kept apart from the list's size.
 */
package co.jalmenix.jalmenix.data.bean

data class ContactListElement(val customers: ArrayList<Contact>, val totalCount: Int)
