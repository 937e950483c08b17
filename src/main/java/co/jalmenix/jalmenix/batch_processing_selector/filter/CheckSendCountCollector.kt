/*
 * Turns each send-count UI state into screen effects on the batch filter fragment. The progress
 * dialog is shown or dismissed on the matching states, and a monthly-limit alert appears when the
 * check reports failure. Errors go either to that same alert or to the fragment's general error
 * dialog. As a FlowCollector handed to collect, emit runs once per state in emission order.
 * ShowProgress is expected before the matching DismissProgress, because both reach the same dialog
 * through getProgressDialog.
 */
package co.jalmenix.jalmenix.batch_processing_selector.filter

import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.batch_processing_selector.filter.view_model.CheckSendCountStatus
import co.jalmenix.jalmenix.custom_view.dialog.CustomAlertDialog
import co.jalmenix.jalmenix.util.ErrorMessages
import co.jalmenix.jalmenix.util.ChannelExceptionUiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * CheckSendCountCollector
 *
 * 處理 checkSendCountState 的狀態：顯示/關閉進度對話框，並在超過每月上限或發生錯誤時顯示提示
 */
class CheckSendCountCollector(
    private val fragment: BathFilterCustomerListFragment
) : FlowCollector<ChannelExceptionUiState<CheckSendCountStatus>> {

    override suspend fun emit(value: ChannelExceptionUiState<CheckSendCountStatus>) {
        when (value) {
            is ChannelExceptionUiState.Data -> {
                // Failed and Ready are the two outcomes handled here, and only Failed produces a
                // visible change.
                when (value.item) {
                    is CheckSendCountStatus.CheckSendCountStatusFailed -> {
                        CustomAlertDialog.Builder(fragment.requireContext())
                                .setTitleRes(R.string.exception_error_title)
                                .setMessageRes((R.string.mass_message_broadcasting_usage_has_exceeded_the_monthly_limit_and_cannot_be_sent_lease_contact_the_admin))
                                .setNegativeButton(R.string.ok_button) { di, i ->
                                    di.dismiss()
                                }
                                .create()
                                .show()
                    }

                    is CheckSendCountStatus.CheckSendCountStatusReady -> {


                    }
                }
            }
            is ChannelExceptionUiState.DismissProgress -> {
                BathFilterCustomerListFragment.getProgressDialog(fragment).dismiss()
            }
            is ChannelExceptionUiState.Error -> {
                // The status code and exception type are mapped to a message key, so a limit
                // rejection from the server can be told apart from other failures.
                val error = ErrorMessages.getFailureMessageWithoutRoom(
                        value.throwable.statusCode,
                        value.throwable.getExceptionType()
                )
                // Only this exact key gets the monthly-limit alert; any other message falls
                // through to showErrorDialog.
                if ("FAILED_SEND_MESSAGE_500_40001" == error) {
                    CustomAlertDialog.Builder(fragment.requireContext())
                            .setTitleRes(R.string.exception_error_title)
                            .setMessageRes(
                                    R.string.mass_message_broadcasting_usage_has_exceeded_the_monthly_limit_and_cannot_be_sent_lease_contact_the_admin
                            )
                            .setPositiveButton(R.string.ok_button) { di, i ->
                                di.dismiss()
                            }
                            .create()
                            .show()
                } else {
                    fragment.showErrorDialog(value.throwable)
                }
            }
            is ChannelExceptionUiState.ShowProgress -> {
                BathFilterCustomerListFragment.getProgressDialog(fragment).showIn(fragment.childFragmentManager)
            }
        }
    }
}
