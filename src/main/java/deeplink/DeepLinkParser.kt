/*
 * Turns a deep-link URI into a DeepLinkResult by matching its path.
 */
package deeplink

import android.net.Uri

class DeepLinkParser(private val uri: Uri) {

    /**
     * Any other path, including a null one, falls through to the SSO login result.
     */
    fun parse(): DeepLinkResult = when (uri.path) {
        "/booking-orders" -> {
            val it = uri.getQueryParameter("order_id")
            if (it == null)
                DeepLinkResult.Error("Order Id not found")
            else
                DeepLinkResult.ChatToOrder(it)
        }
        else -> DeepLinkResult.SSOLogin()
    }

}
