/*
 * Reads a QuaroVikHistoryContractElement.Data.Message from JSON token by token. The nested
 * videoBody, fileBody and whatsappTemplate objects are turned into their types through Gson, while
 * chatbotMessages is kept as raw JSON array text. Absent or null fields keep their defaults. The
 * JSON keys botId, botBlockName and botName are stored under the constructor parameters chatbotId,
 * _botBlockName and _botName. Writing is handed to a default Gson.
 */
package co.jalmenix.jalmenix.api.retrofit

import logging.AppLogger

import co.jalmenix.jalmenix.api.struct.response.QuaroVikHistoryContractElement

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import java.io.IOException

class DefaultReplyHistoryChatbotMessageTypeAdapter : TypeAdapter<QuaroVikHistoryContractElement.Data.Message?>() {
    val gson = Gson()
    /**
     * Reads any value as a JsonElement tree, which the nested-object fields and chatbotMessages
     * then convert.
     */
    private val jsonElementAdapter = gson.getAdapter(JsonElement::class.java)

    override fun read(reader: JsonReader): QuaroVikHistoryContractElement.Data.Message? {
        // Defaults returned when a field is absent or null: -1 for type and status, empty text for
        // body and error, and null for everything else.
        var type = -1
        var body = ""
        var videoBody: QuaroVikHistoryContractElement.Data.Message.VideoBody? = null
        var fileBody: QuaroVikHistoryContractElement.Data.Message.FileBody? = null
        var status = -1
        var error = ""
        var whatsappTemplate: QuaroVikHistoryContractElement.Data.Message.WhatsappTemplate? = null
        var chatbotMessages: String? = null
        var botId: String? = null
        var botBlockName: String? = null
        var botName: String? = null

        // A JSON null for the whole message yields null, which the nullable type parameter allows.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }

        reader.beginObject()

        try {
            while (reader.hasNext()) {
                // fieldName stays empty whenever the current token is a value rather than a name.
                var fieldName = ""
                val peek = reader.peek()
                if (JsonToken.NAME == peek) {
                    fieldName = if (reader.peek() != JsonToken.NULL) {
                        reader.nextName()
                    } else {
                        reader.nextNull()
                        ""
                    }
                }

                fieldName?.let {
                    // Logs every name read, and an empty name on each pass that only consumes a
                    // value.
                    AppLogger.e("fieldName: $fieldName")
                    // Without a field name, consume the pending value so the reader keeps moving
                    if (it.isEmpty()) {
                        // Nothing has been read yet in this pass, so peek still matches the
                        // current token. For an unknown pair such as "extra": 5, the name is read
                        // in one pass and the number is consumed here in the next.
                        when (peek) {
                            JsonToken.STRING -> reader.nextString()
                            JsonToken.NUMBER -> reader.nextDouble()
                            JsonToken.BOOLEAN -> reader.nextBoolean()
                            JsonToken.NULL -> reader.nextNull()
                            else -> reader.skipValue()
                        }
                    }
                }

                // Each key check matches only a non-empty name, so none of them fire on a
                // value-only pass.
                if ("type" == fieldName) {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull()
                    } else {
                        type = reader.nextInt()
                    }
                }

                // nextString also accepts a number token and returns its text, so a numeric body
                // still lands here as a string.
                if ("body" == fieldName) {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull()
                    } else {
                        body = reader.nextString()
                    }
                }

                if ("videoBody" == fieldName) {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull()
                    } else {
                        // The whole object is read as a tree first and then mapped to VideoBody by
                        // the plain Gson instance, so its nested fields are read reflectively.
                        videoBody = gson.fromJson(
                            jsonElementAdapter.read(reader),
                            QuaroVikHistoryContractElement.Data.Message.VideoBody::class.java
                        )
                    }
                }

                if ("fileBody" == fieldName) {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull()
                    } else {
                        fileBody = gson.fromJson(
                            jsonElementAdapter.read(reader),
                            QuaroVikHistoryContractElement.Data.Message.FileBody::class.java
                        )
                    }
                }

                if ("status" == fieldName) {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull()
                    } else {
                        status = reader.nextInt()
                    }
                }

                if ("error" == fieldName) {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull()
                    } else {
                        error = reader.nextString()
                    }
                }

                if ("whatsappTemplate" == fieldName) {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull()
                    } else {
                        whatsappTemplate = gson.fromJson(
                            jsonElementAdapter.read(reader),
                            QuaroVikHistoryContractElement.Data.Message.WhatsappTemplate::class.java
                        )
                    }
                }

                if ("botId" == fieldName) {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull()
                    } else {
                        botId = reader.nextString()
                    }
                }

                if ("botBlockName" == fieldName) {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull()
                    } else {
                        botBlockName = reader.nextString()
                    }
                }

                if ("botName" == fieldName) {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull()
                    } else {
                        botName = reader.nextString()
                    }
                }

                if ("chatbotMessages" == fieldName) {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull()
                        continue
                    }
                    try {
                        // The tree is consumed before asJsonArray checks its kind, so a non-array
                        // value still advances the reader. The caught IllegalStateException then
                        // leaves chatbotMessages null.
                        chatbotMessages = jsonElementAdapter.read(reader).asJsonArray.toString()
                    } catch (e: IOException) {
                        AppLogger.e("read messages catch IOException: ${e.message}")
                    } catch (e: IllegalStateException) {
                        AppLogger.e("read messages catch IllegalStateException: ${e.message}")
                    }
                }
            }
        } catch (e: IOException) {
            // An IOException inside the loop is logged here instead of being rethrown.
            AppLogger.e("read catch: ${e.message}")
        }

        reader.endObject()

        return QuaroVikHistoryContractElement.Data.Message(
            type = type,
            body = body,
            videoBody = videoBody,
            fileBody = fileBody,
            status = status,
            error = error,
            whatsappTemplate = whatsappTemplate,
            chatbotMessages = chatbotMessages,
            chatbotId = botId,
            _botBlockName = botBlockName,
            _botName = botName
        )
    }

    override fun write(out: JsonWriter?, value: QuaroVikHistoryContractElement.Data.Message?) {
        // Writing is delegated to a new default Gson instead of being done field by field here.
        Gson().toJson(value, QuaroVikHistoryContractElement.Data.Message::class.java, out)
    }
}
