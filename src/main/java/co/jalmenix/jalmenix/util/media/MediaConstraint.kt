/*
 * Maps each MIME type to the largest file size allowed before compression is applied.
 */
package co.jalmenix.jalmenix.util.media

import co.jalmenix.jalmenix.custom_view.dialog.picker.image.MimeType

data class MediaConstraint(val mimeTypeMaxFileSizeMap: Map<MimeType, Long>)
