package quarovik.domain

import app.chat.dialog.EasychatDialog
import co.jalmenix.jalmenix.api.struct.request.BathFilterListRequest
import co.jalmenix.jalmenix.api.struct.request.BathFilterRequest
import co.jalmenix.jalmenix.api.struct.request.QuaroVikType
import co.jalmenix.jalmenix.batch_processing_selector.MassMessagesUiSelectFilterState
import co.jalmenix.jalmenix.data.bean.Channel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The mass-message request rules: picked customers are the recipients, while a customer filter on
 * a channel sends to the filter and lists the picked customers as exclusions; empty texts are
 * dropped and the payload keeps its kind order.
 */
class QuaroVikRequestBuilderImplTest {

    private val builder = QuaroVikRequestBuilderImpl()

    private fun customer(name: String) = EasychatDialog().apply {
        setIsLineRoom(true)
        setLineChannelId("line1")
        setCustomerUserName(name)
    }

    @Test
    fun pickedCustomersAreTheRecipientsAndEmptyTextIsDropped() {
        val request = builder.buildSendMessageRequest(
            textList = listOf("Hello", ""), imageList = listOf("https://img/1.png"), fileValueObject = null,
            quaroVikUiSelectFilter = MassMessagesUiSelectFilterState(arrayListOf(customer("ann")))
        )
        assertEquals("manual", request.mode)
        assertEquals(listOf(QuaroVikType.Text, QuaroVikType.Image), request.messages.map { it.type })
        assertEquals(listOf("Hello", "https://img/1.png"), request.messages.map { it.body })
        assertEquals(mapOf("platform" to "line", "channelId" to "line1"), request.recipients!![0]["channel"])
        assertEquals("ann", request.recipients!![0]["username"])
        assertNull(request.recipientFilter)
    }

    @Test
    fun aChannelFilterTargetsTheFilterAndExcludesThePickedCustomers() {
        val channel = Channel().apply { setChannelPlatform("line"); setChannelId("line1") }
        val filters = listOf(BathFilterListRequest(BathFilterRequest.CONTACT_TAG, listOf("vip"), BathFilterRequest.OPERATOR_OR, BathFilterRequest.TYPE_EXIST))
        val state = MassMessagesUiSelectFilterState(arrayListOf(customer("bo")), channel, BathFilterRequest(filters))

        val send = builder.buildSendMessageRequest(textList = listOf("Hi"), fileValueObject = null, quaroVikUiSelectFilter = state)
        assertEquals("filter", send.mode)
        assertNull(send.recipients)
        assertEquals("line", send.recipientFilter!!.channels.single().platform)
        assertEquals(filters, send.recipientFilter!!.filters)
        assertEquals("bo", send.excludes!!.single()["username"])

        // The recipient count check is built by the same rule.
        val count = builder.buildCheckSendCountRequest(state)
        assertEquals("filter", count.mode)
        assertEquals("bo", count.excludes!!.single()["username"])
        assertNull(count.recipients)
    }
}
