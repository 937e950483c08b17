/*
 * Plain JVM tests with no Robolectric runner. They call EmailValidator and PhoneNumberFormatter
 * with literal inputs and expect fixed outputs.
 */
package co.jalmenix.jalmenix.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The e-mail and phone rules behind log-in, adding customers and editing their numbers. */
class ContactValidationTest {

    @Test
    fun emailNeedsUserDomainAndLetterTopLevel() {
        // Dots and a plus sign in the user part, and a domain with several levels, are accepted.
        assertTrue(EmailValidator.isValidEmail("staff.one+shop@mail.example.tw"))
        assertFalse(EmailValidator.isValidEmail(""))
        // A domain with no dot, a one-letter top level, an empty string or a doubled @ is
        // rejected.
        assertFalse(EmailValidator.isValidEmail("staff@example"))
        assertFalse(EmailValidator.isValidEmail("staff@example.c"))
        assertFalse(EmailValidator.isValidEmail("staff@@example.com"))
    }

    @Test
    fun taiwanLocalNumbersKeepTheTrunkZero() {
        // A Taiwan number gains the trunk zero, a Hong Kong number gets none, and text that does
        // not parse comes back unchanged.
        assertEquals("0912345678", PhoneNumberFormatter.toLocalNumber("886912345678"))
        assertEquals("91234567", PhoneNumberFormatter.toLocalNumber("+85291234567"))
        assertEquals("not a number", PhoneNumberFormatter.toLocalNumber("not a number"))
        // normalizeNumber drops the country code and adds no trunk zero.
        assertEquals("912345678", PhoneNumberFormatter.normalizeNumber("+886912345678"))
        assertEquals("+886", PhoneNumberFormatter.buildDialCode("TW", "886"))
        // The region's letter case does not matter: the result is "+" followed by the given
        // country code.
        assertEquals("+852", PhoneNumberFormatter.buildDialCode("hk", "852"))
    }

    @Test
    fun parsingGivesRegionAndCountryCodeOrEmptyValues() {
        assertEquals(NationalNumberData("TW", "912345678"), PhoneNumberFormatter.parsePhoneNumber("886912345678"))
        // Text that does not parse gives a null region and an empty number, and parseCountryCode
        // gives 0.
        assertEquals(NationalNumberData(null, ""), PhoneNumberFormatter.parsePhoneNumber("abc"))
        assertEquals(886, PhoneNumberFormatter.parseCountryCode("886912345678"))
        assertEquals(0, PhoneNumberFormatter.parseCountryCode("x"))
    }

    @Test
    fun numbersAreValidatedForTheirCountry() {
        assertTrue(PhoneNumberFormatter.isValidNumber("0912345678", "TW"))
        // Numbers that are too short, and letters, are invalid for TW.
        assertFalse(PhoneNumberFormatter.isValidNumber("0912", "TW"))
        assertFalse(PhoneNumberFormatter.isValidNumber("hello", "TW"))
    }
}
