/*
 * Holds an image map response: one Content carrying the image source, alt text, title, template
 * type, and its lists of actions and rectangular areas.
 */
package co.jalmenix.jalmenix.api.struct.response

data class ImageMapElement(
    val content: Content
) {

    /**
     * Only type is required; every other field defaults to null, so callers must null-check them.
     */
    data class Action(
        val type: String,
        val linkURI: String? = null,
        val tags: List<String>? = null,
        val text: String? = null,
        val originalContentUrl: String? = null,
        val externalLinkURI: String? = null,
        val externalLinkLabel: String? = null
    )

    data class Area(
        val x: Long,
        val y: Long,
        val width: Long,
        val height: Long
    )

    data class Content(
        val id: String,
        val baseUrl: String,
        val baseUrlRatio: String,
        val altText: String,
        val templateType: Long,
        val title: String,
        val actions: List<Action>,
        val areas: List<Area>
    )

}
