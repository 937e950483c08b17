/*
 * Pairs a text fragment with its colour int for setColoredTexts.
 */
package co.jalmenix.jalmenix.util.extensions

data class TextViewSpiltTextColor(private val text: String, private val color: Int) {
    val foregroundColor
        get() = color
    val spanText
        get() = text
}
