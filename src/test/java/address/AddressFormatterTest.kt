/*
 * Checks the country formatters and the conversion to UIAddress on two fixed addresses built from
 * six positional fields. Comparing whole strings pins down both the order of the parts and how
 * empty ones are joined.
 */
package address

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The per-country address lines that the pick-up order screens show. */
@RunWith(RobolectricTestRunner::class)
class AddressFormatterTest {

    private val hk = HKAddress("Hong Kong", "New Territories", "Tsuen Wan", "", "Tai Ho Road", "28")
    private val tw = TWAddress("Taiwan", "100", "Taipei", "", "No 1", "5F")

    @Test
    fun countryFormattersOrderAndDropFieldsTheirOwnWay() {
        // The empty fourth field of hk is left out here rather than leaving a blank between
        // commas.
        assertEquals("28, Tai Ho Road, Tsuen Wan, New Territories, Hong Kong", HKAddressConversion().format(hk))
        // Unlike the HK formatter, this one keeps tw's empty fourth field, which gives the doubled
        // comma after No 1.
        assertEquals("5F, No 1, , Taipei, 100, Taiwan", PrefixedAddressFormatter().format(tw))
        assertEquals("No 1, Taipei, , 100, Taiwan", DefaultAddressFormatter().format(tw.copy(address2 = "")))
        assertEquals("S, Singapore", SGAddressConversion().format(SGAddress("Singapore", "", "", "", address1 = "S", address2 = "")))
    }

    @Test
    fun simpleAddressShiftsFieldsPerCountry() {
        // For HK, an empty slot is put second and the next two fields move one place right, while
        // TW's fields map over unchanged.
        assertEquals(UIAddress("Hong Kong", "", "New Territories", "Tsuen Wan", "Tai Ho Road", "28"), hk.toSimpleAddress())
        assertEquals(UIAddress("Taiwan", "100", "Taipei", "", "No 1", "5F"), tw.toSimpleAddress())
        assertEquals(UIAddress("", "", "", "", "", ""), NoneAddress().toSimpleAddress())
    }
}
