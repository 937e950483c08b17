/*
 * Holds a quick-reply action that kotlinx.serialization stores under the serial name
 * TemplateQuickReplyParcelize rather than under its class name. action and actionName are
 * required, while the id, bot and block fields default to null and can be set later.
 */
package co.jalmenix.jalmenix.chatting.template_editor.quick

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer

@Serializable
@SerialName("co.jalmenix.jalmenix.chatting.template_editor.quick.TemplateQuickReplyParcelize")
data class QuickReplyPayload(
    @Serializable(ActionSerializer::class)
    val action: String,
    val actionName: String,
    var id: Int? = null,
    var botId: String? = null,
    var blockId: String? = null,
    var botName: String? = null,
    var blockName: String? = null,
) {

    // Reads a JSON null action as the literal string "null".
    object ActionSerializer : JsonTransformingSerializer<String>(String.serializer()) {
        /**
         * Only JsonNull is replaced; every other element goes to String.serializer() unchanged,
         * and encoding is not transformed.
         */
        override fun transformDeserialize(element: JsonElement): JsonElement {
            if (element is JsonNull) {
                return JsonPrimitive("null")
            }
            return element
        }
    }

    /**
     * Prints the serial-name prefix instead of the class name and lists all seven properties in
     * declaration order.
     */
    override fun toString(): String {
        return "TemplateQuickReplyParcelize(action=$action, actionName=$actionName, id=$id, botId=$botId, blockId=$blockId, botName=$botName, blockName=$blockName)"
    }
}
