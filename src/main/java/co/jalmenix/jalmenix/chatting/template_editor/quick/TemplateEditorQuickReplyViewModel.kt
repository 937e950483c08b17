/*
 * Backs a quick-reply editor where an action is picked and, for the bot action, also a chatbot and
 * one of its blocks; the result is stored as a JSON payload string. spinnerItems always holds the
 * action item at position 0. Only while the bot action is chosen does it also hold a bot item at 1
 * and a block item at 2. Each select and apply method edits this list, then launches
 * processSelectedTextDisplay to publish a summary string. Chatbots and blocks are fetched through
 * IChatbotRepository into private lists, which clickSpinnerItem sends with the current choice on
 * the selection flows. applyTemplateComponent should run first: it restores the spinners and
 * records the baseline that isPayloadChanged compares against.
 */
package co.jalmenix.jalmenix.chatting.template_editor.quick

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.json.ChannelResult
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.response.ChatbotBlock
import co.jalmenix.jalmenix.api.struct.response.ChatbotElement
import co.jalmenix.jalmenix.api.struct.status.PlatformType
import co.jalmenix.jalmenix.api.struct.status.QuickReplyActionType
import co.jalmenix.jalmenix.chatting.template_editor.quick.TemplateEditorQuickReply.ChatRobotSpinnerItem
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.SelectionElement
import co.jalmenix.jalmenix.data.bean.MessageGroup
import co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.repository.IChatbotRepository
import co.jalmenix.jalmenix.util.CompositeCoroutinesJob
import co.jalmenix.jalmenix.util.UiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import javax.inject.Inject

/**
 * quickReplyRepository supplies actionOptions and robotOptions. robotOptions must hold at least
 * two entries, because defaultSpinnerItems reads indexes 0 and 1 during construction.
 */
@HiltViewModel
class TemplateEditorQuickReplyViewModel @Inject constructor(
    private val quickReplyRepository: ReplySpinnerDataSource,
    private val chatRobotRepository: IChatbotRepository,
) : ViewModel() {

    /**
     * Fixed positions of the bot and block items in spinnerItems. They match the position values
     * given to defaultSpinnerItems, which clickSpinnerItem dispatches on.
     */
    private val botIndex = 1
    private val blockIndex = 2
    /**
     * Chatbots offered when the bot item is clicked. This list is sent as-is on chatbotSelections,
     * so an empty list goes out if the fetch has not finished.
     */
    private val botNameList = ArrayList<ChatbotElement>()
    /**
     * Blocks of the chatbot last passed to getChatbotBlockList, sent on blockSelections. It stays
     * empty between a request and its successful response.
     */
    private val blockList = ArrayList<ChatbotBlockSelectionElement>()
    /**
     * Id of the most recent block request, checked when a response arrives.
     */
    private var blockChatbotId: String? = null
    /**
     * Collects every coroutine launched here so onCleared can cancel them together.
     */
    private val jobTracker = CompositeCoroutinesJob()
    /**
     * Position of the action item. It is not reassigned in this class, so it stays 0, and it also
     * serves as a when branch in clickSpinnerItem.
     */
    private var selectedIndex = 0
    /**
     * Payload built at the end of applyTemplateComponent. It is null until then, so
     * isPayloadChanged returns true before the first apply.
     */
    private var lastPayloadText: String? = null
    /**
     * Has no replay or buffer, so progress, dismiss and error events emitted while nothing
     * collects are dropped. With collectors present, emit suspends until they take the value.
     */
    private val uiEventFlow = MutableSharedFlow<UiResult<Unit>>()
    /**
     * Starts false. It is set false when the bot action is chosen, and true after a decoded apply,
     * a non-bot action or a block pick.
     */
    private val loadingFlow = MutableStateFlow(false)

    /**
     * Fetches the WhatsApp chatbot list once; a non-empty list skips the request. Two calls made
     * before the first response arrives can both launch; each response replaces the list.
     */
    private fun ensureBotNameListAvailability(){
        if (botNameList.isEmpty()){
            jobTracker.add(
                viewModelScope.launch {
                    uiEventFlow.emit(UiResult.ShowProgress())
                    // Progress is dismissed after each emitted state, so it hides on both success
                    // and error.
                    chatRobotRepository.getChatbotList(PlatformType.WhatsApp.type).collect {state ->
                        when(state){
                            is ChannelResult.Error -> uiEventFlow.emit(UiResult.Error(state.throwable))
                            is ChannelResult.Success -> {
                                // Replaces the list so overlapping requests do not leave
                                // duplicates.
                                botNameList.clear()
                                botNameList.addAll(state.item)
                            }
                        }
                        uiEventFlow.emit(UiResult.DismissProgress())
                    }
                }
            )
        }
    }

    /**
     * Passes an error's throwable through unchanged and maps each block with
     * ChatbotBlockSelectionMapper, so blockList receives elements ready for a selection dialog.
     */
    private fun toSelectionResult(httpState: ChannelResult<List<ChatbotBlock>>): ChannelResult<List<ChatbotBlockSelectionElement>>{
        return when(httpState){
            is ChannelResult.Error -> { ChannelResult.Error(httpState.throwable) }
            is ChannelResult.Success -> { ChannelResult.Success(item = httpState.item.map { ChatbotBlockSelectionMapper(it).toSelectionElement() }) }
        }
    }

    /**
     * Empties blockList, then fills it on success only while chatbotId is still the latest bot
     * requested, so a failed or late response never offers another bot's blocks.
     */
    fun getChatbotBlockList(chatbotId: String){
        blockList.clear()
        blockChatbotId = chatbotId
        jobTracker.add(
            viewModelScope.launch {
                uiEventFlow.emit(UiResult.ShowProgress())
                val blockDataState = chatRobotRepository.getChatbotBlocks(chatbotId).map { toSelectionResult(it)}
                blockDataState.collect{ dataState ->
                    when(dataState){
                        is ChannelResult.Error -> {uiEventFlow.emit(UiResult.Error(dataState.throwable))}
                        is ChannelResult.Success -> {
                            if (blockChatbotId == chatbotId) {
                                blockList.clear()
                                blockList.addAll(dataState.item)
                            }
                        }
                    }
                    uiEventFlow.emit(UiResult.DismissProgress())
                }
            }
        )
    }

    val uiEvents: SharedFlow<UiResult<Unit>> = uiEventFlow
    /**
     * Starts with only the action item, using the first action option or an empty SelectedData
     * when there are none. processBotUiLogic adds the bot and block items later.
     */
    val spinnerItems: SnapshotStateList<TemplateEditorQuickReply.ChatRobotSpinnerItem> =
        mutableStateListOf(
            TemplateEditorQuickReply.ChatRobotSpinnerItem(
                selectedIndex, R.drawable.ic_circular_blue_408fff,
                selectedData = quickReplyRepository.actionOptions.let { it.firstOrNull() ?: ChatRobotSpinnerItem.SelectedData()},
                selectionStyle = ChatRobotSpinnerItem.SelectionStyle.Selected
            )
        )

    /**
     * Templates for the bot and block items: the bot starts Unselected and the block Disabled.
     * Both are re-added from here whenever the bot action is chosen, which discards earlier picks.
     */
    private val defaultSpinnerItems: List<ChatRobotSpinnerItem> = listOf(
        ChatRobotSpinnerItem(
            1,
            null,
            selectedData = quickReplyRepository.robotOptions[0],
            selectionStyle = ChatRobotSpinnerItem.SelectionStyle.Unselected
        ),
        ChatRobotSpinnerItem(
            2,
            null,
            selectedData = quickReplyRepository.robotOptions[1],
            selectionStyle = ChatRobotSpinnerItem.SelectionStyle.Disabled
        )
    )

    /**
     * Each selection flow carries the options to show plus the current choice, for opening a
     * picker. They have no replay, so a click with no collector is lost.
     */
    private val botSelectedFlow = MutableSharedFlow<Pair<List<ChatRobotSpinnerItem.SelectedData>,ChatRobotSpinnerItem.SelectedData>>()
    val botSelections: SharedFlow<Pair<List<ChatRobotSpinnerItem.SelectedData>, ChatRobotSpinnerItem.SelectedData>> = botSelectedFlow

    private val chatbotSelectedFlow = MutableSharedFlow<Pair<List<ChatbotElement>, ChatbotElement>>()
    val chatbotSelections: SharedFlow<Pair<List<ChatbotElement>, ChatbotElement>> = chatbotSelectedFlow

    private val blockSelectedFlow = MutableSharedFlow<Pair<List<ChatbotBlockSelectionElement>, ChatbotBlockSelectionElement>>()
    val blockSelections: SharedFlow<Pair<List<ChatbotBlockSelectionElement>, ChatbotBlockSelectionElement>> = blockSelectedFlow

    /**
     * Summary of the choice: the action name, or the bot and block names for the bot action.
     */
    private val selectedTextFlow = MutableSharedFlow<String>()
    val selectedText: SharedFlow<String> = selectedTextFlow

    val loading: SharedFlow<Boolean> = loadingFlow
    /**
     * Encodes the current spinners as QuickReplyPayload JSON, picking fields by the action item's
     * id. An id matching no QuickReplyActionType key makes first throw; that, or any encoding
     * failure, yields an empty string.
     */
    fun buildPayloadText(templateComponent: MessageGroup):String{
        val selectedAction = spinnerItems[selectedIndex].selectedData.id
        val tags: String = try {
            val selectedActionType = QuickReplyActionType.entries.first { it.key == selectedAction }
            when (selectedActionType) {
                // These actions store only the action key and its display name.
                QuickReplyActionType.None,
                QuickReplyActionType.Subscribe,
                QuickReplyActionType.Unsubscribe,
                QuickReplyActionType.MembershipCenter -> {
                    Json.encodeToString(
                        QuickReplyPayload(
                            action = selectedActionType.key,
                            actionName = spinnerItems[selectedIndex].selectedData.name
                        )
                    )
                }

                QuickReplyActionType.Bot -> {
                    // Missing bot or block items fall back to an empty SelectedData, so the
                    // payload still encodes. Example: bot b1 named Sales and block k9 named
                    // Welcome give botId b1, botName Sales, blockId k9 and blockName Welcome, with
                    // id taken from templateComponent.position.
                    val selectedBotData =  spinnerItems.let { spinnerItems ->
                        if (spinnerItems.size > botIndex){
                            spinnerItems[botIndex].selectedData
                        } else
                        {
                            ChatRobotSpinnerItem.SelectedData()
                        }
                    }

                    val selectedBlockData = spinnerItems.let { spinnerItems ->
                        if (spinnerItems.size > blockIndex){
                            spinnerItems[blockIndex].selectedData
                        } else
                        {
                            ChatRobotSpinnerItem.SelectedData()
                        }
                    }

                    Json.encodeToString(
                        QuickReplyPayload(
                            action = selectedActionType.key,
                            actionName = spinnerItems[selectedIndex].selectedData.name,
                            id = templateComponent.position,
                            botId = selectedBotData.id,
                            blockId = selectedBlockData.id,
                            botName = selectedBotData.name,
                            blockName = selectedBlockData.name
                        )
                    )
                }
            }
        }
        catch (e: Exception) {
            ""
        }
        return tags
    }

    /**
     * Restores the spinners from the first tag, decoded as a QuickReplyPayload. Empty tags only
     * set loading true. A tag that fails to decode or names an unknown action leaves the spinners
     * and loading as they were. Either way, the resulting payload becomes the baseline and the
     * summary is refreshed.
     */
    fun applyTemplateComponent(templateComponent: MessageGroup) {
        val tags = templateComponent.tags
        if (tags.isNotEmpty()) {
            try {
                val text = tags.firstOrNull()
                val templateBean = Json.decodeFromString(QuickReplyPayload.serializer(), text ?: "")
                when (QuickReplyActionType.entries.first { it.key == templateBean.action }) {
                    QuickReplyActionType.None,
                    QuickReplyActionType.Subscribe,
                    QuickReplyActionType.Unsubscribe,
                    QuickReplyActionType.MembershipCenter -> {
                        spinnerItems[selectedIndex] =
                            spinnerItems[selectedIndex].copy(
                                selectedData = ChatRobotSpinnerItem.SelectedData(
                                    templateBean.action,
                                    templateBean.actionName
                                )
                            )
                    }
                    QuickReplyActionType.Bot -> {
                        // Makes sure the bot and block items exist before they are overwritten by
                        // index. It also sets loading false, which is set back to true after the
                        // when.
                        processBotUiLogic()
                        spinnerItems[selectedIndex] = spinnerItems[selectedIndex]
                                .copy(selectedData = ChatRobotSpinnerItem.SelectedData(
                                    id = templateBean.action,
                                    name = templateBean.actionName))
                        //bot
                        spinnerItems[botIndex] = spinnerItems[botIndex]
                            .copy(
                                selectedData = ChatRobotSpinnerItem.SelectedData(
                                    id = templateBean.botId ?: "",
                                    name = templateBean.botName ?: ""
                                ),
                                selectionStyle = ChatRobotSpinnerItem.SelectionStyle.Selected
                            )
                        //block
                        spinnerItems[blockIndex] = ChatRobotSpinnerItem(
                            position = blockIndex,
                            icon = null,
                            selectedData = ChatRobotSpinnerItem.SelectedData(
                                id = templateBean.blockId ?: "",
                                name = templateBean.blockName ?: ""
                            ),
                            selectionStyle = ChatRobotSpinnerItem.SelectionStyle.Selected
                        )
                        // Lists are fetched after the items are restored so the pickers have
                        // options. Missing ids in the payload become empty strings, and an empty
                        // botId still requests blocks.
                        ensureBotNameListAvailability()
                        getChatbotBlockList(chatbotId = templateBean.botId ?: "")
                    }

                }
                loadingFlow.value = true
            } catch (e: Throwable) {

            }
        }
        else{
            loadingFlow.value = true
        }
        // Built from the restored spinners, so reopening an unedited payload compares as
        // unchanged.
        lastPayloadText = buildPayloadText(templateComponent)
        processSelectedTextDisplay()
    }

    /**
     * Rebuilds the payload and compares it with the baseline, so an edit that is later undone
     * counts as unchanged.
     */
    fun isPayloadChanged(templateComponent: MessageGroup): Boolean{
        return lastPayloadText != buildPayloadText(templateComponent)
    }

    /**
     * Reads spinnerItems when the coroutine runs, not when it is called. For the bot action it
     * joins only Selected items: bot Sales and block Welcome give "Sales > Welcome", while an
     * Unselected block gives "Sales". Other actions publish the action name.
     */
    private fun processSelectedTextDisplay(){
        jobTracker.add(
            viewModelScope.launch {
                val isBot =
                    isBotSelected(spinnerItems[selectedIndex].selectedData)
                if (isBot) {
                    var result = ""
                    if (spinnerItems.size > botIndex) {
                        val botData = spinnerItems[botIndex]
                        if (ChatRobotSpinnerItem.SelectionStyle.Selected == botData.selectionStyle) {
                            result += botData.selectedData.name
                        }
                    }

                    if (spinnerItems.size > blockIndex) {
                        val blockData = spinnerItems[blockIndex]
                        if (ChatRobotSpinnerItem.SelectionStyle.Selected == blockData.selectionStyle) {
                            result += " > ${blockData.selectedData.name}"
                        }
                    }
                    selectedTextFlow.emit(result)
                } else {
                    selectedTextFlow.emit(spinnerItems[selectedIndex].selectedData.name)
                }
            }
        )
    }

    /**
     * Cancels every job added to jobTracker so no fetch or emission continues after the ViewModel
     * is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        jobTracker.cancel()
    }

    /**
     * Dispatches on the clicked item's position and emits the options and current choice for that
     * picker. Positions other than 0, 1 and 2 do nothing.
     */
    fun clickSpinnerItem(chatRobotSpinnerItem: ChatRobotSpinnerItem){
        when(chatRobotSpinnerItem.position){
            selectedIndex -> {
                jobTracker.add(
                    viewModelScope.launch {
                        botSelectedFlow.emit(Pair( quickReplyRepository.actionOptions, spinnerItems.first().selectedData))
                    }
                )
            }
            botIndex -> {

                jobTracker.add(
                    viewModelScope.launch {
                        // Skips the emit when only the action item exists.
                        if (spinnerItems.size > 1){
                            val name = spinnerItems[botIndex].selectedData.name
                            val selectedId = spinnerItems[botIndex].selectedData.id
                            val chatbotElement = ChatbotElement(id = selectedId, name= name)
                            chatbotSelectedFlow.emit(Pair(botNameList, chatbotElement))
                        }
                    }
                )
            }
            blockIndex -> {
                jobTracker.add(
                    viewModelScope.launch {
                        // a block can only be picked once a bot has been picked
                        spinnerItems.getOrNull(botIndex)?.let { botItem ->
                            if (ChatRobotSpinnerItem.SelectionStyle.Unselected == botItem.selectionStyle) { return@launch }
                        } ?: return@launch
                        if (defaultSpinnerItems.isNotEmpty()) {
                            val id = spinnerItems[blockIndex].selectedData.id
                            val name = spinnerItems[blockIndex].selectedData.name
                            val blockElement = ChatbotBlockSelectionElement(id = id, name= name)
                            blockSelectedFlow.emit(Pair(blockList, blockElement))
                        }
                    }
                )
            }
        }
    }

    /**
     * Only the action whose key equals QuickReplyActionType.Bot.key counts as the bot action.
     */
    private fun isBotSelected(selectedData: ChatRobotSpinnerItem.SelectedData):Boolean{
        return QuickReplyActionType.Bot.key == selectedData.id
    }

    /**
     * Leaves the action item plus fresh default bot and block items in the list and sets loading
     * false. Returns the Boolean of whichever list operation ran last.
     */
    fun processBotUiLogic(): Boolean {
        loadingFlow.value = false
        return if (spinnerItems.size == 1) {
            // add new item to spinnerItems
            spinnerItems.addAll(defaultSpinnerItems)
        }
        else{
            // True whenever any item's id differs from any default
            // item's id, which holds for the action item in almost every case, so the rebuild
            // branch below is the usual path.
            val anyIdDiffers = spinnerItems.any { spinnerItem ->
                defaultSpinnerItems.any { defaultItem -> spinnerItem.selectedData.id != defaultItem.selectedData.id }
            }
            if (anyIdDiffers){
                // keep only the action item, then add the default bot and block items again
                spinnerItems.removeIf {spinnerItem ->
                    spinnerItem.position != selectedIndex
                }
                spinnerItems.addAll(defaultSpinnerItems)
            }
            else{
                // Reached only when every item's id equals every default id. It drops the bot and
                // block items without re-adding them.
                spinnerItems.removeIf {spinnerItem->
                    spinnerItem.position != selectedIndex
                }
            }
        }
    }

    /**
     * Drops the bot and block items so only the action item remains, and sets loading true.
     * Returns whether anything was removed.
     */
    fun processNotBotUiLogic():Boolean {
        loadingFlow.value = true
        return spinnerItems.removeIf {spinnerItem ->
            spinnerItem.position != selectedIndex
        }
    }

    /**
     * Elements that are not SelectedData are ignored, yet the chatbot list is still fetched if
     * empty and the summary is refreshed. Choosing the bot action resets the bot and block items
     * to their defaults.
     */
    fun selectSpinnerData(selectionElement: SelectionElement) {
        (selectionElement as? ChatRobotSpinnerItem.SelectedData)?.let { selectedData ->
            spinnerItems[selectedIndex] =
                spinnerItems[selectedIndex].copy(selectedData = selectedData)

            if(isBotSelected(selectedData)) {
                processBotUiLogic()
            }
            else{
                processNotBotUiLogic()
            }
        }
        ensureBotNameListAvailability()
        processSelectedTextDisplay()
    }

    /**
     * Requires the bot and block items to exist and a ChatbotElement argument; any other type
     * throws ClassCastException. Requests the new bot's blocks, marks the bot Selected and resets
     * the block to the default option as Unselected. The block can then be clicked but is left out
     * of the summary.
     */
    fun selectBot(selectionElement: SelectionElement){
        val selectedBot = (selectionElement as ChatbotElement)
        val selectedName: String = selectedBot.let { it.name ?: "" }
        val selectedId: String = selectedBot.let { it.id ?: "" }
        getChatbotBlockList(chatbotId = selectedBot.id ?: "")
        spinnerItems[botIndex] = spinnerItems[botIndex]
            .copy(selectedData = ChatRobotSpinnerItem.SelectedData(
                id = selectedId,
                name = selectedName),
                selectionStyle = ChatRobotSpinnerItem.SelectionStyle.Selected)
        spinnerItems[blockIndex] = ChatRobotSpinnerItem(
            position = blockIndex,
            icon = null,
            selectedData = quickReplyRepository.robotOptions[1],
            selectionStyle = ChatRobotSpinnerItem.SelectionStyle.Unselected
        )
        processSelectedTextDisplay()
    }

    /**
     * Requires a ChatbotBlockSelectionElement and an existing block item. Marks the block Selected
     * so the summary includes it, and sets loading true.
     */
    fun selectBlock(selectionElement: SelectionElement){
        loadingFlow.value = true
        val selectedBlock = (selectionElement as ChatbotBlockSelectionElement)
        val selectedName = selectedBlock.name
        val selectedId = selectedBlock.id
        spinnerItems[blockIndex] = spinnerItems[blockIndex]
            .copy(selectedData = ChatRobotSpinnerItem.SelectedData(
                id = selectedId,
                name = selectedName),
                selectionStyle = ChatRobotSpinnerItem.SelectionStyle.Selected)
        processSelectedTextDisplay()
    }
}
