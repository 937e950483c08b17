package co.jalmenix.jalmenix.api.struct.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Reply of the bind-count lookup: how many customers are bound to a staff user at one shop.
 * Named for both kotlinx (the method's serializer) and Gson (the Java-side factory's converter);
 * a missing count reads as 0.
 */
@Serializable
data class BindCountElement(
    @SerialName("count") @field:SerializedName("count") private val _count: Int? = null
) {
    val count: Int
        get() = _count ?: 0
}
