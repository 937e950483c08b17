/*
 * Each test shows SavedReplyFragment for a bot mass-message history preview in a themed activity,
 * signed in on the rule's mock server. The setup dispatcher answers the bot-1 block list with a
 * single block b2 and any other path with an empty content page. The fragment thus has to fetch
 * those blocks and then match each chatbot message's replyBlock id against them. The tests read
 * the rows by creating and binding holders from the RecyclerView's own adapter.
 */
package co.jalmenix.jalmenix.saved_reply

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.R
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.LocalServer
import testing.idleMainUntil
import testing.show
import testing.themedActivity

/**
 * Preview of a chatbot block sent as a mass message: the screen asks the messaging
 * server for the chatbot's blocks, resolves the chatbot messages against them and shows one row
 * per message, each drawn by the holder of its type, with the type label above it.
 */
@RunWith(RobolectricTestRunner::class)
class SavedReplyFragmentTest {

    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server

    @Before
    fun start() {
        // Only the exact encoded path for bot-1's blocks returns a block; every other call gets
        // {"content":[]}. A chatbotId other than "bot-1" would therefore find no block named "Ask
        // for size".
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.requestUrl!!.encodedPath) {
                "/restapi/v1/admin/chatbot/messageblocks/bot-1" -> MockResponse().setBody(
                    """[{"id":"b2","team":"t","chatbotId":"bot-1","name":"Ask for size","creationDate":"","modificationDate":""}]"""
                )
                else -> MockResponse().setBody("""{"content":[]}""")
            }
        }
    }

    @Test
    fun showsEachChatbotMessageWithItsResolvedBlockAndLabel() {
        // m2's extension is itself a JSON string whose replyBlock "b2" is the id of the block the
        // dispatcher returns. The second row can show "Ask for size" only after that block list
        // has arrived.
        val messages = """[{"id":"m1","type":301,"message":"Hello"},
            {"id":"m2","type":503,"extension":"{\"replyBlock\":\"b2\"}"}]"""
        // The chatbotId here selects the block request path. botName and templateName are expected
        // to be joined as "Shop bot > Welcome" in the header text.
        val content = SavedReplyContent(
            SavedReplyContent.PreviewType.MassMsgHistoryPreview,
            SavedReplyContent.ContentType.Bot,
            ArrayList(),
            SavedReplyContent.ContractUser("line", "ch-1", "Shop", "Amy", "", 0, false, ""),
            chatbotMessages = messages,
            chatbotId = "bot-1",
            templateName = "Welcome",
            botName = "Shop bot",
            chatbotType = 0,
        )
        val activity = themedActivity()
        val fragment = SavedReplyFragment.newInstance(content)
        activity.show(fragment)

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler)
        // The test waits for two rows, one per chatbot message, since the list is filled only
        // after the server answers.
        idleMainUntil("two rows") { list.adapter?.itemCount == 2 }
        val adapter = list.adapter!!
        // Holders are created and bound by hand from the adapter, using the view type of the
        // position. This lets a row's views be read without the RecyclerView having laid out any
        // child.
        val row = { position: Int ->
            adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
        }

        val text = row(0)
        assertEquals("Hello", text.findViewById<TextView>(R.id.message).text.toString())
        assertEquals(activity.getString(R.string.message_preview_adapter_text_message), text.findViewById<TextView>(R.id.label).text.toString())
        val block = row(1)
        // The block row's name comes from the server's block list, not from the message JSON,
        // which carries only the id b2.
        assertEquals("Ask for size", block.findViewById<TextView>(R.id.text_block_name).text.toString())
        assertEquals(activity.getString(R.string.message_preview_adapter_scheduled_reply), block.findViewById<TextView>(R.id.label).text.toString())
        assertEquals("Shop bot > Welcome", fragment.requireView().findViewById<TextView>(R.id.botContentAppCompatTextView).text.toString())
    }

    @Test
    fun theChatbotPreviewRowsAreShownAgainAfterReturningToTheScreen() {
        val messages = """[{"id":"m1","type":301,"message":"Hello"},
            {"id":"m2","type":503,"extension":"{\"replyBlock\":\"b2\"}"}]"""
        val content = SavedReplyContent(
            SavedReplyContent.PreviewType.MassMsgHistoryPreview,
            SavedReplyContent.ContentType.Bot,
            ArrayList(),
            SavedReplyContent.ContractUser("line", "ch-1", "Shop", "Amy", "", 0, false, ""),
            chatbotMessages = messages,
            chatbotId = "bot-1",
            templateName = "Welcome",
            botName = "Shop bot",
            chatbotType = 0,
        )
        val activity = themedActivity()
        val fragment = SavedReplyFragment.newInstance(content)
        activity.show(fragment)
        idleMainUntil("two rows") { fragment.requireView().findViewById<RecyclerView>(R.id.recycler).adapter?.itemCount == 2 }

        // Back from another screen, the view is made anew: the user saw an empty preview list.
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        assertEquals(2, fragment.requireView().findViewById<RecyclerView>(R.id.recycler).adapter?.itemCount)
    }
}
