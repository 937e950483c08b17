/*
 * Closed set of outcomes that a parsed deep link can produce.
 */
package deeplink

sealed class DeepLinkResult {

    data class ChatToOrder(val orderId: String) : DeepLinkResult()

    data class SSOLogin(val u: Unit = Unit) : DeepLinkResult()

    data class Error(val message: String) : DeepLinkResult()
}
