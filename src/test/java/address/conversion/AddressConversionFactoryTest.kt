package address.conversion

import address.NoneAddress
import app.address.LocalizedFormat
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.response.AddressOptionsElement
import co.jalmenix.jalmenix.api.struct.response.OrderSettingElement
import co.jalmenix.jalmenix.api.struct.status.AddressMappingCountry
import co.jalmenix.jalmenix.pick_up.order.OrderDetailUiBundle
import co.jalmenix.jalmenix.util.address.geolocation.AddressType
import co.jalmenix.jalmenix.util.address.geolocation.EditMode
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * How a home-delivery order's address ids become the address line the order screens show, and
 * which address fields the order edit form asks for, per country.
 */
@RunWith(RobolectricTestRunner::class)
class AddressConversionFactoryTest {

    private val gson = Gson()

    // The address options as the console sends them: region ids are lower case.
    private val options = gson.fromJson(
        """{"content":[
          {"id":"tw","label":"Taiwan","provinces":[{"id":"tpe","label":"Taipei","cities":[{"id":"da","label":"Da'an"}]}]},
          {"id":"hk","label":"Hong Kong","provinces":[{"id":"nt","label":"New Territories","cities":[{"id":"tw","label":"Tsuen Wan"}]}]},
          {"id":"sg","label":"Singapore","provinces":[{"id":"c","label":"Central","cities":[{"id":"o","label":"Orchard"}]}]},
          {"id":"my","label":"Malaysia","provinces":[{"id":"sel","label":"Selangor","cities":[{"id":"pj","label":"Petaling Jaya"}]}]},
          {"id":"jp","label":"Japan","provinces":[]}
        ]}""",
        AddressOptionsElement::class.java
    )

    private fun delivery(country: String, province: String, city: String, postalCode: String = "", line2: String = "5F") =
        OrderDetailUiBundle.OrderDelivery(
            addressLine1 = "No 1", addressLine2 = line2, country = country, province = province,
            city = city, postalCode = postalCode, method = OrderDetailUiBundle.OrderDeliveryMethod.HomeDelivery
        )

    private fun format(delivery: OrderDetailUiBundle.OrderDelivery) =
        AddressConversionFactory.formatAddress(options, delivery)

    @Test
    fun eachCountryFormatsMatchedLabelsWithItsOwnFormatter() {
        // TW: every part kept, even an empty postcode.
        assertEquals("5F, No 1, Da'an, Taipei, , Taiwan", format(delivery("tw", "tpe", "da")))
        // HK and SG: empty parts dropped.
        assertEquals("5F, No 1, Tsuen Wan, New Territories, Hong Kong", format(delivery("hk", "nt", "tw")))
        assertEquals("No 1, Orchard, Central, 238, Singapore", format(delivery("sg", "c", "o", "238", line2 = "")))
        // MY: only address line 2 is optional.
        assertEquals("No 1, Petaling Jaya, Selangor, 46000, Malaysia", format(delivery("my", "sel", "pj", "46000", line2 = "")))

        val (address, country) = AddressConversionFactory.convertAddress(options, delivery("hk", "nt", "tw", "000"))
        assertEquals(AddressMappingCountry.HK, country)
        assertEquals("New Territories", address.toSimpleAddress().province)
        assertEquals("Tsuen Wan", address.toSimpleAddress().city)
    }

    @Test
    fun unknownIdsFallBackToTheRawIdsOrToNoAddress() {
        // Unknown province: both raw ids are shown.
        assertEquals("5F, No 1, x9, p9, , Taiwan", format(delivery("tw", "p9", "x9")))
        // Known province, unknown city: province label with the raw city id.
        assertEquals("5F, No 1, x9, Taipei, , Taiwan", format(delivery("tw", "tpe", "x9")))

        // A region missing from the options, or one that names no supported country.
        for (region in listOf("fr", "jp")) {
            val (address, country) = AddressConversionFactory.convertAddress(options, delivery(region, "tpe", "da"))
            assertNull(country)
            assertTrue(address is NoneAddress)
            assertEquals("", format(delivery(region, "tpe", "da")))
        }
    }

    @Test
    fun addressOptionsListOnlyTheConfiguredFieldsInFormOrder() {
        val config = gson.fromJson(
            """{"TW":{"postalCode":{"label":"","type":"input","required":true},
                      "province":{"label":"County","type":"dropdown","required":true},
                      "city":{"label":"District","type":"input"}},
                "HK":{"city":{"label":"District"}}}""",
            OrderSettingElement.AddressOptionConfig::class.java
        )

        assertEquals(
            listOf(
                LocalizedFormat(TextResource.ResourceText(R.string.booking_country_district), AddressType.Country, EditMode.SPINNER, true),
                LocalizedFormat(TextResource.LabelText("County"), AddressType.Province, EditMode.SPINNER, true),
                LocalizedFormat(TextResource.LabelText("District"), AddressType.City, EditMode.EDIT, false),
                LocalizedFormat(TextResource.ResourceText(R.string.booking_address), AddressType.Address, EditMode.EDITS, true)
            ),
            AddressConversionFactory.getAddressOptions(config, AddressMappingCountry.TW)
        )
        // A field without a type is left out; country and address always stay.
        assertEquals(
            listOf(AddressType.Country, AddressType.Address),
            AddressConversionFactory.getAddressOptions(config, AddressMappingCountry.HK).map { it.addressType }
        )
        // An unconfigured country, or none at all, gives no fields.
        assertEquals(emptyList<LocalizedFormat>(), AddressConversionFactory.getAddressOptions(config, AddressMappingCountry.SG))
        assertEquals(emptyList<LocalizedFormat>(), AddressConversionFactory.getAddressOptions(config, null))
    }
}
