/*
 * Gson shapes a team-member list response in which each member carries optional shops and an
 * optional status, while the remaining fields are declared non-null.
 */
package co.jalmenix.jalmenix.api.struct.response

import com.google.gson.annotations.SerializedName

data class TeamMembersElement(

    val content: List<Content>
) {
    data class Content(
        val available: Boolean,
        val email: String?,
        val employeeCode: String?,
        val name: String,
        val phone: String?,
        val profilePicture: String?,
        val role: Int,
        val shops: List<Shop>?,
        val status: Status?,
        val team: String,
        val username: String
    ) {
        data class Shop(
            val categories: List<String>?,
            val code: String,
            val id: String,
            val name: String
        )
        enum class Status(val value: Int) {
            /**
             * Gson matches the status by its string form, so a JSON 1 or "1" becomes Active, and
             * any other value leaves status null.
             */
            @SerializedName("1")
            Active(1),

            @SerializedName("2")
            Deactivated(2)
        }
    }
}
