/*
 * Callback that AttachmentMenuAdapter calls with the tapped, enabled attachment entry.
 */
package v6

interface AttachmentClickListener {
    fun onAttachmentClick(attachmentElement: AttachmentElement)
}
