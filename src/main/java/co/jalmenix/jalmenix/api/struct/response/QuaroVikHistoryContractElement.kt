/*
 * Gson-mapped model of a paged history response: a list of per-record delivery entries, a separate
 * total count and an optional WhatsApp message template. Each Data record carries its nested
 * Message list, and a message may point at a WhatsApp template made of components and parameters.
 * Nullable wire fields such as channelName, tel, botName and botBlockName are kept private, and
 * public getters turn null into "". Enum constants are bound to their wire strings with
 * SerializedName. Button alone is Parcelable, using hand-written parcel code whose write and read
 * order must match.
 */
package co.jalmenix.jalmenix.api.struct.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Response root; totalCount is a field of its own, not derived from data, so it need not equal
 * data.size.
 */
class QuaroVikHistoryContractElement(
        val data: List<Data>,
        val totalCount: Int,
        @SerializedName("whatsappMessageTemplate")
        val whatsAppMessageTemplate: WhatsAppMessageTemplate? = null
) {
    /**
     * One history record: its completion time as a Long, its Status, platform and channel
     * identifiers, contact details, a failure counter and the messages it holds.
     */
    data class Data (
            val completedAt: Long,
            val status: Status,
            val platform: String,
            val channelId: String,
            @SerializedName("channelName") private val _channelName: String?,
            val name: String,
            val profilePic: String?,
            @SerializedName("tel") private val _tel: String?,
            val failedCount: Int,
            val unsubscribed: Boolean? = false,
            @SerializedName("messages") val messages: List<Message>
    ) {
        /**
         * A missing channelName becomes "", so callers never deal with null; the raw value stays
         * private.
         */
        val channelName get() = _channelName ?: ""

        /**
         * Same null-to-"" fallback for tel.
         */
        val tel get() = _tel ?: ""

        /**
         * One message in a record; type and status are raw Int codes, separate from the
         * Data.Status enum, and nothing here checks which of the body fields is filled for a given
         * type.
         */
        data class Message (
                val type: Int,
                val body: String? = null,
                val videoBody: VideoBody? = null,
                val fileBody: FileBody? = null,
                val status: Int,
                val error: String?,
                val whatsappTemplate: WhatsappTemplate? = null,
                val chatbotMessages: String? = null,
                val chatbotId: String? = null,
                @SerializedName("botBlockName") private val _botBlockName: String? = null,
                @SerializedName("botName") private val _botName: String? = null
        ) {
            /**
             * botBlockName and botName fall back to "" in the same way as channelName.
             */
            val botBlockName get() = _botBlockName ?: ""

            val botName get() = _botName ?: ""

            data class FileBody(
                    val fileUrl: String = "",
                    val fileName: String = ""
            )

            data class VideoBody(
                    val videoUrl: String = "",
                    val previewImageUrl: String = ""
            )

            /**
             * Names a template by namespace and elname, together with the component values filled
             * in for this message.
             */
            data class WhatsappTemplate(
                    val namespace: String,
                    val elname: String,
                    val components: List<Component>
            ) {
                /**
                 * The JSON keys sub_type and index are renamed to buttonSubType and buttonIndex;
                 * both stay null for components without them.
                 */
                data class Component(
                        val type: Type?,
                        @SerializedName("sub_type")
                        val buttonSubType: ButtonSubType? = null,
                        @SerializedName("index")
                        val buttonIndex: Int? = null,
                        val parameters: List<Parameter>
                ) {
                    /**
                     * Wire names are lowercase, unlike the uppercase names in the top-level
                     * Component.Type.
                     */
                    enum class Type {
                        @SerializedName("header")
                        Header,

                        @SerializedName("body")
                        Body,

                        @SerializedName("footer")
                        Footer,

                        @SerializedName("button")
                        Button
                    }

                    enum class ButtonSubType {
                        @SerializedName("quick_reply")
                        QuickReply,

                        @SerializedName("url")
                        Url,
                    }

                    /**
                     * payload is a var, the only mutable property in this model, so it can be
                     * reassigned after parsing.
                     */
                    data class Parameter(
                            val type: Type?,
                            val text: String,
                            var payload: String?,
                            val image: Image? = null,
                            val video: Video? = null,
                            val document: Document? = null
                    ) {
                        enum class Type {
                            @SerializedName("text")
                            Text,

                            @SerializedName("image")
                            Image,

                            @SerializedName("document")
                            Document,

                            @SerializedName("payload")
                            Payload
                        }

                        data class Image(
                                val link: String,
                                val id: String
                        )

                        data class Video(
                                val link: String,
                                val id: String
                        )

                        data class Document(
                                val filename: String,
                                val link: String,
                                val id: String
                        )
                    }
                }
            }
        }

        /**
         * The wire values are the strings "0", "1" and "2", mapped in order to Pending, Success
         * and Failed.
         */
        enum class Status {
            @SerializedName("0")
            Pending,

            @SerializedName("1")
            Success,

            @SerializedName("2")
            Failed
        }
    }

    /**
     * Component of the template definition, separate from the filled-in component under
     * Message.WhatsappTemplate; its type and format use uppercase wire names.
     */
    data class Component(
            val type: Type?,
            val format: Format?,
            val text: String,
            val example: Example,
            val buttons: List<Button>
    ) {
        enum class Type {
            @SerializedName("BODY")
            Body,

            @SerializedName("HEADER")
            Header,

            @SerializedName("FOOTER")
            Footer,

            @SerializedName("BUTTONS")
            Buttons
        }

        enum class Format {
            @SerializedName("TEXT")
            Text,

            @SerializedName("IMAGE")
            Image,

            @SerializedName("DOCUMENT")
            Document,

            @SerializedName("VIDEO")
            Video
        }
    }

    /**
     * Sample values for a template's header handle, header text and body text, each held as a
     * list.
     */
    data class Example(
            val headerHandle: List<String>,
            val headerText: List<String>,
            val bodyText: List<String>,
    )

    /**
     * The ParcelCreator lint check is suppressed, and the CREATOR is supplied through the
     * companion object below.
     */
    @SuppressLint("ParcelCreator")
    data class Button (
            val type: Type?, val text: String, val url: String, val phoneNumber: String, val example: List<String>,
    ): Parcelable {

        enum class Type {
            @SerializedName("PHONE_NUMBER")
            PhoneNumber,

            @SerializedName("URL")
            Url,

            @SerializedName("QUICK_REPLIES")
            QuickReplies
        }

        override fun describeContents() = 0

        /**
         * The write order is type flag, type name, text, url, phoneNumber, example, and
         * createFromParcel must read in exactly this order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            // A 0 or 1 marker is written first, so a null type takes up only the marker and no
            // string.
            if (type == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                // Writes the Kotlin constant name, for example "Url" rather than the wire value
                // "URL", because the reader restores it with Type.valueOf.
                out.writeString(type.name)
            }
            out.writeString(text)
            out.writeString(url)
            out.writeString(phoneNumber)
            out.writeStringList(example)
        }

        companion object {

            /**
             * JvmField exposes CREATOR as a static field, which Android looks up when it unparcels
             * a Parcelable.
             */
            @JvmField val CREATOR: Parcelable.Creator<Button> = Creator()
        }

        class Creator: Parcelable.Creator<Button> {
            override fun createFromParcel(parcel: Parcel) =
                    Button(
                            type = parcel.readInt().takeIf { it != 0 }?.let { Type.valueOf(parcel.readString()!!) },
                            text = parcel.readString()!!,
                            url = parcel.readString()!!,
                            phoneNumber = parcel.readString()!!,
                            example = parcel.createStringArrayList()!!)

            /**
             * Returns an array of the requested size filled with nulls.
             */
            override fun newArray(size: Int): Array<Button?> = arrayOfNulls(size)
        }
    }

    /**
     * A template definition as sent by the server; status, type and category are nullable, and its
     * components list uses the top-level Component.
     */
    data class WhatsAppMessageTemplate(
            val id: String,
            val status: Status?,
            val accID: String,
            val elementName: String,
            val locale: String,
            val displayName: String,
            val namespace: String,
            val policy: String,
            val team: String,
            val template: String,
            val type: Type?,
            val category: Category?,
            val components: List<Component>,
            val name: String,
            val language: String
    )

    /**
     * The template kind, sent as "template" or "hsm".
     */
    enum class Type {
        @SerializedName("template")
        Template,

        @SerializedName("hsm")
        Hsm
    }

    /**
     * Template categories, mapped one-to-one from their uppercase wire names.
     */
    enum class Category {
        @SerializedName("ACCOUNT_UPDATE")
        AccountUpdate,

        @SerializedName("PAYMENT_UPDATE")
        PaymentUpdate,

        @SerializedName("PERSONAL_FINANCE_UPDATE")
        PersonalFinanceUpdate,

        @SerializedName("SHIPPING_UPDATE")
        ShippingUpdate,

        @SerializedName("RESERVATION_UPDATE")
        ReservationUpdate,

        @SerializedName("ISSUE_RESOLUTION")
        IssueResolution,

        @SerializedName("APPOINTMENT_UPDATE")
        AppointmentUpdate,

        @SerializedName("TRANSPORTATION_UPDATE")
        TransportationUpdate,

        @SerializedName("TICKET_UPDATE")
        TicketUpdate,

        @SerializedName("ALERT_UPDATE")
        AlertUpdate,

        @SerializedName("AUTO_REPLY")
        AutoReply
    }

    /**
     * Template approval state, sent as APPROVED, APPROVING or REJECTED.
     */
    enum class Status {
        @SerializedName("APPROVED")
        Approved,

        @SerializedName("APPROVING")
        Approving,

        @SerializedName("REJECTED")
        Rejected,
    }
}
