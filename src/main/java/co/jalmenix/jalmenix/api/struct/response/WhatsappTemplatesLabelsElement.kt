/*
 * Response whose nullable constructor fields are exposed as non-null properties.
 */
package co.jalmenix.jalmenix.api.struct.response

/**
 * This class is used for: WhatsApp Templates Labels response
 **/
data class WhatsappTemplatesLabelsElement(
    private val _code: String? = null,
    private val _count: Int? = null,
    private val _data: List<String>? = null,
    private val _message: String? = null,
    private val _success: Boolean? = null
) {
    /**
     * Each default is fixed at construction: a null count becomes 0, a null data list becomes
     * empty, and a null success becomes false.
     */
    val code = _code ?: ""
    val count = _count ?: 0
    val data = _data ?: listOf()
    val message = _message ?: ""
    val success = _success ?: false
}
