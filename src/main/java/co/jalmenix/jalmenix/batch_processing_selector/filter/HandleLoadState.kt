/*
 * Reacts to the refresh load state of a paged list and shows an alert only when the refresh fails.
 */
package co.jalmenix.jalmenix.batch_processing_selector.filter

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.custom_view.dialog.CustomAlertDialog

internal fun handleLoadState(
    fragment: BathFilterCustomerListFragment,
    loadStates: CombinedLoadStates
) {
    when (val state = loadStates.refresh) {
        is LoadState.Loading -> {
        }

        is LoadState.NotLoading -> {
        }
        is LoadState.Error -> {
            // Loading and NotLoading are ignored. On error, the message falls back to empty text
            // when the throwable has none, and cancel only closes the dialog.
            CustomAlertDialog.Builder(fragment.requireContext())
                .setTitleRes(R.string.exception_error_title)
                .setMessage(state.error.message ?: "")
                .setNegativeButton(R.string.cancel_button, null)
                .create()
                .show()
        }
    }
}
