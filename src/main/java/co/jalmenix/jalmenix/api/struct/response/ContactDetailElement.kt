/*
 * Wraps a single mutable content value and carries no Serializable annotation.
 */
package co.jalmenix.jalmenix.api.struct.response

data class ContactDetailElement
(
        var content: Content
)
