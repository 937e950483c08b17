/*
 * Holds a response's list of delivery methods, read from the key content by both kotlinx
 * serialization and Gson.
 */
package co.jalmenix.jalmenix.api.struct.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeliveryMethodsElement(
    @SerialName("content") @SerializedName("content") private val _content: List<OrderSettingElement.Content.DeliveryMethod>? = null,
) {
    /**
     * Returns an empty list when content was missing or null.
     */
    val content: List<OrderSettingElement.Content.DeliveryMethod>
        get() = _content ?: emptyList()
}
