/*
 * Reads a contact detail through the real customer information repository from a canned server
 * body, then hands it to the dialogue page's view model to build its list of other conversations.
 * runBlocking lets the test collect the repository's flow directly. loadOtherConversations is
 * given the detail and an empty dialog, and the test reads its result from otherDialogues with no
 * idling in between.
 */
package co.jalmenix.jalmenix.customer_infomation

import app.chat.JalmenixRepository
import app.chat.dialog.EasychatDialog
import app.data.remote.RemoteDataSourceImpl
import app.json.ResponseResult
import app.realm.NoOpDataSource
import app.realm.RealmDbManager
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.api.struct.response.ContactDetailElement
import co.jalmenix.jalmenix.customer_infomation.customer_dialogue_infor.CustomerDialogueInformationViewModel
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.LocalServer

/**
 * The customer's other conversations through the dialogue page's view model on the contact
 * detail read from a local server: all web conversations become one "webchat" entry holding them,
 * and every channel conversation is an entry of its own with its channel and room.
 */
@RunWith(RobolectricTestRunner::class)
class CustomerDialogueInformationViewModelTest {

    /**
     * Gives a signed-in local server that answers the single contact detail request.
     */
    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server

    @Test
    fun webConversationsAreGroupedAndChannelConversationsListedOneByOne() = runBlocking {
        // The body has two web conversations and one channel conversation, so two entries are
        // expected: one that groups w1 and w2, and one for the WhatsApp room.
        server.enqueue(MockResponse().setBody("""{"content":{"name":"Amy","otherConversations":{
            "webContactConversations":[{"roomId":"w1"},{"roomId":"w2"}],
            "channelContactConversations":[{"roomId":"r5","platform":"whatsapp","channelUsername":"amy-wa","channelId":"C9","channelName":"Shop WA"}]}}}"""))
        val repository = CustomerInformationRepository(
            RetrofitApiFactory.createEasyChatApi(GenericRetrofitService),
            RetrofitApiFactory.createConsoleApi(GenericRetrofitService))
        // single() requires the flow to emit exactly one value; the cast fails the test if that
        // value is not a Success.
        val detail = (repository.getContactDetail("line", "C1", "u7", "room9").single()
            as ResponseResult.Success<ContactDetailElement, *>).item
        val viewModel = CustomerDialogueInformationViewModel(repository,
            JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()),
            StartConversionResponseStoreDomain(StartConversionRepository(RetrofitApiFactory.createEasyChatApi(GenericRetrofitService)),
                RealmDbManager.getInstance()))

        viewModel.loadOtherConversations(detail, EasychatDialog())

        // Read at once with no idling, so the test relies on the value being set when
        // loadOtherConversations returns.
        val entries = viewModel.otherDialogues.value!!
        assertEquals(listOf("webchat", "whatsapp"), entries.map { it.value })
        assertEquals(listOf("w1", "w2"), entries[0].conversations.map { it.roomId })
        // For the channel entry, pageId is the channel id, label is the room id r5 and pageName is
        // the channel name.
        assertEquals(listOf("C9", "r5", "Shop WA"), entries[1].let { listOf(it.pageId, it.label, it.pageName) })
    }
}
