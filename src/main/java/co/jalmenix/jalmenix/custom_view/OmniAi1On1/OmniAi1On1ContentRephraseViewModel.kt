/*
 * Drives a rephrase tool: it checks the user's remaining rephrase allowance through the
 * repository, requests the rephrased text only when that count is above zero, and reports
 * progress, errors and the result to the screen through uiEffect. Both repository calls run on the
 * IO dispatcher inside one flow, while results are collected in viewModelScope and turned into UI
 * effects. A separate token check reports through tokenCheckEffect whether a text stays within the
 * token limit, and it works only after initTokenCounter has run. The content, type, tone,
 * generating and text fields hold the last request and result until reset clears part of them.
 */
package co.jalmenix.jalmenix.custom_view.OmniAi1On1

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.json.ResponseResult
import errors.ErrorDetail
import co.jalmenix.jalmenix.api.exception.AppException
import co.jalmenix.jalmenix.api.struct.request.OmniAi1On1RephraseRequest
import co.jalmenix.jalmenix.api.struct.response.AvailableTimesElement
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.OmniAi1On1RephraseElement
import co.jalmenix.jalmenix.custom_view.OmniAi1On1.domain.RePhraseTone
import co.jalmenix.jalmenix.custom_view.OmniAi1On1.domain.RePhraseType
import co.jalmenix.jalmenix.custom_view.OmniAi1On1.repository.ContentRephraseRepositoryApi
import co.jalmenix.jalmenix.util.ErrorMapper
import co.jalmenix.jalmenix.util.UiEffect
import co.jalmenix.jalmenix.util.omniai.OmniAiDomain
import co.jalmenix.jalmenix.util.omniai.TokenCounter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class OmniAi1On1ContentRephraseViewModel(
    val repository: ContentRephraseRepositoryApi,
    private val errorMessageWidgetDomain: ErrorMapper
) : ViewModel() {
    /**
     * Kept from the last generateRephrasedContent call; a null tone there leaves the earlier value
     * in place.
     */
    var rePhraseTone: RePhraseTone? = null
    var rePhraseType: RePhraseType? = null
    /**
     * Last non-empty content sent for rephrasing; reset sets it to an empty string, not null.
     */
    var content: String? = null
    var contentTokenOk: Boolean? = null
    var generating = false

    /** Whether the rephrase tool is on screen; the tool keeps it in step with its visibility. */
    var toolVisible = false
    /**
     * Null until initTokenCounter runs; while it is null, checkRephrasedContentTokens posts
     * nothing.
     */
    private var tokenCounter: TokenCounter? = null
    private var tokenJob: Job? = null
    /**
     * Text of the last successful rephrase; while it is non-empty, isBusy stays true until reset.
     */
    var text: String = ""
    private val mutableUiEffect = MutableLiveData<UiEffect<String, CamelotErrorElement>>()
    val uiEffect: LiveData<UiEffect<String, CamelotErrorElement>> = mutableUiEffect
    private val mutableTokenCheckEffect = MutableLiveData<TokenState>()
    val tokenCheckEffect: LiveData<TokenState> = mutableTokenCheckEffect

    /**
     * Coroutines in viewModelScope, including the token job, are cancelled by the framework when
     * the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
    }

    fun checkAvailableTimesAndGenerateContent(
        availableTimesResult: ResponseResult<AvailableTimesElement, CamelotErrorElement>,
        request: OmniAi1On1RephraseRequest
    ): Flow<ResponseResult<OmniAi1On1RephraseElement, CamelotErrorElement>> = flow {
        when (availableTimesResult) {
            is ResponseResult.Success -> {
                // The remaining count gates the request: a count of 3 leads to the service call,
                // while 0 or less gives an OmniAiAvailableTimes error with an empty message.
                if (availableTimesResult.item.content > 0) {
                    emit(repository.postRephraseContent(request))
                } else {
                    emit(ResponseResult.Error(AppException(CamelotErrorElement("OmniAiAvailableTimes", ""))))
                }
            }
            is ResponseResult.Error -> {
                // A failed lookup is reported with the same error code and carries the lookup's
                // own message, and no rephrase is requested.
                emit(ResponseResult.Error(AppException(CamelotErrorElement("OmniAiAvailableTimes", availableTimesResult.throwable.getErrorMessage()))))
            }
        }
    }

    fun checkRephrasedContentTokens(content: String) {
        // Each call cancels any earlier job, then starts a new one and stores its reference.
        tokenJob?.cancel()
        tokenJob = viewModelScope.launch {
            // isOverLimit is negated so that passed means within the limit; each emitted value
            // posts one state, and with postValue only the latest value may reach the observer if
            // several arrive before the main thread runs.
            tokenCounter?.isOverLimit(content)?.map { !it }?.collect { passed ->
                if (passed) {
                    mutableTokenCheckEffect.postValue(TokenState.TokenChecked())
                } else {
                    mutableTokenCheckEffect.postValue(TokenState.TokenReached())
                }
            }
        }
    }

    /**
     * Fetches the available count once and feeds that single result into
     * checkAvailableTimesAndGenerateContent; flowOn moves both repository calls to the IO
     * dispatcher, while collection stays in the caller's context.
     */
    fun generateRephraseContentFlow(request: OmniAi1On1RephraseRequest) =
        flow<ResponseResult<AvailableTimesElement, CamelotErrorElement>> {
            emit(repository.getAvailableTimes())
        }.flatMapMerge { availableTimesResult ->
            checkAvailableTimesAndGenerateContent(availableTimesResult, request)
        }.flowOn(Dispatchers.IO)

    fun generateRephrasedContent(
        content: String,
        type: RePhraseType,
        tone: RePhraseTone?
    ) {
        // Empty content does nothing: no state changes and no progress is shown.
        if (content.isNotEmpty()) {
            this.content = content
            rePhraseType = type
            if (tone != null) {
                rePhraseTone = tone
            }
            viewModelScope.launch {
                generating = true
                mutableUiEffect.postValue(UiEffect.ShowProgress())
                // The request uses the tone argument as given, so a null tone is sent as null even
                // when rePhraseTone keeps an earlier value.
                generateRephraseContentFlow(
                    buildRePhraseRequest(content = content, rePhraseType = type, rePhraseTone = tone)
                ).collect { callResult ->
                    when (callResult) {
                        is ResponseResult.Error -> {
                            // On error only generating is cleared and the error effect is posted;
                            // text keeps its earlier value.
                            generating = false
                            mutableUiEffect.postValue(UiEffect.Error(callResult.throwable))
                        }
                        is ResponseResult.Success -> {
                            generating = false
                            text = callResult.item.content
                            // Dismiss is set before the data so the observer hides progress
                            // first; both are set directly on the main thread so each value
                            // reaches the observer.
                            mutableUiEffect.value = UiEffect.DismissProgress()
                            mutableUiEffect.value = UiEffect.Data(text)
                        }
                    }
                }
            }
        }
    }

    // Posts a fixed sample text after a short delay instead of calling the service.
    fun getRephrasedContent(
        content: String,
        type: RePhraseType,
        tone: RePhraseTone?
    ) {
        val request = buildRePhraseRequest(content = content, rePhraseType = type, rePhraseTone = tone)
        viewModelScope.launch {
            generating = true
            mutableUiEffect.postValue(UiEffect.ShowProgress())
            // Progress stays up for 3000 ms before the sample text is posted.
            delay(3000)
            mutableUiEffect.postValue(UiEffect.DismissProgress())
            mutableUiEffect.postValue(UiEffect.Data("""
                    母親節將至，為了表達對母親的愛，我們推出了特惠活動，讓您可以輕鬆購買母親喜歡的禮物！母親節特惠活動將於5月1日至5月10日期間持續進行，您可以在我們的官網上查看更多詳情：https://www.example.com。在此期間，您可以享受更多優惠，例如滿額免運費、滿額贈送禮品等，讓您可以輕鬆購買母親喜歡的禮物！此外，我們還推出了一系列母親節禮品，讓您可以挑選母親喜歡的禮物，讓您可以表達對母親的愛！趕快來參加我們的母親節特惠活動，讓您可以輕鬆購買母親喜歡的。
                     母親節將至，為了表達對母親的愛，我們推出了特惠活動，讓您可以輕鬆購買母親喜歡的禮物！母親節特惠活動將於5月1日至5月10日期間持續進行，您可以在我們的官網上查看更多詳情：https://www.example.com。在此期間，您可以享受更多優惠，例如滿額免運費、滿額贈送禮品等，讓您可以輕鬆購買母親喜歡的禮物！此外，我們還推出了一系列母親節禮品，讓您可以挑選母親喜歡的禮物，讓您可以表達對母親的愛！趕快來參加我們的母親節特惠活動，讓您可以輕鬆購買母親喜歡的
                """.trimIndent()))
        }
    }

    /**
     * Maps the type to its rePhraseType value and the tone to its tone value, or to null when no
     * tone is given.
     */
    private fun buildRePhraseRequest(
        content: String,
        rePhraseType: RePhraseType,
        rePhraseTone: RePhraseTone?
    ) = OmniAi1On1RephraseRequest(
        content = content,
        type = rePhraseType.rePhraseType,
        tone = rePhraseTone?.tone
    )

    /**
     * Clears the request state so that isBusy becomes false; tone and type are left unchanged.
     */
    fun reset() {
        generating = false
        text = ""
        content = ""
    }

    /**
     * For example, after a success generating is false but text is non-empty, so this stays true
     * until reset.
     */
    val isBusy
        get() = generating || text.isNotEmpty()

    /**
     * Must run before checkRephrasedContentTokens for the token check to report anything.
     */
    fun initTokenCounter() {
        tokenCounter = OmniAiDomain.getInstance()
    }
}
