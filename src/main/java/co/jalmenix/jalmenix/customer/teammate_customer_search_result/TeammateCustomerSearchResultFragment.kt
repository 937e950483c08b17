/*
 * Shows the results of a teammate customer search and the actions on a chosen customer. When the
 * view is created it asks the view model to search with the condition bundle, lists the returned
 * customers in a recycler view, and toggles an empty layout and a result count. Tapping a row asks
 * the view model for that customer's chat room. The answer opens a bottom sheet of actions that
 * either loads the assigned teammate or, for an active chat, reopens it or shows customer
 * information through channel. Three observed streams (search, chat and teammate) share one
 * progress bar, and each shows its errors in an alert dialog.
 */
package co.jalmenix.jalmenix.customer.teammate_customer_search_result

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import co.jalmenix.jalmenix.JalmenixApplication
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.action_icon_bottom_sheet.ActionIconBottomSheetFragment
import co.jalmenix.jalmenix.action_icon_bottom_sheet.ActionIconElement
import co.jalmenix.jalmenix.action_icon_bottom_sheet.ActionIconListener
import co.jalmenix.jalmenix.custom_view.dialog.CustomAlertDialog
import co.jalmenix.jalmenix.customer.CustomerListAdapter
import co.jalmenix.jalmenix.customer.CustomerSelectionListener
import co.jalmenix.jalmenix.customer.teammate_customer_search_condition.TeammateCustomerSearchConditionUiBundle
import co.jalmenix.jalmenix.customer_infomation.CustomerInformationFragment
import co.jalmenix.jalmenix.data.bean.Contact
import co.jalmenix.jalmenix.databinding.FragmentTeammateCustomerSearchResultBinding
import co.jalmenix.jalmenix.teammate.teammate_information.TeammateInformationFragment
import co.jalmenix.jalmenix.teammate.teammate_information.TeammateInformationViewType
import co.jalmenix.jalmenix.util.BaseFragment
import co.jalmenix.jalmenix.util.UiResult
import co.jalmenix.jalmenix.util.ChannelExceptionUiState
import co.jalmenix.jalmenix.util.fragmentArgument
import co.jalmenix.jalmenix.util.fragmentViewBinding
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.customer.CustomerRepository
import app.chat.JalmenixRepository
import app.data.remote.RemoteDataSourceImpl
import app.realm.NoOpDataSource
import factory.ActionIconFactory
import app.bootstrap.ToolbarView
import app.chat.dialog.EasychatDialog
import app.realm.RealmDbManager

class TeammateCustomerSearchResultFragment :
    BaseFragment(R.layout.fragment_teammate_customer_search_result) {

    companion object{
        /**
         * The bundle must be set here before the view is created, since onViewCreated and every
         * row tap read uiBundle.
         */
        fun newInstance(uiBundle: TeammateCustomerSearchConditionUiBundle) =
            TeammateCustomerSearchResultFragment().apply {
                this.uiBundle = uiBundle
            }
    }

    private var uiBundle by fragmentArgument<TeammateCustomerSearchConditionUiBundle>()
    private val binding by fragmentViewBinding { view ->
        FragmentTeammateCustomerSearchResultBinding.bind(view)
    }
    /**
     * The factory lambda runs only on the first access to viewModel, which pairs a console API
     * customer repository with a chat repository that has no local data source.
     */
    private val viewModel by viewModels<TeammateCustomerSearchResultViewModel> {
        TeammateCustomerSearchResultViewModelFactory(
            CustomerRepository(RetrofitApiFactory.createConsoleApi(GenericRetrofitService)),
            JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()))
    }
    /**
     * Kept outside the view binding so that setupRecyclerView builds it once and reuses it when
     * the view is recreated.
     */
    private var adapter: CustomerListAdapter? = null

    /**
     * Every tap looks up the chat room using the platform from the search bundle; itemType is not
     * used here.
     */
    private val customerListener = object: CustomerSelectionListener {
        override fun onSelect(customerInfo: Contact, itemType: String) {
            viewModel.fetchChatRoom(uiBundle.platform, customerInfo)
        }
    }

    override fun attachToolbar(toolbar: ToolbarView) {
        super.attachToolbar(toolbar)
        // The title is set even though the toolbar is hidden right after, so nothing of it is
        // visible on this screen.
        toolbar.setTitle("${getString(R.string.customer_search_customer_toolbar_title)}")
        toolbar.hideToolbar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The search starts before the observers are attached, and observers still render its
        // result because LiveData hands its latest value to a newly active observer.
        viewModel.searchByCondition(uiBundle)
        setupRecyclerView()
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.customerSearchState.observe(viewLifecycleOwner, Observer{ state ->
            when (state) {
                is ChannelExceptionUiState.Data -> {
                    // The keyword is passed along with the list, so the adapter gets the search
                    // text together with the customers.
                    adapter?.setCustomers(state.item.customers, uiBundle.keyword)
                    // An empty list shows the empty layout and hides the count, while a list of 3
                    // hides the empty layout and shows a count built from "3".
                    setEmptyResultVisible(state.item.customers.isEmpty())
                    updateResultCount(state.item.customers.size)
                }
                is ChannelExceptionUiState.ShowProgress -> {
                    binding.progressBar.visibility = View.VISIBLE
                }
                is ChannelExceptionUiState.DismissProgress -> {
                    binding.progressBar.visibility = View.GONE
                }
                is ChannelExceptionUiState.Error -> {
                    // A throwable with no message produces a dialog with an empty message rather
                    // than no dialog.
                    CustomAlertDialog.Builder(requireContext())
                        .setMessage(state.throwable.message ?: "")
                        .setNegativeButton(R.string.ok_button) { dialog, _ -> dialog.dismiss() }
                        .create()
                        .show()
                }
            }
        })

        // Data carries the contact and an optional chat, and a null chat marks the chat as
        // inactive, which limits which actions the sheet offers.
        viewModel.chatResult.observe(viewLifecycleOwner, Observer{ state ->
            when (state) {
                is UiResult.Empty -> { }
                is UiResult.ShowProgress -> {
                    binding.progressBar.visibility = View.VISIBLE
                }
                is UiResult.DismissProgress -> {
                    binding.progressBar.visibility = View.GONE
                }
                is UiResult.Data -> {
                    showCustomerActions(state.item.contact, state.item.chat, state.item.chat != null)
                }
                is UiResult.Error -> {
                    CustomAlertDialog.Builder(requireContext())
                        .setMessage(state.throwable.message ?: "")
                        .setNegativeButton(R.string.ok_button) { dialog, _ -> dialog.dismiss() }
                        .create()
                        .show()
                }
            }
        })

        viewModel.teammateResult.observe(viewLifecycleOwner, Observer{ state ->
            when(state) {
                is UiResult.Empty -> {
                    // Empty means the lookup found no teammate, so the user gets a short toast
                    // instead of a new screen.
                    Toast.makeText(requireContext(), "Cannot find this teammate!", Toast.LENGTH_SHORT).show()
                }
                is UiResult.ShowProgress -> {
                    binding.progressBar.visibility = View.VISIBLE
                }
                is UiResult.DismissProgress -> {
                    binding.progressBar.visibility = View.GONE
                }
                is UiResult.Data -> {
                    // Opens the teammate information screen in the assigned agent mode, with the
                    // second argument left null.
                    channel?.addFragment(
                        TeammateInformationFragment.newInstance(
                            state.item,
                            null,
                            TeammateInformationViewType.AssignedAgentInformation
                        ), "TeammateInformationFragment"
                    )
                }
                is UiResult.Error -> {
                    CustomAlertDialog.Builder(requireContext())
                        .setMessage(state.throwable.message ?: "")
                        .setNegativeButton(R.string.ok_button) { dialog, _ -> dialog.dismiss() }
                        .create()
                        .show()
                }
            }
        })
    }

    private fun setupRecyclerView() {
        if (adapter == null) {
            adapter =
                CustomerListAdapter(customerListener, "TEAMMATE")
        }
        binding.searchResultRecycler.apply {
            // A new layout manager is needed each time because the recycler view comes from the
            // current view binding.
            layoutManager = LinearLayoutManager(context)
            adapter = this@TeammateCustomerSearchResultFragment.adapter
        }
    }

    private fun showCustomerActions(
        contact: Contact,
        chat: EasychatDialog?,
        isActiveChat: Boolean
    ) {

        // The chat result can arrive after the fragment is detached, and requireContext and
        // getString would throw then, so the sheet is skipped.
        if (isAdded) {
            ActionIconBottomSheetFragment.newInstance(
                contact.sender,
                object : ActionIconListener {
                    override fun onItemSelected(actionIconElement: ActionIconElement) {
                        // Actions are matched by their displayed title against string resources,
                        // so the titles that ActionIconFactory builds must equal these strings
                        // exactly.
                        when (actionIconElement.displayTitle) {
                            getString(R.string.customer_teammate_action_assigned_salesperson_information) -> {
                                // A contact without a template does nothing, and a template whose
                                // userName is null throws here.
                                contact.template?.let {
                                    viewModel.getTeammateById(it.userName!!)
                                }
                            }
                            else -> {
                                // The chat and information actions act only for an active chat,
                                // which also guarantees that chat is non-null for the forced
                                // unwrap below.
                                if (isActiveChat) {
                                    // The window is switched to resize mode for the soft keyboard
                                    // before any chat screen is opened.
                                    requireActivity().window.setSoftInputMode(
                                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                                    )
                                    // The case is read from the local Realm store by the chat's id
                                    // and may be null when nothing is stored.
                                    val chatCase = RealmDbManager.getInstance().findCaseById(chat!!.id)
                                    when (actionIconElement.displayTitle) {
                                        getString(R.string.customer_action_chat),
                                        getString(R.string.customer_teammate_action_chat) -> {
                                            // Both the customer and the teammate chat titles lead
                                            // to the same reopen call.
                                            channel?.reopenChat(
                                                chatCase, false, ""
                                            )
                                        }
                                        // Nothing opens when no case is stored for this chat
                                        // id. The chat branch above passes a possibly null case
                                        // instead.
                                        getString(R.string.customer_action_customer_information) -> {
                                            if (chatCase != null) {
                                                channel?.addFragment(
                                                    CustomerInformationFragment.newInstance(
                                                        chatCase
                                                    ), "CustomerInformationFragment"
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Dismissing the sheet without a choice leaves the screen unchanged.
                    override fun onDismiss() {

                    }
                },
                ActionIconFactory.getCustomerActions(
                    requireContext(),
                    isActiveChat,
                    "TEAMMATE"
                ),
                false,
                null
            ).show(parentFragmentManager, "CustomerActions")
        }
    }

    /**
     * Driven only by whether the search returned an empty customer list.
     */
    private fun setEmptyResultVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.emptyResultLayout.visibility = View.VISIBLE
        } else {
            binding.emptyResultLayout.visibility = View.GONE
        }
    }

    /**
     * A count of zero hides the layout and clears the text so that no old count stays behind. A
     * count of 12 fills the format string with "12" and shows it.
     */
    private fun updateResultCount(count: Int) {
        if (count == 0) {
            binding.resultCountLayout.visibility = View.GONE
            binding.resultCountText.text = ""
        } else {
            binding.resultCountLayout.visibility = View.VISIBLE
            binding.resultCountText.text = String.format(
                JalmenixApplication.getAppContext().getString(R.string.customer_total_count_customer),
                count.toString()
            )
        }
    }
}
