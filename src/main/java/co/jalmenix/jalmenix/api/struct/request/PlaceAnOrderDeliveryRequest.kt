/*
 * Holds one order's delivery choice, recipient name and phone, and pickup shop as an immutable
 * value.
 */
package co.jalmenix.jalmenix.api.struct.request

/**
 * Only lastName may be omitted; the nullable phone fields must still be passed explicitly.
 */
data class PlaceAnOrderDeliveryRequest(
    val id: String,
    val method: BookingSettingPanel.DeliveryMethods,
    val methodName: String,
    val remark: String,
    val firstName: String,
    val lastName: String? = null,
    val phoneCountryCode: String?,
    val phone: String?,
    val pickupShopName: String,
    val pickupShopLocationCode: String
)
