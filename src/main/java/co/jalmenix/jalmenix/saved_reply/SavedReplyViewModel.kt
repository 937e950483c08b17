package co.jalmenix.jalmenix.saved_reply

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.dialog.ChatMessage
import app.chatbot.parser.ChatbotMessageParser
import app.json.ChannelResult
import app.json.ResponseResult
import app.quarovik.preview.QuaroVikPreviewDomain
import co.jalmenix.jalmenix.api.struct.response.ChatbotBlock
import co.jalmenix.jalmenix.api.struct.response.StickPacket
import co.jalmenix.jalmenix.custom_view.sticker.repository.StickerPickerSource
import co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.repository.IChatbotRepository
import co.jalmenix.jalmenix.util.CompositeCoroutinesJob
import co.jalmenix.jalmenix.util.ErrorMapper
import co.jalmenix.jalmenix.util.UiResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Preview rows of a SavedReplyContent and the expanded or collapsed state of the details panel.
 * A bot content with chatbot messages is resolved against the chatbot's blocks and the WhatsApp
 * sticker packs (as DefaultReplyPreviewViewModel does); any other content is built by
 * QuaroVikPreviewDomain.
 */
class SavedReplyViewModel(
    var repository: IChatbotRepository,
    val stickerRepository: StickerPickerSource,
    private val errorMessageWidgetDomain: ErrorMapper
) : ViewModel() {

    private val jobs = CompositeCoroutinesJob()
    private val mutableUiState = MutableLiveData<UiResult<List<ChatMessage>>>()
    val uiState: LiveData<UiResult<List<ChatMessage>>> = mutableUiState

    private val mutableMessage = MutableStateFlow("")

    /** The text of the content's text items, one per line, shown above a send preview. */
    val message: StateFlow<String> = mutableMessage

    private val mutableDetailState = MutableStateFlow(Pair(false, emptyList<Int>()))

    /** Whether the details are expanded, and the ids of the detail groups that apply. */
    val detailState: StateFlow<Pair<Boolean, List<Int>>> = mutableDetailState

    private var appContext: Context? = null
    var chatbotBlocks: ArrayList<ChatbotBlock>? = null
    var stickPackets: List<StickPacket> = ArrayList()

    override fun onCleared() {
        super.onCleared()
        jobs.cancel()
    }

    fun bindContent(content: SavedReplyContent, context: Context) {
        appContext = context.applicationContext
        mutableMessage.value = content.contents
            .filter { it.type == SavedReplyContent.Content.Type.Text.value }
            .joinToString("\n") { it.text }
    }

    fun setVisibleIds(visibleIds: List<Int>) {
        mutableDetailState.value = Pair(mutableDetailState.value.first, visibleIds)
    }

    /** Expands collapsed details and collapses expanded ones. */
    fun refresh() {
        val (isExpanded, visibleIds) = mutableDetailState.value
        mutableDetailState.value = Pair(!isExpanded, visibleIds)
    }

    fun loadPreview(content: SavedReplyContent) {
        mutableUiState.value = UiResult.ShowProgress()
        val chatbotMessages = content.chatbotMessages
        val chatbotId = content.chatbotId
        val context = appContext
        if (content.contentType != SavedReplyContent.ContentType.Bot || chatbotMessages == null || chatbotId == null || context == null) {
            mutableUiState.value = UiResult.Data(QuaroVikPreviewDomain.buildMessages(content))
            return
        }
        jobs.add(viewModelScope.launch {
            repository.getChatbotBlocks(chatbotId).collect { result ->
                // A failed block load keeps the blocks of an earlier load (or none); the messages
                // are still shown, with unresolved block names.
                if (result is ChannelResult.Success) {
                    chatbotBlocks = ArrayList(result.item)
                }
                if (stickPackets.isEmpty()) {
                    val response = stickerRepository.getWhatsAppStickerPackList()
                    if (response is ResponseResult.Success) {
                        stickPackets = response.item.content
                    }
                }
                val messages = ChatbotMessageParser.resolveMessages(
                    context,
                    chatbotMessages,
                    chatbotBlocks ?: ArrayList(),
                    ArrayList(stickPackets)
                )
                mutableUiState.value = UiResult.Data(messages)
            }
        })
    }
}
