/*
 * Wraps the single non-null content string of a response.
 */
package co.jalmenix.jalmenix.api.struct.response

data class GenerateContentElement(
    val content: String,
    )
