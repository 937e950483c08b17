/*
 * Holds the state of an input toolbar (an edit field, a menu icon, an expand control and an AI
 * button) and exposes it as flows for a view to collect. Focus, menu-open and text signals are
 * combined into an InputListToolsUiStatus, whose menu icon resolveMenuState picks from the current
 * icon, the last control status and the one-shot keepExpand flag. Side effects of each UI status
 * can turn off the additional mode and push AI events, which run through flatMapMerge and use the
 * TokenCounter to set the AI button state. Mutable fields such as editStatus, menuStatus,
 * keepExpand and onIsAdditionalClick are written inside flow operators and read by the others, so
 * results depend on the order in which emissions are handled. initOmniAiService must be called
 * before text or button changes can produce AI events.
 */
package co.jalmenix.jalmenix.custom_view.input

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import co.jalmenix.jalmenix.util.omniai.OmniAiDomain
import co.jalmenix.jalmenix.util.omniai.TokenCounter
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class InputListToolsViewModel : ViewModel() {

    private var omniAiService : TokenCounter? = null
    /**
     * Last value that passed through the AI pipeline. It stays null until the first AI event is
     * handled, and updateAiButton does nothing while it is null.
     */
    var aiButtonStatus : InputListToolsAiButtonStatus? = null
        private set
    /**
     * Toggled by setAdditionalClick, and set back to false by the UI status flow once text appears
     * or the icon is Close.
     */
    private var onIsAdditionalClick : Boolean = false
    private var focusJob : Job? = null
    private var menuClickJob : Job? = null
    private var textChangedJob : Job? = null
    private var additionalClickJob : Job? = null
    private var buttonStatusJob : Job? = null
    var menuStatus : InputListToolsMenuImageStatus = InputListToolsMenuImageStatus.ADD
        private set
    /**
     * Rebuilt on every combine emission. Between emissions, setEditHasText can overwrite its
     * hasText, which additionalClick then reads.
     */
    private var editStatus : InputListToolsEditStatus = InputListToolsEditStatus(false, false, "")
    /**
     * One-shot flag: set by inputListToolsMenuSendEvent, read by resolveMenuState, and reset to
     * false after every UI status, so it affects only the next computation.
     */
    private var keepExpand : Boolean = false

    /**
     * Each combine source is seeded here because combine emits nothing until every source has
     * emitted once.
     */
    private val focusFlow = MutableSharedFlow<Boolean>(replay = 1).also {
        it.tryEmit(false)
    }

    private val menuOpenFlow = MutableSharedFlow<Boolean>(replay = 1).also {
        it.tryEmit(false)
    }

    // 編輯欄是否有文字改變
    private val textFlow = MutableSharedFlow<String>(replay = 1).also {
        it.tryEmit(String())
    }

    // 是否點擊 >， 展開主要動作按鈕
    private val additionalFlow = MutableSharedFlow<Boolean>(replay = 1).also {
        it.tryEmit(onIsAdditionalClick)
    }

    // input 控制按鈕，是否點擊 伸展動作按鈕
    private val controlStatusFlow = MutableSharedFlow<InputListToolsControlStatus>(replay = 1).also {
        // Seeded so that controlStatusFlow.first() in the combine returns at once instead of
        // waiting for setControlStatus.
        it.tryEmit(InputListToolsControlStatus.Expand)
    }

    /**
     * Has no replay; events reach the pipeline through the eager aiButtonStateFlow subscription
     * started at construction.
     */
    private val aiEventFlow = MutableSharedFlow<InputListToolsStatus>()

    /**
     * Each event becomes an inner flow that flatMapMerge collects concurrently, so a later event
     * does not cancel a slower isOverLimit result from an earlier text.
     */
    private val _aiMutableSharedFlow = aiEventFlow.flatMapMerge { event ->
        when (event) {
            is InputListToolsStatus.ButtonStatus -> {
                flowOf(event.status)
            }

            is InputListToolsStatus.Text -> {
                // Text events map to Gone when there is no counter or the text is empty.
                if (omniAiService == null) {
                    flowOf(InputListToolsAiButtonStatus.Gone)
                } else {
                    if (event.text.isEmpty()) {
                        flowOf(InputListToolsAiButtonStatus.Gone)
                    } else {
                        // Text within the token limit can be rephrased (Enable); longer text
                        // shows the button disabled.
                        omniAiService!!.isOverLimit(event.text).map { isLimit ->
                            if (isLimit) {
                                InputListToolsAiButtonStatus.Disable
                            } else {
                                InputListToolsAiButtonStatus.Enable
                            }
                        }
                    }
                }
            }
        }
    }.onEach {
        aiButtonStatus = it
    }

    /**
     * Started eagerly with no replay, so aiButtonStatus updates even when no view collects, and a
     * late collector receives only later states.
     */
    private val aiButtonStateFlow = _aiMutableSharedFlow
        .shareIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            replay = 0
        )

    /**
     *  Edit区状态
     *  menuStatusValue：工具选单状态
     *  editStatusValue：更新编辑区状态
     */
    private val inputListToolsUiStatusFlow = combine(focusFlow, menuOpenFlow, textFlow) { _, isFocus, text ->
        editStatus = createEditStatus(isFocus, text)

        val menuState = resolveMenuState(
            inputListToolsEditStatus = editStatus,
            inputListToolsMenuImageStatus = menuStatus,
            inputListToolsControlStatus = controlStatusFlow.first()
        )
        // 編輯欄狀態
        InputListToolsUiStatus(menuState, editStatus)
    }.onEach { uiStatus ->
        keepExpand = false

        // Example: with additional mode on, the user types "a"; hasText is true, so the mode is
        // switched off and additionalFlow emits false.
        if (onIsAdditionalClick) {
            if (uiStatus.editStatusValue.hasText) {
                updateAdditional(false)
            } else if (InputListToolsMenuImageStatus.Close == menuStatus) {
                updateAdditional(false)
            }
        }
        updateAiButton(uiStatus.editStatusValue.hasText, uiStatus)
    }

    /**
     *  編輯欄是否展開其他動作按鈕
     */
    private val additionalClick = additionalFlow.asSharedFlow().onEach {
        if (onIsAdditionalClick) {
            if (!editStatus.hasText) {
                if (InputListToolsMenuImageStatus.Close == menuStatus) {
                    inputListToolsMenuSendEvent()
                } else if (InputListToolsMenuImageStatus.ADD == menuStatus) {
                    keepToolsMenuEvent()
                }
            } else {
                focusFlow.emit(false)
                menuOpenFlow.emit(false)
                keepExpand = false
            }
        }
    }.shareIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        replay = 0
    )

    /**
     * Until this runs, setTextChanged and setButtonStatus emit no AI events.
     */
    fun initOmniAiService() {
        omniAiService = OmniAiDomain.getInstance()
    }

    /**
     *  編輯狀態欄
     */
    private fun createEditStatus(isFocus: Boolean, text: String): InputListToolsEditStatus =
        InputListToolsEditStatus(text.isNotEmpty(), isFocus, text)


    /**
     *  檢查是否點擊其他動作按鈕區
     */
    fun isAdditionalClick(): Boolean = onIsAdditionalClick

    /**
     *  編輯欄內文字
     */
    fun getEditText(): String = editStatus.text

    /**
     * Returns Normal only when the last replayed control status is Normal; otherwise it maps the
     * icon, with Close and ADD giving Expand and ARROW giving Shrink. Example: last status Expand
     * and icon ARROW returns Shrink.
     */
    fun getControlStatus(): InputListToolsControlStatus {
        var controlStatus = InputListToolsControlStatus.Normal

        if (controlStatus != controlStatusFlow.replayCache.lastOrNull()) {
            when (menuStatus) {
                InputListToolsMenuImageStatus.Close -> {
                    controlStatus = InputListToolsControlStatus.Expand
                }

                InputListToolsMenuImageStatus.ADD -> {
                    controlStatus = InputListToolsControlStatus.Expand
                }

                InputListToolsMenuImageStatus.ARROW -> {
                    controlStatus = InputListToolsControlStatus.Shrink
                }
            }
        }

        return controlStatus
    }

    /**
     *  更新遠單狀態
     */
    private fun resolveMenuState(
        inputListToolsEditStatus: InputListToolsEditStatus,
        inputListToolsMenuImageStatus: InputListToolsMenuImageStatus,
        inputListToolsControlStatus: InputListToolsControlStatus
    ): InputListToolsMenuStatus {
        // Example: text "hi", icon ADD, keepExpand false and control Expand give ARROW with
        // collapsed false, so menuExpand is false.
        var menuStatus: InputListToolsMenuImageStatus = inputListToolsMenuImageStatus
        // collapsed starts true for an empty field, and it is returned as menuExpand only when the
        // control status is not Normal.
        var collapsed = !inputListToolsEditStatus.hasText

        if (inputListToolsEditStatus.hasText) {
            if (InputListToolsMenuImageStatus.ARROW != menuStatus && !keepExpand) {
                if (InputListToolsControlStatus.Normal != inputListToolsControlStatus) {
                    menuStatus = InputListToolsMenuImageStatus.ARROW
                } else if (InputListToolsMenuImageStatus.Close == menuStatus) {
                    menuStatus = InputListToolsMenuImageStatus.ADD
                }
            } else if (InputListToolsMenuImageStatus.ADD == menuStatus && !keepExpand) {
                menuStatus = InputListToolsMenuImageStatus.ARROW
            } else if (InputListToolsMenuImageStatus.ARROW == menuStatus && keepExpand) {
                menuStatus = InputListToolsMenuImageStatus.ADD
                collapsed = true
            } else if (InputListToolsMenuImageStatus.ADD == menuStatus && keepExpand) {
                // Mutates the instance held in editStatus and passed into the UI status, so the
                // emitted status also shows focus false; the menuOpenFlow emission re-triggers the
                // combine.
                inputListToolsEditStatus.focus = false

                menuOpenFlow.tryEmit(false)
                menuStatus = InputListToolsMenuImageStatus.Close
                collapsed = true
            }
        } else if (InputListToolsMenuImageStatus.Close == menuStatus && keepExpand) {
            menuStatus = InputListToolsMenuImageStatus.ADD
        } else if (InputListToolsMenuImageStatus.ADD == menuStatus && keepExpand) {
            menuStatus = InputListToolsMenuImageStatus.Close
        } else if (InputListToolsMenuImageStatus.ARROW == menuStatus && keepExpand) {
            menuStatus = InputListToolsMenuImageStatus.ADD
        } else if (!onIsAdditionalClick || keepExpand) {
            if (collapsed && InputListToolsMenuImageStatus.ARROW == menuStatus) {
                menuStatus = InputListToolsMenuImageStatus.ADD
            }
        } else {
            if (InputListToolsMenuImageStatus.ARROW == menuStatus) {
                collapsed = false
            }

            if (collapsed && InputListToolsMenuImageStatus.ARROW == menuStatus) {
                menuStatus = InputListToolsMenuImageStatus.ADD
            }
        }

        // The only place menuStatus is written; later calls and getControlStatus read this value.
        this.menuStatus = menuStatus

        val menuExpand = if (InputListToolsControlStatus.Normal != inputListToolsControlStatus) {
            collapsed
        } else {
            false
        }

        return InputListToolsMenuStatus(menuStatus, menuExpand, keepExpand)
    }

    /**
     * Re-emitting true still re-runs the combine, because a shared flow passes on repeated values.
     * The keepExpand value in place when that computation runs decides the branch taken in
     * resolveMenuState.
     */
    private suspend fun inputListToolsMenuSendEvent() {
        focusFlow.emit(true)
        keepExpand = true
    }

    /**
     * Sends the same trigger but clears keepExpand, so the next computation takes the non-click
     * branches.
     */
    private suspend fun keepToolsMenuEvent() {
        focusFlow.emit(true)
        keepExpand = false
    }

    /**
     *  更新编辑区域辅助功能
     */
    private suspend fun updateAdditional(isAdditional: Boolean) {
        // The field is set before emitting so that additionalClick's onEach sees the new value;
        // with false it does nothing.
        onIsAdditionalClick = isAdditional
        additionalFlow.emit(isAdditional)
    }

    /**
     *  更新Ai状态区域
     */
    private suspend fun updateAiButton(hasText: Boolean, inputListToolsUiStatus: InputListToolsUiStatus) {
        // Example: if the AI button is Clicked and the user edits non-empty text, the button
        // returns to Enable; clearing the field sets NotSelect.
        if (aiButtonStatus != null) {
            if (hasText && InputListToolsAiButtonStatus.Clicked == aiButtonStatus) {
                aiEventFlow.emit(InputListToolsStatus.ButtonStatus(InputListToolsAiButtonStatus.Enable))
            } else if (hasText && InputListToolsAiButtonStatus.NotSelect == aiButtonStatus && InputListToolsMenuImageStatus.ARROW == inputListToolsUiStatus.menuStatusValue.inputListToolsMenuImageStatus) {
                if (inputListToolsUiStatus.editStatusValue.text.isEmpty()) {
                    aiEventFlow.emit(InputListToolsStatus.ButtonStatus(InputListToolsAiButtonStatus.Gone))
                } else {
                    aiEventFlow.emit(InputListToolsStatus.Text(inputListToolsUiStatus.editStatusValue.text))
                }
            } else if (!hasText) {
                aiEventFlow.emit(InputListToolsStatus.ButtonStatus(InputListToolsAiButtonStatus.NotSelect))
            }
        }
    }

    /**
     * Cancels a pending click first so overlapping taps do not stack. Each click re-triggers the
     * UI status with keepExpand true.
     */
    fun menuClickLogic() {
        menuClickJob?.cancel()
        menuClickJob = viewModelScope.launch {
            inputListToolsMenuSendEvent()
        }
    }

    /**
     * The text goes to textFlow before the AI event, so both the UI status and the token check see
     * it.
     */
    fun setTextChanged(text: String) {
        textChangedJob = viewModelScope.launch {
            textFlow.emit(text)
            omniAiService?.let {
                aiEventFlow.emit(InputListToolsStatus.Text(text))
            }
        }
    }

    fun setAdditionalClick() {
        additionalClickJob?.cancel()
        additionalClickJob = viewModelScope.launch {
            onIsAdditionalClick = !onIsAdditionalClick
            additionalFlow.emit(onIsAdditionalClick)
        }
    }

    /**
     * Not a combine source: a new value takes effect only at the next focus, menu-open or text
     * emission, and in getControlStatus.
     */
    fun setControlStatus(inputListToolsControlStatus: InputListToolsControlStatus) {
        controlStatusFlow.tryEmit(inputListToolsControlStatus)
    }

    fun setHasFocus(focus: Boolean) {
        focusJob = viewModelScope.launch {
            menuOpenFlow.tryEmit(focus)
        }

        focusJob?.cancel()
    }

    fun setButtonStatus(inputListToolsAiButtonStatus: InputListToolsAiButtonStatus) {
        buttonStatusJob = viewModelScope.launch {
            omniAiService?.let {
                aiEventFlow.emit(InputListToolsStatus.ButtonStatus(inputListToolsAiButtonStatus))
            }
        }
    }

    /**
     * Changes only the cached status; the next combine emission replaces it.
     */
    fun setEditHasText(hasText: Boolean) {
        editStatus = editStatus.copy(hasText = hasText)
    }

    /**
     * Has no replay, so a new collector should read aiButtonStatus for the current value.
     */
    fun getAiButtonFlow(): SharedFlow<InputListToolsAiButtonStatus> = aiButtonStateFlow

    fun getUiStatusFlow(): Flow<InputListToolsUiStatus> = inputListToolsUiStatusFlow

    fun getAdditionalFlow(): SharedFlow<Boolean> = additionalClick

    fun clearResources() {
        onCleared()
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.coroutineContext.cancel()
        focusJob?.cancel()
        menuClickJob?.cancel()
        textChangedJob?.cancel()
        additionalClickJob?.cancel()
        buttonStatusJob?.cancel()
        viewModelScope.cancel()
    }
}
