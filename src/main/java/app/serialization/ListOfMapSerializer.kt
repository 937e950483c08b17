/*
 * Encodes and decodes a list of string-keyed maps by wrapping MapSerializerWithStringKey in a
 * ListSerializer. Each element therefore follows that serializer's rules for values.
 */
package app.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ListOfMapSerializer : KSerializer<List<Map<String, Any>>> {

    /**
     * A named class descriptor with no elements; the shape actually written comes from the
     * delegated list serializer.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("ListOfMapSerializer")

    override fun deserialize(decoder: Decoder): List<Map<String, Any>> =
        decoder.decodeSerializableValue(ListSerializer(MapSerializerWithStringKey))

    override fun serialize(encoder: Encoder, value: List<Map<String, Any>>) {
        encoder.encodeSerializableValue(ListSerializer(MapSerializerWithStringKey), value)
    }
}
