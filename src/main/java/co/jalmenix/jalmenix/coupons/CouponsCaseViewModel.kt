/*
 * Loads the coupon list for a case and sends a chosen coupon to a chat channel, publishing each
 * step as LiveData state. readCouponCase gets coupons through checkData, which either streams them
 * from CouponsRepository or replays the cached list. It keeps the first successful unfiltered
 * result in cases, applies the search key, and posts progress, data, empty or error states to
 * casesResult. sendCouponRequest builds one payload message, hands it to JalmenixRepository for
 * the channel named by type, and maps the callback replies onto requestState. Once cases holds a
 * non-empty list, later loads reuse it instead of calling the repository.
 */
package co.jalmenix.jalmenix.coupons

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.ChatApi
import app.chat.JalmenixRepository
import app.json.ResponseResult
import co.jalmenix.jalmenix.api.exception.JalmenixChannelException
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.chatting.MessageBuilder
import co.jalmenix.jalmenix.util.DefaultErrorMessageResolver
import co.jalmenix.jalmenix.util.ContentUiState
import co.jalmenix.jalmenix.util.ChannelExceptionUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Locale

class CouponsCaseViewModel(
    private val repo: CouponsRepository,
    private val jalmenixRepository: JalmenixRepository
) : ViewModel() {


    /**
     * Unfiltered coupons from the first successful load. checkData and readCouponCase test it with
     * isNullOrEmpty, so an empty list counts the same as no cache and triggers a new repository
     * call.
     */
    private val cases = MutableLiveData<List<CouponCaseItem>>()
    /**
     * Each load posts states here in order: ShowProgress, then for every collected result a Data,
     * Empty, ApiError or Error state followed by DismissProgress.
     */
    private val casesResult = MutableLiveData<ContentUiState<List<CouponCaseItem>>>()
    /**
     * State of the latest coupon send. isRequestActive reads it to tell whether a send is still
     * waiting on its callback.
     */
    val requestState = MutableLiveData<ChannelExceptionUiState<String>>()


    /**
     * Request input for a load. searchKey is a var, so the caller can change the keyword and call
     * readCouponCase again to filter the cached list.
     */
    data class CouponsCaseData(
        val headers: Map<String, String>,
        val caseId: String,
        var searchKey: String = ""
    )

    /**
     * Cold flow that runs only when collected. With an empty cache it re-emits each result of
     * repo.observeCoupons as a new ResponseResult. Otherwise it emits the cached list once, which
     * skips the network on repeat searches.
     */
    private fun checkData(body: CouponsCaseData): Flow<ResponseResult<List<CouponCaseItem>, CamelotErrorElement>> =
        flow {
            if (cases.value.isNullOrEmpty()) {
                repo.observeCoupons(body.caseId).collect {
                    when (it) {
                        is ResponseResult.Success -> {
                            emit(ResponseResult.Success(it.item))
                        }
                        is ResponseResult.Error -> {
                            emit(ResponseResult.Error(it.throwable))
                        }
                    }
                }
            } else {
                cases.value?.let {
                    emit(ResponseResult.Success(it))
                } ?: run {
                    emit(
                        ResponseResult.Error(
                            JalmenixChannelException("${this.javaClass.name} is livedata null")
                        )
                    )
                }
            }
        }


    /**
     * Returns the same MutableLiveData object, so observers receive every state that
     * readCouponCase posts.
     */
    fun casesResultValue() = casesResult

    /**
     * Matches case-insensitively by substring, with both sides lowercased in the default locale.
     * For example, key "Sale" keeps "Summer SALE" and drops "Gift". An empty key copies the whole
     * list, and errors pass through unchanged.
     */
    @SuppressLint("DefaultLocale")
    private fun filterByKeyword(
        body: CouponsCaseData,
        it: ResponseResult<List<CouponCaseItem>, CamelotErrorElement>,
    ): ResponseResult<List<CouponCaseItem>, CamelotErrorElement> {
        return when (it) {
            is ResponseResult.Success -> {
                val dataList = it.item
                // Builds a new list instead of returning the input, so the list cached in cases is
                // never changed by filtering.
                val newList = ArrayList<CouponCaseItem>(dataList.size)
                if (body.searchKey.isEmpty()) {
                    newList.addAll(dataList)
                } else {
                    dataList.forEach { data ->
                        if (data.getName().lowercase(Locale.getDefault())
                                .contains(body.searchKey.lowercase(Locale.getDefault()))
                        ) {
                            newList.add(data)
                        }
                    }
                }
                ResponseResult.Success(
                    newList
                )
            }
            is ResponseResult.Error -> {
                ResponseResult.Error(it.throwable)
            }
        }
    }

    fun readCouponCase(couponsCaseData: CouponsCaseData) {
        // Set before the coroutine starts, so the progress state is posted ahead of any result.
        casesResult.value = ContentUiState.ShowProgress()
        viewModelScope.launch {
            this@CouponsCaseViewModel.checkData(couponsCaseData)
                .map {
                    // Only the first successful result is cached, before the keyword filter, so
                    // later searches filter the full list.
                    if (it is ResponseResult.Success && cases.value.isNullOrEmpty()) {
                        cases.value = it.item
                    }
                    it
                }
                .map  { filterByKeyword(couponsCaseData, it) }
                .collect {
                    when (it) {
                        is ResponseResult.Success -> {
                            // An empty list becomes Empty rather than Data, whether it came from
                            // the repository or from filtering. For example, a key matching no
                            // names gives Empty.
                            casesResult.value = it.item.run {
                                if (isEmpty()) ContentUiState.Empty() else ContentUiState.Data(this)
                            }
                        }
                        is ResponseResult.Error -> {
                            // The throwable's name selects a resource pair. A pair with a titleId
                            // becomes ApiError, with the title converted to Int. Otherwise the
                            // throwable's own message is shown through Error.
                            val errorResourceElement =
                                DefaultErrorMessageResolver().getErrorMessageResourceId(
                                    it.throwable.getName()
                                )
                            if (errorResourceElement?.titleId != null && errorResourceElement != null) {
                                casesResult.value =
                                    ContentUiState.ApiError(
                                        errorResourceElement.titleId!!.toInt(),
                                        errorResourceElement.messageId
                                    )
                            } else {
                                casesResult.value = ContentUiState.Error(it.throwable.getErrorMessage())
                            }
                        }

                    }
                    // Runs after every collected result, so each Data, Empty or error state is
                    // followed by DismissProgress.
                    casesResult.value = ContentUiState.DismissProgress()
                }

        }
    }


    /**
     * btnId is optional and is passed as-is to MessageBuilder with the case and coupon ids.
     * Progress is posted before the channel is chosen, so a type matching no branch sends nothing
     * and leaves requestState at ShowProgress.
     */
    fun sendCouponRequest(type: String, caseId: String, couponId: String, btnId: String? = null) {
        requestState.value = ChannelExceptionUiState.ShowProgress()
        // Built once and shared by every channel branch below.
        val message =
            MessageBuilder().buildPayloadMessage(caseId, couponId, btnId)
        when (type) {
            "whatsapp" -> {
                jalmenixRepository.postWhatsappMessage(message, object : ChatApi.StatusCallback {
                    // The repository reports a failed send through this callback. The status code
                    // and optional exception type are wrapped into an Error state. Progress is not
                    // dismissed here.
                    override fun onProgress(errorMessage: String, statusCode: Int, exceptionType: Int?) {
                        requestState.value =
                            ChannelExceptionUiState.Error(
                                createChannelException(errorMessage, statusCode, exceptionType)
                            )
                    }

                    // The callback carries a login string on this path; null becomes "". Data is
                    // posted before DismissProgress, so observers get the value before the
                    // progress indicator is hidden.
                    override fun onError(login: String?) {
                        requestState.value = ChannelExceptionUiState.Data(login ?: "")
                        requestState.value = ChannelExceptionUiState.DismissProgress()
                    }
                })
            }
            "line" -> {
                jalmenixRepository.postLineMessage(message, object : ChatApi.StatusCallback {
                    override fun onProgress(errorMessage: String, statusCode: Int, exceptionType: Int?) {
                        requestState.value =
                            ChannelExceptionUiState.Error(
                                createChannelException(errorMessage, statusCode, exceptionType)
                            )
                    }

                    override fun onError(login: String?) {
                        requestState.value = ChannelExceptionUiState.Data(login ?: "")
                        requestState.value = ChannelExceptionUiState.DismissProgress()
                    }
                })
            }
            "fb" -> {
                jalmenixRepository.postFacebookMessage(message, object : ChatApi.StatusCallback {
                    override fun onProgress(errorMessage: String, statusCode: Int, exceptionType: Int?) {
                        requestState.value =
                            ChannelExceptionUiState.Error(
                                createChannelException(errorMessage, statusCode, exceptionType)
                            )
                    }

                    override fun onError(login: String?) {
                        requestState.value = ChannelExceptionUiState.Data(login ?: "")
                        requestState.value = ChannelExceptionUiState.DismissProgress()
                    }
                })
            }
            "instagram" -> {
                // Instagram and WeChat go through the generic postMessage, with the channel named
                // by string. The other channels use their own repository methods.
                jalmenixRepository.postMessage(message, "instagram", object : ChatApi.StatusCallback {
                    override fun onProgress(errorMessage: String, statusCode: Int, exceptionType: Int?) {
                        requestState.value =
                            ChannelExceptionUiState.Error(
                                createChannelException(errorMessage, statusCode, exceptionType)
                            )
                    }

                    override fun onError(login: String?) {
                        requestState.value = ChannelExceptionUiState.Data(login ?: "")
                        requestState.value = ChannelExceptionUiState.DismissProgress()
                    }
                })
            }
            "wechat" -> {
                jalmenixRepository.postMessage(message, "wechat", object : ChatApi.StatusCallback {
                    override fun onProgress(errorMessage: String, statusCode: Int, exceptionType: Int?) {
                        requestState.value =
                            ChannelExceptionUiState.Error(
                                createChannelException(errorMessage, statusCode, exceptionType)
                            )
                    }

                    override fun onError(login: String?) {
                        requestState.value = ChannelExceptionUiState.Data(login ?: "")
                        requestState.value = ChannelExceptionUiState.DismissProgress()
                    }
                })
            }
        }
    }

    /**
     * A null exceptionType uses the two-argument constructor, so no type value is passed on.
     */
    private fun createChannelException(
        errorMessage: String,
        statusCode: Int,
        exceptionType: Int?
    ): JalmenixChannelException {
        return when (exceptionType) {
            null -> JalmenixChannelException(errorMessage, statusCode)
            else -> JalmenixChannelException(errorMessage, statusCode, exceptionType)
        }
    }

    /**
     * Compares the current value with a newly created ShowProgress, so the result depends on how
     * ChannelExceptionUiState defines equality. Before any send, the value is null and this
     * returns true.
     */
    fun isRequestActive() =
        requestState.value != ChannelExceptionUiState.ShowProgress()
}
