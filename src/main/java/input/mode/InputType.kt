/*
 * Wraps an Int so the private constructor allows only the two companion constants, which toString
 * prints by name.
 */
package input.mode

import kotlin.jvm.JvmInline

@JvmInline
value class InputType private constructor(private val value: Int) {
    override fun toString(): String = when (this) {
        Touch -> "Touch"
        Keyboard -> "Keyboard"
        else -> "Error"
    }

    companion object {
        val Touch: InputType = InputType(1)
        val Keyboard: InputType = InputType(2)
    }
}
