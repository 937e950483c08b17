package co.jalmenix.jalmenix.batch_processing_selector

import co.jalmenix.jalmenix.api.struct.response.ContactInfoElement
import co.jalmenix.jalmenix.default_reply_management.ShopInformationUiParcelize

/**
 * Merges a customer's contact info with shop information.
 * @param contactInfoElement contact info of the customer
 * @param shopInformationUiParcelize shop information
 */
data class ContactInfoMergeShopLocation(
    val contactInfoElement: ContactInfoElement.Contact,
    val shopInformationUiParcelize: ShopInformationUiParcelize,
) {
    val channelId = contactInfoElement.channelId
    val username = contactInfoElement.username
    /**
     * Null profile picture and name become empty strings so the UI never has to handle null.
     */
    val profilePic = contactInfoElement.profilePic ?: ""
    val phone = contactInfoElement.phone

    val name = contactInfoElement.name ?: ""
    val creationDate = contactInfoElement.creationDate

    /**
     * shopLocationId holds the shop's name, not a separate identifier.
     */
    val shopLocationId = shopInformationUiParcelize.name
    /**
     * A getter reads uid on each access instead of copying it once at construction.
     */
    val uid: String
        get() = contactInfoElement.uid
}
