/*
 * Converts ShopInformation to and from a JSON object whose keys are taken from the Kotlin property
 * names, so renaming a property also renames its JSON key. It works only with JSON encoders and
 * decoders: both directions go through JsonElement trees rather than the generic
 * element-by-element API, and other formats are rejected. Decoding builds a new ShopInformation
 * and copies the parsed values into it.
 */
package co.jalmenix.jalmenix.data.bean

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class ShopInformationSerializer : KSerializer<ShopInformation> {
    /**
     * simpleName can be null for some classes, so a fixed fallback keeps the descriptor name
     * non-null.
     */
    private val serialName: String = ShopInformation::class.simpleName ?: "ShopInformation"
    private val codeKey: String = ShopInformation::code.name
    private val nameKey: String = ShopInformation::name.name
    private val categoriesKey: String = ShopInformation::categories.name

    /**
     * The descriptor lists the same three keys and types that serialize writes, so schema-aware
     * tooling sees the actual JSON shape.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(serialName) {
        element(codeKey, String.serializer().descriptor)
        element(nameKey, String.serializer().descriptor)
        element(categoriesKey, ListSerializer(String.serializer()).descriptor)
    }

    override fun deserialize(decoder: Decoder): ShopInformation {
        // Non-JSON formats fail here with IllegalArgumentException.
        require(decoder is JsonDecoder)
        val shopInformationJsonObject = decoder.decodeJsonElement().jsonObject
        // A missing code or name throws IllegalStateException; a non-string primitive is read as
        // its text, so a value of 5 becomes "5".
        val code = shopInformationJsonObject[codeKey]?.jsonPrimitive?.content ?: error("Missing '${codeKey}'")
        val name = shopInformationJsonObject[nameKey]?.jsonPrimitive?.content ?: error("Missing '${nameKey}'")
        // Unlike code and name, categories are optional: {"code":"A1","name":"Shop"} decodes with
        // an empty list. Each array item must be a primitive, or jsonPrimitive throws.
        val categories = shopInformationJsonObject[categoriesKey]?.jsonArray?.map { jsonElement ->
            jsonElement.jsonPrimitive.content
        } ?: listOf()
        return ShopInformation().apply {
            this.code = code
            this.name = name
            // Values are appended into the new object's empty RealmList rather than replacing the
            // list.
            this.categories.addAll(categories)
        }
    }

    override fun serialize(encoder: Encoder, value: ShopInformation) {
        require(encoder is JsonEncoder)
        val shopInformationJsonObject = buildJsonObject {
            put(codeKey, value.code)
            put(nameKey, value.name)
            // Each category is written as a JSON string inside one array, the shape deserialize
            // expects.
            put(categoriesKey, value.categories.map { JsonPrimitive(it) }.let { JsonArray(it) })
        }
        encoder.encodeJsonElement(shopInformationJsonObject)
    }
}
