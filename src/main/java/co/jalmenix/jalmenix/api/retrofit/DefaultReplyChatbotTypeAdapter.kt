/*
 * Reads a DefaultReplyContent.Chatbot from JSON by hand, one field at a time, so that the messages
 * field keeps its raw array text instead of being mapped to objects. RetrofitConverterFactory
 * registers it on the Gson it uses for responses. Fields that are absent or null keep their
 * defaults, and unknown fields are skipped. Writing is handed to a default Gson.
 */
package co.jalmenix.jalmenix.api.retrofit

import android.util.Log

import co.jalmenix.jalmenix.api.struct.response.DefaultReplyContent

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import java.io.IOException

class DefaultReplyChatbotTypeAdapter : TypeAdapter<DefaultReplyContent.Chatbot>()  {
    /**
     * Used only to get the JsonElement adapter, which reads messages as a tree.
     */
    val gson = Gson()
    val jsonElementAdapter = gson.getAdapter(JsonElement::class.java)

    override fun read(reader: JsonReader): DefaultReplyContent.Chatbot? {
        var chatbotType = -1
        var messages = ""
        var chatbotId = ""
        var blockId = ""
        var chatbotName = ""
        var blockName = ""
        var deleted = false
        // A JSON null for the whole object yields null rather than an empty Chatbot.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        reader.beginObject()
        try {
            while (reader.hasNext()) {
                var fieldName = ""
                // Each pass either reads one name or, when the token is not a name, skips one
                // value. An unknown name such as "color" leaves its value for the next pass, whose
                // skipValue consumes it.
                val peek = reader.peek()
                if (JsonToken.NAME == peek) {
                    fieldName = if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull()
                        ""
                    } else {
                        reader.nextName()
                    }
                } else {
                    reader.skipValue()
                }
                if ("chatbotId" == fieldName) {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull()
                    } else {
                        chatbotId = reader.nextString()
                    }
                }
                if ("blockId" == fieldName) {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull()
                    } else {
                        blockId = reader.nextString()
                    }
                }
                if ("chatbotType" == fieldName) {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull()
                    } else {
                        chatbotType = reader.nextInt()
                    }
                }
                if ("chatbotName" == fieldName) {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull()
                    } else {
                        chatbotName = reader.nextString()
                    }
                }
                if ("blockName" == fieldName) {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull()
                    } else {
                        blockName = reader.nextString()
                    }
                }
                if ("deleted" == fieldName) {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull()
                    } else {
                        deleted = reader.nextBoolean()
                    }
                }
                // A JSON null leaves messages empty. Otherwise the value's array is stored as
                // compact JSON text, so an array of two message objects becomes a single string
                // like [{...},{...}].
                if ("messages" == fieldName) {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull()
                        continue
                    }
                    try {
                        // The tree is fully read before asJsonArray checks its kind. A non-array
                        // value is therefore still consumed, and the caught IllegalStateException
                        // only leaves messages empty.
                        messages = jsonElementAdapter.read(reader).asJsonArray.toString()
                    } catch (e: IOException) {
                        Log.d("TypeAdapter", "read messages catch IOException: " + e.message)
                    } catch (e: IllegalStateException) {
                        Log.d("TypeAdapter", "read messages catch IllegalStateException: " + e.message)
                    }
                }
            }
        } catch (e: IOException) {
            // An IOException inside the loop is logged here instead of being rethrown.
            Log.d("TypeAdapter", "read catch: " + e.message)
        }

        reader.endObject()

        // Unset fields keep their defaults: chatbotType -1, every string empty, deleted false.
        return DefaultReplyContent.Chatbot(
            chatbotId = chatbotId,
            blockId = blockId,
            chatbotType = chatbotType,
            chatbotName = chatbotName,
            blockName = blockName,
            deleted = deleted,
            messages = messages
        )
    }

    override fun write(out: JsonWriter?, value: DefaultReplyContent.Chatbot?) {
        // Writing is delegated to a new default Gson instead of being done field by field here.
        Gson().toJson(value, DefaultReplyContent.Chatbot::class.java, out)
    }
}
