/*
 * Shows a full-height bottom sheet for handing one case to another agent. onCreate builds the list
 * adapter. onCreateView binds the list and sets up the search, branch and role pickers.
 * onViewCreated asks the view model for teammates and then registers every observer. A click on an
 * agent takes one of two paths. If the current user owns the case, it goes through an eligibility
 * check, a branch choice and a confirm dialog before passSingleCase2AnAgent. Otherwise it goes
 * through a take-over confirm. On success the sheet sends a fragment result under BUNDLE_KEY,
 * posts a local notification and dismisses itself.
 */
package co.jalmenix.jalmenix.chatting.owner_transfer

import android.app.PendingIntent
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.GsonBuilder
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.MainActivity
import co.jalmenix.jalmenix.JalmenixApplication
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionCategoryBottomSheetFragment
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionCategoryBottomSheetUiBundle
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionCategoryListener
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionElement
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionItem
import co.jalmenix.jalmenix.api.exception.JalmenixChannelException
import errors.ErrorDetail
import co.jalmenix.jalmenix.api.retrofit.DefaultReplyHistoryChatbotMessageTypeAdapter
import co.jalmenix.jalmenix.api.retrofit.OminchatApi
import co.jalmenix.jalmenix.api.retrofit.OmniApi
import co.jalmenix.jalmenix.api.retrofit.RetrofitConverterFactory
import co.jalmenix.jalmenix.api.struct.response.QuaroVikHistoryContractElement
import co.jalmenix.jalmenix.batch_processing_selector.batch_owener_transfer.BatchAlneDorEvent
import co.jalmenix.jalmenix.batch_processing_selector.batch_owener_transfer.BatchAlneDorRepository
import co.jalmenix.jalmenix.batch_processing_selector.batch_owener_transfer.BatchAlneDorViewModel
import co.jalmenix.jalmenix.batch_processing_selector.batch_owener_transfer.BatchAlneDorViewModelFactory
import co.jalmenix.jalmenix.batch_processing_selector.batch_owener_transfer.AlneDorAdapter
import co.jalmenix.jalmenix.batch_processing_selector.batch_owener_transfer.TransferOutcome
import co.jalmenix.jalmenix.batch_processing_selector.batch_owener_transfer.domain.AlneDorSearchType
import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialogFragment
import co.jalmenix.jalmenix.custom_view.SearchBar
import co.jalmenix.jalmenix.custom_view.SpinnerButtonStatus
import co.jalmenix.jalmenix.custom_view.dialog.CustomAlertDialog
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionDialogCallback
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionListener
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionSearchDialog
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.SelectionElement
import co.jalmenix.jalmenix.data.bean.ShopInformation
import co.jalmenix.jalmenix.databinding.FragmentBtmSheetAlneDorBinding
import co.jalmenix.jalmenix.util.AvailabilityIndicatorUtil
import co.jalmenix.jalmenix.util.BitmapUtils
import co.jalmenix.jalmenix.util.ErrorMessages
import co.jalmenix.jalmenix.util.UiResult
import co.jalmenix.jalmenix.util.ErrorDetailUiState
import co.jalmenix.jalmenix.util.UserManager
import co.jalmenix.jalmenix.util.fragmentArgument
import co.jalmenix.jalmenix.util.permission.RoleStringUtil
import net.quameren.HttpClientFactory
import alnedor.SearchTypeHelper

class SingleAlneDorFragment : BottomSheetDialogFragment() {

    /**
     * Returns the full window height in pixels. On API 30 and above it comes from the current
     * window metrics bounds; below that it comes from the default display's DisplayMetrics. The
     * cast to WindowManager throws when context is null, so this must only be read while the
     * fragment is attached, as configureBottomSheet does.
     */
    private val screenHeight: Float
        get() {
            val windowManager = context?.applicationContext?.getSystemService(
                Context.WINDOW_SERVICE
            ) as WindowManager
            val screenHeight: Int
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                screenHeight = windowManager.currentWindowMetrics.bounds.height()
            } else {
                val displayMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(displayMetrics)
                screenHeight = displayMetrics.heightPixels
            }
            return screenHeight.toFloat()
        }

    /**
     * The match is exact and case-sensitive: only the room type "group" enables group mode. That
     * flag is passed to the adapter, the teammate and role loads and the search-type labels, and
     * it hides the branch UI.
     */
    private val isGroupMode: Boolean
        get() = "group" == this.uiBundle.roomType

    /**
     * newInstance assigns this before the fragment is shown. Every read of caseId, agentId and
     * roomType below depends on that having happened.
     */
    private var uiBundle: SingleAlneDorBundle by fragmentArgument()

    /**
     * Created once in onCreate and kept on the fragment, so the same instance is reattached
     * whenever the view is recreated. initObservers dereferences it with !! on that basis.
     */
    private var adapter: AlneDorAdapter? = null

    /**
     * Throws if read before onCreateView assigns _binding. Asynchronous callbacks such as the
     * avatar load check _binding directly instead of using this.
     */
    private val binding: FragmentBtmSheetAlneDorBinding
        get() = _binding!!

    private var _binding: FragmentBtmSheetAlneDorBinding? = null

    /**
     * Built lazily on first access. It creates two Retrofit services: one against the console URL
     * with the auth client and the project converter, and one against OMINCHAT_BASE with the
     * cookie client. The second uses Gson with a type adapter registered for history messages.
     * Both go into one repository for the factory.
     */
    private val viewModel: BatchAlneDorViewModel by lazy {
        val jalmeNixApi = Retrofit.Builder()
            .baseUrl(app.bootstrap.BuildConfig.CONSOLE_API_URL)
            .client(HttpClientFactory.createAuthClient())
            .addConverterFactory(RetrofitConverterFactory.create())
            .build()
            .create(OmniApi::class.java)
        val ominchatApi = Retrofit.Builder()
            .baseUrl(OMINCHAT_BASE)
            .client(HttpClientFactory.createCookieClient(60L))
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder()
                        .registerTypeAdapter(
                            QuaroVikHistoryContractElement.Data.Message::class.java,
                            DefaultReplyHistoryChatbotMessageTypeAdapter()
                        )
                        .create()
                )
            ).build()
            .create(OminchatApi::class.java)
        // Scoped to this fragment. If a BatchAlneDorViewModel already exists in this fragment's
        // store, ViewModelProvider returns it and does not use the new factory or repository.
        ViewModelProvider(
            this,
            BatchAlneDorViewModelFactory(
                BatchAlneDorRepository(jalmeNixApi, ominchatApi)
            )
        )[BatchAlneDorViewModel::class.java]
    }

    //region View Init
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The null check keeps the adapter from being replaced if onCreate runs again on the same
        // instance. Any selection state the adapter holds therefore survives.
        if (adapter == null) {
            adapter = AlneDorAdapter(isGroupMode)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // design_bottom_sheet can only be found once the dialog is showing. For that reason the
        // resize and expand are deferred to the show listener.
        dialog.setOnShowListener { p ->
            configureBottomSheet(p as BottomSheetDialog)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false, because the dialog attaches the returned root itself.
        _binding = FragmentBtmSheetAlneDorBinding
            .inflate(inflater, container, false)
        binding.transferList.apply {
            layoutManager = LinearLayoutManager(context)
            // The qualified this is needed here. Inside apply, a bare adapter would resolve to the
            // RecyclerView's own adapter property, so the assignment would have no effect.
            adapter = this@SingleAlneDorFragment.adapter
        }
        // Runs after inflation because the picker setup reads and writes binding views. It also
        // starts the shop and role loads.
        setupSpinners()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The load is told whether the current user owns the case and whether the room is in group
        // mode. Its results reach the teammatesState observer registered by initObservers just
        // below.
        viewModel.loadTeammatesFiltered(isCurrentUserOwner, isGroupMode)
        binding.closeImage.setOnClickListener {
            dismiss()
        }
        initObservers()
    }
    //endregion

    //region Loading & Empty Helpers
    private fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

    private fun hideEmptyState() {
        // Called when the selected agent becomes null; it hides the whole selected-agent panel.
        binding.followerInformationLayout.visibility = View.GONE
    }

    private fun setEmptyVisible(isVisible: Boolean) {
        // Switches the "no result" layout and the list in opposite directions, so exactly one of
        // the two is visible.
        binding.noResultLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.transferList.visibility = if (isVisible) View.GONE else View.VISIBLE
    }

    /**
     * Builds the message from the HTTP status code. The exception type is added only when the
     * error is a JalmenixChannelException; otherwise null is passed. The confirm dialog's
     * callbacks do nothing, so it only informs the user and the sheet stays open.
     */
    fun showError(e: ErrorDetail<*>) {
        val message = ErrorMessages.getFailureMessage(
            null, e.getStatusCode(), (e as? JalmenixChannelException)?.getExceptionType()
        )
        ConfirmDialogFragment.newInstance().apply {
            setDialogData(message, object : ConfirmDialog.ConfirmDialogListener {
                override fun onConfirm() {}

                override fun onCancel() {}
            })
            show(
                parentFragmentManager,
                "Error2TransferCase"
            )
        }
    }
    //endregion

    //region Dialogs
    private var statusMessage: String? = null
    /**
     * A null shopId passes the case without a branch; otherwise shop.code is passed as the branch.
     * The message shown is the one formatted by the caller. The outcome arrives through the
     * singlePassResult observer, and cancelling does nothing.
     */
    private fun showPassCaseDialog(agent: Author, shopId: String?, message: String?) {
        CustomAlertDialog.Builder(requireContext())
            .setTitleRes(R.string.pass_case_dialog_title)
            .setMessage(message.orEmpty())
            .setPositiveButton(R.string.ok_button) { _, _ ->
                viewModel.passSingleCase2AnAgent(
                    uiBundle.caseId,
                    agent,
                    shopId
                )
            }
            .setNegativeButton(R.string.cancel_button) { _, _ -> }
            .create()
            .show()
    }

    /**
     * Used on the non-owner path. The outcome arrives through the takeOverResult observer.
     */
    private fun showTakeOverDialog(agent: Author) {
        CustomAlertDialog.Builder(requireContext())
            .setTitleRes(R.string.take_over_dialog_title)
            .setMessageRes(R.string.take_over_dialog_message)
            .setPositiveButton(R.string.ok_button) { _, _ ->
                viewModel.takeOverCase(uiBundle.caseId, agent)
            }
            .setNegativeButton(R.string.cancel_button) { _, _ -> }
            .create()
            .show()
    }
    //endregion

    //region Follower Info
    private fun createBranchChip(shop: ShopInformation): TextView {
        // Builds a small label for one branch, with 8dp horizontal and 2dp vertical padding on a
        // rounded white background. On API 23 and above the text style comes from a single text
        // appearance. Below that, size and colour are set separately from resources.
        return TextView(requireContext()).apply {
            text = shop.name
            setPadding(
                this@SingleAlneDorFragment.resources
                    .getDimensionPixelOffset(R.dimen.dimen_8dp),
                this@SingleAlneDorFragment.resources
                    .getDimensionPixelOffset(R.dimen.dimen_2dp),
                this@SingleAlneDorFragment.resources
                    .getDimensionPixelOffset(R.dimen.dimen_8dp),
                this@SingleAlneDorFragment.resources
                    .getDimensionPixelOffset(R.dimen.dimen_2dp)
            )
            background = ResourcesCompat.getDrawable(
                this@SingleAlneDorFragment.resources,
                R.drawable.bg_white_corner_4dp,
                null
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setTextAppearance(R.style.tagFontRobotoTxSize10ColorBlack1D2A44)
            } else {
                setTextSize(
                    ResourcesCompat.getFloat(
                        this@SingleAlneDorFragment.resources,
                        R.dimen.text_size_10sp
                    )
                )
                setTextColor(
                    ResourcesCompat.getColor(
                        this@SingleAlneDorFragment.resources,
                        R.color.black_1D2A44,
                        null
                    )
                )
            }
        }
    }

    /**
     * Joins the names with "/" and adds no separator before the first one; for example, names A, B
     * and C give "A/B/C". An empty list, or a join that yields an empty string, returns "-".
     */
    private fun joinShopNames(shops: ArrayList<ShopInformation>): String {
        var shopName = ""
        var index = 0
        val size = shops.size
        while (index < size) {
            shopName += if (index == 0) {
                shops[index].name
            } else {
                "/" + shops[index].name
            }
            index++
        }
        return if (shopName == "") "-" else shopName
    }

    /**
     * Fills the selected-agent panel: the status dot from the availability and deactivated flags,
     * then name and role. The branch section appears only when OMO is enabled outside group mode.
     * With branches, one chip is added per shop to the flexbox and the plain text is hidden. With
     * none, the flexbox is hidden and the plain text shows "-".
     */
    private fun bindAuthor(agent: Author) {
        binding.onlineIndicator.background = ResourcesCompat.getDrawable(
            resources,
            AvailabilityIndicatorUtil.getIndicatorDrawableRes(
                agent.isAvailable,
                agent.isDeactivated
            ), null
        )
        binding.followerNameText.text = agent.name
        binding.followerRoleText.text = RoleStringUtil.getRoleName(agent.role)
        if (UserManager.instance.isOmoEnabled && !isGroupMode) {
            binding.followerShopInfoLayout.visibility = View.VISIBLE
            if (agent.shopInformations.size != 0) {
                binding.followerShopLocationFlexbox.visibility = View.VISIBLE
                for (shop in agent.shopInformations) {
                    // The list's elements are nullable and are asserted non-null here, so a null
                    // entry throws.
                    val branchLabel = createBranchChip(shop!!)
                    binding.followerShopLocationFlexbox.addView(branchLabel)
                }
                binding.followerLocationText.visibility = View.GONE
                binding.followerLocationText.text = joinShopNames(
                    ArrayList(agent.shopInformations)
                )
            } else {
                binding.followerShopLocationFlexbox.visibility = View.GONE
                binding.followerLocationText.visibility = View.VISIBLE
                binding.followerLocationText.text = "-"
            }
        } else {
            binding.followerShopInfoLayout.visibility = View.GONE
        }
        // The default picture is set before any load starts. That way, while a new avatar is
        // loading, the image never keeps showing a previously bound agent.
        val avatar = agent.avatar
        binding.avatarImage.setImageDrawable(
            AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.ic_default_profile_pic_30px
            )
        )
        // An empty avatar, or the literal text "null", skips the network load and shows the larger
        // default drawable instead.
        if (avatar != "null" && avatar != "") {
            val width = resources.getDimensionPixelSize(R.dimen.image_size_52dp)
            val height = resources.getDimensionPixelSize(R.dimen.image_size_52dp)
            // The image is loaded as a Bitmap so it can be redrawn as a circle with a 2dp white
            // border.
            val target = object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // The load finishes asynchronously and can land after the sheet is dismissed
                    // or its view destroyed. Without this check, binding would throw.
                    if (!isAdded || _binding == null) return
                    binding.avatarImage.setImageBitmap(
                        BitmapUtils.createCircleBitmap(
                            resource,
                            resources.getDimensionPixelSize(R.dimen.avatar_boarder_width_2dp),
                            Color.WHITE
                        )
                    )
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            }
            // Loaded through the application context, so Glide ties the request to the application
            // lifecycle rather than this fragment. That is why the target guards itself. The
            // request is resized to 52dp square.
            Glide.with(JalmenixApplication.getAppContext())
                .asBitmap()
                .load(avatar)
                .apply(
                    RequestOptions()
                        .override(width, height)
                )
                .into(target)
        } else {
            binding.avatarImage.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.ic_avator_64px, null)
            )
        }
    }
    //endregion

    private val isCurrentUserOwner: Boolean
        get() = uiBundle.agentId == UserManager.instance.userName

    //region Observers
    private fun initObservers() {
        // Agent list updates.
        viewModel.teammatesState.observe(viewLifecycleOwner) { result ->
            when (result) {
                is UiResult.Data -> {
                    // The adapter gets every emission. The agent matching uiBundle.agentId is
                    // preselected only while selectedAuthor is null, so a later list update does
                    // not replace an existing selection.
                    adapter?.updateTeammateResult(result.item)
                    // An empty teammate list shows the "no result" layout; any non-empty list
                    // shows the list.
                    setEmptyVisible(result.item.teammates.isEmpty())
                    if (viewModel.selectedAuthor == null) {
                        viewModel.selectAgentById(
                            uiBundle.agentId,
                            result.item.teammates
                        )
                    }
                }
                is UiResult.Empty -> setEmptyVisible(true)
                is UiResult.Error -> setEmptyVisible(true)
                is UiResult.DismissProgress -> hideProgress()
                is UiResult.ShowProgress -> showProgress()
            }
        }

        // Transfer eligibility outcomes are only handled for the owner.
        if (isCurrentUserOwner) {
            // Receives the outcome of checkAlneDorEligibility, which is only called on the owner
            // path. Each outcome either ends in a toast or leads to showPassCaseDialog.
            viewModel.shopSelectionResult.observe(viewLifecycleOwner) { data ->
                when (data) {
                    is TransferOutcome.PassCase2Agent -> {
                        // Formats the agent name and role name into the no-branch transfer text.
                        // This text becomes the confirm dialog's message.
                        val message = String.format(
                            getString(R.string.owner_transfer_pass_case_to_wo_branch),
                            data.agent.name,
                            RoleStringUtil.getRoleName(data.agent.role)
                        )
                        statusMessage = message
                        showPassCaseDialog(data.agent, null, message)
                    }
                    is TransferOutcome.NotAllow2PassCase -> {
                        Toast.makeText(
                            context,
                            getString(R.string.owner_transfer_not_allow_to_trans_case),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    is TransferOutcome.NoMatchedShop -> {
                        Toast.makeText(
                            context,
                            getString(R.string.owner_transfer_no_matched_shops),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    is TransferOutcome.PassCase2AgentWShopInfo -> {
                        // With exactly one matching shop, no picker is shown: that shop's code is
                        // passed straight to the confirm dialog. With several shops, the user
                        // first chooses one in a selection dialog.
                        if (data.shopInfo.size == 1) {
                            val shop = data.shopInfo[0]
                            val message = String.format(
                                getString(R.string.owner_transfer_pass_case_to_w_branch),
                                data.agent.name,
                                RoleStringUtil.getRoleName(data.agent.role),
                                shop.name
                            )
                            statusMessage = message
                            showPassCaseDialog(data.agent, shop.code, message)
                        } else {
                            // The dialog lists data.shopInfo with no preselection. The picked
                            // element becomes the branch in the confirm dialog, as in the
                            // single-shop case.
                            SelectionSearchDialog.newInstance(
                                getString(R.string.owner_transfer_select_branch_btm_sheet_title),
                                data.shopInfo,
                                null,
                                getString(R.string.owner_transfer_select_branch_btm_sheet_nag_btn),
                                getString(R.string.owner_transfer_select_branch_btm_sheet_pos_btn),
                                1,
                                true,
                                object : SelectionListener {
                                    override fun onSelectionChanged(selections: List<SelectionElement>) {
                                        // The elements offered are data.shopInfo, so the
                                        // selection is cast back to ShopInformation. The code
                                        // assumes at least one element was selected.
                                        val shop = selections[0] as ShopInformation
                                        val message = String.format(
                                            getString(R.string.owner_transfer_pass_case_to_w_branch),
                                            data.agent.name,
                                            RoleStringUtil.getRoleName(data.agent.role),
                                            shop.name
                                        )
                                        statusMessage = message
                                        showPassCaseDialog(data.agent, shop.code, message)
                                    }

                                    override fun onClear() {}
                                }
                            ).show(parentFragmentManager, "SHOW_BRANCH")
                        }
                    }
                }
            }
        }

        // A non-null agent fills the panel; null hides it.
        viewModel.selectedAgentResult.observe(viewLifecycleOwner) { author ->
            if (author != null) {
                bindAuthor(author)
            } else {
                hideEmptyState()
            }
        }

        // Each row click becomes an ItemClicked event. The owner's click starts an eligibility
        // check between the current user and the clicked agent. Anyone else gets the take-over
        // confirmation.
        adapter!!.transferEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                is BatchAlneDorEvent.ItemClicked -> {
                    if (isCurrentUserOwner) {
                        viewModel.checkAlneDorEligibility(
                            UserManager.instance.currentUser,
                            event.clickedItem
                        )
                    } else {
                        showTakeOverDialog(event.clickedItem)
                    }
                }
            }
        }

        viewModel.singlePassResult.observe(viewLifecycleOwner) { data ->
            when (data) {
                is ErrorDetailUiState.ShowProgress -> showProgress()
                is ErrorDetailUiState.DismissProgress -> hideProgress()
                is ErrorDetailUiState.Data -> {
                    // On success the caller receives OWNER_CHANGED_KEY true and the case id. The
                    // notification text includes the receiving agent's name.
                    val result = Bundle().apply {
                        putBoolean(OWNER_CHANGED_KEY, true)
                        putString(CASE_ID_KEY, uiBundle.caseId)
                    }
                    // The result is set before dismiss, so a listener registered under BUNDLE_KEY
                    // on the parent fragment manager receives it when the sheet closes.
                    setFragmentResult(BUNDLE_KEY, result)
                    showNotification(
                        resources.getString(R.string.notification_title_transfer_case),
                        resources.getString(R.string.notification_content_transfer_case_, data.item.name),
                        "5555"
                    )
                    dismiss()
                }
                is ErrorDetailUiState.Error -> {
                    // 22001: the daily case limit of the target user is exceeded
                    if ((data.throwable as? JalmenixChannelException)?.getExceptionType() == 22001) {
                        val errorMsg = getString(
                            R.string.batch_owner_transfer_pass_case_failed_limit_exceed_message
                        )
                        // For the limit case, OWNER_CHANGED_KEY is false and the bundle carries a
                        // title and message. The caller can show the failure after the sheet
                        // closes. Any other error is shown here in a dialog, and the sheet stays
                        // open for another choice.
                        val result = Bundle().apply {
                            putBoolean(OWNER_CHANGED_KEY, false)
                            putString(
                                ERROR_TITLE_KEY,
                                getString(R.string.batch_owner_transfer_pass_case_failed_title)
                            )
                            putString(ERROR_CONTENT_KEY, errorMsg)
                        }
                        setFragmentResult(BUNDLE_KEY, result)
                        dismiss()
                    } else {
                        showError(data.throwable)
                    }
                }
            }
        }

        viewModel.takeOverResult.observe(viewLifecycleOwner) { data ->
            when (data) {
                is ErrorDetailUiState.ShowProgress -> showProgress()
                is ErrorDetailUiState.DismissProgress -> hideProgress()
                is ErrorDetailUiState.Data -> {
                    // Only the case id is sent after a take-over. A caller reading
                    // OWNER_CHANGED_KEY with Bundle.getBoolean therefore gets its default of
                    // false.
                    val result = Bundle()
                    result.putString(CASE_ID_KEY, uiBundle.caseId)
                    setFragmentResult(BUNDLE_KEY, result)
                    showNotification(
                        resources.getString(R.string.notification_title_transfer_case),
                        resources.getString(R.string.notification_content_transfer_case),
                        "5555"
                    )
                    dismiss()
                }
                is ErrorDetailUiState.Error -> showError(data.throwable)
            }
        }
    }
    //endregion

    //region Pickers
    private fun setupRoleSpinner(roleIds: ArrayList<Int>) {
        // ids is the same list object as roleIds, so inserting -1 also changes the list held by
        // the caller. ids[0] throws on an empty list. Checking the first element keeps -1 from
        // being added twice when the same list is delivered again. For example, [3, 5] becomes
        // [-1, 3, 5].
        val ids = roleIds
        // -1 stands for "all roles"
        if (ids[0] != -1) {
            ids.add(0, -1)
        }
        val actionItems = ArrayList<ActionElement>()
        // Role names are built from the list after -1 was prepended, so the "all roles" entry is
        // included. Each name becomes an ActionItem with no extra data.
        for (item in RoleStringUtil.getRoleNames(roleIds, requireContext())) {
            actionItems.add(ActionItem(item, null, null))
        }
        binding.rolePicker.apply {
            // roleFilter must already be non-null when the role list arrives and whenever the
            // picker is opened. Otherwise the !! assertion throws.
            setText(RoleStringUtil.getRoleName(viewModel.roleFilter!!))
            setSpinnerAppCompatTextViewOnclick {
                val defaultAction = ActionItem(
                    RoleStringUtil.getRoleName(viewModel.roleFilter!!), null, null
                )
                ActionCategoryBottomSheetFragment.newInstance(
                    getString(R.string.case_search_please_select_role),
                    object : ActionCategoryListener<ActionElement> {
                        override fun onItemSelected(position: Int, item: ActionElement) {
                            // The picked label is turned back into a role code and stored as the
                            // filter. The picker text is then derived again from that code.
                            val role = RoleStringUtil.getRoleCode(
                                item.actionTitle, requireContext()
                            )
                            viewModel.roleFilter = role
                            setText(RoleStringUtil.getRoleName(viewModel.roleFilter!!))
                        }

                        override fun onDismiss() {}
                    },
                    actionItems,
                    defaultAction,
                    null,
                    ActionCategoryBottomSheetUiBundle(false, true, false)
                ).show(parentFragmentManager, "pickRole")
            }
        }
    }

    private fun setupBranchSpinner(shops: ArrayList<ShopInformation>) {
        // Prepends an "all branch" item whose name is the localised string, unless the first item
        // already has that name. This avoids duplicates when the same list is delivered again.
        // shops[0] throws on an empty list, and the list from the view model is changed in place.
        if (shops[0].name != getString(R.string.owner_transfer_all_branch)) {
            val allBranchItem = ShopInformation().apply {
                name = getString(R.string.owner_transfer_all_branch)
            }
            shops.add(0, allBranchItem)
        }
        binding.branchPicker.apply {
            setText(shops[0].name)
            setSpinnerAppCompatTextViewOnclick {
                // Preselects the stored shop. When none is stored, it preselects the "all branch"
                // item at index 0.
                val selected = viewModel.selectedShop
                val selectedElements = ArrayList<ShopInformation>().apply {
                    if (null == selected) {
                        add(shops[0])
                    } else {
                        add(selected)
                    }
                }
                SelectionSearchDialog.newInstanceWithClose(
                    getString(R.string.case_search_please_select_shop),
                    shops,
                    selectedElements,
                    true,
                    object : SelectionDialogCallback {
                        override fun attach(dialog: SelectionSearchDialog) {}
                    },
                    object : SelectionListener {
                        override fun onSelectionChanged(selections: List<SelectionElement>) {
                            val selectedShop = selections[0] as ShopInformation
                            // Choosing the "all branch" item, recognised by its name, stores null:
                            // no branch filter. Any other pick is stored as the shop itself, and
                            // the picker text follows whatever is stored.
                            viewModel.selectedShop = (
                                if (selectedShop.name == getString(R.string.owner_transfer_all_branch)) {
                                    null
                                } else {
                                    selectedShop
                                }
                            )
                            val pickerShop = viewModel.selectedShop
                            if (pickerShop != null) {
                                binding.branchPicker.setText(pickerShop.name)
                            } else {
                                binding.branchPicker.setText(
                                    getString(R.string.owner_transfer_all_branch)
                                )
                            }
                        }

                        override fun onClear() {}
                    }
                ).show(parentFragmentManager, "pickBranch")
            }
        }
    }

    private fun setupSpinners() {
        val isVerified = UserManager.instance.isOmoEnabled
        // The search bar, branch picker and role picker exist only for an OMO-enabled user who
        // owns the case. In every other case they are hidden, and no shop or role load or search
        // listener is set up.
        if (!isVerified || !isCurrentUserOwner) {
            binding.searchBarLayout.visibility = View.GONE
            binding.branchPicker.visibility = View.GONE
            binding.rolePicker.visibility = View.GONE
            return
        }

        binding.searchBarLayout.visibility = View.VISIBLE
        binding.branchPicker.visibility = View.VISIBLE
        binding.rolePicker.visibility = View.VISIBLE

        // The default search type is NAME. It goes through the label round-trip so that the hint
        // text is set the same way as when the user picks a type.
        applySearchType(
            SearchTypeHelper.getSearchLabel(AlneDorSearchType.NAME, requireContext())
        )

        // The OMO condition always holds here, because of the early return above. The branch
        // picker additionally needs the user to have at least one shop and the room not to be in
        // group mode.
        val isBranchVisible = (UserManager.instance.isOmoEnabled
                && UserManager.instance.shopInformation.size != 0 && !isGroupMode)
        binding.branchPicker.visibility = if (isBranchVisible) View.VISIBLE else View.GONE
        if (isBranchVisible) {
            // The observer is registered before loadShops runs, so the shop list it produces is
            // delivered to it.
            viewModel.shopList.observe(viewLifecycleOwner) { data ->
                if (data is ErrorDetailUiState.Data) {
                    setupBranchSpinner(data.item)
                }
            }
            viewModel.loadShops()
        }

        viewModel.roleIds.observe(viewLifecycleOwner) { data ->
            if (data is ErrorDetailUiState.Data) {
                setupRoleSpinner(data.item)
            }
        }
        // The role picker is built whenever the assignable role ids arrive successfully. Other
        // states are ignored.
        viewModel.loadAssignableRoles(isGroupMode)

        // Opens a chooser of search types, with the labels depending on group mode and the current
        // type preselected. The chosen label goes through applySearchType.
        binding.settingImage.setOnClickListener {
            val currentLabel = SearchTypeHelper.getSearchLabel(
                viewModel.searchType, requireContext()
            )
            val allLabels: ArrayList<ActionElement> = ArrayList<ActionElement>()
            for (text in SearchTypeHelper.getSearchTypeLabels(requireContext(), isGroupMode)) {
                allLabels.add(ActionItem(text, null, null))
            }
            val defaultAction = ActionItem(currentLabel, null, null)
            ActionCategoryBottomSheetFragment.newInstance(
                getString(R.string.owner_transfer_keyword_search),
                object : ActionCategoryListener<ActionElement> {
                    override fun onItemSelected(position: Int, item: ActionElement) {
                        applySearchType(item.actionTitle)
                    }

                    override fun onDismiss() {}
                },
                allLabels,
                defaultAction,
                null,
                ActionCategoryBottomSheetUiBundle(false, true, false)
            ).show(parentFragmentManager, "pickSearchType")
        }

        // Typed text is stored as the view model's keyword, and an emptied bar stores "". Closing
        // the bar leaves the keyword unchanged.
        binding.searchBar.searchBarStateLiveData.observe(viewLifecycleOwner, { state ->
            when (state) {
                is SearchBar.State.Close -> {}
                is SearchBar.State.TextChange -> {
                    viewModel.keyword = state.text
                }
                is SearchBar.State.IsEmpty -> {
                    viewModel.keyword = ""
                }
            }
        })
    }

    private fun applySearchType(label: String) {
        // A label that does not parse to a search type returns early, leaving both the type and
        // the hint unchanged.
        val parsed = SearchTypeHelper.parseSearchType(label, requireContext()) ?: return
        viewModel.searchType = parsed
        binding.searchBar.setHintText(
            SearchTypeHelper.getMemberHintText(viewModel.searchType, requireContext())
        )
    }
    //endregion

    //region Misc
    private fun configureBottomSheet(dialog: BottomSheetDialog) {
        // design_bottom_sheet is the Material dialog's sheet container. Its height is set to the
        // full screen height and the state to expanded, so the sheet opens at full height instead
        // of a peek height. If the layout params are null, the height is left unchanged.
        val bottomSheet: FrameLayout =
            dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        val behavior = BottomSheetBehavior.from(bottomSheet)
        val layoutParams = bottomSheet.layoutParams
        layoutParams?.height = screenHeight.toInt()
        bottomSheet.layoutParams = layoutParams
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun showNotification(title: String, description: String, notificationId: String) {
        val intent: Intent = Intent(requireContext(), MainActivity::class.java)
            .apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        // From API 31 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added
        // there. Both branches use request code 0 and FLAG_ONE_SHOT, and the intent opens
        // MainActivity with CLEAR_TOP.
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                requireContext(), 0, intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT
            )
        } else {
            PendingIntent.getActivity(
                requireContext(), 0, intent,
                PendingIntent.FLAG_ONE_SHOT
            )
        }
        // The notificationId parameter is used here as the channel id passed to the builder.
        val httpAction = NotificationCompat.Builder(requireContext(), notificationId)
            .setSmallIcon(R.drawable.img_jalmenix_logo_25x25px)
            .setContentTitle(title)
            .setContentText(description)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)

        // notificationId is a unique int for each notification that you must define
        with(NotificationManagerCompat.from(requireContext())) {
            // Every notification from this sheet is posted under the same id. A new one therefore
            // replaces any earlier one still showing.
            notify(5555, httpAction.build())
        }
    }
    //endregion

    companion object {
        private val OMINCHAT_BASE = app.bootstrap.BuildConfig.API_BASE_URL
        /**
         * Callers listen for fragment results under BUNDLE_KEY. They read the case id,
         * owner-changed flag and error title and content using the keys that follow.
         */
        const val BUNDLE_KEY = "SINGLE_CASE_OWNER_TRANSFER_BUNDLE"
        const val CASE_ID_KEY = "CASE_ID"
        const val OWNER_CHANGED_KEY = "OWNER_CHANGED"
        const val ERROR_TITLE_KEY = "ERROR_TITLE"
        const val ERROR_CONTENT_KEY = "ERROR_CONTENT"
        /**
         * The only way to create this fragment in the shown code; it sets uiBundle before
         * returning.
         */
        fun newInstance(uiBundle: SingleAlneDorBundle): SingleAlneDorFragment {
            return SingleAlneDorFragment().apply { this.uiBundle = uiBundle }
        }
    }
}
