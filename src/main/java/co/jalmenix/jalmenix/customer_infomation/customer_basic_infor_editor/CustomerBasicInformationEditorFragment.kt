/*
 * Three inputs (a one-line field, a note field and a mobile number editor) feed one view model:
 * text edits go to onValueChanged, number changes to onMobileNumberChanged. The view model answers
 * through four LiveData streams that drive the shown editor, progress bar, alerts, save button,
 * field validation and the save outcome. The argument bundle goes to fetchContactDetailIfNeeded
 * only after every observer is registered. The BasicInformationBundle that comes back through
 * bundleEvents picks the visible editor. The binding exists only between onCreateView and
 * onDestroyView.
 */
package co.jalmenix.jalmenix.customer_infomation.customer_basic_infor_editor

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.custom_view.dialog.CustomAlertDialog
import co.jalmenix.jalmenix.custom_view.mobile.PhoneValidation
import co.jalmenix.jalmenix.databinding.FragmentCustomerBasicInformationEditorBinding
import co.jalmenix.jalmenix.util.BaseFragment
import co.jalmenix.jalmenix.util.RequestUiState
import co.jalmenix.jalmenix.util.ChannelExceptionUiState
import co.jalmenix.jalmenix.util.fragmentArgument

/**
 * Edits one basic field of a customer (name, phone, email or note), opened from the customer
 * information pages with a BasicInformationBundle. A saved value is handed back as a fragment
 * result (RESULT_SAVED), so the information pages show it without a new fetch.
 */
class CustomerBasicInformationEditorFragment : BaseFragment() {

    /**
     * Set by newInstance and read at save time, in onSaved for the result type, and for the first
     * fetch.
     */
    private var bundle by fragmentArgument<BasicInformationBundle>()

    /**
     * Null outside the view's lifetime; showBundle checks for null, while onCreateView and
     * onViewCreated use !! because the view exists there.
     */
    private var binding: FragmentCustomerBasicInformationEditorBinding? = null

    /**
     * Scoped to this fragment, so each editor screen gets its own state and the value is not
     * shared with other pages.
     */
    private val viewModel: CustomerBasicInformationEditorViewModel by viewModels(
        factoryProducer = CustomerBasicInformationEditorViewModelInitializer
    )

    companion object {
        const val TAG = "CustomerBasicInformationEditorFragment"

        /** Fragment result with the saved "value" and its "type" (a BasicInformationType). */
        const val RESULT_SAVED = "CustomerBasicInformationEditorFragment.saved"

        fun newInstance(bundle: BasicInformationBundle) =
            CustomerBasicInformationEditorFragment().apply { this.bundle = bundle }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCustomerBasicInformationEditorBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        // One watcher serves both text inputs and acts only after a change; a null Editable is
        // sent as an empty string.
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) = viewModel.onValueChanged(s?.toString().orEmpty())
        }
        // The one-line field is a custom view with its own addTextWatcher, while the note field
        // takes the standard listener.
        binding.eidtTextBasicInformation.addTextWatcher(watcher)
        binding.editTextNote.addTextChangedListener(watcher)
        // The number editor gets the child fragment manager and the view's lifecycle, so it is
        // tied to this view rather than to the fragment.
        binding.mobileNumberEditor.fragmentManager = childFragmentManager
        binding.mobileNumberEditor.attachLifecycle(viewLifecycleOwner)
        // A correct number goes on as PhoneNumberFormatter gives it (country code and national
        // number, without trunk 0 or spaces): Save sends that value, and a stored one reopens equal.
        binding.mobileNumberEditor.mobileNumberEditorStatusListener = { status ->
            val number = binding.mobileNumberEditor.getNumber()
            viewModel.onMobileNumberChanged(status, if (status is PhoneValidation.Correct) PhoneNumberFormatter.formatPhoneNumber(number) else number)
        }
        // The value is read from the view model at tap time, so it is whatever the watcher or
        // number listener last reported; the identifiers come from the argument bundle.
        binding.buttonSaveCustomerInformationEditor.setOnClickListener {
            val current = bundle
            viewModel.save(viewModel.getCurrentValue(), current.platform, current.channelId, current.userName, current.caseId)
        }

        // A Data state with a null item is ignored; an ApiError title is optional and shown only
        // when present.
        viewModel.bundleEvents.observe(viewLifecycleOwner) { state ->
            when (state) {
                is RequestUiState.Data -> state.item?.let { showBundle(it) }
                is RequestUiState.ShowProgress -> binding.progressBar.isVisible = true
                is RequestUiState.DismissProgress -> binding.progressBar.isVisible = false
                is RequestUiState.ApiError -> showAlert(state.errorTitle?.let { getString(it) }, getString(state.errorMessage))
                is RequestUiState.Error -> showAlert(null, state.throwable)
                else -> {}
            }
        }
        // The button state comes only from the view model, so it follows its checks of the current
        // value.
        viewModel.saveEnabled.observe(viewLifecycleOwner) { enabled ->
            binding.buttonSaveCustomerInformationEditor.isEnabled = enabled
        }
        // Only the one-line field is marked valid or invalid; the note and phone editors get no
        // marking from here.
        viewModel.validation.observe(viewLifecycleOwner) { validation ->
            when (validation) {
                is CustomerBasicInformationEditorViewModel.InputValidation.Invalid ->
                    binding.eidtTextBasicInformation.setError(getString(validation.errorMessageResId))
                is CustomerBasicInformationEditorViewModel.InputValidation.Valid -> binding.eidtTextBasicInformation.setValid(true)
                null -> {}
            }
        }
        // Data carries the saved string, which is handed to onSaved.
        viewModel.saveResult.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ChannelExceptionUiState.ShowProgress -> binding.progressBar.isVisible = true
                is ChannelExceptionUiState.DismissProgress -> binding.progressBar.isVisible = false
                is ChannelExceptionUiState.Error -> onChannelError(state.throwable)
                is ChannelExceptionUiState.Data -> onSaved(state.item)
                null -> {}
            }
        }
        // Called last so that any state the view model emits at once reaches the observers
        // registered above.
        viewModel.fetchContactDetailIfNeeded(bundle)
    }

    /** Shows the one editor the field needs, filled with the value to edit. */
    private fun showBundle(bundle: BasicInformationBundle) {
        // Returns quietly if the view was destroyed before the state arrived.
        val binding = binding ?: return
        // Exactly one editor is visible: NOTE uses the scrollable note, PHONE uses the number
        // editor, NAME and EMAIL use the one-line field.
        binding.scrollableNote.isVisible = bundle.type == BasicInformationType.NOTE
        binding.mobileNumberEditor.isVisible = bundle.type == BasicInformationType.PHONE
        binding.eidtTextBasicInformation.isVisible =
            bundle.type == BasicInformationType.NAME || bundle.type == BasicInformationType.EMAIL
        when (bundle.type) {
            BasicInformationType.NOTE -> binding.editTextNote.setText(bundle.content2BeEdited)
            // A stored phone is loaded through setNationNumber, not as plain text.
            BasicInformationType.PHONE -> binding.mobileNumberEditor.setNationNumber(bundle.content2BeEdited)
            else -> binding.eidtTextBasicInformation.setText(bundle.content2BeEdited)
        }
    }

    /** The saved value goes to the customer information screen, then the editor closes. */
    private fun onSaved(value: String) {
        // The type comes from the argument bundle, not from the one given to showBundle. The
        // result is set before popBackStack, so a listener on the parent manager receives it as
        // the editor closes.
        parentFragmentManager.setFragmentResult(RESULT_SAVED, bundleOf("value" to value, "type" to bundle.type))
        Toast.makeText(requireContext(), R.string.editor_success_update_information_toast, Toast.LENGTH_SHORT).show()
        parentFragmentManager.popBackStack()
    }

    /**
     * The title is left out when null; the OK button only dismisses the dialog.
     */
    private fun showAlert(title: String?, message: String) {
        val builder = CustomAlertDialog.Builder(requireContext())
        title?.let { builder.setTitle(it) }
        builder.setMessage(message).setPositiveButton(R.string.ok_button) { _, _ -> }.create().show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed views be freed while the fragment itself may
        // live on in the back stack.
        binding = null
    }
}
