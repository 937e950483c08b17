package co.jalmenix.jalmenix.util

import android.net.Uri

/**
 * URL helpers for links that arrive percent-encoded from the server.
 */
object UrlUtil {

    /**
     * Decodes the %XX escapes of a link and leaves '+' as it is, since a product link's
     * query may carry it literally (unlike form decoding with URLDecoder).
     */
    @JvmStatic
    fun decodeUrl(url: String): String = Uri.decode(url)
}
