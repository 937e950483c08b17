/*
 * A shop record in which every field is a nullable var, so any field may be missing or reassigned.
 */
package co.jalmenix.jalmenix.api.struct.response

data class Shop(
    var id: String?,
    var code: String?,
    var name: String?,
    var categories: List<String>?
)
