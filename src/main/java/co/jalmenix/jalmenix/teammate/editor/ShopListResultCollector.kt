package co.jalmenix.jalmenix.teammate.editor

import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.custom_view.dialog.CustomAlertDialog
import co.jalmenix.jalmenix.data.bean.ShopInformation
import co.jalmenix.jalmenix.util.UiState3
import kotlinx.coroutines.flow.FlowCollector

class ShopListResultCollector(private val fragment: TeammateEditorFragment) :
    FlowCollector<UiState3<out List<ShopInformation>>> {

    override suspend fun emit(value: UiState3<out List<ShopInformation>>) {
        showShopListState(value)
    }

    /**
     * Progress and errors are shown here; data and empty states are left to other code.
     */
    suspend fun showShopListState(state: UiState3<out List<ShopInformation>>) {

        when (state) {
            is UiState3.Empty -> {
                // Nothing to do
            }

            is UiState3.ShowProgress -> {
                fragment.showProgress()
            }

            is UiState3.DismissProgress -> {
                fragment.dismissProgress()
            }

            is UiState3.Data -> {
                // Nothing to do
            }

            is UiState3.Error -> {
                // Error carries a ready message string, whereas ApiError carries resource ids for
                // title and message.
                CustomAlertDialog.Builder(fragment.requireContext())
                    .setMessage(state.errorMessage)
                    .setNegativeButton(R.string.cancel_button,
                        listener = { dialog, _ -> dialog.dismiss() })
                    .create()
                    .show()
            }

            is UiState3.ApiError -> {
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
