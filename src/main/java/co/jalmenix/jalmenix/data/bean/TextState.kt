/*
 * Mutable pair of display text, which starts empty, and an untyped value, which starts null.
 */
package co.jalmenix.jalmenix.data.bean

class TextState {
    var text: String = ""
    var value: Any? = null
}
