/*
 * Turns chatbot message JSON into ChatMessage objects and builds readable summaries for the
 * chatbot-specific message types. parseMessageList parses a JSON array and passes each element
 * through parseMessage. resolveMessages then rewrites the text of chatbot types via
 * describeMessage, which dispatches to the describe and find helpers, and sets the image URL of
 * type 313 from its extension. Block and sticker pack names are looked up in lists the caller
 * passes in. Malformed top-level JSON throws JSONException to the caller.
 */
package app.chatbot.parser

import android.content.Context

import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.response.ChatbotBlock
import co.jalmenix.jalmenix.api.struct.response.StickPacket

import app.chat.dialog.ChatMessage

import java.net.URLDecoder

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object ChatbotMessageParser {

    const val TAG = "ChatbotMessageParser"

    /**
     * Each chatbot branch returns from the function directly inside let, so the assigned
     * description is used only by the unsupported-type branch. A null extension falls through to
     * the elvis fallback text. An extension that is not valid JSON makes JSONObject throw
     * JSONException out of this method.
     */
    fun describeMessage(context: Context, message: ChatMessage, chatbotBlocks: ArrayList<ChatbotBlock>, stickerPackList: ArrayList<StickPacket>): String {
        val description: String = when (message.type) {
            312 -> { // sticker pack
                message.messageExtension?.let {
                    val obj = JSONObject(it)
                    return if (obj.has("stickerPackId")) {
                        val stickerPackId = obj.getLong("stickerPackId")
                        findStickerPackName(stickerPackId, stickerPackList)
                    } else {
                        "Unable to parse sticker pack name"
                    }
                } ?: "Unable to parse sticker pack name"
            }
            502 -> { // API endpoint
                message.messageExtension?.let {
                    val obj = JSONObject(it)
                    return if (obj.has("apiEndpoint")) {
                        obj.getString("apiEndpoint")
                    } else {
                        "Unable to parse api endpoint"
                    }
                } ?: "Unable to parse api endpoint"
            }
            503 -> { // redirect to reply block
                message.messageExtension?.let {
                    val obj = JSONObject(it)
                    return if (obj.has("replyBlock")) {
                        findBlockName(obj.getString("replyBlock"), chatbotBlocks)
                    } else {
                        "Unable to parse block name."
                    }
                } ?: "Unable to parse block name."
            }
            504 -> { // filter condition
                message.messageExtension?.let {
                    val obj = JSONObject(it)
                    return if (obj.has("filters")) {
                        describeFilters(obj.getString("filters"), context)
                    } else {
                        "Unable to parse condition."
                    }
                } ?: "Unable to parse condition."
            }
            505 -> { // group rule
                message.messageExtension?.let {
                    return describeGroupRule(it)
                }
                // With no extension, the message's own text is kept when present, and the fixed
                // fallback is used only when both are null.
                return message.text ?: "Unable to parse condition."
            }
            else -> "Unsupported Message Type: ${message.type}"
        }
        return description
    }

    /**
     * Linear search where the first pack with a matching id wins, and no match gives a fixed
     * fallback name.
     */
    fun findStickerPackName(stickPackId: Long, stickerPackList: ArrayList<StickPacket>): String {
        return stickerPackList.firstOrNull { it.id == stickPackId }?.name ?: "Unknown Sticker Packet Name"
    }

    /**
     * Must stay in step with the branches of describeMessage, since resolveMessages calls it only
     * for these types.
     */
    fun isChatbotMessageType(messageType: Int) = messageType in listOf(312, 502, 503, 504, 505)

    fun describeGroupRule(extension: String): String {
        var description: String
        try {
            val obj = JSONObject(extension)
            // Missing keys give empty ids rather than failing, so {"groupId":"7"} yields a rule
            // line with an empty rule id. Only invalid JSON reaches the catch.
            val gid = if (obj.has("groupId")) obj.getString("groupId") else ""
            val rid = if (obj.has("ruleId")) obj.getString("ruleId") else ""
            description = "分組 ID：$gid\n條件 ID：$rid"

        } catch (e: JSONException) {
            description = "Unable to parse condition."
        }
        return description
    }

    fun findBlockName(chatbotBlockId: String, chatbotBlocks: ArrayList<ChatbotBlock>): String {
        return chatbotBlocks.firstOrNull { it.id == chatbotBlockId }?.name ?: "Unknown Block Name"
    }

    /**
     * Only the first filter in the array is described. For
     * [{"filterType":"tag","operator":"matchOne"}] the result is the filter-conditions title, a
     * full-width colon and the match-any-tag string. Any other operator value gives
     * match-all-tags, and any filterType other than "tag" gives the custom attribute string
     * without reading the operator.
     */
    fun describeFilters(filtersString: String, context: Context): String {
        val modeTitle = context.getString(R.string.message_preview_adapter_filter_conditions)
        var conditions = "Unable to parse condition"
        try {
            val filters = JSONArray(filtersString)
            // An empty array, or a first filter without filterType, keeps the default text.
            if (filters.length() != 0) {
                val condition = filters.getJSONObject(0)
                if (condition.has("filterType")) {
                    if (condition.getString("filterType") == "tag") {
                        conditions = if (condition.has("operator")) {
                            if (condition.getString("operator") == "matchOne") {
                                context.getString(R.string.message_preview_adapter_match_any_tag)
                            } else {
                                context.getString(R.string.message_preview_adapter_match_all_tags)
                            }
                        } else {
                            "Unable to parse condition"
                        }
                    } else {
                        conditions = context.getString(R.string.message_preview_adapter_match_any_custom_attribute)
                    }
                }
            }
        } catch (e: JSONException) {
            // Invalid JSON still gets the title prefix, matching the shape of the normal result.
            return "$modeTitle：Unable to parse condition"
        }

        return "$modeTitle：$conditions"
    }

    /**
     * Returns an empty string both when the extension is not JSON and when it lacks the key, so
     * callers cannot tell the two apart.
     */
    fun getImagemapId(extension: String): String {
        val obj: JSONObject = try {
            JSONObject(extension)
        } catch (e: JSONException) {
            return ""
        }

        return if (obj.has("imagemapId")) obj.getString("imagemapId") else ""
    }

    /**
     * Same contract as getImagemapId, for the imageUrl key.
     */
    fun getImageUrl(extension: String): String {
        val obj: JSONObject = try {
            JSONObject(extension)
        } catch (e: JSONException) {
            return ""
        }

        return if (obj.has("imageUrl")) obj.getString("imageUrl") else ""
    }

    /**
     * Throws JSONException when messageString is not a JSON object. Missing fields default to an
     * empty id, type -1 (never a chatbot type here) and null text.
     */
    fun parseMessage(messageString: String): ChatMessage {
        val obj = JSONObject(messageString)

        val id = if (obj.has("id")) obj.getString("id") else ""
        val type = if (obj.has("type")) obj.getInt("type") else -1
        val text = if (obj.has("message")) obj.getString("message") else null

        // The first key present wins, in the order photoUrl, mediaUrl, imageUrl,
        // videoPreviewImgUrl, videoUrl. The value is URL-decoded as UTF-8, so "a%20b+c" becomes "a
        // b c".
        val mediaUrl = when {
            obj.has("photoUrl") -> URLDecoder.decode(obj.getString("photoUrl"), "UTF-8")
            obj.has("mediaUrl") -> URLDecoder.decode(obj.getString("mediaUrl"), "UTF-8")
            obj.has("imageUrl") -> URLDecoder.decode(obj.getString("imageUrl"), "UTF-8")
            obj.has("videoPreviewImgUrl") -> run {
                var videoPreviewImgUrl = obj.getString("videoPreviewImgUrl")
                // An empty preview URL falls back to videoUrl when that key exists. Otherwise the
                // empty string is decoded and kept, so mediaUrl becomes "" rather than null.
                videoPreviewImgUrl = videoPreviewImgUrl.ifEmpty {
                    if (obj.has("videoUrl")) obj.getString("videoUrl")
                    else videoPreviewImgUrl
                }
                URLDecoder.decode(videoPreviewImgUrl, "UTF-8")
            }
            obj.has("videoUrl") -> URLDecoder.decode(obj.getString("videoUrl"), "UTF-8")
            else -> null
        }

        val extension = if (obj.has("extension")) obj.getString("extension") else null

        // The media url is the row's image too (photo and video-preview rows read imageUrl).
        return ChatMessage().apply { this.id = id; this.type = type; this.text = text; this.mediaUrl = mediaUrl; this.imageUrl = mediaUrl; this.messageExtension = extension }
    }

    fun getMessageTypes(messagesString: String) = parseMessageList(messagesString).map { it.type }

    /**
     * When chatbotBlocks is null the loop is skipped entirely, so messages come back as parsed:
     * chatbot types keep their raw text and type 313 keeps mediaUrl as its image.
     */
    fun resolveMessages(context: Context, messagesString: String, chatbotBlocks: ArrayList<ChatbotBlock>?, stickerPackList: ArrayList<StickPacket>): ArrayList<ChatMessage> {
        val messages = parseMessageList(messagesString)
        chatbotBlocks?.let {
            for (message in messages) {
                // 轉換機器人及概要顯示文字
                if (isChatbotMessageType(message.type)) {
                    message.text = describeMessage(context, message, it, stickerPackList)
                }
                // 從 extension 取出圖片網址
                val extension = message.messageExtension
                // For type 313 the extension's imageUrl replaces the one copied from mediaUrl in
                // parseMessage. It becomes "" if the extension lacks the key or is not JSON.
                if (message.type == 313 && extension != null) {
                    message.imageUrl = getImageUrl(extension)
                }
            }
        }
        return messages
    }

    fun parseMessageList(messagesString: String): ArrayList<ChatMessage> {
        val messageArray = JSONArray(messagesString)
        val messages = ArrayList<ChatMessage>()
        for (i in 0 until messageArray.length()) {
            // Each array element is read as a string and parsed as its own JSON object, so one bad
            // element makes the whole call throw.
            val messageObj = messageArray.getString(i)
            messages.add(parseMessage(messageObj))
        }
        return messages
    }

    /**
     * Yields one id per type 313 message in list order, with "" when the extension is null,
     * invalid or lacks imagemapId. The result size therefore always equals the count of those
     * messages.
     */
    fun getImagemapIdList(messagesString: String): List<String> {
        return parseMessageList(messagesString).filter { it.type == 313 }.map {
            it.messageExtension?.let { extension -> getImagemapId(extension) } ?: ""
        }
    }
}
