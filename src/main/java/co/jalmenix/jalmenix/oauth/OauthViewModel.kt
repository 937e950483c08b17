/*
 * Checks an OAuth redirect Uri against the state from the API and, if they match, logs in and
 * publishes each stage to loginResult. parseLogicAndCallApi posts progress, then parseOauthLogic
 * emits one pair: a failure reason or the code. Failures become an error state. The code feeds
 * callOauth2, whose mapped repository result is collected into loginResult.
 */
package co.jalmenix.jalmenix.oauth

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.json.ChannelResult
import co.jalmenix.jalmenix.api.exception.JalmenixChannelException
import co.jalmenix.jalmenix.api.struct.request.OauthRequest
import co.jalmenix.jalmenix.api.struct.response.LoginEmailElement
import co.jalmenix.jalmenix.data.bean.User
import co.jalmenix.jalmenix.util.ChannelExceptionUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class OauthViewModel(private val repository: OauthRepositoryApi) : ViewModel() {

    val loginResult = MutableLiveData<ChannelExceptionUiState<User>>()

    /**
     * flowOn moves only this upstream repository call to Dispatchers.IO, while collection stays on
     * viewModelScope.
     */
    private fun callOauth2(email: String, code: String): Flow<ChannelExceptionUiState<User>> = flow {
        when (val channelResult = repository.requestLogin(OauthRequest(email, code))) {
            is ChannelResult.Success -> {
                emit(
                    ChannelExceptionUiState.Data(channelResult.item)
                )
            }
            is ChannelResult.Error -> emit(ChannelExceptionUiState.Error(channelResult.throwable))
        }
    }.flowOn(Dispatchers.IO)

    fun parseLogicAndCallApi(
        url: Uri?, email: String, loginEmailElement: LoginEmailElement
    ) {
        // Assigned before launching, so observers see progress first; setting value directly
        // requires the main thread.
        loginResult.value = ChannelExceptionUiState.ShowProgress()
        viewModelScope.launch {
            parseOauthLogic(url, loginEmailElement)
                .filter {
                    // A failed check is posted as a JalmenixChannelException carrying its reason
                    // and dropped, so callOauth2 never runs for it.
                    if (it.first) {
                        return@filter true
                    } else {
                        loginResult.value = ChannelExceptionUiState.Error(
                            JalmenixChannelException(message = it.second)
                        )
                        return@filter false
                    }
                }
                .flatMapMerge {
                    // Only (true, code) pairs pass the filter, so second is the authorization code
                    // here.
                    callOauth2(email, it.second)
                }
                .collect {
                    loginResult.value = it
                }
        }
    }

    private fun parseOauthLogic(
        url: Uri?, loginEmailElement: LoginEmailElement
    ): Flow<Pair<Boolean, String>> = flow {
        // A missing Uri emits a failure pair instead of throwing.
        if (null == url) {
            val failed = Pair(false, "url == null")
            emit(failed)
        } else {
            val state = url.getQueryParameter("state")
            val code = url.getQueryParameter("code")
            val stateFromApi = loginEmailElement.data?.state
            // For example, state=abc&code=xyz with stateFromApi abc emits (true, xyz).
            emit(checkOauthState(state, code, stateFromApi))
        }
    }

    // Yields (true, code) when the returned state matches the one from the API, else (false, reason).
    private fun checkOauthState(
        state: String?, code: String?, stateFromApi: String?
    ): Pair<Boolean, String> {
        // A missing API state fails here even when the redirect carries one.
        return if (state == null || code == null || stateFromApi == null) {
            Pair(false, "null params")
        } else {
            if (state == stateFromApi) {
                return Pair(true, code)
            } else {
                return Pair(false, "state is diff")
            }
        }
    }
}
