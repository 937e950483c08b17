/*
 * Places the string form of the parsed country code directly in front of the normalized number,
 * with no separator between the two.
 */
package co.jalmenix.jalmenix.customer_infomation.customer_basic_infor_editor

import co.jalmenix.jalmenix.util.PhoneNumberFormatter as PhoneUtil

object PhoneNumberFormatter {
    fun formatPhoneNumber(phoneWithCountryCode: String): String {
        val countryCode = PhoneUtil.parseCountryCode(phoneWithCountryCode)
        return countryCode.toString() + PhoneUtil.normalizeNumber(phoneWithCountryCode)
    }
}
