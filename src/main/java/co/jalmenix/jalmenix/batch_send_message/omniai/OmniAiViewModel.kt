/*
 * Drives an AI content generation screen: it turns theme edits, a chosen tone and a list of
 * characteristic targets into a generate button status, and runs generation requests. Each edit is
 * token-counted into an Empty or Filled state. combine joins that state with the latest targets
 * and tone, caching both for the request. The init block maps the result to a button status unless
 * a request is running. sendGenerateContent shows progress, disables the button, sends the request
 * through the sender and publishes the item or the error.
 */
package co.jalmenix.jalmenix.batch_send_message.omniai

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.json.ResponseResult
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.request.GenerateContentRequest
import co.jalmenix.jalmenix.api.struct.request.GenerateContentRequest.ToneType
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.GenerateContentElement
import co.jalmenix.jalmenix.util.ErrorMapper
import co.jalmenix.jalmenix.util.UiAction
import co.jalmenix.jalmenix.util.omniai.OmniAiDomain
import co.jalmenix.jalmenix.util.omniai.TokenCounter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class OmniAiViewModel(
    private val omniAiMassSender: OmniAiMassSender,
    private val errorMessageWidgetDomain: ErrorMapper
) : ViewModel() {
    private var contentEditJob: Job? = null
    private var toneJob: Job? = null
    private var mustFieldsJob: Job? = null
    private var characteristicsJob: Job? = null
    private var generateJob: Job? = null

    /**
     * Assigned only inside the mustFields combine, which first emits after text, targets and tone
     * have each been emitted at least once; calling sendGenerateContent before that reads it
     * uninitialized and throws.
     */
    private lateinit var lastTone: ToneOption

    /**
     * No replay: an edit emitted while nothing collects the shared count flow is dropped, not
     * queued.
     */
    private val contentEditFlow = MutableSharedFlow<String>()
    /**
     * Each text gets its own count flow, and flatMapMerge runs them side by side, so counts for
     * quick successive edits can overlap.
     */
    private var omniAiDomain: TokenCounter = OmniAiDomain.getInstance()

    // Counts the tokens of each edited text and maps the count to a UI state
    var contentEditSharedFlow: SharedFlow<OmniAiUiState> = contentEditFlow.flatMapMerge { string ->
        omniAiDomain.countTokens(string)
    }.map { count ->
        if (count > 0) OmniAiUiState.Filled else OmniAiUiState.Empty
    }.shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    private val generatedContentState = MutableStateFlow<GenerateContentElement?>(null)
    /** The last generated content, null until a generation succeeds. */
    val generatedContent: StateFlow<GenerateContentElement?> = generatedContentState

    private val contentEditState = MutableStateFlow("")
    /** The latest theme text, which the screen counts and compares with the generated content. */
    val contentEdit: StateFlow<String> = contentEditState

    /**
     * Longest theme in characters: the screen estimates a token as seven characters, so this is
     * TokenCounter.TOKEN_LIMIT tokens.
     */
    val maxContentLength: StateFlow<Int> = MutableStateFlow(TokenCounter.TOKEN_LIMIT * 7)

    /**
     * Empty until the combine first runs; after that, it holds the list from the latest
     * setCharacteristicsTargetList call.
     */
    private var characteristicsTargets: List<String> = mutableListOf()

    /**
     * Without replay, a list set before mustFieldsJob subscribes never reaches the combine, so the
     * button and cached targets wait for the next call.
     */
    private val characteristicsTargetFlow = MutableSharedFlow<List<String>>()

    private val toneFlow = MutableSharedFlow<ToneOption>()
    val toneStateFlow: SharedFlow<ToneOption> = toneFlow

    // Builds a new list of the selectable tones on every access
    val toneOptions: List<ToneOption>
        get() = listOf(
            ToneOption(
                ToneType.Normal,
                R.string.omni_ai_rephrase_tone_normal,
            ),
            ToneOption(
                ToneType.Professional,
                R.string.omni_ai_rephrase_tone_professional,
            ),
            ToneOption(
                ToneType.Relaxed,
                R.string.omni_ai_rephrase_tone_relaxed,
            ),
            ToneOption(
                ToneType.Friendly,
                R.string.omni_ai_rephrase_tone_friendly,
            ),
            ToneOption(
                ToneType.Confident,
                R.string.omni_ai_rephrase_tone_confident,
            ),
            ToneOption(
                ToneType.Passionate,
                R.string.omni_ai_rephrase_tone_passionate,
            ),
        )

    // Remembers the latest targets and tone; valid only when the content is filled
    private val mustFields: Flow<Boolean> = combine(
        contentEditSharedFlow, characteristicsTargetFlow, toneStateFlow
    ) { state, targetList, tone ->
        characteristicsTargets = targetList
        lastTone = tone
        when (state) {
            is OmniAiUiState.Empty -> false
            is OmniAiUiState.Filled -> true
        }
    }

    /**
     * Also without replay, a screen that starts collecting late misses earlier statuses and sees
     * only the next one.
     */
    private val generateButtonStatusFlow =
        MutableSharedFlow<GenerateCodeButtonStatus>()
    val generateButtonStatusState: SharedFlow<GenerateCodeButtonStatus> = generateButtonStatusFlow

    private val generateResultFlow =
        MutableSharedFlow<UiAction<GenerateContentElement, CamelotErrorElement>>()
    val generateResultState: SharedFlow<UiAction<GenerateContentElement, CamelotErrorElement>> =
        generateResultFlow

    var isSent = false
        private set

    init {
        mustFieldsJob = viewModelScope.launch {
            // Each validity value becomes one status, true to Generate and false to NotGenerate. A
            // status that arrives while generating is true is dropped, so edits during a request
            // cannot re-enable the button.
            mustFields.flatMapMerge { mustFieldValid ->
                flowOf(
                    if (mustFieldValid) GenerateCodeButtonStatus.Generate
                    else GenerateCodeButtonStatus.NotGenerate
                )
            }.collect { generateButtonStatus ->
                if (!generating) {
                    generateButtonStatusFlow.emit(generateButtonStatus)
                }
            }
        }
    }

    /**
     * True from the start of a request until its flow yields the first result.
     */
    private var generating = false

    fun sendGenerateContent(theme: String) {
        generateJob = viewModelScope.launch {
            // Progress is shown first, then the button is disabled, then generating is set so
            // later combine emissions stop overriding NotGenerate.
            generateResultFlow.emit(UiAction.ShowProgress())
            generateButtonStatusFlow.emit(GenerateCodeButtonStatus.NotGenerate)
            generating = true

            // Only the theme comes from the caller; targets and tone are the values cached by the
            // last combine emission.
            val sendFlow = omniAiMassSender.sendMassGenerateFlow(
                GenerateContentRequest(
                    theme,
                    characteristicsTargets,
                    lastTone.toneType
                )
            )

            // The button is set to Generate again only on a successful element; an error (a server
            // error, a network failure or no generations left) leaves it at NotGenerate until the
            // next combine emission re-enables it.
            sendFlow.collect { result ->
                generating = false
                when(result) {
                    is ResponseResult.Success -> {
                        generateButtonStatusFlow.emit(GenerateCodeButtonStatus.Generate)
                        // The state is set before Data is emitted, so a collector reacting to Data
                        // already reads the new item from generatedContent.
                        generatedContentState.value = result.item
                        generateResultFlow.emit(
                            UiAction.Data(result.item)
                        )
                    }
                    is ResponseResult.Error -> {
                        generateButtonStatusFlow.emit(GenerateCodeButtonStatus.NotGenerate)
                        generateResultFlow.emit(
                            UiAction.Error(
                                result.throwable
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Each call replaces characteristicsJob, so onCleared can cancel only the latest of these
     * emits.
     */
    fun setCharacteristicsTargetList(list: List<String>) {
        characteristicsJob = viewModelScope.launch {
            characteristicsTargetFlow.emit(list)
        }
    }

    /**
     * contentEditState changes at once, while the Empty or Filled state follows later through the
     * launched emit and token count.
     */
    fun setContentEdit(text: String) {
        contentEditState.value = text
        contentEditJob = viewModelScope.launch {
            contentEditFlow.emit(
                text
            )
        }
    }

    var selectedToneIndex = 0
        private set

    fun setTone(toneStatus: ToneOption, index: Int) {
        toneJob = viewModelScope.launch {
            // The index is written inside the coroutine, so it changes only when this job runs,
            // just before the tone is emitted.
            selectedToneIndex = index
            toneFlow.emit(toneStatus)
        }
    }

    /**
     * Only the most recent job of each kind is kept, so earlier ones end with viewModelScope
     * itself, which is cancelled when the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()

        mustFieldsJob?.cancel()
        toneJob?.cancel()
        contentEditJob?.cancel()
        characteristicsJob?.cancel()
        generateJob?.cancel()
    }
}
