/*
 * Reacts to each state of the shop-list load. Progress states show or hide the fragment's progress
 * indicator, failures open a dialog that can only be dismissed, and empty or data states change
 * nothing here. Error carries a ready message string, while ApiError carries resource ids for its
 * title and message.
 */
package co.jalmenix.jalmenix.teammate.editor

import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.custom_view.dialog.CustomAlertDialog
import co.jalmenix.jalmenix.data.bean.ShopInformation
import co.jalmenix.jalmenix.util.ContentUiState
import kotlinx.coroutines.flow.FlowCollector

class ShopListResultCollector(private val fragment: TeammateEditorFragment) :
    FlowCollector<ContentUiState<out List<ShopInformation>>> {

    override suspend fun emit(value: ContentUiState<out List<ShopInformation>>) {
        showShopListState(value)
    }

    suspend fun showShopListState(state: ContentUiState<out List<ShopInformation>>) {

        // Each branch acts on its own: a ShowProgress with no later DismissProgress leaves the
        // indicator up, because neither error branch hides it.
        when (state) {
            is ContentUiState.Empty -> {
                // Nothing to do
            }

            is ContentUiState.ShowProgress -> {
                fragment.showProgress()
            }

            is ContentUiState.DismissProgress -> {
                fragment.dismissProgress()
            }

            is ContentUiState.Data -> {
                // Nothing to do
            }

            is ContentUiState.Error -> {
                // Only a cancel button is offered, and unlike the ApiError case this dialog has no
                // title.
                CustomAlertDialog.Builder(fragment.requireContext())
                    .setMessage(state.errorMessage)
                    .setNegativeButton(R.string.cancel_button,
                        listener = { dialog, _ -> dialog.dismiss() })
                    .create()
                    .show()
            }

            is ContentUiState.ApiError -> {
                CustomAlertDialog.Builder(fragment.requireContext())
                    .setTitleRes(state.errorTitle)
                    .setMessageRes(state.errorMessage)
                    .setNegativeButton(R.string.cancel_button,
                        listener = { dialog, _ -> dialog.dismiss() })
                    .create()
                    .show()
            }

        }
    }
}
