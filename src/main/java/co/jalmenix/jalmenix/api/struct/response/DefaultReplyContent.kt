/*
 * Models a reply template (title, content, targeting, media, attachments and an optional chatbot
 * link) that Gson can map from JSON and that Android can pass between components as a Parcelable.
 * The outer class and its nested File, Chatbot and Video classes each write their fields to a
 * Parcel in a fixed order. Each reads them back in the same order through a secondary constructor,
 * so the two sides must be changed together. Nullable fields are preceded by a 0/1 marker int, and
 * enums travel by constant name rather than by their JSON codes.
 */
package co.jalmenix.jalmenix.api.struct.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DefaultReplyContent(
    val id: String,
    val title: String,
    val content: String,
    val target: Target?,
    val targetRoles: List<Int>,
    var targetLocationCodes: List<String>?,
    val labels: List<String>?,
    val createdAt: Long,
    val modifiedAt: Long,
    val images: List<String>,
    val videos: List<Video>,
    @field:SerializedName("files")
    private val files: List<File>? = null,
    val type: Type? = Type.custom_message,
    val chatbot: Chatbot? = null,
    val usable: Boolean? = true,
) : Parcelable {

    /**
     * Null-safe view of the private files list: a payload without files, or with an explicit null,
     * yields an empty list instead of null.
     */
    val filesList: List<File>
        get() = files ?: emptyList()

    /**
     * Attachment entry whose JSON keys bind to the private nullable fields; callers use the
     * non-null getters below.
     */
    data class File(
        @field:SerializedName("fileUrl")
        private val _fileUrl: String? = null,
        @field:SerializedName("fileName")
        private val _fileName: String? = null,
    ) : Parcelable {

        // A missing value reads as an empty string, but the raw null is what gets parceled, so
        // null survives a round trip.
        val fileName get() = _fileName ?: ""
        val fileUrl get() = _fileUrl ?: ""

        // Reads the url first and then the name, matching the write order in writeToParcel.
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(_fileUrl)
            parcel.writeString(_fileName)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<File> {
            override fun createFromParcel(parcel: Parcel): File {
                return File(parcel)
            }

            override fun newArray(size: Int): Array<File?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Chatbot(
        val chatbotId: String,
        val blockId: String,
        val chatbotType: Int?,
        val chatbotName: String,
        val blockName: String,
        val deleted: Boolean,
        val messages: String?
    ) : Parcelable {
        /**
         * Kotlin evaluates these arguments left to right, so each read consumes the parcel in the
         * order writeToParcel wrote it. For chatbotType, the first int is the presence marker, and
         * a second int is read only when the marker is nonzero.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(chatbotId)
            parcel.writeString(blockId)
            // A null type is written as a single 0; otherwise a 1 marker precedes the value
            parcel.writeInt(if (chatbotType == null) 0 else {
                // This marker write happens while the outer writeInt argument is still being
                // evaluated, which is why it lands ahead of the value.
                parcel.writeInt(1)
                chatbotType
            })
            parcel.writeString(chatbotName)
            parcel.writeString(blockName)
            // The boolean is stored as 1 or 0, and the reader treats any nonzero int as true.
            parcel.writeInt(if (deleted) 1 else 0)
            parcel.writeString(messages)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Chatbot> {
            override fun createFromParcel(parcel: Parcel): Chatbot {
                return Chatbot(parcel)
            }

            override fun newArray(size: Int): Array<Chatbot?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Video(val videoUrl: String, val videoPreviewUrl: String) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(videoUrl)
            parcel.writeString(videoPreviewUrl)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Video> {
            override fun createFromParcel(parcel: Parcel): Video {
                return Video(parcel)
            }

            override fun newArray(size: Int): Array<Video?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Gson maps the JSON codes "1" to "4" onto these constants, while the parcel stores the
     * constant name instead.
     */
    enum class Target {
        @SerializedName("1")
        everyone,

        @SerializedName("2")
        current_user,

        @SerializedName("3")
        specific_roles,

        @SerializedName("4")
        specific_locations,
    }

    /**
     * Gson maps the JSON codes "1" and "2" here, and the parcel again uses the constant name.
     */
    enum class Type {
        @SerializedName("1")
        custom_message,

        @SerializedName("2")
        chatbot,
    }

    /**
     * Mirrors writeToParcel field by field. Target roles and videos are count-prefixed lists.
     * Location codes, labels and images use Android's string-list encoding, which restores a null
     * list as null. Files, type, chatbot and usable each start with a 0/1 presence marker.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else Target.valueOf(parcel.readString()!!),
        mutableListOf<Int>().also { list ->
            repeat(parcel.readInt()) {
                list.add(parcel.readInt())
            }
        },
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.createStringArrayList()!!,
        mutableListOf<Video>().also { list ->
            repeat(parcel.readInt()) {
                list.add(Video.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else buildList {
            repeat(parcel.readInt()) {
                add(File.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else Type.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else Chatbot.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(content)
        // Target is written by name and restored with valueOf, so the reader must find a constant
        // with exactly that name.
        if (target == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(target.name)
        }
        parcel.writeInt(targetRoles.size)
        for (n in targetRoles) {
            parcel.writeInt(n)
        }
        // writeStringList encodes null distinctly from an empty list, so createStringArrayList can
        // return null on the read side.
        parcel.writeStringList(targetLocationCodes)
        parcel.writeStringList(labels)
        parcel.writeLong(createdAt)
        parcel.writeLong(modifiedAt)
        parcel.writeStringList(images)
        parcel.writeInt(videos.size)
        for (m in videos) {
            m.writeToParcel(parcel, flags)
        }
        // This uses the private field rather than filesList, so null and empty stay
        // distinguishable after a round trip.
        if (files == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(files.size)
            for (n in files) {
                n.writeToParcel(parcel, flags)
            }
        }
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(type.name)
        }
        if (chatbot == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            chatbot.writeToParcel(parcel, flags)
        }
        // For example, usable = false writes 1 then 0 and reads back as false, while null writes
        // only 0.
        if (usable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (usable) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field on the class, which is where Android looks
         * for a Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DefaultReplyContent> = object : Parcelable.Creator<DefaultReplyContent> {
            override fun createFromParcel(parcel: Parcel): DefaultReplyContent {
                return DefaultReplyContent(parcel)
            }

            override fun newArray(size: Int): Array<DefaultReplyContent?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Returns a blank placeholder with zero timestamps, empty lists, no target and no chatbot,
         * typed as a usable custom message. Because files is an empty list rather than null, it
         * parcels as marker 1 followed by count 0.
         */
        fun empty(): DefaultReplyContent {
            return DefaultReplyContent(
                id = "",
                title = "",
                content = "",
                target = null,
                targetRoles = emptyList(),
                targetLocationCodes = emptyList(),
                labels = emptyList(),
                createdAt = 0,
                modifiedAt = 0,
                images = emptyList(),
                videos = emptyList(),
                files = emptyList(),
                type = Type.custom_message,
                chatbot = null,
                usable = true,
            )
        }
    }
}
