/*
 * Watches customer state for a delete outcome: success posts tag and customer-list refresh events
 * on the default EventBus, then goes back; an error goes to the context's error callback.
 */
package co.jalmenix.jalmenix.teammate.editor

import co.jalmenix.jalmenix.util.UiAction
import org.greenrobot.eventbus.EventBus

/**
 *  監聽刪除結果
 */
private suspend fun TeammateEditorFragment.collectDeleteResults() {
    // The refresh view is hidden on every emission, even one without a delete result.
    viewModel.customerState.collect { customerState ->
        hideRefreshView()
        if (customerState.deleteResult is UiAction.Data) {
            EventBus.getDefault().post(RefreshTags())
            EventBus.getDefault().post(RefreshCustomerList())

            requireActivity().onBackPressed()
        } else if (customerState.deleteResult is UiAction.Error) {
            val error = (customerState.deleteResult as UiAction.Error)
            (requireContext() as? SupportActivity.OnErrorCallBack)?.onError(error.throwable)
        }
    }
}
