/*
 * Callback invoked with a selected contact and a context menu id string.
 */
package co.jalmenix.jalmenix.customer

import co.jalmenix.jalmenix.data.bean.Contact

interface CustomerSelectionListener {
    fun onSelect(contact: Contact, contextMenuId: String)
}
