/*
 * Normalizes, converts and validates phone numbers with libphonenumber's PhoneNumberUtil
 * singleton. Several methods first prepend "+" when it is missing, because parsing with an empty
 * or "ZZ" region only accepts international form. Each method then reads the country code,
 * national number or region from the parsed result. On failure, each method has its own fallback:
 * 0, the raw input, false, empty data, or a rethrown generic Exception.
 */
package co.jalmenix.jalmenix.util

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import logging.AppLogger

object PhoneNumberFormatter {
    fun normalizeNumber(number: String): String {
        try {
            // No "+" is added here, so input without a leading "+" fails to parse and surfaces as
            // the generic Exception below.
            val phoneInfo = PhoneNumberUtil.getInstance().parse(number, "").clearNumberOfLeadingZeros()
            return phoneInfo.nationalNumber.toString()
        } catch (e: NumberParseException) {
            throw Exception("NumberParseException was thrown: $e and number is $number")
        }
    }

    fun normalizeCountryCode(countryCode: String): String {
        return if (countryCode == "886") "+886" else countryCode
    }

    fun parseCountryCode(number2Parse: String): Int {
        val number = if (number2Parse.startsWith("+")) number2Parse else "+$number2Parse"
        // Any Throwable, not only parse errors, yields 0, so callers must treat 0 as unknown;
        // "886912345678" yields 886.
        return try {
            PhoneNumberUtil.getInstance()
                .parse(number, "ZZ").countryCode
        } catch (e: Throwable) {
            0
        }
    }

    /**
     * "886912345678" becomes "+886912345678", giving national number 912345678 and result
     * "0912345678"; unparseable input comes back unchanged.
     */
    fun toLocalNumber(number2Parse: String): String {
        val number = if (number2Parse.startsWith("+")) number2Parse else "+$number2Parse"
        try {
            val parsed = PhoneNumberUtil.getInstance().parse(number, "")
            val nationalNumber = parsed.nationalNumber.toString()
            // Local numbers for country code 886 keep the leading trunk prefix 0
            return if (parsed.countryCode == 886) "0$nationalNumber" else nationalNumber
        } catch (e: NumberParseException) {
            return number2Parse
        }
    }

    fun buildDialCode(country: String, phoneCode: String): String {
        val isTaiwan = country.lowercase() == "tw" && phoneCode == "886"
        // The result is "+" followed by phoneCode, e.g. "886" gives "+886".
        return if (isTaiwan) "+886" else "+$phoneCode"
    }

    fun isValidNumber(number2Parse: String, countryNameCode: String): Boolean {
        val phoneUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()
        try {
            val isMobileNumberExist = PhoneNumberHelper
                .isMobileNumberExist(countryNameCode, number2Parse)
            if (isMobileNumberExist) return true
            // Library validation uses countryNameCode as the default region, so national-format
            // input parses too.
            return phoneUtil.isValidNumber(phoneUtil.parse(number2Parse, countryNameCode))
        } catch (e: NumberParseException) {
            AppLogger.e(("NumberParseException was thrown: " + e))
            return false
        }
    }

    fun parsePhoneNumber(number: String): NationalNumberData {
        return try {
            // Checks contains rather than startsWith. On parse failure the region is null and the
            // national number empty.
            val numberToParse = if (!number.contains("+")) "+$number" else number
            val phoneUtil = PhoneNumberUtil.getInstance()
            val parsed = phoneUtil.parse(numberToParse, "")
            val countryCode = phoneUtil.getRegionCodeForNumber(parsed)
            NationalNumberData(countryCode, parsed.nationalNumber.toString())
        } catch (e: NumberParseException) {
            NationalNumberData(null, "")
        }
    }
}
