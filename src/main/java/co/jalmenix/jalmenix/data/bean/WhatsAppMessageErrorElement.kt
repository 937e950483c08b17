/*
 * Carries an error code and message, either of which may be null.
 */
package co.jalmenix.jalmenix.data.bean

data class WhatsAppMessageErrorElement(
        val code: String?,
        val message: String?
)
