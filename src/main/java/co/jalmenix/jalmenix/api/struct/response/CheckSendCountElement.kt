package co.jalmenix.jalmenix.api.struct.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Read by Retrofit's Gson converter on the messaging host, so each field carries its JSON name for
 * Gson as well as for kotlinx.serialization.
 */
@Serializable
data class CheckSendCountElement (
    @SerializedName("success") @SerialName("success") private val _success: Boolean? =null,
    @SerializedName("message") @SerialName("message") private val _message: String? = null,
    @SerializedName("code") @SerialName("code") private val _code: Int? =null
){
    /**
     * Absent or null JSON fields fall back to false, an empty string and 0, so callers never
     * handle null.
     */
    val success:Boolean
        get() = _success ?: false
    val message:String
        get() = _message ?: ""
    val code:Int
        get() = _code ?: 0
}
