/*
 * Profile request in which name, role, email and phone must always be passed, though email and
 * phone may be null.
 */
package co.jalmenix.jalmenix.api.struct.request

data class PersonalRequest(
    val profilePicture: String? = null,
    val name: String,
    val role: Int,
    val email: String?,
    val phone: String?,
    val employeeCode: String? = null,
    val locationCode: List<String>? = null
)
