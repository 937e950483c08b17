/*
 * Shows saved replies in a paged RecyclerView and sends the user to the create, edit, label-filter
 * and delete flows. onViewCreated first wires the list, the item callbacks and the swipe handler.
 * It then starts the view model's paging, selection and loading collectors, observes its message,
 * label and search-bar results, and registers fragment-result listeners. A success result from
 * REQUEST_KEY reloads the list through applyFilter(null), and a labels result pushes the chosen
 * labels into the view model and the count button. The fields holding the selection and the last
 * labels response outlive the view, and onDestroyView detaches what was attached to it.
 */
package co.jalmenix.jalmenix.default_reply_management

import android.os.Bundle
import android.view.View
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import app.bootstrap.ToolbarView
import app.recyclerview.SpaceItemDecoration
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.action_icon_bottom_sheet.ActionIconBottomSheetFragment
import co.jalmenix.jalmenix.action_icon_bottom_sheet.ActionIconElement
import co.jalmenix.jalmenix.action_icon_bottom_sheet.ActionIconListener
import co.jalmenix.jalmenix.api.retrofit.OmniApi
import co.jalmenix.jalmenix.api.retrofit.RetrofitConverterFactory
import co.jalmenix.jalmenix.api.struct.response.DefaultReplyContent
import co.jalmenix.jalmenix.api.struct.response.DefaultReplyMessageElement
import co.jalmenix.jalmenix.api.struct.response.GetDefaultReplyLabelsElement
import co.jalmenix.jalmenix.chatting.default_reply.edit.BaseDefaultReplyEditWidgetView
import co.jalmenix.jalmenix.chatting.default_reply.repository.DefaultReplyRepository
import co.jalmenix.jalmenix.chatting.default_reply.viewmodel.DefaultReplyViewModel
import co.jalmenix.jalmenix.chatting.default_reply.viewmodel.DefaultReplyViewModelFactory
import co.jalmenix.jalmenix.custom_view.SearchBar
import co.jalmenix.jalmenix.custom_view.dialog.CustomAlertDialog
import co.jalmenix.jalmenix.custom_view.dialog.tags_dialog.TagsDialog
import co.jalmenix.jalmenix.custom_view.recycler.helper.SwipeToActionCallback
import co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.DefaultReplyChatbotSelectorFragment
import co.jalmenix.jalmenix.default_reply_management.default_reply_edit.DefaultReplyEditFragment
import co.jalmenix.jalmenix.default_reply_management.labels.DefaultReplyLabelSelectorFragment
import co.jalmenix.jalmenix.util.BaseFragment
import co.jalmenix.jalmenix.util.ContentUiState
import co.jalmenix.jalmenix.util.JobTracker
import co.jalmenix.jalmenix.util.DefaultErrorMessageResolver
import co.jalmenix.jalmenix.util.UserManager
import co.jalmenix.jalmenix.util.fragmentArgument
import co.jalmenix.jalmenix.util.permission.UserRolePermissions
import co.jalmenix.jalmenix.data.bean.User
import kotlinx.coroutines.launch
import net.quameren.HttpClientFactory
import retrofit2.Retrofit

class DefaultReplyManagementFragment : BaseFragment(R.layout.fragment_default_reply_management) {
    /**
     * Kept as a field so the same delegate, and the binding it caches, serves every read of
     * binding.
     */
    private val bindingDelegate: BindingDelegate = BindingDelegate(this)
    private val binding by bindingDelegate

    /**
     * Last labels payload from the view model. While it is null, tapping the label count button
     * does nothing.
     */
    private var labelsElement: GetDefaultReplyLabelsElement? = null
    private lateinit var swipeToDeleteCallback: SwipeToActionCallback
    /**
     * Labels picked in the selector. They live on the fragment, so initView re-applies them to the
     * count button when the view is recreated.
     */
    private var selectedLabels: Array<String> = emptyArray()

    /**
     * Set by newInstance and read when the adapter is first created.
     */
    private var user: User by fragmentArgument()

    private val jobTracker = JobTracker()

    /**
     * One adapter per fragment instance, so it outlives the view. For that reason onDestroyView
     * clears the callbacks that capture this fragment.
     */
    private val adapter: DefaultReplyManagementAdapter by lazy {
        DefaultReplyManagementAdapter(user)
    }

    /**
     * Built on first access. ViewModelProvider hands back the view model already stored for this
     * fragment, so the factory and Retrofit client built here only take effect when a new view
     * model is created.
     */
    private val viewModel: DefaultReplyViewModel by lazy {
        val api = Retrofit.Builder()
            .baseUrl(app.bootstrap.BuildConfig.CONSOLE_API_URL)
            .client(HttpClientFactory.createAuthClient())
            .addConverterFactory(RetrofitConverterFactory.create())
            .build()
            .create(OmniApi::class.java)
        val noteRepository = DefaultReplyRepository(api)
        val errorMessageResolver = DefaultErrorMessageResolver()

        // create ViewModelFactory
        val currentUser = UserManager.instance.currentUser
        ViewModelProvider(
            this,
            DefaultReplyViewModelFactory(
                noteRepository,
                errorMessageResolver,
                UserRolePermissions(currentUser)
            )
        ).get(DefaultReplyViewModel::class.java)
    }

    /**
     * The toolbar is hidden but still gets its title and a white-tinted add icon that opens the
     * create options. If the drawable cannot be loaded, no nav icon is set.
     */
    override fun attachToolbar(toolbar: ToolbarView) {
        super.attachToolbar(toolbar)
        with(toolbar) {
            hideToolbar()
            setTitle(
                getString(R.string.saved_reply_management)
            )
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_add_24px)
                ?.let { drawable ->
                    drawable.setTint(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.white
                        )
                    )
                    setNavIcon(
                        resId = drawable,
                        click = { showCreateOptions() }
                    )
                }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        adapter.onTagClick = null
        adapter.onLabelClick = null
        // LiveData observers tied to viewLifecycleOwner are removed when that lifecycle is
        // destroyed anyway; this removes the messageResult ones explicitly.
        viewModel.messageResult.removeObservers(viewLifecycleOwner)
        // By this point the view lifecycle is already destroyed, so the delegate has dropped its
        // cache. binding is then bound again from the still-present view, without being cached.
        binding.searchBar.unbindLifecycle(viewLifecycleOwner)
        // swipeToDeleteCallback is lateinit and only assigned in initView, so this relies on
        // onViewCreated having run.
        swipeToDeleteCallback.release()
        // jobTracker holds the parent job launched in initViewModel.
        jobTracker.cancel()
        // Drops any pending REQUEST_KEY result and its listener. The labels listener keeps its
        // registration, and the next registerResultListeners call replaces it under the same key.
        clearFragmentResult(REQUEST_KEY)
        clearFragmentResultListener(REQUEST_KEY)
        channel = null
    }

    /**
     * initView attaches the adapter and the swipe handler before initViewModel starts submitting
     * paging data and observing results.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initViewModel()
        setupLabelClickListener()
        registerResultListeners()
    }

    private fun setupLabelClickListener() {
        binding.tagFlexboxCountButton.setOnClickListener {
            // The selector opens only once a labels payload has arrived. It is handed the current
            // selectedLabels.
            labelsElement?.let { label ->
                navigationHost?.commitFragment(
                    fragment = DefaultReplyLabelSelectorFragment.newInstance(
                        label,
                        selectedLabels
                    ),
                    tag = "DefaultReplyLabelSelectorFragment"
                )
            }
        }
    }

    private fun registerResultListeners() {
        setFragmentResultListener(
            requestKey = REQUEST_KEY
        ) { requestKey: String, bundle: Bundle ->
            if (requestKey == REQUEST_KEY) {
                // A missing UPDATE_OR_CREATE_SUCCESS_KEY reads as false and leaves the list as it
                // is. True reloads it with no filter text.
                if (bundle.getBoolean(UPDATE_OR_CREATE_SUCCESS_KEY)
                ) {
                    viewModel.applyFilter(null)
                }
            }
        }
        setFragmentResultListener(
            requestKey = "DEFAULT_REPLY_LABELS_ELECTOR_FRAGMENT_BUNDLE"
        ) { requestKey: String, bundle: Bundle ->
            if (requestKey == "DEFAULT_REPLY_LABELS_ELECTOR_FRAGMENT_BUNDLE") {
                // A missing list leaves the selection unchanged. An empty list clears it.
                bundle.getStringArrayList("DEFAULT_REPLY_LABELS_LIST_RESULT")
                    ?.let { labelList ->
                        setSelectedLabels(labelList)
                    }
            }
        }
    }

    /**
     * Keeps the view model, the count button and the field in step. For example, the list
     * ["a","b"] becomes one two-element array shared by all three.
     */
    private fun setSelectedLabels(labels: List<String>) {
        val tags = labels.toTypedArray()
        viewModel.setLabels(tags)
        binding.tagFlexboxCountButton.setData(tags)
        selectedLabels = tags
    }

    private fun initView() {
        binding.recyclerView.run {
            this.adapter = this@DefaultReplyManagementFragment.adapter
            layoutManager = LinearLayoutManager(
                context,
                RecyclerView.VERTICAL,
                false
            )

            // Pixel offsets read from dimension resources. The literal fallbacks 16, 12 and 8
            // apply only when no resources are reachable.
            val top: Int = context?.resources?.getDimension(R.dimen.dimen_16dp)?.toInt() ?: 16
            val sideSpace: Int =
                context?.resources?.getDimension(R.dimen.dimen_12dp)?.toInt() ?: 12
            val buttomSpace: Int = context?.resources?.getDimension(R.dimen.dimen_8dp)?.toInt() ?: 8

            // top is passed in both the first and third position, and sideSpace in the second and
            // fourth.
            addItemDecoration(
                SpaceItemDecoration(
                    top,
                    sideSpace,
                    top,
                    sideSpace,
                    buttomSpace
                )
            )
        }

        // Tag chips and label chips open the same TagsDialog, each with a fresh ArrayList copy of
        // the names.
        adapter.onTagClick = { name, tags, id ->
            TagsDialog.newInstance(
                name,
                ArrayList(tags),
                id
            ).show(parentFragmentManager, "TagsDialog")
        }

        adapter.onLabelClick = { name, tags, id ->
            TagsDialog.newInstance(
                name,
                ArrayList(tags),
                id
            ).show(parentFragmentManager, "TagsDialog")
        }

        // Routing by content type: custom messages open the editor in Edit status with the whole
        // item, chatbot replies open the chatbot selector in EDIT mode with just the content, and
        // any other type is ignored.
        adapter.onItemClick = {
            when (it.defaultReplyContent.type) {
                DefaultReplyContent.Type.custom_message -> {
                    navigationHost?.commitFragment(
                        fragment = DefaultReplyEditFragment.createFromContent(
                            defaultReplyContent = it,
                            uiStatus = BaseDefaultReplyEditWidgetView.Status.Edit
                        ),
                        tag = "DefaultReplyEditFragment"
                    )
                }

                DefaultReplyContent.Type.chatbot -> {
                    navigationHost?.commitFragment(
                        fragment = DefaultReplyChatbotSelectorFragment.newInstance(
                            type = DefaultReplyChatbotSelectorFragment.TYPE.EDIT,
                            defaultReplyContent = it.defaultReplyContent
                        ),
                        tag = "DefaultReplyChatbotSelectorFragment"
                    )
                }

                else -> {}
            }
        }
        // The first lambda decides per row whether it can be swiped. The second receives the
        // swiped position and asks for confirmation.
        swipeToDeleteCallback =
            SwipeToActionCallback(
                requireContext(),
                {
                    // This cast assumes every holder in this list comes from
                    // DefaultReplyManagementAdapter; any other type throws ClassCastException.
                    it as DefaultReplyManagementAdapter.ViewHolder
                    it.isEditable()
                },
                { position ->
                    CustomAlertDialog.Builder(requireContext())
                        .setMessageRes(R.string.default_reply_management_confirm_to_delete_this_saved_reply)
                        .setPositiveButton(R.string.common_dialog_delete_button) { _, _ ->
                            val item = adapter.snapshot().getOrNull(position)
                            // The item is looked up again when Delete is pressed. If the position
                            // is now out of range or the item has no id, nothing is deleted.
                            item?.defaultReplyContent?.id?.let { id ->
                                viewModel.deleteDefaultReply(id, position)
                            }
                        }
                        .setNegativeButton(R.string.common_dialog_cancel_button) { _, _ ->
                        }
                        .create()
                        .show()
                    // The dialog is shown asynchronously, so this returns before the user chooses.
                    return@SwipeToActionCallback false
                }
            )
        val itemTouchHelper = ItemTouchHelper(swipeToDeleteCallback)
        itemTouchHelper.attachToRecyclerView(binding.recyclerView)
        // Restores the count button from selectedLabels, which survives view recreation.
        binding.tagFlexboxCountButton.setData(selectedLabels)
        channel?.closeDrawer()
    }

    private fun initViewModel() {
        viewModel.updateEditable()
        viewModel.getDefaultReplyLabels()
        // All three collectors are children of one parent job. Cancelling that job stops them all,
        // and the viewLifecycleOwner scope also ends with the view.
        jobTracker.add(
            viewLifecycleOwner.lifecycleScope.launch {
                launch {
                    viewModel.pagingDataFlow.collect {
                        // Each new PagingData replaces what the adapter shows.
                        adapter.submitData(lifecycle, it)
                    }
                }
                launch {
                    viewModel.selectedIndexFlow.collect {
                        // Negative values are skipped. A value such as 3 rebinds only row 3.
                        if (it >= 0) adapter.notifyItemChanged(it)
                    }
                }
                launch {
                    // The load runs only while the retained adapter holds no items. The collect
                    // body is empty because collecting is needed just to run the flow.
                    if (adapter.snapshot().isEmpty()) {
                        viewModel.readDefaultReplyListAndAllShopsThenMergeFlow()
                            .collect {
                            }
                    }
                }
            }
        )

        // ShowProgress calls onRefresh, and every other state calls onComplete.
        viewModel.messageResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ContentUiState.ApiError -> {
                    onComplete()
                    CustomAlertDialog.Builder(requireContext())
                        .setTitleRes(result.errorTitle)
                        .setMessageRes(result.errorMessage)
                        .create()
                        .show()
                }

                is ContentUiState.Data<*> -> {
                    binding.apply {
                        noDataImage.visibility = View.INVISIBLE
                        noDataText.visibility = View.INVISIBLE
                        searchAnsText.text = getString(
                            R.string.default_reply_search_count,
                            (result.item as DefaultReplyMessageElement).totalElements.toString()
                        )
                        recyclerView.visibility = View.VISIBLE
                    }
                    onComplete()
                }

                is ContentUiState.DismissProgress -> {
                    onComplete()
                }

                is ContentUiState.Empty -> {
                    binding.apply {
                        noDataImage.visibility = View.VISIBLE
                        noDataText.visibility = View.VISIBLE
                        searchAnsText.text = ""
                        recyclerView.visibility = View.INVISIBLE
                    }
                    onComplete()
                }

                is ContentUiState.Error -> {
                    onComplete()
                    CustomAlertDialog.Builder(requireContext())
                        .setMessage(result.errorMessage)
                        .create()
                        .show()
                }

                is ContentUiState.ShowProgress -> {
                    onRefresh()
                }
            }
        }
        // Label results either store the payload or show an error. Progress and Empty are ignored,
        // so labelsElement keeps its previous value on Empty.
        viewModel.labelsResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ContentUiState.ApiError -> {
                    CustomAlertDialog.Builder(requireContext())
                        .setTitleRes(result.errorTitle)
                        .setMessageRes(result.errorMessage)
                        .create()
                        .show()
                }

                is ContentUiState.Data<*> -> {
                    // A null payload is accepted, and it leaves the label button doing nothing.
                    labelsElement = result.item as GetDefaultReplyLabelsElement?
                }

                is ContentUiState.DismissProgress -> {
                }

                is ContentUiState.Empty -> {
                }

                is ContentUiState.Error -> {
                    CustomAlertDialog.Builder(requireContext())
                        .setMessage(result.errorMessage)
                        .create()
                        .show()
                }

                is ContentUiState.ShowProgress -> {
                }
            }
        }

        // Closing the bar or emptying it calls applyFilter with no argument and hides the count
        // line. Typed text filters by that text and shows the count line.
        binding.searchBar.searchBarStateLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                SearchBar.State.Close -> {
                    viewModel.applyFilter()
                    binding.searchAnsText.visibility = View.GONE
                }

                SearchBar.State.IsEmpty -> {
                    viewModel.applyFilter()
                    binding.searchAnsText.visibility = View.GONE
                }

                is SearchBar.State.TextChange -> {
                    viewModel.applyFilter(result.text)
                    binding.searchAnsText.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun showCreateOptions() {
        // Roles for which isSelectable is true get a bottom sheet to choose the content kind.
        // Other roles go straight to a blank custom-message editor.
        if (DefaultReplyHelper.isSelectable(UserManager.instance.role)) {
            ActionIconBottomSheetFragment.newInstance(
                title = getString(R.string.default_reply_management_select_content),
                onActionSelectListener = object : ActionIconListener {
                    override fun onItemSelected(item: ActionIconElement) {
                        // The picked item is matched by its displayed title against string
                        // resources, so the two texts must be equal. An unmatched title does
                        // nothing.
                        if (item.displayTitle == getString(R.string.default_reply_management_custom_message)) {
                            navigationHost?.commitFragment(
                                fragment = DefaultReplyEditFragment.createWithImages(
                                    title = "",
                                    message = "",
                                    uiStatus = BaseDefaultReplyEditWidgetView.Status.Create
                                ),
                                tag = "DefaultReplyEditFragment"
                            )
                        } else if (item.displayTitle == getString(R.string.default_reply_management_chatbot_blocks)) {
                            navigationHost?.commitFragment(
                                fragment = DefaultReplyChatbotSelectorFragment.newInstance(
                                    type = DefaultReplyChatbotSelectorFragment.TYPE.CREATE,
                                    defaultReplyContent = null
                                ),
                                tag = "DefaultReplyChatbotSelectorFragment"
                            )
                        }
                    }

                    override fun onDismiss() {
                    }
                },
                data = DefaultReplyHelper.buildActionItems(
                    UserManager.instance.role,
                    requireContext()
                ),
                uiBundle = null
            ).show(parentFragmentManager, "PickContent")
        } else {
            navigationHost?.commitFragment(
                fragment = DefaultReplyEditFragment.createWithImages(
                    title = "",
                    message = "",
                    uiStatus = BaseDefaultReplyEditWidgetView.Status.Create
                ),
                tag = "DefaultReplyEditFragment"
            )
        }
    }

    companion object {
        /**
         * Request key this fragment listens on. A bundle carrying UPDATE_OR_CREATE_SUCCESS_KEY as
         * true makes the list reload.
         */
        const val REQUEST_KEY = "DEFAULT_REPLY_MANAGEMENT_KEY_BUNDLE"
        const val UPDATE_OR_CREATE_SUCCESS_KEY = "IS_UPDATE_OR_CREATE_SUCCESS_RESULT"

        const val FRAGMENT_TAG = "DEFAULT_REPLY_MANAGEMENT_FRAGMENT"

        /**
         * user is set before the fragment is shown, and the lazily built adapter reads it on first
         * use.
         */
        @JvmStatic
        fun newInstance(user: User) = DefaultReplyManagementFragment().apply {
            this.user = user
        }
    }
}
