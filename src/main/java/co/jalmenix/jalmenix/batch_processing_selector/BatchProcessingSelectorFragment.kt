/*
 * Lets the user pick cases from a paged list and apply one batch action to them: follow up, close,
 * reopen, transfer, mass message or mass template. The `action` string and an optional `Channel`
 * come from the arguments. Pages come either from the view model (message and template actions) or
 * from the presenter (all other actions), and each page is appended to `dialogs` in `showItems`.
 * The selection lives in `selectedIds`, which is shared with the adapter through
 * `selectionListener`. The next button leads either to presenter calls for case actions or to
 * `viewModel.checkSendCount`, whose result is observed in `observeState` and opens the send or
 * template page. `accept` must supply the presenter before the view is created.
 */
package co.jalmenix.jalmenix.batch_processing_selector

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import co.jalmenix.jalmenix.ChatContract
import co.jalmenix.jalmenix.JalmenixApplication
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.retrofit.DefaultReplyHistoryChatbotMessageTypeAdapter
import co.jalmenix.jalmenix.api.retrofit.OminchatApi
import co.jalmenix.jalmenix.api.struct.request.BathFilterListRequest
import co.jalmenix.jalmenix.api.struct.request.BathFilterRequest
import co.jalmenix.jalmenix.api.struct.response.QuaroVikHistoryContractElement
import co.jalmenix.jalmenix.api.struct.status.PlatformType
import co.jalmenix.jalmenix.batch_processing_selector.filter.BatchFilterCustomerRepo
import co.jalmenix.jalmenix.batch_processing_selector.filter.BathFilterCustomerListFragment
import co.jalmenix.jalmenix.batch_processing_selector.filter.view_model.CheckSendCountStatus
import co.jalmenix.jalmenix.batch_send_message.SendQuaroVikContract
import co.jalmenix.jalmenix.chatting.template_previewer.TemplatePreviewerFragment
import co.jalmenix.jalmenix.chatting.template_selector.TemplateSelectorContract
import co.jalmenix.jalmenix.chatting.template_selector.TemplateSelectorFragment
import co.jalmenix.jalmenix.chatting.template_selector.TemplateSelectorPresenterImpl
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog
import co.jalmenix.jalmenix.custom_view.TickCheckBox
import co.jalmenix.jalmenix.custom_view.dialog.CustomAlertDialog
import co.jalmenix.jalmenix.data.bean.Channel
import co.jalmenix.jalmenix.databinding.FragmentBatchProcessingSelectorBinding
import co.jalmenix.jalmenix.util.BaseFragment
import co.jalmenix.jalmenix.util.ChannelIconMapper
import co.jalmenix.jalmenix.util.CompositeCoroutinesJob
import co.jalmenix.jalmenix.util.EasychatDialogUtil
import co.jalmenix.jalmenix.util.NextPageScrollListener
import co.jalmenix.jalmenix.util.ErrorMessages
import co.jalmenix.jalmenix.util.ToolbarListener
import co.jalmenix.jalmenix.util.ChannelExceptionUiState
import co.jalmenix.jalmenix.util.UserManager
import co.jalmenix.jalmenix.util.preferences.AppPreferences
import co.jalmenix.jalmenix.util.fragmentViewBinding
import com.google.common.collect.Lists
import com.google.gson.GsonBuilder
import app.chat.dialog.EasychatDialog
import kotlinx.coroutines.launch
import app.realm.NoOpDataSource
import net.quameren.HttpClientFactory
import app.data.remote.RemoteDataSourceImpl
import app.chat.JalmenixRepository
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import quarovik.domain.QuaroVikRequestBuilderImpl
import app.bootstrap.ToolbarView
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Acts as the presenter-facing side of the batch contract, so the presenter drives it back through
 * `showItems`, `refresh`, `reload`, `setPosition` and `onLastPageReached`; as a `ToolbarListener`
 * it also rebuilds the toolbar when attached.
 */
class BatchProcessingSelectorFragment:
    BaseFragment(R.layout.fragment_batch_processing_selector),
    BatchProcessingSelectorContract.Presenter,
    ToolbarListener {
    companion object {

        /**
         * The stored action is compared against localized resource strings everywhere in this
         * class, so callers must pass the exact `getString` text of one of the batch action
         * resources. Any other value gets the default title and presenter paging.
         */
        const val ACTION_KEY = "ACTION"
        /**
         * A `Channel` stored under this key switches the fragment into channel mode
         * (`isChannelFiltered`), which changes the adapter type, the header, the paging call and
         * the select-all send path.
         */
        const val CHANNEL_KEY    = "CHANNEL"

        @JvmStatic
        fun newInstance(action: String?): BatchProcessingSelectorFragment {
            val args = Bundle().apply { putString(ACTION_KEY, action) }
            return BatchProcessingSelectorFragment().apply { arguments = args }
        }

        @JvmStatic
        fun newInstanceWithChannel(
            action: String?,
            channel: Channel?,
        ): BatchProcessingSelectorFragment =
            BatchProcessingSelectorFragment().apply {
                arguments = Bundle().apply {
                    putString(ACTION_KEY, action)
                    putSerializable(CHANNEL_KEY, channel)
                }
            }
    }

    /**
     * Built on first access, which happens in `observeState` or `loadDialogs` after the view
     * exists. Both Retrofit services share the same base URL, converter and message type adapter,
     * but each gets its own cookie client. `ViewModelProvider(this, factory)` scopes the view
     * model to this fragment, so the factory only matters the first time it is created.
     */
    private val viewModel: BatchProcessViewModel by lazy {
        val userManager = UserManager.instance
        val selectorService = Retrofit.Builder()
            .baseUrl(app.bootstrap.BuildConfig.API_BASE_URL)
            .client(HttpClientFactory.createCookieClient(60L))
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder()
                        .registerTypeAdapter(
                            QuaroVikHistoryContractElement.Data.Message::class.java,
                            DefaultReplyHistoryChatbotMessageTypeAdapter(),
                        )
                        .create()
                )
            )
            .build()
            .create(OminchatApi::class.java)
        // The first service backs case paging and send-count checks through the selector
        // repository.
        val selectorRepository = BatchSelectorRepository(selectorService)
        val filterService = Retrofit.Builder()
            .baseUrl(app.bootstrap.BuildConfig.API_BASE_URL)
            .client(HttpClientFactory.createCookieClient(60L))
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder()
                        .registerTypeAdapter(
                            QuaroVikHistoryContractElement.Data.Message::class.java,
                            DefaultReplyHistoryChatbotMessageTypeAdapter(),
                        )
                        .create()
                )
            )
            .build()
            .create(OminchatApi::class.java)
        // The second service and this request builder back the customer filter repository, wrapped
        // in a domain repository for the view model.
        val filterStorage = QuaroVikRequestBuilderImpl()
        val filterRepo = BatchFilterCustomerRepo(filterService, filterStorage)
        val filterDomainRepo = BatchFilterCustomerDomainRepo(filterRepo)
        val factory = BatchProcessViewModelFactory(userManager, selectorRepository, filterDomainRepo)
        ViewModelProvider(this, factory).get(BatchProcessViewModel::class.java)
    }

    /**
     * Only valid between `onViewCreated` and `onDestroyView`, because it binds to the fragment's
     * current view.
     */
    private val viewBinding: FragmentBatchProcessingSelectorBinding by fragmentViewBinding(FragmentBatchProcessingSelectorBinding::bind)

    /**
     * Collects coroutine jobs started for the view so `onDestroyView` can cancel them together.
     */
    private val jobs = CompositeCoroutinesJob()

    /**
     * Set by `accept` and cleared in `onDestroy` after unsubscribing and detaching, so it outlives
     * view recreation.
     */
    private var presenter: BatchProcessingSelectorContract.View2? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Survives view recreation because `initAdapter` returns early once it is set. This lets
     * `onViewCreated` skip reloading when items already exist.
     */
    private var adapter     : BatchProcessingSelectorAdapter? = null
    private var action      = ""
    private var selectedChannel     : Channel? = null
    /**
     * Every case loaded so far across all pages, in load order. It stays null until the first page
     * arrives, and several selection checks depend on that.
     */
    private var dialogs     : ArrayList<EasychatDialog>? = null

    /**
     * Starts as the list handed to the adapter; `onSelectionChanged` later replaces the reference
     * with the adapter's own list. Mutations made here, such as select all, reach the adapter
     * through `setSelectedIds`.
     */
    private var selectedIds: ArrayList<String> = ArrayList()
    /**
     * Passed unchanged to `presenter.loadCasePage` for the presenter-driven actions.
     */
    private var position = 0
    /**
     * Set by the presenter through `onLastPageReached`; once true, the scroll listener stops
     * requesting pages.
     */
    private var lastPageReached = false
    /**
     * Shared busy flag: it is set by page loads, send-count checks and case actions, and cleared
     * when they finish or fail.
     */
    private var isSending     = false
    /**
     * Only meaningful in channel mode. When true, recipients are described by the server-side
     * filter minus the loaded cases left unselected, rather than by the explicit id list.
     */
    private var selectAllMode = false

    /**
     * These view references are reassigned by `initView` on every view creation, so they always
     * point at the current view.
     */
    private var progressBar: ProgressBar? = null
    private var selectAllButton: TextView? = null
    private var nextButton: TextView? = null
    private var emptyText: TextView? = null
    private var emptyImage: ImageView? = null
    private var coordinatorLayout: CoordinatorLayout? = null

    /**
     * Kept as fields so the same listener instances are reused each time the next or select-all
     * button is recreated.
     */
    private val onSelectAllClick = View.OnClickListener { onSelectAllButtonClick(it) }
    private val onNextClick      = View.OnClickListener { onNextButtonClick(it) }
    /**
     * Reads the arguments before `onCreate` and `onViewCreated`, so `action` and `selectedChannel`
     * are ready for `initAdapter` and `initView`. From TIRAMISU on, the typed `getSerializable` is
     * used. On older versions the `as?` cast turns a missing or mismatched value into null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let { bundle ->
            action = bundle.getString(ACTION_KEY) ?: ""
            selectedChannel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable(CHANNEL_KEY, Channel::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable(CHANNEL_KEY) as? Channel
            }
        }
    }
    /**
     * Clears the busy flag so a new instance starts able to page and send.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isSending        = false
    }

    /**
     * `initAdapter` runs before `initView` because `initView` attaches the adapter to the
     * RecyclerView. The first page is requested only when the adapter has no items, so a retained
     * adapter keeps its loaded pages after returning from the back stack.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdapter()
        initView()
        val currentAdapter = adapter
        if (currentAdapter != null) {
            if (currentAdapter.itemCount == 0) {
                loadDialogs()
            }
        } else {
            loadDialogs()
        }
        observeState()
    }

    /**
     * Cancels the view-scoped jobs; the flow collection started in `observeState` is among them.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        jobs.cancel()
    }

    /**
     * Unsubscribes and detaches the presenter only when the fragment itself is destroyed, not on
     * view destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter?.unsubscribe()
        presenter?.detachView()
        presenter = null
    }

    /**
     * Resets the toolbar first, then adds the right-hand next button. Its visibility and the count
     * label are then synced with the current selection. `initView`, `refresh` and `resetSendState`
     * later replace `nextButton` with the presenter's bottom action, and `updateNextButton`
     * toggles whichever button was assigned last.
     */
    override fun attachToolbar(toolbar: ToolbarView) {
        super.attachToolbar(toolbar)
        channel?.resetToolbar()
        toolbar.reset()
        toolbar.showBackButton()
        toolbar.hideSearch()
        toolbar.scrollToTop()
        toolbar.setTitle(getToolbarTitle())

        nextButton = toolbar.addRightButton(onNextClick)
        nextButton?.text = getString(R.string.product_referral_next)
        updateCountLabel(selectedIds.size)
        updateNextButton()
    }

    /**
     * Each known action maps to its own resource text, so the title equals the action text itself;
     * for example, the close action yields the close text. Unknown actions fall back to the
     * generic batch title.
     */
    private fun getToolbarTitle(): String = when (action) {
        resources.getString(R.string.mass_message_template) ->
            resources.getString(R.string.mass_message_template)
        resources.getString(R.string.batch_processing_action_send_message) ->
            resources.getString(R.string.batch_processing_action_send_message)
        resources.getString(R.string.batch_processing_action_transfer_these_cases) ->
            resources.getString(R.string.batch_processing_action_transfer_these_cases)
        resources.getString(R.string.batch_processing_action_close_these_cases) ->
            resources.getString(R.string.batch_processing_action_close_these_cases)
        resources.getString(R.string.batch_processing_action_follow_up_these_cases) ->
            resources.getString(R.string.batch_processing_action_follow_up_these_cases)
        resources.getString(R.string.batch_processing_action_reopen_these_cases) ->
            resources.getString(R.string.batch_processing_action_reopen_these_cases)
        else -> getString(R.string.batch_processing_toolbar_title)
    }
    /**
     * Re-syncs the label and recreates the bottom action after the presenter refreshes the screen,
     * and hides the spinner.
     */
    override fun refresh() {
        updateCountLabel(selectedIds.size)
        // `presenter` must be set through `accept` before the view is created. `initView`,
        // `refresh` and most actions dereference it with `!!`.
        nextButton = presenter!!.createBottomAction(onNextClick)
        nextButton!!.text = getString(R.string.product_referral_next)
        setProgressVisible(false)
    }

    /**
     * Does nothing once an adapter exists. Otherwise it picks `BatchProcessingSelectorAdapter` in
     * plain mode or `BatchSelectorItem` in channel mode. Each gets the current presenter, the
     * shared `selectedIds` list, the selection listener and whether the action is a transfer.
     */
    private fun initAdapter() {
        if (adapter != null) return
        val isTransfer = getString(R.string.batch_processing_action_transfer_these_cases) == action
        adapter = if (!isChannelFiltered()) {
            BatchProcessingSelectorAdapter(presenter, selectedIds, selectionListener, isTransfer)
        } else {
            BatchSelectorItem(presenter, selectedIds, selectionListener, isTransfer)
        }
    }
    /**
     * Callbacks the adapter uses to report selection changes, ask for the selection cap and signal
     * that the cap was hit.
     */
    private val selectionListener = object : BatchProcessingSelectorContract.Adapter {
        // Adopts the adapter's list as the new selection, then refreshes the toolbar count and the
        // next button visibility.
        override fun onSelectionChanged(selections: ArrayList<String>) {
            selectedIds = selections
            updateCountLabel(selectedIds.size)
            updateNextButton()
        }

        // Transfers are capped at 20 cases at a time.
        override fun getSelectionLimit(): Int =
            if (action == getString(R.string.batch_processing_action_transfer_these_cases))
                20
            else Int.MAX_VALUE

        override fun onItemLimitReached() =
            showSnackbar(getString(R.string.batch_processing_selected_items_has_reached))
    }

    /**
     * Turns the view model's send-count states into UI: progress states toggle the spinner and
     * busy flag, and data states either show the limit dialog or open the send page. Errors are
     * mapped to a message key before being shown.
     */
    private fun observeState() {
        jobs.add(viewLifecycleOwner.lifecycleScope.launch {
            // Collection is tied to the view lifecycle and is also registered in `jobs`, so `onDestroyView`
            // can cancel it early.
            viewModel.sendCountStatus.collect { state ->
                when (state) {
                    is ChannelExceptionUiState.ShowProgress -> {
                        // Setting the busy flag here also stops the scroll listener from
                        // requesting pages while the check runs.
                        setProgressVisible(true)
                        isSending = true
                    }
                    is ChannelExceptionUiState.DismissProgress -> {
                        setProgressVisible(false)
                        isSending = false
                    }
                    is ChannelExceptionUiState.Data -> {
                        when (val status = state.item) {
                            is CheckSendCountStatus.CheckSendCountStatusFailed -> {
                                // A failed send-count check only informs the user; nothing is sent
                                // and the dialog's button just closes it.
                                CustomAlertDialog.Builder(requireContext())
                                    .setTitleRes(R.string.exception_error_title)
                                    .setMessageRes(R.string.mass_message_broadcasting_usage_has_exceeded_the_monthly_limit_and_cannot_be_sent_lease_contact_the_admin)
                                    .setPositiveButton(R.string.ok_button) { _, _ -> }
                                    .create()
                                    .show()
                            }
                            is CheckSendCountStatus.CheckSendCountStatusReady ->
                                showSendCount(status)
                            else -> Unit
                        }
                    }
                    is ChannelExceptionUiState.Error -> {
                        // Any error clears the spinner and busy flag before choosing which message
                        // to show.
                        setProgressVisible(false)
                        isSending = false
                        // The status code and exception type are reduced to a key string. One key
                        // reuses the monthly-limit dialog, and every other key goes to
                        // `onChannelError`.
                        when (ErrorMessages.getFailureMessageWithoutRoom(state.throwable.statusCode, state.throwable.getExceptionType())) {
                            "FAILED_SEND_MESSAGE_500_40001" -> {
                                CustomAlertDialog.Builder(requireContext())
                                    .setTitleRes(R.string.exception_error_title)
                                    .setMessageRes(R.string.mass_message_broadcasting_usage_has_exceeded_the_monthly_limit_and_cannot_be_sent_lease_contact_the_admin)
                                    .setPositiveButton(R.string.ok_button) { d, _ -> d.dismiss() }
                                    .create()
                                    .show()
                            }
                            else -> onChannelError(state.throwable)
                        }
                    }
                    else -> Unit
                }
            }
        })
    }

    /**
     * Caches view references, sets up the channel header and filter button, and takes the bottom
     * action from the presenter. It then wires the RecyclerView with paging and subscribes to
     * `caseList`. It runs on every view creation, so each step must be safe to repeat.
     */
    private fun initView() {
        progressBar      = viewBinding.progressBarLoadingBatchProcessingSelector
        selectAllButton  = viewBinding.textViewSelectedItemAllBatchProcessingSelector
        val tagsButton   = viewBinding.textViewSelectFilterBatchProcessingSelector
        emptyText        = viewBinding.noData
        emptyImage       = viewBinding.noDataImage
        coordinatorLayout = viewBinding.snackbarLayout

        // The channel header appears only in channel mode. It shows the channel's icon and name,
        // with an empty string when a field is null.
        if (!isChannelFiltered()) {
            viewBinding.channelGroup.visibility = View.GONE
        } else {
            viewBinding.channelGroup.visibility = View.VISIBLE
            viewBinding.channelIcon.setImageResource(ChannelIconMapper.getChannelIconRes(selectedChannel?.channelPlatform ?: ""))
            viewBinding.channelName.text = selectedChannel?.channelName ?: ""
        }

        val omiBlueColor = ContextCompat.getColor(requireContext(), R.color.jalmenix_blue)
        val filterDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_filter)
        if (filterDrawable != null) {
            // The drawable is wrapped and mutated so the tint does not spread to other users of
            // the same resource. Bounds are set explicitly because `setCompoundDrawables` draws
            // nothing without them.
            val wrapped = DrawableCompat.wrap(filterDrawable).apply {
                DrawableCompat.setTint(mutate(), omiBlueColor)
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }
            tagsButton.setCompoundDrawables(wrapped, null, null, null)
        }
        tagsButton.setTextColor(omiBlueColor)

        selectAllButton!!.setOnClickListener(onSelectAllClick)
        tagsButton.setOnClickListener { onTagsButtonClick(it) }

        // Only the send-message and template actions offer the filter button. `INVISIBLE` rather
        // than `GONE` keeps its space in the layout.
        when (action) {
            getString(R.string.batch_processing_action_send_message) -> tagsButton.visibility = View.VISIBLE
            getString(R.string.mass_message_template)                -> tagsButton.visibility = View.VISIBLE
            else                                                     -> tagsButton.visibility = View.INVISIBLE
        }

        // The presenter's bottom action replaces any toolbar button held in `nextButton`.
        nextButton = presenter!!.createBottomAction(onNextClick)

        val recyclerView = viewBinding.recyclerBatchProcessingSelector
        // A fresh layout manager is needed per view, because a layout manager can belong to only
        // one RecyclerView.
        layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        val lm = layoutManager!!
        // Requests the next page when scrolling near the end, as long as `isLastPage` and
        // `isLoading` both return false.
        recyclerView.addOnScrollListener(object : NextPageScrollListener(lm) {
            // The end of paging is driven by `lastPageReached`, which is set through
            // `setLastPageReached`. `isSending` doubles as the in-flight flag, so no page is
            // requested while a load or send check runs.
            override fun isLastPage() = lastPageReached
            override fun isLoading() = isSending
            // The busy flag is set before requesting, so repeated scroll events do not fire a
            // second load. For example, with 40 rows loaded the offset sent is "40".
            override fun loadNextPage() {
                setProgressVisible(true)
                isSending     = true
                // The offset is the string form of the layout manager's `itemCount`.
                val offset = layoutManager!!.itemCount.toString()
                if (viewModel.totalCount > 0) {
                    loadDialogs(offset)
                } else {
                    loadDialogs(offset)
                }
            }
        })

        // Only loaded pages and errors are handled here; progress states are ignored.
        viewModel.caseList.observe(viewLifecycleOwner) { state ->
            if (state is ChannelExceptionUiState.Data) {
                // Appends the page to `dialogs` and updates the adapter and empty state.
                showItems(state.item)
            } else if (state is ChannelExceptionUiState.Error) {
                // A failed page load ends the spinner and the in-flight flag and shows the error.
                setProgressVisible(false)
                isSending = false
                onChannelError(state.throwable)
            }
        }
    }
    /**
     * True only when `action` equals the transfer text.
     */
    private fun isTransferAction() =
        action == getString(R.string.batch_processing_action_transfer_these_cases)

    /**
     * Compares counts, not ids. For a transfer, only non-group cases are eligible. With 20 or more
     * eligible cases, "all" means exactly 20 selected: for example, 25 eligible and 20 selected
     * gives true. With fewer, the selected count must equal the eligible count, such as 7 of 7.
     * Other actions compare against all loaded cases, so `dialogs` must already be loaded.
     */
    private fun isAllSelected(): Boolean {
        val caseList: ArrayList<EasychatDialog>? = if (isTransferAction()) {
            // Non-transferable cases never count toward "all" for a transfer. Group cases are the
            // ones that cannot be transferred: the adapter refuses to select them in transfer mode.
            dialogs?.filterTo(ArrayList()) { !EasychatDialogUtil.isGroup(it) }
        } else {
            dialogs
        }

        if (isTransferAction()) {
            return when {
                caseList!!.size >= 20 ->
                    selectedIds.size == 20
                else -> caseList.size == selectedIds.size
            }
        }
        return dialogs!!.size == selectedIds.size
    }

    /**
     * Appends the ids of the given cases to the given list, skipping ids already present. In
     * transfer mode it also skips group cases, so fewer ids than cases may be added.
     */
    private fun addSelections(list: ArrayList<EasychatDialog>, selectedIds: ArrayList<String>) {
        for (dialog in list) {
            if (getString(R.string.batch_processing_action_transfer_these_cases) == action) {
                if (EasychatDialogUtil.isGroup(dialog)) continue
            }
            if (!selectedIds.contains(dialog.id)) {
                selectedIds.add(dialog.id)
            }
        }
    }

    /**
     * Returns the loaded cases whose ids are not selected, keeping load order. For example, loaded
     * A, B, C with A and C selected gives [B]. These are the cases left out of a filter-based
     * send.
     */
    private fun excludeSelected(
        selections: ArrayList<String>,
        all: ArrayList<EasychatDialog>,
    ): ArrayList<EasychatDialog> {
        val excluded = all.filter { it.id !in selections }
        return ArrayList(excluded)
    }

    /**
     * Returns the loaded cases whose ids are selected, in load order. It skips a case already
     * collected, judged by `contains`, which uses equals. The input list must be non-null.
     */
    private fun filterSelected(
        easychatDialogs: ArrayList<EasychatDialog>?,
        selections: ArrayList<String>,
    ): ArrayList<EasychatDialog> {
        val dialogs = ArrayList<EasychatDialog>()
        for (dialog in easychatDialogs!!) {
            if (selections.contains(dialog.id) && !dialogs.contains(dialog)) {
                dialogs.add(dialog)
            }
        }
        return dialogs
    }

    /**
     * Receives each loaded page, whether from the `caseList` observer or from the presenter
     * through the contract.
     */
    override fun showItems(dialogs: ArrayList<EasychatDialog>) {
        setProgressVisible(false)
        isSending = false
        initAdapter()

        // This check must run before the page is appended, because appending changes the counts
        // `isAllSelected` compares. For example, with 20 loaded and all 20 selected, a new page of
        // 20 adds 20 ids, so the selection stays at 40 of 40.
        val wasAllSelected = isChannelFiltered() && this.dialogs != null && isAllSelected()

        // The first page is copied into a new list; later pages are appended to it.
        if (this.dialogs == null) this.dialogs = ArrayList(dialogs)
        else this.dialogs!!.addAll(dialogs)

        // The empty image and text reflect the whole accumulated list, not just the latest page.
        if (this.dialogs!!.isEmpty()) {
            emptyImage?.visibility = View.VISIBLE
            emptyText?.visibility  = View.VISIBLE
        } else {
            emptyImage?.visibility = View.GONE
            emptyText?.visibility  = View.GONE
        }

        // In channel mode, ids from a newly loaded page join the selection when `isAllSelected()`
        // held before that page was appended.
        if (wasAllSelected) {
            selectedIds.addAll(dialogs.map { it.id })
        }

        // The adapter always gets the full accumulated list, not just the new page.
        adapter!!.setItems(this.dialogs)
        updateSelectAllText()
    }

    /**
     * Toggles between clearing the selection and selecting everything loaded. It does nothing
     * until the first page has arrived.
     */
    private fun onSelectAllButtonClick(view: View?) {
        val currentDialogs = dialogs ?: return

        if (isAllSelected()) {
            selectedIds.clear()
        } else {
            // A transfer selection starts from scratch and takes at most the first 20 loaded
            // cases. Groups among them are skipped, so 30 loaded cases with 2 groups in the first
            // 20 yields 18 ids.
            if (isTransferAction()) {
                selectedIds.clear()
                val totalSize = currentDialogs.size
                if (totalSize > 20) {
                    val subList = ArrayList(currentDialogs.subList(0, 20))
                    addSelections(subList, selectedIds)
                } else {
                    addSelections(currentDialogs, selectedIds)
                }
            } else {
                addSelections(currentDialogs, selectedIds)
            }

            // After a transfer select-all, the snackbar warns whenever more than 20 cases are
            // loaded and some were therefore left out.
            if (isTransferAction()) {
                val selectedSize  = selectedIds.size
                if (selectedSize <= 20) {
                    val currentSize = dialogs!!.size
                    if (currentSize > 20) {
                        showSnackbar(getString(R.string.batch_processing_selected_items_has_reached))
                    }
                } else {
                    showSnackbar(getString(R.string.batch_processing_selected_items_has_reached))
                }
            }
        }

        // Pushes the changed selection into the adapter so the row checkmarks follow it.
        adapter!!.setSelectedIds(selectedIds)

        if (isChannelFiltered()) {
            // In channel mode each click sets `selectAllMode` to match the selection. The count
            // label then switches between the server total and the plain title.
            selectAllMode = isAllSelected()
            // In select-all mode `updateCountLabel` computes the shown number itself, so
            // `totalCount` here only decides the non-zero branch. If it is 0, the plain title is
            // shown instead.
            if (isAllSelected()) {
                val totalCount = viewModel.totalCount
                updateCountLabel(totalCount)
            } else {
                // Passing 0 restores the plain action title instead of a count.
                updateCountLabel(0)
            }
        } else {
            updateCountLabel(selectedIds.size)
        }

        updateSelectAllText()
        updateNextButton()
    }
    /**
     * Channel mode is on exactly when a `Channel` came in the arguments.
     */
    private fun isChannelFiltered(): Boolean = selectedChannel != null

    /**
     * The button reads "unselect all" when `isAllSelected` holds, and "select all" otherwise.
     */
    private fun updateSelectAllText() {
        selectAllButton!!.text =
            if (isAllSelected()) getString(R.string.batch_processing_unselect_All)
            else                 getString(R.string.batch_processing_select_All)
    }

    /**
     * A count of 0 shows the action title. Otherwise transfers use the format with the 20-case
     * limit, channel select-all mode derives the count from the server total, and every other case
     * formats `count` directly.
     */
    private fun updateCountLabel(count: Int) {
        when {
            count == 0 -> channel?.setToolbarTitle(String.format(getToolbarTitle()))
            else -> {
                updateSelectAllText()
                when {
                    isTransferAction() ->
                        channel?.setToolbarTitle(
                            String.format(
                                getString(R.string.batch_processing_selected_count_w_limit_20),
                                count.toString()
                            )
                        )

                    isChannelFiltered() -> {
                        if (selectAllMode) {
                            // In select-all mode the count covers every matching case, minus the loaded ones left unselected.
                            val total       = viewModel.totalCount
                            val currentSize = dialogs!!.size
                            val selected    = selectedIds.size
                            // Example: total 120, loaded 40 and selected 37 gives 120 - (40 - 37)
                            // = 117.
                            val adjusted    = total - (currentSize - selected)
                            channel?.setToolbarTitle(
                                String.format(
                                    getString(R.string.batch_processing_selected_count),
                                    adjusted.toString()
                                )
                            )
                        } else {
                            channel?.setToolbarTitle(
                                String.format(
                                    getString(R.string.batch_processing_selected_count),
                                    count.toString()
                                )
                            )
                        }
                    }

                    else ->
                        channel?.setToolbarTitle(
                            String.format(
                                getString(R.string.batch_processing_selected_count),
                                count.toString()
                            )
                        )
                }
            }
        }
    }

    /**
     * True when every selected case is a Line, WhatsApp or Facebook room; an empty selection also
     * gives true.
     */
    private fun allSupportMessaging(selectedDialogs: ArrayList<EasychatDialog>): Boolean =
        selectedDialogs.none { !(it.isLineRoom || it.isWhatsappRoom || it.isFbRoom) }

    /**
     * Groups the selected cases by `whatsappAccId`, with null as its own key. More than one group
     * blocks the send. For example, cases from two different accounts give a map size of 2 and
     * show the re-select dialog.
     */
    private fun handleTemplateSend() {
        val selectedDialogs = filterSelected(dialogs, selectedIds)

        val map = LinkedHashMap<String?, ArrayList<EasychatDialog>>()
        for (dialog in selectedDialogs) {
            val key = dialog.whatsappAccId
            map.getOrPut(key) { ArrayList() }.add(dialog)
        }

        // A template can only be sent to customers of a single WhatsApp account.
        if (map.size > 1) {
            CustomAlertDialog.Builder(requireContext())
                .setTitleRes(R.string.dialog_title_please_re_select_cases)
                .setMessageRes(R.string.dialog_content_message_template_sent_customers)
                .setPositiveButton(R.string.ok_button) { _, _ -> }
                .create().show()
            return
        }
        // In channel select-all mode, the request carries the filter plus the exclusion list.
        // Otherwise, including channel mode without select-all, the explicit selected cases are
        // sent.
        if (isChannelFiltered()) {
            val filterRequests = buildFilterRequests()
            if (selectAllMode) {
                val total    = dialogs?.size ?: 0
                val selected = selectedIds.size
                // Every loaded case is selected, so nothing is left out: the list is empty and
                // the filter alone defines the recipients.
                if (selected >= total) {
                    val filterRequest = BathFilterRequest(filterRequests)
                    viewModel.checkSendCount(
                        MassMessagesUiSelectFilterState(ArrayList(), selectedChannel, filterRequest),
                        CheckSendCountStatus.MessageSendType.Template,
                    )
                    return
                }
                // Some loaded cases are unselected, so they travel as the exclusion list alongside
                // the channel and filter.
                val allDialogs = dialogs
                if (allDialogs != null) {
                    val excluded = excludeSelected(selectedIds, allDialogs)
                    val filterRequest = BathFilterRequest(filterRequests)
                    viewModel.checkSendCount(
                        MassMessagesUiSelectFilterState(excluded, selectedChannel, filterRequest),
                        CheckSendCountStatus.MessageSendType.Template,
                    )
                    return
                }
            }
        }
        // Plain selection path: only the explicitly selected loaded cases are sent for the count
        // check.
        viewModel.checkSendCount(
            MassMessagesUiSelectFilterState(selectedDialogs),
            CheckSendCountStatus.MessageSendType.Template,
        )
    }

    /**
     * Builds the two filter entries used in channel select-all sends: a fixed entry and one
     * carrying the current user's `userName`. `Lists.newArrayList` keeps that order.
     */
    private fun buildFilterRequests(): ArrayList<BathFilterListRequest> {
        val statusRequest = BathFilterListRequest(
            "s",
            Collections.singletonList("1"),
            "",
            "int",
        )
        val assigneeRequest = BathFilterListRequest(
            "aun",
            Collections.singletonList(UserManager.instance.currentUser.userName),
            "",
            "",
        )
        return Lists.newArrayList(statusRequest, assigneeRequest)
    }

    /**
     * Nothing proceeds without a selection. The template action has its own send path, and every
     * other action goes through `handleAction`.
     */
    private fun onNextButtonClick(view: View?) {
        when {
            selectedIds.isEmpty() -> {
                Toast.makeText(
                    context,
                    getString(R.string.batch_processing_no_item_selected),
                    Toast.LENGTH_SHORT,
                ).show()
            }

            resources.getString(R.string.mass_message_template) == action -> {
                handleTemplateSend()
            }

            else -> {
                handleAction(action)
            }
        }
    }
    /**
     * Opens the filter and send page through the presenter, with `sendCallback` receiving the
     * outcome. Templates are limited to WhatsApp, while mass sends allow Line, WhatsApp and
     * Facebook. The current channel is passed in either case.
     */
    private fun onTagsButtonClick(view: View?) {
        if (action == getString(R.string.mass_message_template)) {
            presenter?.openSendPage(
                sendCallback,
                BathFilterCustomerListFragment.SendViewStatus.Template,
                arrayOf(PlatformType.WhatsApp),
                selectedChannel,
            )
        } else {
            presenter?.openSendPage(
                sendCallback,
                BathFilterCustomerListFragment.SendViewStatus.MassSend,
                arrayOf(PlatformType.Line, PlatformType.WhatsApp, PlatformType.Facebook),
                selectedChannel,
            )
        }
    }

    /**
     * Chooses whether the action needs confirmation before `performAction`. Transfers go straight
     * through, the cancel text does nothing, and the other actions confirm first.
     */
    private fun handleAction(action: String) {
        when (action) {
            getString(R.string.batch_processing_action_send_message) -> {
                // If any selected case is outside Line, WhatsApp or Facebook, a presenter dialog
                // is shown. Its confirm only clears the busy state, so nothing is sent on that
                // path.
                if (!allSupportMessaging(filterSelected(dialogs, selectedIds))) {
                    presenter!!.showConfirmDialog(
                        "SEND_BATCH_MESSAGE_ONLY_SUPPORT_LINE",
                        object : ConfirmDialog.ConfirmDialogListener {
                            override fun onCancel() = Unit
                            override fun onConfirm() {
                                setProgressVisible(false)
                                isSending = false
                            }
                        },
                    )
                } else {
                    performAction(action)
                }
            }

            getString(R.string.batch_processing_action_close_these_cases) -> {
                // When the user's survey sending mode is 2, a checkbox in the dialog decides the
                // survey flag. In any other mode, close goes through `performAction`, which always
                // passes true.
                if (UserManager.instance.currentUser.customerSurveySendingMode == 2) {
                    // `AtomicBoolean` serves as a mutable holder that both the checkbox listener
                    // and the positive-button lambda capture.
                    val isSurvey = AtomicBoolean(false)
                    val checkBox = TickCheckBox(requireContext())
                    checkBox.text = getText(R.string.close_case_dialog_ask_weather_to_send_survey_check_box)
                    checkBox.setTextColor(ResourcesCompat.getColor(resources, R.color.gray_575A69, null))
                    checkBox.typeface = Typeface.DEFAULT_BOLD
                    checkBox.setOnCheckedChangeListener { _, isChecked -> isSurvey.set(isChecked) }
                    CustomAlertDialog.Builder(requireContext())
                        .setMessage(buildConfirmMessage(action))
                        .setPositiveButton(R.string.batch_processing_confirm_dialog_message_close) { _, _ ->
                            onCloseConfirmed(isSurvey)
                        }
                        .setNegativeButton(R.string.cancel_button) { _, _ -> }
                        .setViewWithPadding(checkBox, R.dimen.dimen_15dp, R.dimen.dimen_18dp)
                        .create()
                        .show()
                } else {
                    showConfirmDialog(buildConfirmMessage(action)) { _, _ -> performAction(action) }
                }
            }

            getString(R.string.batch_processing_action_transfer_these_cases) -> {
                performAction(action)
            }

            getString(R.string.cancel_button) -> Unit

            else -> {
                showConfirmDialog(buildConfirmMessage(action)) { _, _ -> performAction(action) }
            }
        }
    }

    /**
     * Starts the close with the survey choice read from the checkbox at confirm time.
     */
    private fun onCloseConfirmed(isSurvey: AtomicBoolean) {
        setProgressVisible(true)
        isSending = true
        presenter!!.closeCases(selectedIds, isSurvey.get())
    }

    /**
     * Sets the busy state, then sends the action to the presenter or, for message sends, to the
     * send-count check. The spinner is shown before the context check.
     */
    private fun performAction(actionType: String) {
        setProgressVisible(true)
        isSending = true
        if (context == null) return

        when (actionType) {
            getString(R.string.batch_processing_action_follow_up_these_cases) ->
                presenter!!.followUpCases(selectedIds)

            // The close path reached through the plain confirm dialog always requests the survey.
            getString(R.string.batch_processing_action_close_these_cases) ->
                presenter!!.closeCases(selectedIds, true)

            getString(R.string.batch_processing_action_reopen_these_cases) ->
                presenter!!.reopenCases(selectedIds)

            getString(R.string.batch_processing_action_transfer_these_cases) ->
                presenter!!.openBatchAlneDor(selectedIds)

            // Message sends never go straight to the presenter. They first ask the view model for
            // the send count, and `observeState` continues from there.
            getString(R.string.batch_processing_action_send_message) -> {
                if (!isChannelFiltered()) {
                    viewModel.checkSendCount(
                        MassMessagesUiSelectFilterState(filterSelected(dialogs, selectedIds)),
                        CheckSendCountStatus.MessageSendType.QuaroVik,
                    )
                } else {
                    if (!selectAllMode) {
                        viewModel.checkSendCount(
                            MassMessagesUiSelectFilterState(filterSelected(dialogs, selectedIds)),
                            CheckSendCountStatus.MessageSendType.QuaroVik,
                        )
                    } else {
                        // In channel select-all mode, if fewer are selected than loaded, the
                        // unselected cases go as exclusions with the filter. If all loaded cases
                        // are selected, an empty list plus the filter is sent, provided a
                        // presenter and channel exist.
                        val total       = dialogs?.size ?: 0
                        val selectCount = selectedIds.size
                        val filterRequests = buildFilterRequests()

                        when {
                            selectCount < total -> {
                                val allDialogs = dialogs
                                if (allDialogs != null) {
                                    val excludeSelected = excludeSelected(selectedIds, allDialogs)
                                    viewModel.checkSendCount(
                                        MassMessagesUiSelectFilterState(excludeSelected, selectedChannel, BathFilterRequest(filterRequests)),
                                        CheckSendCountStatus.MessageSendType.QuaroVik,
                                    )
                                }
                            }
                            presenter != null && selectedChannel != null -> {
                                viewModel.checkSendCount(
                                    MassMessagesUiSelectFilterState(ArrayList(), selectedChannel, BathFilterRequest(filterRequests)),
                                    CheckSendCountStatus.MessageSendType.QuaroVik,
                                )
                            }
                            else -> Unit
                        }
                    }
                }
            }

            else -> Unit
        }
    }
    /**
     * Close returns its own sentence with the selected count; for example, 5 selected inserts "5".
     * Other known actions place their name into the generic confirm template, and unknown actions
     * insert an empty name.
     */
    private fun buildConfirmMessage(action: String): String {
        val actionName = when (action) {
            getString(R.string.batch_processing_action_follow_up_these_cases) ->
                getString(R.string.batch_processing_confirm_dialog_message_follow_up)

            getString(R.string.batch_processing_action_close_these_cases) ->
                return String.format(
                    getString(R.string.batch_processing_close_confirm_dialog_message),
                    selectedIds.size.toString(),
                )

            getString(R.string.batch_processing_action_reopen_these_cases) ->
                getString(R.string.batch_processing_confirm_dialog_message_reopen)

            getString(R.string.batch_processing_action_transfer_these_cases) ->
                getString(R.string.batch_processing_confirm_dialog_message_transfer)

            getString(R.string.batch_processing_action_send_message) ->
                getString(R.string.batch_processing_confirm_dialog_message_send_message)

            else -> ""
        }
        val message = getString(R.string.batch_processing_confirm_dialog_message)
        return String.format(message, actionName)
    }

    /**
     * Uses a platform `AlertDialog` tied to the activity. The null negative listener simply
     * dismisses it.
     */
    private fun showConfirmDialog(message: String, listener: DialogInterface.OnClickListener) {
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(message)
            .setPositiveButton(R.string.ok_button, listener)
            .setNegativeButton(R.string.cancel_button, null)
        builder.create().show()
    }

    /**
     * Shows an image snackbar inside the coordinator layout, which is brought to the front so the
     * list does not hide it.
     */
    private fun showSnackbar(msg: String) {
        val snackbar = app.snackbar.CustomSnackbars
            .makeImageSnackbar(
                requireContext(),
                coordinatorLayout,
                msg,
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_attention_yellow_24px,
                    null,
                ),
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.bg_white_corner_4dp_border_yellow_ffe97f,
                    null,
                ),
                -1,
            )
        coordinatorLayout?.bringToFront()
        snackbar.show()
    }

    /**
     * Hides the next button while nothing is selected. It relies on `nextButton` having been set
     * by `attachToolbar`, `initView`, `refresh` or `resetSendState`.
     */
    private fun updateNextButton() {
        nextButton!!.visibility = if (selectedIds.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Does nothing when no progress bar is cached yet.
     */
    private fun setProgressVisible(visible: Boolean) {
        progressBar?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Continues after a successful send-count check. Template sends open the template selector,
     * and message sends open the send page through the presenter.
     */
    private fun showSendCount(status: CheckSendCountStatus.CheckSendCountStatusReady) {
        when (status.sendType) {
            CheckSendCountStatus.MessageSendType.Template -> {
                // Creates the selector in mass mode and hands it the request, so it can show the
                // channel and recipients.
                val fragment = TemplateSelectorFragment.create(
                    TemplatePreviewerFragment.FormViewStatus.Mass
                )
                fragment.showChannel(status.sendRequest)

                // Builds a template presenter on the shared repository, using remote data and a
                // no-op local source.
                val templatePresenter = TemplateSelectorPresenterImpl(
                    JalmenixRepository.getInstance(
                        RemoteDataSourceImpl.getInstance(),
                        NoOpDataSource.getInstance(),
                    ),
                    fragment,
                )
                // A filter's channel keys the templates (its list may be empty); picked cases show their own.
                templatePresenter.onChannelSelected(status.sendRequest)

                val p = presenter
                // The template selector opens only when the presenter is MainPresenter (the chat view
                // that is also the template presenter). Otherwise this branch does nothing.
                if (p is ChatContract.ChatView && p is TemplateSelectorContract.TemplateSelectorPresenter) {
                    p.setTemplateSelectorView(templatePresenter)
                    fragment.accept(p)
                    // The previewer (opened by MainPresenter) tells a sent template here, to end as the send page does.
                    parentFragmentManager.setFragmentResultListener(TemplatePreviewerFragment.MASS_SENT_KEY, viewLifecycleOwner) { _, _ ->
                        sendCallback.onSuccess()
                    }
                    // The selector is shown through the child fragment manager, which ties it to
                    // this fragment's lifetime.
                    fragment.show(childFragmentManager, "TEMPLATE_SELECTOR")
                }
            }

            CheckSendCountStatus.MessageSendType.QuaroVik -> {
                // Opens the message send page with the checked request, and `sendCallback`
                // receives the outcome.
                presenter?.openQuaroVik(status.sendRequest, sendCallback, false)
            }

            else -> Unit
        }
    }
    /**
     * Every outcome clears the spinner and restores the next button. Only a successful send offers
     * to leave the screen, with the pages opened on top of it (the send page, and in filter mode the
     * filter and its customer list).
     */
    private val sendCallback = object : SendQuaroVikContract.SendCallback {
        override fun onDismiss() = resetSendState()
        override fun onFailure() = resetSendState()
        override fun onSuccess() {
            resetSendState()
            presenter!!.showConfirmDialog(
                "SEND_BATCH_MESSAGE_SUCCESS",
                object : ConfirmDialog.ConfirmDialogListener {
                    override fun onCancel() = Unit
                    // Pops back-stack entries down to and including the one named by this
                    // fragment's tag, which also removes pages opened on top of it.
                    override fun onConfirm() { parentFragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE) }
                },
            )
        }
    }

    /**
     * Clears the busy state and recreates the bottom action. It sets the generic batch title, not
     * the action-specific one from `getToolbarTitle`.
     */
    private fun resetSendState() {
        setProgressVisible(false)
        isSending = false
        nextButton = presenter!!.createBottomAction(onNextClick)
        nextButton?.text = getString(R.string.product_referral_next)
        channel?.setToolbarTitle(getString(R.string.batch_processing_toolbar_title))
    }

    /**
     * Offset "0" requests the first page. Template loads ask for WhatsApp cases in the optional
     * channel. Message loads ask for three platforms, or just the channel's platform in channel
     * mode. All other actions page through the presenter with 20 rows, the saved filter channel
     * and `position`.
     */
    private fun loadDialogs(offset: String = "0") {
        setProgressVisible(true)
        isSending = true

        when (action) {
            resources.getString(R.string.mass_message_template) -> {
                viewModel.loadBatchProcessingCases(
                    offset,
                    PlatformType.WhatsApp,
                    selectedChannel,
                )
            }

            resources.getString(R.string.batch_processing_action_send_message) -> {
                if (!isChannelFiltered()) {
                    viewModel.loadBatchProcessingCases(
                        offset,
                        arrayOf(PlatformType.WhatsApp, PlatformType.Line, PlatformType.Facebook),
                    )
                } else {
                    // `selectedChannel` is non-null here because `isChannelFiltered` was just
                    // checked.
                    viewModel.loadBatchProcessingCases(
                        offset,
                        PlatformType.channel(selectedChannel!!.channelPlatform),
                        selectedChannel,
                    )
                }
            }

            else -> {
                presenter!!.loadCasePage(
                    offset,
                    "20",
                    AppPreferences.getFilterChannel(JalmenixApplication.getAppContext()),
                    position,
                )
            }
        }
    }

    /**
     * Must be called before the view is created, since `initAdapter`, `initView` and `loadDialogs`
     * read the presenter.
     */
    override fun accept(presenter: BatchProcessingSelectorContract.View2) {
        this.presenter = presenter
    }

    /**
     * Stores the value that `loadDialogs` passes to `presenter.loadCasePage`.
     */
    override fun setPosition(position: Int) {
        this.position = position
    }

    /**
     * Ends any busy state and lets the presenter handle leaving the screen.
     */
    override fun reload() {
        setProgressVisible(false)
        isSending = false
        presenter!!.onBackPressed()
    }

    /**
     * Delegates the multi-select decision entirely to the presenter.
     */
    override fun isMultiSelectEnabled(): Boolean = presenter!!.isMultiSelectEnabled()

    /**
     * Always reports refreshing, whatever the load state.
     */
    override fun isRefreshing(): Boolean = true

    /**
     * The presenter must pass a non-null value, because null throws at `!!`.
     */
    override fun onLastPageReached(lastPageReached: Boolean?) {
        setLastPageReached(lastPageReached!!)
    }

    /**
     * Feeds `isLastPage` in the scroll listener; once true, no further pages are requested.
     */
    fun setLastPageReached(lastPageReached: Boolean) {
        this.lastPageReached = lastPageReached
    }
}
