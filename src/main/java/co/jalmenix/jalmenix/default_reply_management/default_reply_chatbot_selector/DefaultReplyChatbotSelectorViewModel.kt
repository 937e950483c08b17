/*
 * Holds the state for choosing a chatbot and one of its blocks, and loads the data behind that
 * choice. Each load posts ShowProgress, then collects a repository flow on the IO dispatcher
 * inside viewModelScope through a collector that writes back via the companion accessors. Every
 * launched job goes into requestJobs, and onCleared cancels them all. selectChatbot and
 * selectBlock keep the selected fields and their LiveData in step. isSelectionDifferent compares
 * those fields with saved content.
 */
package co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.json.ResponseResult

import co.jalmenix.jalmenix.api.struct.response.ChatbotBlock
import co.jalmenix.jalmenix.api.struct.response.ChatbotElement
import co.jalmenix.jalmenix.api.struct.response.DefaultReplyContent
import co.jalmenix.jalmenix.api.struct.response.StickPacket
import co.jalmenix.jalmenix.custom_view.sticker.repository.StickerPickerSource
import co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.repository.IChatbotRepository
import co.jalmenix.jalmenix.util.CompositeCoroutinesJob
import co.jalmenix.jalmenix.util.ErrorMapper
import co.jalmenix.jalmenix.util.UiResult
import co.jalmenix.jalmenix.util.ChannelExceptionUiState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class DefaultReplyChatbotSelectorViewModel(
    var repository: IChatbotRepository,
    val stickerRepository: StickerPickerSource,
    private val errorMessageWidgetDomain: ErrorMapper
) : ViewModel() {
    /**
     * Collects every job launched by the load methods so onCleared can cancel them together.
     */
    private val requestJobs = CompositeCoroutinesJob()
    /**
     * Only the latest block request; a new loadChatbotBlocks cancels the previous one so results
     * for an earlier chatbot cannot overwrite newer ones.
     */
    private var blocksJob: Job? = null
    private val chatbotListState: MutableLiveData<ChannelExceptionUiState<List<ChatbotElement>>> =
        MutableLiveData()
    val chatbotListStateLive: LiveData<ChannelExceptionUiState<List<ChatbotElement>>> = chatbotListState

    private val chatbotBlocksState: MutableLiveData<UiResult<List<ChatbotBlock>>> =
        MutableLiveData()
    val chatbotBlocksStateLive: LiveData<UiResult<List<ChatbotBlock>>> = chatbotBlocksState

    private val selectedElementState: MutableLiveData<UiResult<ChatbotElement>> =
        MutableLiveData()
    val selectedElementStateLive: LiveData<UiResult<ChatbotElement>> = selectedElementState

    private val selectedBlockState: MutableLiveData<UiResult<ChatbotBlock>> =
        MutableLiveData()
    val selectedBlockStateLive: LiveData<UiResult<ChatbotBlock>> = selectedBlockState

    /**
     * Plain fields hold the current picks; selectChatbot and selectBlock compare against them to
     * decide whether to post again.
     */
    var selectedElement: ChatbotElement? = null
    var selectedBlock: ChatbotBlock? = null

    /**
     * Null means no list has arrived yet, or the block list was reset when the chatbot changed.
     */
    var chatbotElements: ArrayList<ChatbotElement>? = null
    var chatbotBlocks: ArrayList<ChatbotBlock>? = null
    /**
     * Starts empty and is replaced only when the sticker pack request succeeds.
     */
    var stickPackets: List<StickPacket> = ArrayList()

    override fun onCleared() {
        super.onCleared()
        requestJobs.cancel()
    }

    /**
     * ShowProgress is posted synchronously here, and the collector later posts DismissProgress
     * followed by the result.
     */
    fun loadChatbotBlocks(chatbotId: String) {
        chatbotBlocksState.value = UiResult.ShowProgress()
        blocksJob?.cancel()
        val job = viewModelScope.launch {
            repository.getChatbotBlocks(chatbotId)
                .flowOn(Dispatchers.IO)
                .collect(ChatbotBlocksCollector(this@DefaultReplyChatbotSelectorViewModel))
        }
        blocksJob = job
        requestJobs.add(job)
    }

    /**
     * The list is requested without using searchString, and earlier list jobs are not cancelled,
     * so overlapping calls each post their own result.
     */
    fun loadChatbotList(searchString: String? = "") {
        chatbotListState.value = ChannelExceptionUiState.ShowProgress()
        val job = viewModelScope.launch {
            repository.getChatbotList()
                .flowOn(Dispatchers.IO)
                .collect(ChatbotListCollector(this@DefaultReplyChatbotSelectorViewModel))
        }
        requestJobs.add(job)
    }

    /**
     * On failure nothing is posted and stickPackets keeps its previous value.
     */
    fun loadWhatsAppStickerPackList(){
        val job = viewModelScope.launch {
            val result = stickerRepository.getWhatsAppStickerPackList()
            if (result is ResponseResult.Success){
                stickPackets = result.item.content
            } else if (result is ResponseResult.Error){

            }
        }
        requestJobs.add(job)
    }

    /**
     * CREATE never counts as changed. EDIT returns true when both a chatbot and a block are
     * selected and either id differs from the saved content (another block of the same chatbot
     * is a change).
     */
    fun isSelectionDifferent(type: DefaultReplyChatbotSelectorFragment.TYPE, content: DefaultReplyContent?): Boolean {
        return when(type){
            DefaultReplyChatbotSelectorFragment.TYPE.CREATE -> {
                false
            }

            DefaultReplyChatbotSelectorFragment.TYPE.EDIT ->{
                val chatbot = content?.chatbot
                if (chatbot != null) {
                    val element = selectedElement
                    val block = selectedBlock

                    // When either pick is still missing, EDIT reports no change even if the saved
                    // content differs.
                    if (element != null && block != null){
                        if (element.id != chatbot.chatbotId || block.id != chatbot.blockId){
                            return@isSelectionDifferent true
                        }
                    }
                }

                return@isSelectionDifferent false
            }
        }
    }

    /**
     * With a different id, for example A then B, the view model posts Data(B), starts loading B's
     * blocks, clears the block and drops the cached blocks. Choosing A again changes nothing. Null
     * posts Empty and clears the block.
     */
    fun selectChatbot(element: ChatbotElement?) {
        if (element == null) {
            // empty
            selectedElementState.value = UiResult.Empty()
            selectBlock(null)
            chatbotBlocks = null

        } else if (selectedElement == null || selectedElement?.id != element.id) {
            selectedElementState.value = UiResult.Data(element)
            // The id must be non-null here, or the forced unwrap throws.
            loadChatbotBlocks(element.id!!)
            selectBlock(null)
            chatbotBlocks = null
        }

        // Assigned last because the checks above compare against the previous selection.
        selectedElement = element
    }

    /**
     * Null always posts Empty. A non-null block is posted only when its id differs from the
     * current one, so reselecting the same block does not notify observers.
     */
    fun selectBlock(block: ChatbotBlock?) {
        if (block == null) {
            // empty
            selectedBlockState.value = UiResult.Empty()
        } else if (selectedBlock == null || selectedBlock?.id != block.id) {
            selectedBlockState.value = UiResult.Data(block)
        }

        selectedBlock = block
    }

    /**
     * These accessors hand the private MutableLiveData to the collectors, which cannot reach
     * private members themselves.
     */
    companion object {
        fun chatbotListStateOf(viewModel: DefaultReplyChatbotSelectorViewModel): MutableLiveData<ChannelExceptionUiState<List<ChatbotElement>>> {
            return viewModel.chatbotListState
        }

        fun chatbotBlocksStateOf(viewModel: DefaultReplyChatbotSelectorViewModel): MutableLiveData<UiResult<List<ChatbotBlock>>> {
            return viewModel.chatbotBlocksState
        }
    }
}
