/*
 * Drives DefaultReplyChatbotSelectorFragment against a mock messaging server whose dispatcher
 * serves two chatbots. Chatbot b1 has two blocks and chatbot b0 has none. The tests read what the
 * pickers show, and read the view model the page uses through ViewModelProvider on the page
 * itself. One test opens an edit of a saved chatbot reply, waits for the saved block to show, and
 * switches blocks to check that the change is detected. The other starts a create, picks a chatbot
 * and a block, waits for the preview row, then picks the chatbot without blocks and checks that
 * the block and preview are cleared.
 */
package co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector

import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.response.DefaultReplyContent
import co.jalmenix.jalmenix.custom_view.SpinnerButtonStatus
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.LocalServer
import testing.fragmentHost
import testing.idleMainUntil
import testing.show
import testing.themedActivity

/**
 * A saved reply made of a chatbot block: the page lists the team's chatbots and the
 * chosen chatbot's blocks from the messaging server; editing such a reply starts from its saved
 * chatbot and block, and another block of that chatbot counts as a change; the picked block is previewed on the page, and choosing another chatbot clears the block and its preview.
 */
@RunWith(RobolectricTestRunner::class)
class ChatbotBlockReplyTest {

    /**
     * The server is not signed in here; the chatbot requests go to the same mock server.
     */
    @get:Rule
    val local = LocalServer()
    private val server = local.server

    @Before
    fun start() {
        // Block k1's messages field is a string that itself holds JSON with one text message,
        // while k2 has none. Unknown paths get a 404.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.path!!.startsWith("/restapi/v1/admin/chatbot/get-all") -> MockResponse().setBody(
                    """[{"id":"b0","name":"Old bot"},{"id":"b1","name":"Shop bot"}]""")
                request.path == "/restapi/v1/admin/chatbot/messageblocks/b1" -> MockResponse().setBody(
                    """[{"id":"k1","team":"t","chatbotId":"b1","name":"Welcome","creationDate":"","modificationDate":"",
                       "orderNo":1,"status":1,"messages":"[{\"type\":1,\"message\":\"Welcome to the shop\"}]"},
                       {"id":"k2","team":"t","chatbotId":"b1","name":"Human","creationDate":"","modificationDate":"",
                       "orderNo":2,"status":1,"messages":"[]"}]""")
                request.path == "/restapi/v1/admin/chatbot/messageblocks/b0" -> MockResponse().setBody("[]")
                else -> MockResponse().setResponseCode(404)
            }
        }
    }

    /**
     * Reads the text currently shown on a picker button.
     */
    private fun SpinnerButtonStatus.shown() = findViewById<TextView>(R.id.spinnerAppCompatTextView).text.toString()

    @Test
    fun editingStartsFromTheSavedChatbotAndBlock() {
        // A saved chatbot reply pointing at chatbot b1 and block k1, with their names.
        val saved = DefaultReplyContent(
            id = "r1", title = "Welcome flow", content = "", target = null, targetRoles = emptyList(),
            targetLocationCodes = null, labels = null, createdAt = 0L, modifiedAt = 0L, images = emptyList(),
            videos = emptyList(), type = DefaultReplyContent.Type.chatbot,
            chatbot = DefaultReplyContent.Chatbot("b1", "k1", 1, "Shop bot", "Welcome", false, "[]")
        )
        val activity = themedActivity()
        val page = DefaultReplyChatbotSelectorFragment.newInstance(DefaultReplyChatbotSelectorFragment.TYPE.EDIT, saved)
        activity.show(page)

        val view = page.requireView()
        // The block name shows only after the chatbot list and b1's blocks have both loaded.
        idleMainUntil("the block") { view.findViewById<SpinnerButtonStatus>(R.id.spinner_chatbot_blocks).shown() == "Welcome" }
        assertEquals("Shop bot", view.findViewById<SpinnerButtonStatus>(R.id.spinner_chatbots).shown())
        assertEquals("Welcome", view.findViewById<SpinnerButtonStatus>(R.id.spinner_chatbot_blocks).shown())

        // another block of the same chatbot is a change, which the settings page's OK needs
        val viewModel = ViewModelProvider(page)[DefaultReplyChatbotSelectorViewModel::class.java]
        viewModel.selectBlock(viewModel.chatbotBlocks!!.first { it.id == "k2" })
        // Picking k2 instead of the saved k1 must count as a difference for an edit.
        assertTrue(viewModel.isSelectionDifferent(DefaultReplyChatbotSelectorFragment.TYPE.EDIT, saved))
    }

    @Test
    fun thePickedBlockIsPreviewedAndAnotherChatbotClearsIt() {
        val page = DefaultReplyChatbotSelectorFragment.newInstance(DefaultReplyChatbotSelectorFragment.TYPE.CREATE, null)
        fragmentHost().show(page, R.id.layout_main_container)
        val view = page.requireView()
        val preview = view.findViewById<RecyclerView>(R.id.recyclerview)
        val viewModel = ViewModelProvider(page)[DefaultReplyChatbotSelectorViewModel::class.java]
        // Waits until both chatbots are loaded before choosing one.
        idleMainUntil("the chatbots") { viewModel.chatbotElements?.size == 2 }

        viewModel.selectChatbot(viewModel.chatbotElements!!.first { it.id == "b1" })
        // Choosing b1 fetches b1's blocks; the wait lasts until both are in.
        idleMainUntil("the blocks") { viewModel.chatbotBlocks?.size == 2 }
        // The first block is k1, whose message text is checked in the preview.
        viewModel.selectBlock(viewModel.chatbotBlocks!!.first())
        // laid out on the page: a row shows under the two pickers
        idleMainUntil("the preview", stepMs = 20) { preview.childCount == 1 }
        // The preview row shows the text decoded from k1's messages string.
        assertEquals("Welcome to the shop", preview.getChildAt(0).findViewById<TextView>(R.id.message).text.toString())

        viewModel.selectChatbot(viewModel.chatbotElements!!.first { it.id == "b0" })
        // The block picker is cleared at once, without idling, while the preview empties after a
        // later pass of the main looper.
        assertEquals("", view.findViewById<SpinnerButtonStatus>(R.id.spinner_chatbot_blocks).shown())
        idleMainUntil("the preview cleared") { preview.adapter?.itemCount == 0 }
    }
}
