/*
 * Connector card with a required id; the image, title and button list are optional.
 */
package co.jalmenix.jalmenix.data.bean

data class CrossChannelConnectorElement(
    val crossChannelConnectId: String,
    val imgUrl: String?,
    val title: String?,
    val buttons: List<Button>?
) {

    data class Button(val title: String)
}
