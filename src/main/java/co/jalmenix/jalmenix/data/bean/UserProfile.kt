/*
 * Mutable profile whose fields may be null but default to empty strings and role 0.
 */
package co.jalmenix.jalmenix.data.bean

class UserProfile(
    var userName: String? = "",
    var name: String? = "",
    var profilePicture: String? = "",
    var role: Int? = 0
) {
}
