/*
 * Builds a DefaultReplySettingsViewModel for a ViewModelProvider from the reply content,
 * repository, error mapper and screen type held in its fields. The content may be null and is
 * passed through unchanged.
 */
package co.jalmenix.jalmenix.default_reply_management.default_reply_settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import co.jalmenix.jalmenix.api.struct.response.DefaultReplyContent
import co.jalmenix.jalmenix.chatting.default_reply.repository.DefaultReplyRepository
import co.jalmenix.jalmenix.util.ErrorMapper

class DefaultReplySettingsViewModelFactory(
    var content: DefaultReplyContent?,
    var repository: DefaultReplyRepository,
    val errorMessageWidgetDomain: ErrorMapper,
    val type: DefaultReplySettingsFragment.TYPE
): ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype such as ViewModel itself. Any
        // unrelated class falls through to the exception below, which names the requested class.
        return if (modelClass.isAssignableFrom(DefaultReplySettingsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            DefaultReplySettingsViewModel(content, repository, errorMessageWidgetDomain, type) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
