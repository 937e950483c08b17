/*
 * Lets the pick-up flow look up an order by typing its number instead of scanning it. The submit
 * button sends the number, the not-found text and the current locale tag to
 * QrCodeScannerViewModel, and the view collects that view model's orderLiveDataSharedFlow for as
 * long as it lives. Progress calls onRefresh, and every result calls onComplete first. A found
 * order is passed on as a fragment result under PickUpActivity's navigation request key. An
 * ErrorEvent shows under the field and a multi-language error shows in a dialog.
 */
package co.jalmenix.jalmenix.pick_up.qrcode

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.custom_view.EditorStatus
import co.jalmenix.jalmenix.custom_view.dialog.CustomAlertDialog
import co.jalmenix.jalmenix.databinding.FragmentInputOrderNumberBinding
import co.jalmenix.jalmenix.pick_up.IPickUpActivityToDo
import co.jalmenix.jalmenix.pick_up.IPickUpFragment
import co.jalmenix.jalmenix.pick_up.PickUpActivity
import co.jalmenix.jalmenix.pick_up.getPickUpActivityToDo
import co.jalmenix.jalmenix.pick_up.observePickUpListeners
import co.jalmenix.jalmenix.pick_up.repository.PickUpRepository
import co.jalmenix.jalmenix.util.DefaultErrorMessageResolver
import co.jalmenix.jalmenix.util.LocaleHelper
import co.jalmenix.jalmenix.util.UiEvent
import kotlinx.coroutines.launch

/**
 * The pick-up flow's typed alternative to the scanner: looks up the entered order number and hands
 * the order to PickUpActivity; an unknown number is shown under the field.
 */
class InputOrderNumberFragment : IPickUpFragment(R.layout.fragment_input_order_number) {

    companion object {
        /**
         * Also the back stack name that onBack pops to.
         */
        const val TAG = "InputOrderNumberFragment"

        @JvmStatic
        fun newInstance() = InputOrderNumberFragment()
    }

    private val pickUpActivityToDo: IPickUpActivityToDo by getPickUpActivityToDo()

    private val viewModel: QrCodeScannerViewModel by viewModels {
        QrCodeScannerViewModelFactory(
            PickUpRepository(RetrofitApiFactory.createConsoleApi(GenericRetrofitService)),
            DefaultErrorMessageResolver()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentInputOrderNumberBinding.bind(view)
        binding.orderNumberAppCompatTextView.text = getString(R.string.booking_enter_order_number)
        binding.inputEditorStatus.setHint(getString(R.string.input_order_number_hint))
        binding.inputEditorStatus.setSingleLine()
        // Submit is offered only once a number is typed.
        binding.submitAppCompatTextView.isEnabled = false
        // The lambda's returned BorderType picks the field's border: the enabled border while
        // focused, the disabled border otherwise.
        binding.inputEditorStatus.setOnTextChanged({ text, focused ->
            binding.submitAppCompatTextView.isEnabled = text.isNotBlank()
            if (focused) EditorStatus.BorderType.EnabledBorder else EditorStatus.BorderType.DisableBorder
        }, getString(R.string.pick_up_order_not_found))
        binding.submitAppCompatTextView.setOnClickListener {
            val orderId = binding.inputEditorStatus.editText.toString().trim()
            // The keyboard is hidden before the lookup starts, so it does not cover the error or
            // the dialog that may follow.
            binding.inputEditorStatus.hideKeyboard()
            viewModel.getOrder(orderId, getString(R.string.pick_up_order_not_found), LocaleHelper.currentLocale.toLanguageTag())
        }
        observePickUpListeners(object : PickUpActivity.BackListener {
            override fun onBack() {
                // POP_BACK_STACK_INCLUSIVE removes this fragment's own entry too, so back leaves
                // the screen instead of stopping on it.
                pickUpActivityToDo.backStack(TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        })
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.orderLiveDataSharedFlow.collect { event ->
                when (event) {
                    // A null event carries nothing to show, so it is skipped.
                    null -> {}
                    is UiEvent.ShowProgressEvent -> onRefresh()
                    is UiEvent.DataEvent -> {
                        // onComplete runs before the result is sent, so the progress state ends
                        // even when the activity moves on at once.
                        onComplete()
                        setFragmentResult(PickUpActivity.navigationRequestKey, bundleOf(PickUpActivity.orderDetailResultKey to event.item))
                    }
                    is UiEvent.ErrorEvent -> {
                        onComplete()
                        // A lookup error, such as an unknown number, stays next to the field so
                        // the user can correct it and submit again.
                        binding.inputEditorStatus.setError(event.throwable)
                    }
                    is UiEvent.ShowMultipleLanguagesErrorEvent -> {
                        onComplete()
                        // This error carries string resource ids, not text, so it is shown with
                        // the Res setters.
                        CustomAlertDialog.Builder(requireContext())
                            .setTitleRes(event.errorTitle)
                            .setMessageRes(event.errorMessage)
                            .setPositiveButton(R.string.ok_button) { dialog, _ -> dialog.dismiss() }
                            .create().show()
                    }
                }
            }
        }
    }
}
