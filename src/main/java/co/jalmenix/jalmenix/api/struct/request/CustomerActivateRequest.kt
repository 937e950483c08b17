/*
 * Username and room id, with a flag saying whether to activate.
 */
package co.jalmenix.jalmenix.api.struct.request

data class CustomerActivateRequest(
    val username: String,
    val roomId : String,
    val activate: Boolean
)
