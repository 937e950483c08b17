/*
 * Turns missing or placeholder names into a dash for display.
 */
package co.jalmenix.jalmenix.util

object DisplayText {
    fun orDash(name: String?): String {
        return if (isMeaningful(name)) {
            // The non-null assertion holds because isMeaningful returns false for null.
            name!!
        } else {
            "-"
        }
    }

    fun isMeaningful(name: String?): Boolean {
        return when {
            name == null -> false
            name.isEmpty() -> false
            // The literal text "null" counts as absent, so orDash("null") returns "-".
            name == "null" -> false
            name.isNotEmpty() -> true
            else -> false
        }
    }
}
