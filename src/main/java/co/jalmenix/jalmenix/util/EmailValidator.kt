/*
 * Returns true only for a non-empty string matching local part, @, dotted domain labels and a
 * letter ending.
 */
package co.jalmenix.jalmenix.util

import java.util.regex.Pattern

object EmailValidator {

    fun isValidEmail(email: String): Boolean {
        if (email.isEmpty())
            return false
        return Pattern.compile("^[a-zA-Z0-9_.+-]+@([a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,}$", Pattern.CASE_INSENSITIVE).matcher(email).matches()
    }
}
