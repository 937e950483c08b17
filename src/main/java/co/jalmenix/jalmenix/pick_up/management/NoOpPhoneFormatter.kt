/*
 * A phone formatter that ignores both parts and always returns an empty string.
 */
package co.jalmenix.jalmenix.pick_up.management

object NoOpPhoneFormatter: (String, String) -> String {
    override fun invoke(phoneCountryCode: String, phone: String): String {
        return ""
    }
}
