/*
 * Describes one attachment menu entry: icon resource, label, action string and enabled flag.
 */
package v6

data class AttachmentElement(
    var iconResId: Int,
    var attachmentName: String,
    var attachmentAction: String,
    var enable: Boolean = true
)
