/*
 * Builds a view model on a repository of the batch filter API, then shows the filter's customers
 * in a paged list whose adapter keeps the picked customers. onViewCreated wires everything to the
 * view's lifecycle: the select-all toggle, the send events, the send-count check, the paged data
 * and the load states. The send button that attachToolbar adds calls send(), and the view model
 * answers through uiEvents. That answer reaches onSendEvent, which opens either the template
 * selector or the mass-message page. The sendViewStatus, filterChannel and filterRequest getters
 * read the arguments that newInstance writes, so the fragment must be created through newInstance.
 */
package co.jalmenix.jalmenix.batch_processing_selector.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.JalmenixRepository
import app.data.remote.RemoteDataSourceImpl
import app.realm.NoOpDataSource
import co.jalmenix.jalmenix.ChatContract
import app.bootstrap.FragmentHost
import app.bootstrap.ToolbarView
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.exception.JalmenixChannelException
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.api.struct.request.BathFilterRequest
import co.jalmenix.jalmenix.batch_processing_selector.BatchFilterCustomerDomainRepo
import co.jalmenix.jalmenix.batch_processing_selector.BatchProcessingSelectorContract
import co.jalmenix.jalmenix.batch_processing_selector.ContactMergeShopLocationList
import co.jalmenix.jalmenix.batch_processing_selector.MassMessagesUiSelectFilterState
import co.jalmenix.jalmenix.batch_processing_selector.filter.adapter.FilterContactAdapter
import co.jalmenix.jalmenix.batch_processing_selector.filter.view_model.BatchProcessingViewModel
import co.jalmenix.jalmenix.batch_processing_selector.filter.view_model.BatchProcessingViewModelFactory
import co.jalmenix.jalmenix.batch_send_message.SendQuaroVikContract
import co.jalmenix.jalmenix.chatting.template_previewer.TemplatePreviewerFragment
import co.jalmenix.jalmenix.chatting.template_selector.TemplateSelectorContract
import co.jalmenix.jalmenix.chatting.template_selector.TemplateSelectorFragment
import co.jalmenix.jalmenix.chatting.template_selector.TemplateSelectorPresenterImpl
import co.jalmenix.jalmenix.custom_view.ProgressDialog
import co.jalmenix.jalmenix.custom_view.dialog.CustomAlertDialog
import co.jalmenix.jalmenix.data.bean.Channel
import co.jalmenix.jalmenix.databinding.FragmentBatchProcessingSelectorBinding
import co.jalmenix.jalmenix.util.BaseFragment
import co.jalmenix.jalmenix.util.UiResult
import co.jalmenix.jalmenix.util.UserManager
import co.jalmenix.jalmenix.util.getEnum
import co.jalmenix.jalmenix.util.putEnum
import kotlinx.coroutines.launch
import quarovik.domain.QuaroVikRequestBuilderImpl

/**
 * Customers matching the batch filter of BatchFilterFragment, paged, to pick the receivers of a
 * mass message or a WhatsApp template. "Select all" takes every customer the filter matches; the
 * send button checks the monthly send count and then opens the send page of the chosen kind.
 */
class BathFilterCustomerListFragment : BaseFragment() {

    /** What the picked customers are sent: a WhatsApp template or a mass message. */
    enum class SendViewStatus { Template, MassSend }

    private var binding: FragmentBatchProcessingSelectorBinding? = null
    private lateinit var viewModel: BatchProcessingViewModel
    /**
     * Created with the fragment rather than the view, so the picked customers it holds in
     * selectedItems survive when the view is rebuilt. It is given the WhatsApp channel icon to
     * draw on its rows.
     */
    private val filterAdapter = FilterContactAdapter(R.drawable.ic_channel_whatsapp_26px)
    /** Number of customers the filter matches, as the server last said. */
    private val filterState = MutableLiveData(0L)
    /**
     * Reached from outside the class through getProgressDialog.
     */
    private val progressDialog = ProgressDialog()
    private var fragmentCallback: FragmentHost? = null
    /**
     * Null means a template sent from the selector is not reported to anyone.
     */
    private var batchSendMessageListener: SendQuaroVikContract.SendCallback? = null

    /**
     * These getters read the arguments on every access. requireArguments throws if no arguments
     * were set, and the `!!` in filterRequest throws if the request key is missing.
     */
    private val sendViewStatus: SendViewStatus get() = requireArguments().getEnum(STATUS_KEY)
    private val filterChannel: Channel get() = requireArguments().getSerializable(CHANNEL_KEY) as Channel
    private val filterRequest: BathFilterRequest get() = requireArguments().getParcelable(REQUEST_KEY)!!

    fun setFragmentCallback(callback: FragmentHost?) {
        fragmentCallback = callback
    }

    fun setBatchSendMessageListener(listener: SendQuaroVikContract.SendCallback?) {
        batchSendMessageListener = listener
    }

    fun getChatView(): ChatContract.ChatView? = channel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new repository is built each time onCreate runs. ViewModelProvider hands back an
        // existing model after a configuration change, so the factory, and with it this
        // repository, is used only when the model is first made.
        val repository = BatchFilterCustomerDomainRepo(
            BatchFilterCustomerRepo(RetrofitApiFactory.createEasyChatApi(GenericRetrofitService), QuaroVikRequestBuilderImpl())
        )
        viewModel = ViewModelProvider(this, BatchProcessingViewModelFactory(repository))[BatchProcessingViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = FragmentBatchProcessingSelectorBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // In practice the binding is always set here, because onCreateView has just assigned it.
        val viewBinding = binding ?: return
        viewBinding.recyclerBatchProcessingSelector.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.recyclerBatchProcessingSelector.adapter = filterAdapter
        // Tapping the label flips the view model's enabled value. The two observers below react to
        // that same value: one drives the adapter's select-all state, the other the selection
        // views.
        viewBinding.textViewSelectedItemAllBatchProcessingSelector.setOnClickListener { viewModel.toggleEnabled() }
        viewModel.enabled.observe(viewLifecycleOwner) { SelectAllObserver(filterAdapter).invoke(it) }
        viewModel.enabled.observe(viewLifecycleOwner) { SelectionStateObserver(viewBinding, this, filterAdapter).invoke(it) }
        viewModel.uiEvents.observe(viewLifecycleOwner) { onSendEvent(it) }
        // Runs in the view's lifecycle scope, so the check stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { observeCheckSendCount(this@BathFilterCustomerListFragment) }
        viewLifecycleOwner.lifecycleScope.launch {
            // The paged flow is collected only while the view lives. A recreated view calls
            // fetchPagedSelectors again, starting a new fetch with the same channel and request.
            viewModel.fetchPagedSelectors(filterChannel, filterRequest, UserManager.instance, DataStateObserver(this@BathFilterCustomerListFragment))
                .collect(PagingDataCollector(this@BathFilterCustomerListFragment))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The adapter's load states go to handleLoadState for as long as the view exists.
            filterAdapter.loadStateFlow.collect { handleLoadState(this@BathFilterCustomerListFragment, it) }
        }
    }

    /** MainPresenter hands the toolbar over after clearing it for this page: the send button goes on it then. */
    override fun attachToolbar(toolbar: ToolbarView) {
        super.attachToolbar(toolbar)
        // If channel is null, no send button is added and send can't be reached from the toolbar.
        channel?.createActionTextView { send() }?.setText(R.string.send_button)
    }

    /** The picked customers go to the send-count check, then to the send page of sendViewStatus. */
    fun send() {
        // syncAllowSend is called before dispatchSend, which receives the adapter's current
        // selection and the same filter request the list was built from.
        viewModel.syncAllowSend()
        viewModel.dispatchSend(sendViewStatus, filterChannel, filterAdapter.selectedItems, filterRequest)
    }

    private fun onSendEvent(event: BatchProcessingViewModel.SendEvent) {
        val state = viewModel.createSelectFilter(
            when (event) {
                is BatchProcessingViewModel.SendEvent.MassSend -> event.dataList
                is BatchProcessingViewModel.SendEvent.Template -> event.dataList
                is BatchProcessingViewModel.SendEvent.Error -> {
                    // the first two customers are on different WhatsApp accounts: nothing is sent
                    return
                }
            },
            filterChannel,
            filterRequest
        )
        // Template opens the selector. MassSend opens the mass-message page only when the host
        // implements View2; otherwise nothing opens.
        if (event is BatchProcessingViewModel.SendEvent.Template) showTemplateSelector(state)
        else (channel as? BatchProcessingSelectorContract.View2)?.openQuaroVik(state, batchSendMessageListener, false)
    }

    /**
     * A template mass message opens the template selector for the filter state, as the batch
     * selector's own Template send does; MainPresenter is its presenter, and a sent template ends as
     * the send page does (the batch callback's onSuccess).
     */
    private fun showTemplateSelector(state: MassMessagesUiSelectFilterState) {
        val chatView = channel
        // A host that isn't a template presenter gets no selector and no message.
        if (chatView !is TemplateSelectorContract.TemplateSelectorPresenter) return
        val fragment = TemplateSelectorFragment.create(TemplatePreviewerFragment.FormViewStatus.Mass)
        val templatePresenter = TemplateSelectorPresenterImpl(
            JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()), fragment
        )
        // The presenter is set on the host, and the fragment gets the host, before
        // onChannelSelected starts loading templates for the state.
        chatView.setTemplateSelectorView(templatePresenter)
        fragment.accept(chatView)
        // the filter's channel keys the templates (a synthetic dialog of its account); picked customers without a filter show their own
        templatePresenter.onChannelSelected(state)
        // The listener is tied to viewLifecycleOwner, so it is removed together with the view.
        // Each MASS_SENT_KEY result calls the batch callback's onSuccess.
        parentFragmentManager.setFragmentResultListener(TemplatePreviewerFragment.MASS_SENT_KEY, viewLifecycleOwner) { _, _ ->
            batchSendMessageListener?.onSuccess()
        }
        fragment.show(childFragmentManager, "TEMPLATE_SELECTOR")
    }

    /**
     * A null message shows an empty text. The only button is OK, and it has no action.
     */
    fun showErrorDialog(throwable: JalmenixChannelException) {
        CustomAlertDialog.Builder(requireContext())
            .setTitleRes(R.string.exception_error_title)
            .setMessage(throwable.message ?: "")
            .setNegativeButton(R.string.ok_button, null)
            .create()
            .show()
    }

    override fun onDestroyView() {
        // The binding is cleared before the view goes away. handleDataState uses binding?., so a
        // report that arrives after this point skips the empty-view update.
        binding = null
        super.onDestroyView()
    }

    companion object {
        /**
         * newInstance writes these keys and the argument getters read them back, so the two must
         * stay the same.
         */
        const val STATUS_KEY = "BathFilterCustomerListFragmentStatus"
        const val CHANNEL_KEY = "channel"
        const val REQUEST_KEY = "bathFilterRequest"

        /**
         * The type of each put (enum, Serializable, Parcelable) must match the call its getter
         * uses to read it.
         */
        fun newInstance(status: SendViewStatus, channel: Channel, request: BathFilterRequest): BathFilterCustomerListFragment =
            BathFilterCustomerListFragment().also {
                it.arguments = Bundle().apply {
                    putEnum(STATUS_KEY, status)
                    putSerializable(CHANNEL_KEY, channel)
                    putParcelable(REQUEST_KEY, request)
                }
            }

        /** A page report of the paging source: the adapter learns the total, the list its count. */
        fun handleDataState(
            fragment: BathFilterCustomerListFragment,
            dataState: UiResult<ContactMergeShopLocationList>,
            adapter: FilterContactAdapter,
            filterState: MutableLiveData<Long>,
        ) {
            // For example, Data with a total of 25 and 10 loaded rows stores 25, asks the adapter
            // with those 10 rows and 25, and hides noData. A total of 0 shows noData even though
            // the result is Data. Empty only shows noData, a later Data with a positive total
            // hides it again, and any other state is ignored.
            when (dataState) {
                is UiResult.Data -> {
                    filterState.value = dataState.item.totalCountValue
                    // This is launched in the fragment's scope, not the view's, so it can still
                    // run after the view is gone.
                    fragment.lifecycleScope.launch {
                        adapter.checkIsSelectAll(dataState.item.contactInfoMergeShopLocations, dataState.item.totalCountValue)
                    }
                    fragment.binding?.noData?.visibility = if (dataState.item.totalCountValue <= 0L) View.VISIBLE else View.GONE
                }
                is UiResult.Empty -> fragment.binding?.noData?.visibility = View.VISIBLE
                is UiResult.Error -> fragment.showErrorDialog(dataState.throwable)
                else -> Unit
            }
        }

        /**
         * These accessors give code outside the class the fragment's private state.
         * getSelectAllBar returns null when there is no view.
         */
        fun getFilterAdapter(fragment: BathFilterCustomerListFragment) = fragment.filterAdapter
        fun getFilterState(fragment: BathFilterCustomerListFragment) = fragment.filterState
        fun getProgressDialog(fragment: BathFilterCustomerListFragment) = fragment.progressDialog
        fun getViewModel(fragment: BathFilterCustomerListFragment) = fragment.viewModel
        fun getSelectAllBar(fragment: BathFilterCustomerListFragment): View? = fragment.binding?.textViewSelectFilterBatchProcessingSelector
    }
}
