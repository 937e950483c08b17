/*
 * Lets a ViewModelProvider build AudioRecordingViewModel with the repository given to this
 * factory.
 */
package co.jalmenix.jalmenix.audio_recording

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.chat.JalmenixRepository

class AudioRecordingViewModelFactory(
    private val repository: JalmenixRepository
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A request for ViewModel or another supertype also passes this check and gets this view
        // model; any unrelated class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(AudioRecordingViewModel::class.java)) {
            return AudioRecordingViewModel(repository) as T
        }

        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
