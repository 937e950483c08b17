/*
 * Parcelable booking data for one customer, platform and channel, with shop details as string
 * pairs; name is the only mutable field.
 */
package co.jalmenix.jalmenix.chatting.booking

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UiBookingBundle(
    /**
     * Customer Id
     */
    val customerUsername: String,
    /**
     * Customer Phone
     */
    val phone: String?,
    val platform: String,
    val channelId: String,
    var name: String,
    val shopInformationMap: Map<String, String>
) : Parcelable
