/*
 * Response model for a list of customer service users read through Gson, where each user has
 * nullable profile fields, the shops they serve and an account status.
 */
package co.jalmenix.jalmenix.api.struct.response

import com.google.gson.annotations.SerializedName

data class CustomerServiceUsersElement(
    val content: List<Content>? = null,
) {
    data class Content(
        val available: Boolean? = null,
        val email: String? = null,
        val employeeCode: String? = null,
        val name: String? = null,
        val phone: String? = null,
        val profilePicture: String? = null,
        val role: Int? = null,
        val shops: List<Shop>? = null,
        val status: Status? = null,
        val team: String? = null,
        val username: String? = null,
    ) {
        data class Shop(
            val categories: List<String>? = null,
            val code: String? = null,
            val id: String? = null,
            val name: String? = null
        )

        /**
         * Status codes arrive as 0, 1 or 2 and map to these constants through SerializedName
         * rather than the constant names; value keeps the same code as an Int.
         */
        enum class Status(val value: Int) {
            @SerializedName("0") NonValidated(0),
            @SerializedName("1") VALIDATED(1),
            @SerializedName("2") Deactivated(2)
        }
    }
}
