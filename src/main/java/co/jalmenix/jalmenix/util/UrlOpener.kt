/*
 * Opens a web address in a Custom Tab with the app's blue toolbar. The scheme is first forced to
 * https, and an optional step percent-decodes the address.
 */
package co.jalmenix.jalmenix.util

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import co.jalmenix.jalmenix.R
import androidx.compose.runtime.internal.StabilityInferred
import java.net.URLDecoder

@StabilityInferred(parameters = 0)
class UrlOpener constructor(
    private val context: Context,
) {

    fun openEncodedUrl(url: String) {
        openUrl(URLDecoder.decode(url, "UTF-8"))
    }

    fun openUrl(url: String) {
        val correctedUrl = when {
            !url.startsWith("http://") && !url.startsWith("https://") -> {
                "https://$url"
            }
            url.startsWith("http://") -> {
                "https://" + url.removePrefix("http://")
            }
            else -> {
                url
            }
        }

        val uri = Uri.parse(correctedUrl)

        val customTabsIntent = CustomTabsIntent.Builder()
            .setDefaultColorSchemeParams(
                CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(ContextCompat.getColor(context, R.color.jalmenix_blue))
                    .build()
            )
            .build()
        // Launches with the constructor's context.
        customTabsIntent.launchUrl(context, uri)
    }
}
