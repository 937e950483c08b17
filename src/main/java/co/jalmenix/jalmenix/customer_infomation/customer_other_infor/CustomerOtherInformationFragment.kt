/*
 * Three LiveData of the parent view model drive the page: customer sets the conversation switch,
 * customerProfileState sets the subscription switch, and deleteState shows progress and errors and
 * closes the page. Switch taps send the new checked state together with the dialog. Delete first
 * asks for confirmation, then passes the platform name and account id from PlatformUtil with the
 * customer's user name. The dialog field must be set through newInstance before the view is
 * created, because the click handlers and confirmDelete read it.
 */
package co.jalmenix.jalmenix.customer_infomation.customer_other_infor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.chat.dialog.EasychatDialog
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.custom_view.dialog.CustomAlertDialog
import co.jalmenix.jalmenix.customer_infomation.CustomerInformationViewModel
import co.jalmenix.jalmenix.customer_infomation.customer_basic_infor.ParentViewModelFactoryProducer
import co.jalmenix.jalmenix.databinding.FragmentCustomerOtherInformationBinding
import co.jalmenix.jalmenix.util.BaseFragment
import co.jalmenix.jalmenix.util.PlatformUtil
import co.jalmenix.jalmenix.util.ChannelExceptionUiState

/**
 * The "other" page of customer information: whether the customer's conversation is active,
 * whether the customer is subscribed, and deleting the contact. Every change goes through the
 * parent's CustomerInformationViewModel, which talks to the server.
 */
class CustomerOtherInformationFragment : BaseFragment() {

    /** Set by newInstance. */
    lateinit var dialog: EasychatDialog

    /**
     * Null outside the view's lifetime; onDestroyView clears it.
     */
    private var binding: FragmentCustomerOtherInformationBinding? = null

    /** Shared with the other pages: the parent fragment owns it. */
    private val parentViewModel: CustomerInformationViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = ParentViewModelFactoryProducer
    )

    companion object {
        // The dialog is kept in a plain field, not in the fragment arguments.
        fun newInstance(dialog: EasychatDialog): CustomerOtherInformationFragment {
            val fragment = CustomerOtherInformationFragment()
            fragment.dialog = dialog
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCustomerOtherInformationBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!

        // A null customer, or an isActive that is not true, leaves the switch off.
        parentViewModel.customer.observe(viewLifecycleOwner) { customer ->
            binding.switchBtnConversation.isChecked = customer?.isActive == true
        }
        // Only Data changes the switch: status 1 means checked, and any other value means
        // unchecked.
        parentViewModel.customerProfileState.observe(viewLifecycleOwner) { state ->
            if (state is ChannelExceptionUiState.Data) binding.switchBtnSubscription.isChecked = state.item.status == 1
        }
        // Progress is shown through the base fragment's onRefresh and onComplete.
        parentViewModel.deleteState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ChannelExceptionUiState.ShowProgress -> onRefresh()
                is ChannelExceptionUiState.DismissProgress -> onComplete()
                is ChannelExceptionUiState.Error -> onChannelError(state.throwable)
                // The contact is gone: close the customer information page.
                is ChannelExceptionUiState.Data -> requireParentFragment().parentFragmentManager.popBackStack()
            }
        }

        // Only the user's own taps reach the server; states set from the observers above do not.
        binding.switchBtnConversation.setOnClickListener {
            // A switch toggles itself before its click listener runs, so isChecked is already the
            // state the user asked for.
            parentViewModel.updateCustomerActivate(dialog, binding.switchBtnConversation.isChecked)
        }
        binding.switchBtnSubscription.setOnClickListener {
            // The checked state sent here is likewise the state after the toggle.
            parentViewModel.updateCustomerSubscription(dialog, binding.switchBtnSubscription.isChecked)
        }
        // Nothing is sent until the user confirms in the dialog.
        binding.textBtnDeleteContact.setOnClickListener { confirmDelete() }
    }

    private fun confirmDelete() {
        // Cancel only closes the dialog; only the positive button calls deleteContact.
        CustomAlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.delete_contact_are_you_sure_you_want_to_delete_this_contact))
            .setMessage(getString(R.string.delete_contact_are_you_sure_you_want_to_delete_this_contact_message))
            .setPositiveButton(R.string.teammate_action_dialog_delete_button) { _, _ ->
                parentViewModel.deleteContact(PlatformUtil.getPlatformName(dialog),
                    PlatformUtil.getPlatformAccountId(dialog), dialog.customerUserName)
            }
            .setNegativeButton(R.string.cancel_button) { _, _ -> }
            .create()
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references while the fragment may still be alive.
        binding = null
    }
}
