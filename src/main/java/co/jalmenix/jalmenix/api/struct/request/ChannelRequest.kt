/*
 * Serializable pair naming a platform and a channel identifier, both required.
 */
package co.jalmenix.jalmenix.api.struct.request

import kotlinx.serialization.Serializable

@Serializable
data class ChannelRequest (val platform: String, val channelId: String)
