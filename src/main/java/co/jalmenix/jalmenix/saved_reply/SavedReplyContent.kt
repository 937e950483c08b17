package co.jalmenix.jalmenix.saved_reply

import android.os.Parcelable
import co.jalmenix.jalmenix.api.struct.response.QuaroVikHistoryContractElement
import kotlinx.parcelize.Parcelize

/**
 * What SavedReplyFragment previews: the contents of a mass message (to be sent, or one recipient's
 * copy in the history), the recipient it went to, and for chatbot messages the chatbot, its block
 * and the raw chatbot messages.
 *
 * @property history the recipient (name, channel name, platform, failures, unsubscribed, phone)
 * @property templateContent the WhatsApp template's element name, for template messages
 * @property templateName the chatbot block name, for bot messages
 */
@Parcelize
data class SavedReplyContent(
    val previewType: PreviewType,
    val contentType: ContentType,
    val contents: List<Content>,
    val history: ContractUser = ContractUser(null, null, null, null, null, 0, false, ""),
    val templateContent: String = "",
    val chatbotMessages: String? = null,
    val chatbotId: String? = null,
    val templateName: String = "",
    val botName: String = "",
    val chatbotType: Int? = null,
) : Parcelable {

    /** Which screen the preview is shown for; the toolbar differs for each. */
    enum class PreviewType {
        SendMassMsgPreview,
        MassMsgHistoryPreview,
        MassMsgHistoryErrorPreview
    }

    /** Plain contents, a WhatsApp template, or a chatbot block. */
    enum class ContentType {
        Regular,
        Template,
        Bot
    }

    /**
     * One previewed item: a message type code, its text (for media, the media url or file name),
     * a delivery status code, the delivery error, and for template parts the part it shows.
     */
    @Parcelize
    data class Content(
        val type: Int,
        val text: String = "",
        val status: Int,
        val error: String,
        val itemStatusValue: ItemStatusValue? = null,
    ) : Parcelable {

        /** Message type codes of plain contents. */
        enum class Type(val value: Int) {
            Text(1),
            Image(2),
            Video(11),
            File(13);

            companion object {
                /** The type with this message code, or null for any other code. */
                fun fromCode(code: Int): Type? = values().firstOrNull { it.value == code }
            }
        }

        /** Delivery status codes, as the mass message history gives them ("1" sent, "2" failed). */
        enum class Status(private val value: Int) {
            Success(1),
            Failed(2);

            fun code(): Int = value
        }

        /** The part of a WhatsApp template an item shows. */
        sealed class ItemStatusValue : Parcelable {
            @Parcelize
            data class Header(val text: CharSequence) : ItemStatusValue()

            @Parcelize
            data class Body(val text: CharSequence) : ItemStatusValue()

            @Parcelize
            data class Footer(val text: String) : ItemStatusValue()

            @Parcelize
            data class Button(val button: QuaroVikHistoryContractElement.Button) : ItemStatusValue()

            @Parcelize
            data class Image(val url: String) : ItemStatusValue()

            @Parcelize
            data class Video(val url: String) : ItemStatusValue()

            @Parcelize
            data class File(val fileName: String, val url: String) : ItemStatusValue()

            @Parcelize
            data object Other : ItemStatusValue()
        }
    }

    /**
     * The recipient of a mass message. time is the delivery time text; the builders leave it empty.
     */
    @Parcelize
    data class ContractUser(
        val channel: String?,
        val channelId: String?,
        val subtitle: String?,
        val title: String?,
        val profilePic: String?,
        val failCount: Int,
        val isUnsubscribed: Boolean,
        val phone: String,
        val time: String = "",
    ) : Parcelable
}
