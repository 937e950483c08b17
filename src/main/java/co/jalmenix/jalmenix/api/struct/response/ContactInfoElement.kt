/*
 * Models a JSON contact-list response for Gson: a list of contacts plus a total count read from
 * the "total_count" key. Each contact keeps its phone and bind location code in private nullable
 * fields and exposes them through public getters that return non-null strings.
 */
package co.jalmenix.jalmenix.api.struct.response

import com.google.gson.annotations.SerializedName

data class ContactInfoElement(
    val data: List<Contact>,
    @SerializedName("total_count")
    val totalCount: Long
) {
    /**
     * Phone and bindLocationCode are read only through the getters below, never through the
     * private backing fields.
     */
    data class Contact(
        val uid: String,
        val tag: List<Any>,
        val datumChannelID: String,
        val team: String,
        val channelId: String,
        @SerializedName("phone")
        private val _phone: String?,
        @SerializedName("profile_pic")
        val profilePic: String? = "",
        val easychatUserID: Any? = null,
        val creationDate: Long,
        val agentUsername: String? = null,
        @SerializedName("bindLocationCode")
        private val _bindLocationCode: String? = null,
        val customAttribute: Any? = null,
        val scannedQRCode: Boolean,
        val nineoneAppPhone: Any? = null,
        val roomId: String? = "",
        val nineoneAppCountryAlias: Any? = null,
        val lastMessageReceivedAt: Long? = null,
        val reachable: Boolean,
        val modificationDate: Long,
        val lastSentAt: Any? = null,
        val unrespondedMessageCount: Long,
        val bindAt: Any? = null,
        val username: String,
        val status: Long,
        val name: String? = null
    ) {
        /**
         * Returns an empty string when the phone value is null, so callers never need a null
         * check.
         */
        val phone get() = _phone ?: ""
        /**
         * Uses the same empty-string fallback as phone, for the bind location code.
         */
        val bindLocationCode get() = _bindLocationCode ?: ""
    }
}
