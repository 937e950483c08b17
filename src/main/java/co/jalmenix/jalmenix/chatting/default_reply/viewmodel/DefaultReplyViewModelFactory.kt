/*
 * Creates DefaultReplyViewModel from the repository, ErrorMapper and ActionPermissionHelper held
 * by the factory. It implements ViewModelProvider.Factory directly. Asking it for any other class
 * throws an IllegalArgumentException with that class's name.
 */
package co.jalmenix.jalmenix.chatting.default_reply.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.jalmenix.jalmenix.chatting.default_reply.repository.IDefaultReplyRepository
import co.jalmenix.jalmenix.util.ErrorMapper
import co.jalmenix.jalmenix.util.permission.ActionPermissionHelper

class DefaultReplyViewModelFactory(
        private val iDefaultReplyRepository: IDefaultReplyRepository,
        private val errorMessageWidgetDomain: ErrorMapper,
        private val iUserLogicDomain: ActionPermissionHelper
    ) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom lets a request for DefaultReplyViewModel, or for any of its supertypes,
        // receive a DefaultReplyViewModel.
        if (modelClass.isAssignableFrom(DefaultReplyViewModel::class.java)) {
            return DefaultReplyViewModel(iDefaultReplyRepository, errorMessageWidgetDomain, iUserLogicDomain) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
