/*
 * Derives display values from file names (an extension and a base name) and a media type label for
 * a WhatsApp template, each a stateless check on its argument alone.
 */
package app.quarovik.preview

import co.jalmenix.jalmenix.data.bean.WhatsAppTemplateExtension
import java.util.Locale

object FileNameHelper {

    fun getFileExtension(fileName: String): String {
        return when {
            fileName.isEmpty() -> {
                "-"
            }
            // Splits at the first dot rather than the last, so "Report.Final.PDF" yields
            // "final.pdf"; an empty name or one without a dot yields "-".
            fileName.contains(".") -> {
                fileName.substring(fileName.indexOf(".") + 1).lowercase(
                    Locale.getDefault()
                )
            }
            else -> {
                "-"
            }
        }
    }

    fun getFileNameWithoutExtension(fileName: String): String {
        return when {
            fileName.isEmpty() -> {
                "-"
            }
            fileName.contains(".") -> {
                fileName.substring(0, fileName.indexOf(".")).lowercase(
                    Locale.getDefault()
                )
            }
            else -> {
                // A name without a dot comes back as given, without lowercasing, so "README" stays
                // "README" while "Photo.JPG" becomes "photo".
                fileName
            }
        }
    }

    /**
     * Returns the template's media type, or "TEXT" when it has no media type but a header.
     */
    fun getTemplateMediaType(whatsAppTemplateExtension: WhatsAppTemplateExtension): String? {
        if (whatsAppTemplateExtension.mediaType != null && !whatsAppTemplateExtension.mediaType.isEmpty()) {
            return whatsAppTemplateExtension.mediaType
        }
        if (!whatsAppTemplateExtension.header.isEmpty()) {
            return "TEXT"
        }
        return null
    }
}
