/*
 * Lets the user pick a teammate and hand over a batch of case ids, which arrive through
 * newInstance, to that teammate, optionally naming a branch. Teammates come from the view model's
 * teammatesState and are shown through AlneDorAdapter, next to branch and role pickers and a
 * search bar whose choices are written into the view model. A click on a teammate goes to
 * checkAlneDorEligibility. Each TransferOutcome on shopSelectionResult then either shows a toast
 * or, after an optional branch choice, opens a confirm dialog through passCases. Confirming calls
 * postPassMultiCases2AnAgent, and passCaseResult drives a summary or an error message on the
 * channel. pendingSummary is the state shared along this path: it is set before the dialog opens
 * and read when the result arrives.
 */
package co.jalmenix.jalmenix.batch_processing_selector.batch_owener_transfer

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionCategoryBottomSheetFragment
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionCategoryBottomSheetUiBundle
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionElement
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionItem
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionCategoryListener
import co.jalmenix.jalmenix.api.retrofit.OminchatApi
import co.jalmenix.jalmenix.api.retrofit.OmniApi
import co.jalmenix.jalmenix.api.retrofit.DefaultReplyHistoryChatbotMessageTypeAdapter
import co.jalmenix.jalmenix.api.retrofit.RetrofitConverterFactory
import co.jalmenix.jalmenix.api.struct.response.QuaroVikHistoryContractElement
import co.jalmenix.jalmenix.batch_processing_selector.batch_owener_transfer.domain.AlneDorSearchType
import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.custom_view.SearchBar
import co.jalmenix.jalmenix.custom_view.SpinnerButtonStatus
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionSearchDialog
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionDialogCallback
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionListener
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.SelectionElement
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog
import co.jalmenix.jalmenix.data.bean.ShopInformation
import co.jalmenix.jalmenix.databinding.FragmentBatchAlneDorBinding
import co.jalmenix.jalmenix.util.BaseFragment
import co.jalmenix.jalmenix.util.TextHighlightUtil
import co.jalmenix.jalmenix.util.UiResult
import co.jalmenix.jalmenix.util.ErrorDetailUiState
import co.jalmenix.jalmenix.util.UserManager
import co.jalmenix.jalmenix.util.permission.RoleStringUtil
import co.jalmenix.jalmenix.R
import net.quameren.HttpClientFactory
import alnedor.SearchTypeHelper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.google.gson.GsonBuilder
import java.util.ArrayList
import app.bootstrap.ToolbarView

class BatchAlneDorFragment : BaseFragment() {
    /**
     * Set in onCreateView; reading binding before then throws a NullPointerException.
     */
    private var _binding: FragmentBatchAlneDorBinding? = null
    private val binding get() = _binding!!
    private lateinit var recyclerView: RecyclerView
    private lateinit var consNoResult: ConstraintLayout
    /**
     * Case ids to transfer; this stays an empty list unless onAttach finds the TRANSFER_CASES
     * argument. ConfirmCallback reads its size for the dialog title and casts it to ArrayList for
     * the request.
     */
    private var transferCases: List<String> = ArrayList()

    /**
     * Built on first access. ViewModelProvider reuses an existing BatchAlneDorViewModel in
     * this fragment's store, and then the factory, repository and both APIs built here go unused.
     */
    private val viewModel: BatchAlneDorViewModel by lazy {
        val api = Retrofit.Builder()
            .baseUrl(app.bootstrap.BuildConfig.CONSOLE_API_URL)
            .client(HttpClientFactory.createAuthClient())
            .addConverterFactory(RetrofitConverterFactory.create())
            .build()
            .create(OmniApi::class.java)
        // This client is separate from the console API and uses the cookie-based HTTP client. Its
        // Gson registers a custom adapter so QuaroVikHistoryContractElement.Data.Message is
        // parsed by DefaultReplyHistoryChatbotMessageTypeAdapter and not by reflection.
        val cookieApi = Retrofit.Builder()
            .baseUrl(app.bootstrap.BuildConfig.API_BASE_URL)
            .client(HttpClientFactory.createCookieClient(60))
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder()
                        .registerTypeAdapter(
                            QuaroVikHistoryContractElement.Data.Message::class.java,
                            DefaultReplyHistoryChatbotMessageTypeAdapter()
                        )
                        .create()
                )
            )
            .build()
            .create(OminchatApi::class.java)
        // The repository receives both clients, and the factory builds the view model around that
        // repository.
        val repository = BatchAlneDorRepository(api, cookieApi)
        val viewModelFactory = BatchAlneDorViewModelFactory(repository)
        ViewModelProvider(this, viewModelFactory).get(BatchAlneDorViewModel::class.java)
    }
    private var alneDorAdapter: AlneDorAdapter? = null
    private var selectedShopInfo: ShopInformation? = null
    private var roleFilter: Int? = -1
    private var searchType: AlneDorSearchType = AlneDorSearchType.NAME
    /**
     * Confirm-dialog message for the transfer in progress. It is written before passCases opens
     * the dialog, read by the passCaseResult observer, and null after a cancel.
     */
    private var pendingSummary: String? = null

    companion object Factory {
        const val TRANSFER_CASES_KEY = "TRANSFER_CASES"

        /**
         * Stores the ids under TRANSFER_CASES_KEY so onAttach can read them back, including when
         * the system recreates the fragment from its arguments.
         */
        fun newInstance(caseIds: ArrayList<String>): BatchAlneDorFragment {
            return BatchAlneDorFragment().apply {
                arguments = Bundle().apply {
                    putStringArrayList(
                        TRANSFER_CASES_KEY,
                        caseIds
                    )
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without the argument, transferCases keeps its empty list.
        arguments?.getStringArrayList(TRANSFER_CASES_KEY)?.let { transferCases = it }
    }

    override fun attachToolbar(toolbar: ToolbarView) {
        super.attachToolbar(toolbar)
        // The title is applied every time a toolbar is attached, so each toolbar the fragment
        // receives is relabelled and collapsed.
        updateToolbarTitle()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBatchAlneDorBinding.inflate(inflater, container, false)

        consNoResult = binding.noResultLayout

        // The adapter is created once and reused when the view is rebuilt, so its data and its
        // transferEvents LiveData outlive a single view.
        if (alneDorAdapter == null) {
            alneDorAdapter = AlneDorAdapter()
        }
        recyclerView = binding.ownerList
        recyclerView.adapter = alneDorAdapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        // Needs binding and alneDorAdapter assigned above, since it reads both.
        setupSpinnersAndObservers()
        return binding.root
    }

    private fun showShopSpinner(shops: ArrayList<ShopInformation>) {

        // shops comes from the view model and is changed in place, so this check stops a second
        // emission of the same list from gaining a second all-branch entry. The entry is a blank
        // ShopInformation that carries only the label, and shops[0] must exist.
        if (shops[0].name != getString(R.string.owner_transfer_all_branch)) {
            shops.add(
                0,
                ShopInformation().apply { name = getString(R.string.owner_transfer_all_branch) })
        }

        binding.branchPicker.apply {
            // The picker first shows shops[0], which after the insert is the all-branch label.
            setText(shops[0].name)
            setSpinnerAppCompatTextViewOnclick { view ->
                onShopClick(
                    shops,
                    binding.branchPicker,
                    view
                )
            }
        }
    }

    private fun showRoleSpinner(roles: ArrayList<Int>) {

        // Same idea for roles: -1 goes first unless it is already there, so repeated emissions add
        // it only once.
        if (roles[0] == null || roles[0] != -1) {
            roles.add(0, -1)
        }
        val roleElements = arrayListOf<ActionElement>().apply {
            // Each role code becomes an ActionItem holding only its display name;
            // RoleSelectionListener later turns that name back into a code.
            addAll(RoleStringUtil.getRoleNames(roles, requireContext()).map { ActionItem(it, null, null) })
        }

        binding.rolePicker.also { roleSpinner ->
            roleSpinner.setText(RoleStringUtil.getRoleName(viewModel.roleFilter!!))
            roleSpinner.setSpinnerAppCompatTextViewOnclick { view ->
                onRoleClick(roleElements, binding.rolePicker, view)
            }
        }
    }

    private fun observeViewModel() {
        with(viewModel) {
            // Teammate list results: Data refreshes the adapter and toggles the empty view,
            // progress states go to onRefresh and onComplete, Empty shows the no-result layout,
            // and other states are ignored.
            teammatesState.observe(viewLifecycleOwner) { uiResult ->
                when (uiResult) {
                    is UiResult.Data -> {
                        alneDorAdapter?.updateTeammateResult(uiResult.item)
                        updateEmptyState(uiResult.item.teammates.isEmpty())
                    }

                    is UiResult.ShowProgress -> onRefresh()
                    is UiResult.DismissProgress -> onComplete()
                    is UiResult.Empty -> updateEmptyState(true)
                    else -> {}
                }
            }

            // Result of a confirmed transfer: item.first carries the lists of successful and
            // failed case ids, and item.second carries the agent.
            passCaseResult.observe(viewLifecycleOwner) { passCaseResp ->
                when (passCaseResp) {
                    is ErrorDetailUiState.Data -> {
                        val sb = StringBuilder()
                        // When pendingSummary is set, the line shown in the confirm dialog is
                        // reused; otherwise, as after a cancel, a line is built from the result
                        // agent's name and role. Either way the success and failure counts follow,
                        // e.g. 3 and 1 for four cases where one failed.
                        pendingSummary?.let {
                            sb.append(it)
                            sb.append(
                                String.format(
                                    getString(R.string.batch_owner_transfer_case_has_been_passed_to_content),
                                    passCaseResp.item.first.successfulCaseIds.size,
                                    passCaseResp.item.first.failedCaseIds.size,
                                )
                            )
                        } ?: kotlin.run {
                            sb.append(
                                String.format(
                                    getString(R.string.owner_transfer_pass_case_to_wo_branch),
                                    passCaseResp.item.second.name,
                                    RoleStringUtil.getRoleName(passCaseResp.item.second.role)
                                )
                            )
                            sb.append(
                                String.format(
                                    getString(R.string.batch_owner_transfer_case_has_been_passed_to_content),
                                    passCaseResp.item.first.successfulCaseIds.size,
                                    passCaseResp.item.first.failedCaseIds.size,
                                )
                            )
                        }
                        val summary = sb.toString()
                        // The summary becomes the subtitle, passed to TextHighlightUtil together
                        // with a gray color and the "|" marker.
                        this@BatchAlneDorFragment.channel?.showTwoLineTitle(
                            title = getString(R.string.batch_owner_transfer_case_has_been_passed_to_title),
                            subtitle = TextHighlightUtil.applyForegroundColor(
                                resources.getColor(R.color.gray_E5E5E5),
                                SpannableString(summary),
                                "|",
                                false
                            )
                        )

                        // The success and error branches both end with the same showProgress call
                        // and the same badge update for the batch processing selector.
                        this@BatchAlneDorFragment.channel?.showProgress()
                        this@BatchAlneDorFragment.channel?.updateBadge(
                            id = "BATCH_PROCESSING_SELECTOR",
                            count = 1
                        )
                    }

                    is ErrorDetailUiState.DismissProgress -> onComplete()
                    is ErrorDetailUiState.ShowProgress -> onRefresh()
                    is ErrorDetailUiState.Error -> {
                        var errorReason = passCaseResp.throwable.getErrorMessage()
                        // Status 22001 replaces the server message with the limit-exceeded string;
                        // any other code shows getErrorMessage as it is.
                        if (passCaseResp.throwable.getStatusCode() == 22001) {
                            // 個案轉移達上限
                            errorReason =
                                getString(R.string.batch_owner_transfer_pass_case_failed_limit_exceed_message)
                        }
                        this@BatchAlneDorFragment.channel?.showTwoLineMessage(
                            title = getString(R.string.batch_owner_transfer_pass_case_failed_title),
                            message = errorReason
                        )
                        this@BatchAlneDorFragment.channel?.showProgress()
                        this@BatchAlneDorFragment.channel?.updateBadge(
                            id = "BATCH_PROCESSING_SELECTOR",
                            count = 1
                        )
                    }
                }
            }

            // Outcomes of the eligibility check for a tapped teammate, each handled by its own
            // branch below.
            shopSelectionResult.observe(viewLifecycleOwner) { event ->
                when (event) {
                    is TransferOutcome.PassCase2Agent -> {
                        // Kept in the field so the passCaseResult observer can reuse this line
                        // once the result arrives. ConfirmCallback.onConfirm clears it.
                        pendingSummary = String.format(
                            getString(R.string.owner_transfer_pass_case_to_wo_branch),
                            event.agent.name,
                            RoleStringUtil.getRoleName(event.agent.role)
                        )

                        // passCases only opens the confirm dialog; a null branch means no branch
                        // code is sent.
                        passCases(
                            agent = event.agent,
                            branch = null,
                            summary = pendingSummary!!
                        )
                    }

                    is TransferOutcome.NotAllow2PassCase -> {
                        // An ineligible target gets only a short toast, and no dialog opens.
                        Toast.makeText(
                            context,
                            getString(R.string.owner_transfer_not_allow_to_trans_case),
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    is TransferOutcome.PassCase2AgentWShopInfo -> {
                        // Exactly one shop is used directly: its code is sent as the branch and
                        // its name goes into the summary. Any other size, including zero, opens
                        // the branch picker instead.
                        if (event.shopInfo.size == 1) {
                            val shop = event.shopInfo[0]
                            val branch = shop.name
                            pendingSummary = String.format(
                                getString(R.string.owner_transfer_pass_case_to_w_branch),
                                event.agent.name,
                                RoleStringUtil.getRoleName(event.agent.role),
                                branch
                            )
                            passCases(
                                agent = event.agent,
                                branch = shop.code,
                                summary = pendingSummary!!
                            )
                        } else {
                            // show branch picker
                            val title =
                                getString(R.string.owner_transfer_select_branch_btm_sheet_title)
                            val negative =
                                getString(R.string.owner_transfer_select_branch_btm_sheet_nag_btn)
                            val positive =
                                getString(R.string.owner_transfer_select_branch_btm_sheet_pos_btn)
                            // Single-selection dialog over event.shopInfo. BranchSelectionListener
                            // keeps event, so the agent is still known after the pick.
                            SelectionSearchDialog.newInstance(
                                title,
                                event.shopInfo,
                                null,
                                negative,
                                positive,
                                1,
                                true,
                                BranchSelectionListener(
                                    this@BatchAlneDorFragment,
                                    event
                                )
                            ).show(childFragmentManager, "SHOW_BRANCH")
                        }
                    }

                    is TransferOutcome.NoMatchedShop -> {
                        // No matching shop also ends with a toast only.
                        Toast.makeText(
                            context,
                            getString(R.string.owner_transfer_no_matched_shops),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    private fun setupSpinnersAndObservers() {
        // The branch picker, its observer and loadShops exist only for premium users with at
        // least one shop. loadDefaultRoles runs for everyone.
        val showShopSpinner =
            UserManager.instance.isAvailable && UserManager.instance.shopInformation.size != 0
        // GONE rather than INVISIBLE, so the hidden picker takes no room in the layout.
        binding.branchPicker.visibility =
            if (showShopSpinner) {
                View.VISIBLE
            } else {
                View.GONE
            }
        if (showShopSpinner) {
            // Only Data results build the picker; errors and progress states leave it unchanged.
            viewModel.shopList.observe(viewLifecycleOwner) { shopListResult ->
                if (shopListResult is ErrorDetailUiState.Data) {
                    showShopSpinner(shopListResult.item)
                }
            }
            // The observer is registered before loadShops, and LiveData would still replay the
            // latest value to a later observer.
            viewModel.loadShops()
        }

        // Roles follow the same pattern as shops, but for every user: only Data results reach
        // showRoleSpinner.
        viewModel.roleIds.observe(viewLifecycleOwner) { roleResult ->
            if (roleResult is ErrorDetailUiState.Data) {
                showRoleSpinner(roleResult.item)
            }
        }
        viewModel.loadDefaultRoles()

        // alneDorAdapter is assigned in onCreateView before this is called.
        alneDorAdapter!!.transferEvents.observe(viewLifecycleOwner) { transferEvent ->
            when (transferEvent) {
                is BatchAlneDorEvent.ItemClicked -> {
                    // Passes the current user along with the tapped item for the eligibility
                    // check.
                    viewModel.checkAlneDorEligibility(
                        UserManager.instance.currentUser,
                        transferEvent.clickedItem
                    )
                }
            }
        }

        binding.imageSetting.setOnClickListener { view -> onSearchTypeClick(view) }
        // Search bar states map onto viewModel.keyword: closing leaves it unchanged, an emptied
        // field sets the empty string, and each text change stores the new text. Any other state
        // does nothing.
        binding.searchbar.searchBarStateLiveData.observe(viewLifecycleOwner) { state ->
            if (state == SearchBar.State.Close) {
                return@observe
            }

            if (state == SearchBar.State.IsEmpty) {
                viewModel.keyword = ""
                return@observe
            }

            if (state is SearchBar.State.TextChange) {
                viewModel.keyword = state.text
            }

        }

    }

    private fun updateToolbarTitle() {
        // toolbar must be non-null here, which holds for the attachToolbar caller.
        toolbar!!.setTitle(getString(R.string.batch_owner_transfer_toolbar_title))
        toolbar!!.collapse()
    }

    private fun applySearchType(selected: String) {
        // The label is parsed back into an AlneDorSearchType; when parsing returns null, neither
        // the view model nor the hint changes.
        SearchTypeHelper.parseSearchType(selected, requireContext())?.also { type ->
            viewModel.searchType = type
            binding.searchbar.setHintText(
                SearchTypeHelper.getMemberHintText(
                    viewModel.searchType,
                    requireContext()
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts with the NAME type by passing its label, so the hint is set along the same path
        // as a user's choice.
        applySearchType(SearchTypeHelper.getSearchLabel(AlneDorSearchType.NAME, requireContext()))
        observeViewModel()
        // Observers are registered on the line above, so the first teammate result reaches them;
        // true is passed through unchanged.
        viewModel.loadTeammates(true)
    }

    private fun updateEmptyState(isEmpty: Boolean) {
        // The no-result layout and the list are never visible together.
        consNoResult.visibility = if (isEmpty) View.VISIBLE else View.GONE
        recyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    private fun onShopClick(
        shops: ArrayList<ShopInformation>,
        spinner: SpinnerButtonStatus,
        view: View
    ) {
        val picked = arrayListOf<ShopInformation>().apply {
            // Preselects the current shop, or the all-branch entry at shops[0] when selectedShop
            // is null.
            if (viewModel.selectedShop == null) {
                add(shops[0])
            } else {
                add(viewModel.selectedShop!!)
            }
        }
        // Single selection; ShopSelectionListener writes the pick back to the view model and to
        // the picker text.
        SelectionSearchDialog.newInstanceFull(
            title = requireContext().getString(R.string.case_search_please_select_shop),
            selectedData = picked,
            data = shops,
            selectionCount = 1,
            unselectSupportClose = SelectionDismissListener(),
            onSelectedListener = ShopSelectionListener(
                this,
                spinner
            )
        ).show(childFragmentManager, "pickBranch")
    }

    private fun onRoleClick(
        roleElements: ArrayList<ActionElement>,
        spinner: SpinnerButtonStatus,
        view: View
    ) {
        // Builds the selected item from the current filter's display name, in the same form as the
        // entries in roleElements.
        val roleName = RoleStringUtil.getRoleName(viewModel.roleFilter!!)
        val currentRole = ActionItem(roleName, null, null)
        ActionCategoryBottomSheetFragment.newInstance(
            title = getString(R.string.case_search_please_select_role),
            onActionSelectedListener = RoleSelectionListener(this, spinner),
            data = roleElements,
            selectedAction = currentRole,
            closeResId = null,
            showCategory = ActionCategoryBottomSheetUiBundle(false, true, false)
        ).show(childFragmentManager, "pickRole")
    }

    private fun onSearchTypeClick(view: View) {
        ActionCategoryBottomSheetFragment.newInstance(
            title = getString(R.string.owner_transfer_keyword_search),
            onActionSelectedListener = SearchTypeSelectionListener(this),
            data = arrayListOf<ActionElement>().apply {
                // Offers every label from SearchTypeHelper and marks the label of the current
                // search type as selected.
                addAll(SearchTypeHelper.getSearchTypeLabels(requireContext())
                    .map { ActionItem(it, null, null) })
            },
            selectedAction = ActionItem(
                SearchTypeHelper.getSearchLabel(viewModel.searchType, requireContext()),
                null,
                null
            ),
            closeResId = null,
            showCategory = ActionCategoryBottomSheetUiBundle(false, true, false)
        ).show(childFragmentManager, "pickSearchType")
    }

    private fun passCases(agent: Author, branch: String?, summary: String) {

        // Only opens the confirm dialog; nothing is sent until ConfirmCallback.onConfirm runs.
        channel!!.showConfirmDialog(
            tag = "PASSCASE",
            callback = ConfirmCallback(
                summary,
                this@BatchAlneDorFragment,
                agent,
                branch
            )
        )
    }

    /**
     * Supplies the confirm dialog's title and message and its two actions for one transfer. It
     * holds the summary, the target agent and the optional branch code chosen before the dialog
     * opened.
     */
    class ConfirmCallback(
        private val summary: String,
        private val fragment: BatchAlneDorFragment,
        private val agent: Author,
        private val branch: String?
    ) : ConfirmDialog.TitleProvider {
        /** OK (the dialog's positive button) transfers the cases to the agent. */
        @SuppressLint("StringFormatInvalid")
        override fun onConfirm() {
            // Sends every id in transferCases to the agent, with branch null when none was chosen.
            // pendingSummary stays set for the result observer.
            fragment.viewModel.postPassMultiCases2AnAgent(
                fragment.transferCases as ArrayList<String>,
                agent,
                branch
            )
        }

        /**
         * Cancel transfers nothing. Clearing pendingSummary means a later passCaseResult Data
         * builds its summary from the result's agent instead.
         */
        override fun onCancel() {
            fragment.pendingSummary = null
        }

        override fun getTitle(): String {
            // More than one case takes the multi-case title, e.g. 3 cases formats that string with
            // 3; one case, or none, takes the single-case title.
            return if (fragment.transferCases.size > 1) {
                String.format(
                    fragment.getString(R.string.batch_owner_transfer_pass_multi_cases_confirm_dialog_title),
                    fragment.transferCases.size
                )
            } else {
                String.format(
                    fragment.getString(R.string.batch_owner_transfer_pass_one_case_confirm_dialog_title),
                    fragment.transferCases.size
                )
            }
        }

        override fun getMessage(): String {
            return summary
        }
    }

    /**
     * Passed as unselectSupportClose; its attach leaves the dialog untouched.
     */
    class SelectionDismissListener : SelectionDialogCallback {
        override fun attach(dialog: SelectionSearchDialog) {}
    }

    class ShopSelectionListener(
        private val fragment: BatchAlneDorFragment,
        private val spinner: SpinnerButtonStatus
    ) : SelectionListener {
        override fun onClear() {

        }

        /**
         * Only selectedItems[0] is read, matching the single-selection dialog, and it must be a
         * ShopInformation.
         */
        override fun onSelectionChanged(selectedItems: List<SelectionElement>) {
            fragment.viewModel.selectedShop =
                (selectedItems[0] as ShopInformation).run {
                    // The all-branch entry is recognised by its label and stored as null, so a
                    // null selectedShop stands for all branches.
                    if (name == fragment.getString(R.string.owner_transfer_all_branch)) {
                        null
                    }
                    else {
                        this
                    }
                }
            // A null shop falls back to the all-branch label on the picker.
            fragment.viewModel.selectedShop?.also { spinner.setText(it.name) }
                ?: run { spinner.setText(fragment.getString(R.string.owner_transfer_all_branch)) }
        }
    }

    class RoleSelectionListener(
        private val fragment: BatchAlneDorFragment,
        private val spinner: SpinnerButtonStatus
    ) : ActionCategoryListener<ActionElement> {
        override fun onDismiss() { /* no-ops */ }

        override fun onItemSelected(position: Int, item: ActionElement) {
            // Maps the chosen display name back to a role code; the picker text is then rebuilt
            // from that code.
            fragment.viewModel.roleFilter =
                RoleStringUtil.getRoleCode(
                    item.actionTitle,
                    fragment.requireContext()
                )
            spinner.setText(RoleStringUtil.getRoleName(fragment.viewModel.roleFilter!!))
        }
    }

    class SearchTypeSelectionListener(
        private val fragment: BatchAlneDorFragment
    ) : ActionCategoryListener<ActionElement> {
        override fun onDismiss() { /* no-ops */ }

        override fun onItemSelected(position: Int, item: ActionElement) {
            // Goes through the same applySearchType path as the initial setup in onViewCreated.
            fragment.applySearchType(item.actionTitle)
        }
    }

    /**
     * Handles the branch choice for a PassCase2AgentWShopInfo outcome when the agent's shop list
     * is not exactly one entry.
     */
    internal class BranchSelectionListener(
        private val fragment: BatchAlneDorFragment,
        private val outcome: TransferOutcome.PassCase2AgentWShopInfo<ArrayList<ShopInformation>, Author>
    ) : SelectionListener {
        override fun onClear() {
            // no-ops
        }

        /**
         * Builds the with-branch summary from the picked shop's name and hands its code to
         * passCases, as the single-shop branch in observeViewModel does.
         */
        override fun onSelectionChanged(selectedItems: List<SelectionElement>) {
            val shop = selectedItems[0] as ShopInformation
            val branch = shop.name
            fragment.pendingSummary = String.format(
                fragment.getString(R.string.owner_transfer_pass_case_to_w_branch),
                outcome.agent.name,
                RoleStringUtil.getRoleName(outcome.agent.role),
                branch
            )
            fragment.passCases(
                outcome.agent,
                shop.code,
                fragment.pendingSummary!!
            )
        }
    }
}
