/*
 * Data holder for a carousel of cards, each with an optional image, text, title and buttons.
 */
package co.jalmenix.jalmenix.data.bean

/**
 * maxButtonCount may be null, but it is 0 when the argument is left out.
 */
data class ChatbotCarouselElement(val chatbotCarousels: List<ChatbotCarousel>, val maxButtonCount: Int? = 0) {

    data class ChatbotCarousel(
        val buttons: List<Button>?,
        val imageUrl: String?,
        val text: String? = null,
        val title: String? = null
    )

    data class Button(
        val buttonId: String?,
        val title: String?,
        val type: String?,
        val uuid: String? = null,
        val tags: List<String>? = null,
        val url: String? = null
    )

}
