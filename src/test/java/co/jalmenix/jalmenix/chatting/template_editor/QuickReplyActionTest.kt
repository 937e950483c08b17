/*
 * Tests the quick-reply button editor of a template. TemplateEditorQuickReplyViewModel is built
 * over a ReplySpinnerDataProvider and a stub IChatbotRepository, driven through its spinner
 * selections, and checked by its spinnerItems styles and ids and by the JSON payload it builds for
 * a MessageItem. The payload round trip goes from buildPayloadText, to the text stored in the
 * button's tags, to applyTemplateComponent on a fresh view model, and ends with isPayloadChanged.
 * Block loading is observed through blockSelections, which is subscribed before clickSpinnerItem
 * asks for the blocks.
 */
package co.jalmenix.jalmenix.chatting.template_editor

import app.json.ChannelResult
import co.jalmenix.jalmenix.api.exception.JalmenixChannelException
import co.jalmenix.jalmenix.api.struct.response.ChatbotBlock
import co.jalmenix.jalmenix.api.struct.response.ChatbotElement
import co.jalmenix.jalmenix.api.struct.response.ImageMapElement
import co.jalmenix.jalmenix.chatting.template_editor.quick.ChatbotBlockSelectionElement
import co.jalmenix.jalmenix.chatting.template_editor.quick.QuickReplyPayload
import co.jalmenix.jalmenix.chatting.template_editor.quick.ReplySpinnerDataProvider
import co.jalmenix.jalmenix.chatting.template_editor.quick.TemplateEditorQuickReply.ChatRobotSpinnerItem.SelectedData
import co.jalmenix.jalmenix.chatting.template_editor.quick.TemplateEditorQuickReply.ChatRobotSpinnerItem.SelectionStyle
import co.jalmenix.jalmenix.chatting.template_editor.quick.TemplateEditorQuickReplyViewModel
import co.jalmenix.jalmenix.data.bean.MessageItem
import co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.repository.IChatbotRepository
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.idleMainUntil

/**
 * Fill a template before sending, its quick-reply buttons: the button's action is chosen
 * in the editor's spinners; a Bot action also names a chatbot and one of its blocks, and the
 * choice is kept as the button's payload, which the editor reads back when the button is opened
 * again.
 */
@RunWith(RobolectricTestRunner::class)
class QuickReplyActionTest {

    /** The console's chatbots as the spinners would receive them. */
    private object Chatbots : IChatbotRepository {
        /**
         * One chatbot, b1, the same bot the first test selects.
         */
        override fun getChatbotList(platform: String?): Flow<ChannelResult<List<ChatbotElement>>> =
            flowOf(ChannelResult.Success(listOf(ChatbotElement(id = "b1", name = "Shop bot"))))
        /**
         * No blocks for any bot: the first test sets its block through selectBlock instead.
         */
        override fun getChatbotBlocks(chatbotId: String): Flow<ChannelResult<List<ChatbotBlock>>> =
            flowOf(ChannelResult.Success(emptyList()))
        /**
         * Emits nothing and completes; no test here reads image maps.
         */
        override fun getImageMap(imageMapId: String): Flow<ChannelResult<ImageMapElement>> =
            emptyFlow()
    }

    /**
     * Each call gives a new view model over the stub repository; the provider gets the test
     * application and an empty list.
     */
    private fun editor() = TemplateEditorQuickReplyViewModel(
        ReplySpinnerDataProvider(RuntimeEnvironment.getApplication(), emptyList()), Chatbots)

    /**
     * JUnit builds a new test instance for each test, so each test starts from its own button at
     * position 1; that position is the 1 in the expected QuickReplyPayload.
     */
    private val button = MessageItem().apply { type = "QUICK_REPLY"; position = 1 }

    @Test
    fun botActionKeepsTheChosenBotAndBlockAndReadsBackUnchanged() {
        val editor = editor()
        // Choosing Bot adds a bot row and a block row after the action row, which gives the three
        // styles checked next.
        editor.selectSpinnerData(SelectedData("bot", "Bot"))
        // The bot row waits for a choice, the block row stays disabled until then.
        assertEquals(listOf(SelectionStyle.Selected, SelectionStyle.Unselected, SelectionStyle.Disabled),
            editor.spinnerItems.map { it.selectionStyle })
        editor.selectBot(ChatbotElement(id = "b1", name = "Shop bot"))
        // Once a bot is chosen, the block row at index 2 moves from Disabled to Unselected.
        assertEquals(SelectionStyle.Unselected, editor.spinnerItems[2].selectionStyle)
        editor.selectBlock(ChatbotBlockSelectionElement(id = "k1", name = "Welcome"))

        // The payload text is plain JSON for QuickReplyPayload's serializer.
        val payload = Json.decodeFromString(QuickReplyPayload.serializer(), editor.buildPayloadText(button))
        // The action, the button's position 1, the bot and block ids, and then their names all
        // reach the payload.
        assertEquals(QuickReplyPayload("bot", "Bot", 1, "b1", "k1", "Shop bot", "Welcome"), payload)

        // Opened again, the saved payload fills the three rows and counts as no change.
        button.tags = arrayListOf(editor.buildPayloadText(button))
        // A fresh view model, so its rows can only come from the saved tags.
        val reopened = editor()
        reopened.applyTemplateComponent(button)
        // The selected id of each row, in order: action, bot, block.
        assertEquals(listOf("bot", "b1", "k1"), reopened.spinnerItems.map { it.selectedData.id })
        // Nothing was touched after loading, so the payload counts as unchanged.
        assertFalse(reopened.isPayloadChanged(button))

        // Another action drops the bot rows and is a change.
        reopened.selectSpinnerData(SelectedData("subscribe", "Subscribe"))
        // Only the action row is left.
        assertEquals(1, reopened.spinnerItems.size)
        assertTrue(reopened.isPayloadChanged(button))
    }

    @Test
    fun unreadablePayloadLeavesTheDefaultAction() {
        // Text that is not QuickReplyPayload JSON.
        button.tags = arrayListOf("not a payload")
        val editor = editor()
        editor.applyTemplateComponent(button)
        // The action stays the default, whose id is the string "null", and no bot rows are added.
        assertEquals("null", editor.spinnerItems.single().selectedData.id)
    }

    @Test
    fun blocksOfAnEarlierBotAreNotOfferedWhenTheNextBotsBlocksFail() {
        // b1's blocks load; b2's block request fails.
        val chatbots = object : IChatbotRepository {
            // Two bots, so the test can switch from one to the other.
            override fun getChatbotList(platform: String?): Flow<ChannelResult<List<ChatbotElement>>> =
                flowOf(ChannelResult.Success(listOf(ChatbotElement(id = "b1", name = "Shop bot"), ChatbotElement(id = "b2", name = "Promo bot"))))
            // b1 answers with one block, k1; every other id gets an Error with status 500.
            override fun getChatbotBlocks(chatbotId: String): Flow<ChannelResult<List<ChatbotBlock>>> =
                if (chatbotId == "b1") flowOf(ChannelResult.Success(listOf(ChatbotBlock("k1", "t", "b1", "Welcome", "", "", 1, 1, null))))
                else flowOf(ChannelResult.Error(JalmenixChannelException("down", 500)))
            override fun getImageMap(imageMapId: String): Flow<ChannelResult<ImageMapElement>> = emptyFlow()
        }
        val editor = TemplateEditorQuickReplyViewModel(
            ReplySpinnerDataProvider(RuntimeEnvironment.getApplication(), emptyList()), chatbots)
        // The bot and block rows have to exist before spinnerItems[2] is clicked.
        editor.selectSpinnerData(SelectedData("bot", "Bot"))
        // Returns the ids of the blocks offered after the block row is clicked.
        fun offeredBlocks(): List<String> = runBlocking {
            // UNDISPATCHED on Unconfined runs the collector on this thread up to its first
            // suspension, so it is already waiting on blockSelections when the click below fires.
            val offered = async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { editor.blockSelections.first() }
            editor.clickSpinnerItem(editor.spinnerItems[2])
            // Waits until the collector has taken its first value.
            idleMainUntil("the block choice") { offered.isCompleted }
            // The first component of the emitted value is the list of offered blocks.
            offered.await().first.map { it.id }
        }

        editor.selectBot(ChatbotElement(id = "b1", name = "Shop bot"))
        // b1's blocks load, so k1 is offered.
        assertEquals(listOf("k1"), offeredBlocks())

        editor.selectBot(ChatbotElement(id = "b2", name = "Promo bot"))
        // b2's request fails; the list comes back empty instead of still holding b1's k1.
        assertEquals(emptyList<String>(), offeredBlocks())
    }
}
