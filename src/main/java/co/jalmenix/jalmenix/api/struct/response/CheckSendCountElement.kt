package co.jalmenix.jalmenix.api.struct.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CheckSendCountElement (
    @SerialName("success") private val _success: Boolean? =null,
    @SerialName("message") private val _message: String? = null,
    @SerialName("code") private val _code: Int? =null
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
