/*
 * Error payload with a name, a message and optional per-field details.
 */
package co.jalmenix.jalmenix.api.struct.response

data class CamelotErrorElement(val name: String, val message: String, val details: List<Detail>? = null ) {

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var headerTraceId: String = ""

    data class Detail(
        val name: String,
        val message: String,
        val field: String,
        val value: String
    )
}
