/*
 * Uploads an audio file through the repository and reports progress, result and failure to
 * observers as ChannelExceptionUiState values on one LiveData, building a JalmenixChannelException
 * for errors.
 */
package co.jalmenix.jalmenix.audio_recording

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.chat.ChatApi
import app.chat.JalmenixRepository
import app.chat.dialog.ChatMessage
import app.chat.dialog.EasychatDialog

import co.jalmenix.jalmenix.api.exception.JalmenixChannelException
import co.jalmenix.jalmenix.util.ChannelExceptionUiState

import java.io.File

class AudioRecordingViewModel(private val repository: JalmenixRepository) : ViewModel() {
    /**
     * One upload emits several values in a row through value assignment, which LiveData allows
     * only on the main thread, so the callbacks must arrive there.
     */
    val recordingState = MutableLiveData<ChannelExceptionUiState<ChatMessage>>()

    fun transcribeAudio(
        file: File,
        mimeType: String,
        easychatDialog: EasychatDialog
    ) {
        // Progress is shown before the upload; both the success and the error path dismiss it,
        // and an error is reported.
        recordingState.value = ChannelExceptionUiState.ShowProgress()

        repository.uploadMedia(
            file,
            easychatDialog,
            12,
            mimeType,
            object : ChatApi.FileCallback {
                override fun onError(error: String?) {
                    recordingState.value = ChannelExceptionUiState.DismissProgress()
                    // A null error becomes empty text with status code 0 and no exception type.
                    recordingState.value = ChannelExceptionUiState.Error(buildException(error.orEmpty(), 0, null))
                }

                override fun onSuccess(message: ChatMessage?) {
                    // A null message is replaced by an empty ChatMessage, so Data never holds
                    // null; here Data comes before DismissProgress, the reverse of the error path.
                    recordingState.value = ChannelExceptionUiState.Data(message ?: ChatMessage())
                    recordingState.value = ChannelExceptionUiState.DismissProgress()
                }
            }
        )
    }

    private fun buildException(
        errorMessage: String,
        statusCode: Int,
        exceptionType: Int?
    ): JalmenixChannelException = when (exceptionType) {
        // transcribeAudio passes null, so only this two-argument branch runs from there.
        null -> JalmenixChannelException(errorMessage, statusCode)
        else -> JalmenixChannelException(errorMessage, statusCode, exceptionType)
    }
}
