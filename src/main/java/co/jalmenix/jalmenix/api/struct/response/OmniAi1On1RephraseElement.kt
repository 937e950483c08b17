/*
 * Wraps one string, content, as a plain data class with no Parcelable support.
 */
package co.jalmenix.jalmenix.api.struct.response

data class OmniAi1On1RephraseElement(
    val content: String
)
