/*
 * Immutable data holders describing a carousel: each slide has an image URL, a list of buttons,
 * and an optional tap action and overlaid image, while the outer class also carries background
 * image dimensions.
 */
package co.jalmenix.jalmenix.data.bean

data class CarouselImages(
    val carousel: List<Carousel>,
    var bgImgWidth: Int? = -1,
    var bgImgHeight: Int? = -1
)  {
    data class Carousel(
        val buttons: List<Button>,
        val imageUrl: String,
        val action: CarouselAction? = null,
        val overlapImage: OverlapImage? = null
    )

    data class Button(
        val color: String,
        val action: ButtonAction,
        val style: String,
        val label: String
    )

    /**
     * Only type is required; nothing here enforces which optional fields accompany a given type.
     */
    data class ButtonAction(
        val saveAttr: SaveAttr?= null,
        val type: String,
        val uuid: String ? = null,
        val tags: List<String> ? = null,
        val url:String ? = null
    )

    data class CarouselAction(
        val type: String,
        val uuid: String
    )
    data class SaveAttr(
        val value: String,
        val key: String
    )

    data class OverlapImage(
        val imageUrl: String,
        val offsetTop: Long,
        val offsetStart: Long,
        val width: Long,
        val height: Long,
        val cornerRadius: Long
    )
}
