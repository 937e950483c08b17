/*
 * Shows the recipients of one mass-message record as a paged list, under a header with the
 * received/total count, the unsubscribe rate and the sender name. The record comes in as a
 * Parcelable argument and is read in onAttach. It is then wrapped in a paging key that also holds
 * a filter state, and the toolbar, header and list all read it later. The view model's result
 * LiveData switches between the list and the empty view and caches the latest contract element. A
 * toolbar filter dialog changes the key's state and reloads the list, and tapping a row opens a
 * saved-reply screen built from the cached template.
 */
package co.jalmenix.jalmenix.mass_message_history

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.OminchatApi
import co.jalmenix.jalmenix.api.struct.response.QuaroVikHistoryContractElement
import co.jalmenix.jalmenix.api.struct.response.QuaroVikHistoryElement
import co.jalmenix.jalmenix.databinding.FragmentQuaroVikContractListBinding
import co.jalmenix.jalmenix.mass_message_history.adapter.QuaroVikHistoryContractAdapter
import co.jalmenix.jalmenix.mass_message_history.adapter.QuaroVikHistoryContractPageKeyedDataSource
import co.jalmenix.jalmenix.saved_reply.SavedReplyFragment
import co.jalmenix.jalmenix.util.BaseFragment
import co.jalmenix.jalmenix.util.ChatUiState
import co.jalmenix.jalmenix.util.DateFormat
import co.jalmenix.jalmenix.util.TransformClass
import co.jalmenix.jalmenix.util.fragmentViewBinding
import app.bootstrap.ToolbarView

class QuaroVikContractListFragment :
    BaseFragment(R.layout.fragment_mass_message_contract_list) {
    private val binding by fragmentViewBinding(FragmentQuaroVikContractListBinding::bind)
    /**
     * Assigned only in onAttach; if the argument is missing it stays uninitialized and the first
     * read throws.
     */
    private lateinit var data: QuaroVikHistoryElement.Datum
    /**
     * One shared, mutable paging key: the filter dialog edits its state in place and passes the
     * same object back to invalidateDataSource, so the reload uses the new filter.
     */
    private lateinit var pageKeyedDataSourceValue: QuaroVikHistoryContractPageKeyedDataSource.PageKeyedDataSourceValue
    /**
     * Null until the first Data result arrives; a row tapped before then passes a null template.
     */
    private var contractElement : QuaroVikHistoryContractElement?=null

    /**
     * Built on first access, which is in onViewCreated, and scoped to this fragment through the
     * factory.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            QuaroVikViewModelFactory(
                QuaroVikHistoryRepo(
                    GenericRetrofitService.createEasyChatService<OminchatApi>()
                )
            )
        )[QuaroVikEditViewModel::class.java]
    }

    companion object {
        fun newInstance(data: QuaroVikHistoryElement.Datum) = QuaroVikContractListFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_DATA_KEY, data)
            }
        }

        const val TAG = "GroupMessageContractList"
        const val ARG_DATA_KEY = "GroupMessageContractListData"
    }

    override fun attachToolbar(toolbar: ToolbarView) {
        super.attachToolbar(toolbar)
        setupToolbar()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (arguments != null) {
            arguments?.getParcelable<QuaroVikHistoryElement.Datum>(ARG_DATA_KEY)?.let {
                data = it
            }

        }
        // The first load starts unfiltered (All); this line also reads data, so a missing argument
        // fails here.
        pageKeyedDataSourceValue = QuaroVikHistoryContractPageKeyedDataSource.PageKeyedDataSourceValue(
            state = QuaroVikHistoryContractPageKeyedDataSource.State.All,
            quaroVikHistoryElementDatum = data
        )
    }

    /**
     * Called from both attachToolbar and onViewCreated; the title is the record's creation time
     * formatted as a dashed date-time.
     */
    private fun setupToolbar() {
        channel?.let {
            it.closeDrawer()
            it.hideKeyboard()
            it.finishView()
            it.refreshHeader()
            // Add Icon into Toolbar
            it.createIconButton {
                showChannelFilterDialog()
            }
            it.setToolbarTitle(
                DateFormat().format(data.createdAt, DateFormat.Pattern.DASH_YMD_HM_SS)
            )
        }
    }


    /**
     * The dialog is given the current state, and any choice made in it feeds back through the
     * observer below.
     */
    private fun showChannelFilterDialog() {
        SelectRecycleViewBottomSheetDialog.newInstance(
            getString(R.string.batch_channel_filter),
            pageKeyedDataSourceValue.state
        ).apply {
            // The observer is bound to this fragment's view lifecycle, not the dialog's. Each
            // selection is cast to State, stored in the key, triggers a reload and closes the
            // dialog.
            selectionLiveData.observe(this@QuaroVikContractListFragment.viewLifecycleOwner) {
                it as QuaroVikHistoryContractPageKeyedDataSource.State
                pageKeyedDataSourceValue.state = it
                viewModel.invalidateDataSource(pageKeyedDataSourceValue)
                dismiss()
            }
        }.show(childFragmentManager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.resultLiveData.observe(viewLifecycleOwner)
        {
            // ShowProgress maps to onRefresh, while Data and Empty both end with onComplete after
            // swapping list and empty-view visibility.
            when(it){
                is ChatUiState.Error ->{
                    onChannelError(it.throwable)
                }
                is ChatUiState.ShowProgress ->{
                    onRefresh()
                }
                is ChatUiState.Data ->{
                    binding.noData.visibility = View.GONE
                    binding.noDataImage.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                    contractElement = it.item
                    onComplete()
                }
                is ChatUiState.Empty ->{
                    binding.noData.visibility = View.VISIBLE
                    binding.noDataImage.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                    onComplete()
                }
            }
        }

        val quaroVikHistoryContractAdapter = QuaroVikHistoryContractAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )
        quaroVikHistoryContractAdapter.clickEvents.observe(viewLifecycleOwner) {
             // The two values of the clicked pair are passed on as they are, together with the
             // cached template.
             channel?.replaceFragment(SavedReplyFragment.newInstance(TransformClass().toSavedReplyContent(
                5,
                contractElement?.whatsAppMessageTemplate,
                 it.first,
                 it.second
             )
            ),"SavedReplyFragment")
        }
        binding.countTextView.text = getString(
            R.string.s_slash_s, data.receivedRecipientCount.toString(),
            data.recipientsCount.toString()
        )
        // The rate is scaled by 100 and truncated, not rounded: 0.256 gives 25.6, then 25.
        binding.unsubscribedPercentageCompatTextView.text = getString(
            R.string.mass_message_percentage_brackets_people, (data.unsubscribeRate.times(100)).toInt().toString(),
            data.unsubscribeCount.toString()
        )
        // Each new paged list from the view model is handed to the adapter with submitList.
        viewModel.createPagedList(pageKeyedDataSourceValue).observe(viewLifecycleOwner) {
                quaroVikHistoryContractAdapter.submitList(it)
            }

        binding.recyclerView.adapter = quaroVikHistoryContractAdapter

        binding.createTextView.text = data.senderName

        setupToolbar()
    }
}
