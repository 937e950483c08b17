/*
 * Serializable request pairing a list of channel requests with a list of filter requests.
 */
package co.jalmenix.jalmenix.api.struct.request

import kotlinx.serialization.Serializable

@Serializable
data class QuaroVikRecipientFilterRequest(
    val channels : List<ChannelRequest>,
    val filters: List<BathFilterListRequest>
)
