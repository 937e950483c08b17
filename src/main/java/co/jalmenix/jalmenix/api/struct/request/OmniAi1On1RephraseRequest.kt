/*
 * Request body carrying content and type, where only tone may be null.
 */
package co.jalmenix.jalmenix.api.struct.request

data class OmniAi1On1RephraseRequest(
    val content: String,
    val type: String,
    val tone: String?
    )
