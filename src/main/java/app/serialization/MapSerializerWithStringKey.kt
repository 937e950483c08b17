/*
 * Converts between a string-keyed map of plain values and a JSON object. Decoding reads a
 * JsonObject and turns each primitive into a String, Boolean, Int or Double. Encoding maps each
 * value through toJsonElement and writes the resulting JsonObject.
 */
package app.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.double
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull

object MapSerializerWithStringKey : KSerializer<Map<String, Any>> {

    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("MapSerializer")

    override fun deserialize(decoder: Decoder): Map<String, Any> {
        // JsonObject's serializer needs a Json decoder, so this works only with the Json format.
        val jsonObject = decoder.decodeSerializableValue(JsonObject.serializer())
        return jsonObject.mapValues { entry ->
            when (val primitiveJson = entry.value) {
                is JsonPrimitive -> {
                    // A JSON null is also a primitive, but it passes none of the tests below and
                    // ends in the exception. Nested objects and arrays reach the outer else and
                    // throw as well.
                    val primitive = primitiveJson
                    // Order matters here. A quoted "true" or "5" stays a String because isString
                    // is tested first. 5 becomes Int before the Double test is reached, while 5.5
                    // falls through to Double.
                    when {
                        primitive.isString -> primitive.content
                        primitive.booleanOrNull != null -> primitive.boolean
                        primitive.intOrNull != null -> primitive.int
                        primitive.doubleOrNull != null -> primitive.double
                        else -> throw SerializationException("Unsupported primitive type")
                    }
                }
                else -> throw SerializationException("Unsupported element type: ${primitiveJson::class}")
            }
        }
    }

    override fun serialize(encoder: Encoder, value: Map<String, Any>) {
        val jsonObject = JsonObject(value.mapValues { toJsonElement(it.value) })
        encoder.encodeSerializableValue(JsonObject.serializer(), jsonObject)
    }

    /**
     * Only String, Int, Boolean and Double are accepted, plus maps holding them, which are
     * converted recursively. Other types such as Long or Float throw.
     */
    private fun toJsonElement(value: Any): JsonElement = when (value) {
        is String -> JsonPrimitive(value)
        is Int -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        is Double -> JsonPrimitive(value)
        is Map<*, *> -> JsonObject((value as Map<String, *>).mapValues { (_, innerValue) ->
            when (innerValue) {
                null -> JsonPrimitive("null")
                else -> toJsonElement(innerValue)
            }
        })
        else -> throw SerializationException("Unsupported type: ${value::class}")
    }
}
