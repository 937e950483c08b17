/*
 * Models an invoice as a photo URL plus typed, titled link buttons.
 */
package co.jalmenix.jalmenix.data.bean

data class InvoiceElement(
    val photoURL: String,
    val buttons: List<Button>
) {

    data class Button (
        val type: String,
        val title: String,
        val url: String
    )
}
