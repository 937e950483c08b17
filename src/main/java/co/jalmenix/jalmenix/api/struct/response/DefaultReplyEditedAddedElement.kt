/*
 * Response wrapper holding exactly one DefaultReplyContent under the key content.
 */
package co.jalmenix.jalmenix.api.struct.response

data class DefaultReplyEditedAddedElement(
    val content: DefaultReplyContent,
)
