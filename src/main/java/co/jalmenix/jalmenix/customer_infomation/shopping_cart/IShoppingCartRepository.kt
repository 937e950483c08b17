/*
 * Declares the suspending lookups, keyed by platform, channel and username, for a contact's cart
 * and a page of their order history, each wrapped in a ChannelResult.
 */
package co.jalmenix.jalmenix.customer_infomation.shopping_cart

import app.json.ChannelResult
import co.jalmenix.jalmenix.api.struct.response.ContactsCartInformationElement
import co.jalmenix.jalmenix.api.struct.response.ContactsOrderHistoryElement

interface IShoppingCartRepository {

    suspend fun getContactsCartInformation(
        platform: String,
        channelId: String,
        username: String
    ):  ChannelResult<ContactsCartInformationElement>

    /**
     * Overrides inherit the null default for limit, so callers may omit it.
     */
    suspend fun getContactsOrderHistory(
        platform: String,
        channelId: String,
        username: String,
        offset: String,
        limit: String? = null
    ): ChannelResult<ContactsOrderHistoryElement>
}
