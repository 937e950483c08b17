/*
 * Ties the check box and search bar to TeammateCustomerSearchConditionViewModel, which holds the
 * search type and keyword. Its LiveData then drive the check box, whether the result button is
 * enabled, and when the result screen opens. Listeners and observers are set first and the
 * bundle's starting values are pushed last, so the views take those values through the observers.
 */
package co.jalmenix.jalmenix.customer.teammate_customer_search_condition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import co.jalmenix.jalmenix.custom_view.SearchBar
import co.jalmenix.jalmenix.customer.teammate_customer_search_result.TeammateCustomerSearchResultFragment
import co.jalmenix.jalmenix.databinding.FragmentTeammateCustomerSearchConditionBinding
import co.jalmenix.jalmenix.util.BaseFragment
import co.jalmenix.jalmenix.util.fragmentArgument

/**
 * Search condition for teammates' customers: the keyword and whether it searches the customers'
 * information or their chats. The result screen gets the condition as a bundle.
 */
class TeammateCustomerSearchConditionFragment : BaseFragment() {

    /** What the keyword is matched against. */
    enum class SearchType { CUSTOMER_KEYWORD, CHAT_KEYWORD }

    private var uiBundle by fragmentArgument<TeammateCustomerSearchConditionUiBundle>()

    /**
     * Held only between onCreateView and onDestroyView; outside that span it is null and the !!
     * reads would throw.
     */
    private var binding: FragmentTeammateCustomerSearchConditionBinding? = null

    private val viewModel: TeammateCustomerSearchConditionViewModel by viewModels(
        factoryProducer = { TeammateCustomerSearchConditionViewModelFactory() }
    )

    companion object {
        fun newInstance(uiBundle: TeammateCustomerSearchConditionUiBundle) =
            TeammateCustomerSearchConditionFragment().apply { this.uiBundle = uiBundle }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTeammateCustomerSearchConditionBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        // The observer below sets the check box back from the view model. A CompoundButton calls
        // this listener only when its state actually changes, so the round trip does not loop.
        binding.customerInformationCheckBox.setOnCheckedChangeListener { _, checked ->
            viewModel.setSearchType(if (checked) SearchType.CUSTOMER_KEYWORD else SearchType.CHAT_KEYWORD)
        }
        // Only text changes carry a keyword; any other state of the bar clears it.
        binding.searchBar.onSearchBarChangeStateListener = { state ->
            when (state) {
                is SearchBar.State.TextChange -> viewModel.setKeyword(state.text)
                else -> viewModel.setKeyword("")
            }
        }
        // This only asks the view model for a bundle; the result screen opens when bundleData
        // emits, below.
        binding.resultTextView.setOnClickListener { viewModel.publishBundle(uiBundle) }

        viewModel.searchTypeData.observe(viewLifecycleOwner) { type ->
            binding.customerInformationCheckBox.isChecked = type == SearchType.CUSTOMER_KEYWORD
        }
        viewModel.searchEnabledData.observe(viewLifecycleOwner) { enabled ->
            binding.resultTextView.isEnabled = enabled
        }
        viewModel.bundleData.observe(viewLifecycleOwner) { bundle ->
            channel?.replaceFragment(TeammateCustomerSearchResultFragment.newInstance(bundle),
                "TeammateCustomerSearchResultFragment")
        }
        // With no type in the bundle, the search starts on customer information. A missing keyword
        // leaves the view model's keyword as it is.
        viewModel.setSearchType(uiBundle.type ?: SearchType.CUSTOMER_KEYWORD)
        uiBundle.keyword?.let { viewModel.setKeyword(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
