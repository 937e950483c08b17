/*
 * Checks how data beans cross JSON and Parcel boundaries, running under Robolectric so
 * android.os.Parcel works. ShopInformation is decoded and encoded with kotlinx.serialization
 * through its own serializer. WhatsAppOrderElement.Product and User are written to a Parcel,
 * rewound and read back through their CREATORs. ReplyToMessage's default is read straight from a
 * new instance. Each test builds its own objects and Parcels, so no state is shared between tests
 * and their order does not matter.
 */
package co.jalmenix.jalmenix.data.bean

import android.os.Parcel
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Wire rules of the data beans the jobs read: a shop list through ShopInformationSerializer, a
 * WhatsApp order product in the catalog sheet and across a Parcel, a quoted message's default
 * type.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class BeanWireRulesTest {

    @Test
    fun shopInformationReadsTextAndWritesEveryKey() {
        // The code arrives as the bare number 12 and must come back as the text "12". The JSON key
        // "name" is read into title, and a missing categories key yields an empty list rather than
        // null.
        val shop = Json.decodeFromString(ShopInformation.serializer(), """{"code":12,"name":"Main St"}""")
        assertEquals("12", shop.code)
        assertEquals("Main St", shop.title)
        assertTrue(shop.categories.isEmpty())

        // categories is mutable, so the added entry must appear in the encoded output, which lists
        // the keys in the order code, name, categories.
        shop.categories.add("food")
        assertEquals(
            """{"code":"12","name":"Main St","categories":["food"]}""",
            Json.encodeToString(ShopInformation.serializer(), shop)
        )
        // A default instance still writes all three keys, with empty strings and an empty array,
        // so empty values are not dropped from the output.
        assertEquals(
            """{"code":"","name":"","categories":[]}""",
            Json.encodeToString(ShopInformation.serializer(), ShopInformation())
        )

        // Only an IllegalStateException whose message names "code" passes. A
        // SerializationException is turned into an explicit failure, and any other exception type
        // escapes and fails the test as an error.
        try {
            Json.decodeFromString(ShopInformation.serializer(), """{"name":"No code"}""")
            fail("a shop without a code must not decode")
        } catch (expected: IllegalStateException) {
            assertTrue(expected.message!!.contains("code"))
        } catch (unexpected: SerializationException) {
            fail("missing code should fail in the serializer itself, not in the format")
        }
    }

    @Test
    fun orderProductShowsBlanksForMissingFieldsAndSurvivesAParcel() {
        // Every argument is null except the fifth. The asserts show the null fields reading as
        // blank strings and a quantity of 0.
        val bare = WhatsAppOrderElement.Product(null, null, null, null, "p1", null, null)
        assertEquals("", bare.title)
        assertEquals("", bare.price)
        assertEquals("", bare.discountedPrice)
        assertEquals(0, bare.quantity)

        val full = WhatsAppOrderElement.Product("Tea", "100", "img", 3, "p2", "80", "url")
        // Comparing the bare product after its round trip checks that the null fields themselves
        // survive the Parcel, not just their blank getters.
        assertEquals(bare, roundTrip(bare))
        assertEquals(full, roundTrip(full))
    }

    @Test
    fun theSignInPayloadSurvivesTheUsersParcel() {
        val user = User(userName = "agent7", role = 1).apply {
            sSOLoginPayload = SSOLoginPayload().apply { type = "oauth2"; payload = "p-1"; isUserChange = true }
            jweToken = "jwe"
        }
        val parcel = Parcel.obtain()
        user.writeToParcel(parcel, 0)
        // Rewinding to position 0 lets createFromParcel read from the start; without it the read
        // would begin past the written bytes.
        parcel.setDataPosition(0)
        val back = User.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        val payload = back.sSOLoginPayload!!
        // Comparing two lists puts all four values in one failure message.
        assertEquals(listOf<Any>("oauth2", "p-1", true, "jwe"), listOf(payload.type, payload.payload, payload.isUserChange, back.jweToken))
    }

    @Test
    fun theUsersShopsSurviveItsParcel() {
        val user = User(userName = "agent7", role = 1).apply {
            shopInformations.add(ShopInformation().apply { code = "S1"; name = "Xinyi"; categories.add("tea") })
        }
        val parcel = Parcel.obtain()
        user.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        // single() fails if the Parcel yields no shops or more than one.
        val back = User.CREATOR.createFromParcel(parcel).shopInformations.single()
        parcel.recycle()
        // toList() makes the categories compare as a plain list, whatever collection type they are
        // held in.
        assertEquals(listOf<Any>("S1", "Xinyi", listOf("tea")), listOf(back.code, back.name, back.categories.toList()))
    }

    @Test
    fun quotedMessageWithoutTypeIsNoQuote() {
        // A quote built without a type reports -1.
        assertEquals(-1, ReplyToMessage().messageType)
    }

    /**
     * Writes, rewinds and reads through CREATOR. The finally block recycles the Parcel even when
     * the write or the read throws.
     */
    private fun roundTrip(product: WhatsAppOrderElement.Product): WhatsAppOrderElement.Product {
        val parcel = Parcel.obtain()
        try {
            product.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return WhatsAppOrderElement.Product.CREATOR.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }
}
