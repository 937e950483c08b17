/*
 * Builds the tag editor view model through its provider and drives it against responses queued on
 * the local server, which answers them first in, first out. So in the first test the first queued
 * body answers addTag and the second answers removeTag. After every action the test waits on the
 * main looper until the action state is final, and only then reads the tag list.
 */
package co.jalmenix.jalmenix.customer_infomation

import android.os.Looper
import co.jalmenix.jalmenix.customer_infomation.customer_tag_infor_editor.CustomerTagInformationEditorViewModel
import co.jalmenix.jalmenix.customer_infomation.customer_tag_infor_editor.CustomerTagInformationEditorViewModelProvider
import co.jalmenix.jalmenix.util.ChannelExceptionUiState
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.LocalServer
import testing.idleMainUntil

/**
 * Edit a customer's tags through the tag editor's view model as its provider builds it,
 * against a local server: an added tag is posted and listed, a removed one is sent with the remove
 * flag and leaves the list; a refused add leaves the list as it was.
 */
@RunWith(RobolectricTestRunner::class)
class CustomerTagInformationEditorViewModelTest {

    /**
     * The rule runs around each test with a signed-in session, and the view model's calls land on
     * its server, as the recorded requests show.
     */
    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server
    private lateinit var viewModel: CustomerTagInformationEditorViewModel

    @Before
    fun start() {
        // Going through the provider means the test covers the view model with whatever the
        // provider wires into it.
        viewModel = CustomerTagInformationEditorViewModelProvider().create(CustomerTagInformationEditorViewModel::class.java)
    }

    private fun settle() {
        // The action state is final only once it is DismissProgress or Error. Polling for that is
        // what waits for the network answer.
        idleMainUntil("the tag action") { viewModel.actionState.value.let { it is ChannelExceptionUiState.DismissProgress || it is ChannelExceptionUiState.Error } }
        // One more idle runs main-thread tasks still queued behind the state change, such as the
        // tag list update, before the test reads it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun addedTagIsListedAndRemovedTagLeaves() {
        server.enqueue(MockResponse().setBody("{}"))
        server.enqueue(MockResponse().setBody("{}"))
        viewModel.addTag("vip", "line", "C1", "u7")
        settle()
        assertEquals(listOf("vip"), viewModel.uniqueTagsLiveData.value)

        viewModel.removeTag("vip", "line", "C1", "u7")
        settle()
        assertEquals(emptyList<String>(), viewModel.uniqueTagsLiveData.value)

        // Requests are taken after both actions, in arrival order: the add, then the remove.
        val add = server.takeRequest()
        val remove = server.takeRequest()
        assertEquals("POST /restapi/v1/admin/contacts/custom_tags", "${add.method} ${add.path}")
        assertEquals("PUT /restapi/v1/admin/contacts/custom_tags", "${remove.method} ${remove.path}")
        // The add and the remove share one path. The remove differs only by its PUT method and the
        // "remove":true flag in the body.
        assertTrue(remove.body.readUtf8().contains("\"remove\":true"))
    }

    @Test
    fun refusedAddLeavesTheList() {
        // A 400 with a JSON message. The view model must end in Error and keep "vip" out of its
        // tags.
        server.enqueue(MockResponse().setResponseCode(400).setBody("""{"message":"too many tags","name":"Bad","code":400}"""))
        viewModel.addTag("vip", "line", "C1", "u7")
        settle()
        assertTrue(viewModel.actionState.value is ChannelExceptionUiState.Error)
        assertEquals(false, viewModel.containsTag("vip"))
    }
}
