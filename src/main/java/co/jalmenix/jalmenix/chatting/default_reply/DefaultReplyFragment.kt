/*
 * Builds a bottom sheet whose list is a paged adapter fed by the view model's pagingDataFlow,
 * while readDefaultReplyListAndAllShopsThenMergeFlow is collected alongside it. Search text,
 * applied labels and the opening platform all go to the view model as filters. Its messageResult
 * decides whether the list or the no-data views show, and labelsResult supplies the labels offered
 * in the label sheet. The caller sets statusListener, which gets the tapped reply just before the
 * sheet dismisses itself. The opening mode and platform are kept in the arguments bundle as enum
 * names.
 */
package co.jalmenix.jalmenix.chatting.default_reply

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.retrofit.OmniApi
import co.jalmenix.jalmenix.api.retrofit.RetrofitConverterFactory
import co.jalmenix.jalmenix.api.struct.response.DefaultReplyMessageElement
import co.jalmenix.jalmenix.api.struct.status.PlatformType
import co.jalmenix.jalmenix.chatting.default_reply.adapter.DefaultReplyAdapter
import co.jalmenix.jalmenix.chatting.default_reply.default_reply_label_selector.DefaultReplyLabelSelectorFragment
import co.jalmenix.jalmenix.chatting.default_reply.repository.DefaultReplyRepository
import co.jalmenix.jalmenix.chatting.default_reply.viewmodel.DefaultReplyViewModel
import co.jalmenix.jalmenix.chatting.default_reply.viewmodel.DefaultReplyViewModelFactory
import co.jalmenix.jalmenix.custom_view.SearchBar
import co.jalmenix.jalmenix.custom_view.dialog.CustomAlertDialog
import co.jalmenix.jalmenix.databinding.FragmentBtmSheetDefaultReplyBinding
import co.jalmenix.jalmenix.util.BaseBottomSheetDialogFragment
import co.jalmenix.jalmenix.util.DefaultErrorMessageResolver
import co.jalmenix.jalmenix.util.ContentUiState
import co.jalmenix.jalmenix.util.UserManager
import co.jalmenix.jalmenix.util.permission.UserRolePermissions
import kotlinx.coroutines.launch
import net.quameren.HttpClientFactory
import retrofit2.Retrofit

/**
 * Bottom sheet that lists the saved (default) replies to pick one for a message. The list can be
 * narrowed by search text and labels, and by the platform it is opened for; a tap on a usable
 * reply hands it to the status listener and closes the sheet.
 */
class DefaultReplyFragment : BaseBottomSheetDialogFragment() {

    /** Where the sheet was opened from: a case's chat or a mass message. */
    enum class StatusView { Chat, Mass }

    companion object {
        private const val STATUS_VIEW_KEY = "statusView"
        private const val PLATFORM_TYPE_KEY = "platformType"

        /**
         * Both enums are stored by name, and the getters below read them back with valueOf, so
         * each stored string must match a constant name.
         */
        fun newInstance(statusView: StatusView, platformType: PlatformType): DefaultReplyFragment =
            DefaultReplyFragment().apply {
                arguments = Bundle().apply {
                    putString(STATUS_VIEW_KEY, statusView.name)
                    putString(PLATFORM_TYPE_KEY, platformType.name)
                }
            }
    }

    /** Receives the picked reply; set again each time the sheet is shown. */
    var statusListener: DefaultReplyContract.DefaultReplyStatusListener? = null

    /**
     * With no arguments, or no stored value, the sheet acts as opened from a chat.
     */
    val statusView: StatusView
        get() = arguments?.getString(STATUS_VIEW_KEY)?.let { StatusView.valueOf(it) } ?: StatusView.Chat

    /**
     * NONE stands for no platform, and then onViewCreated sets no platform filter.
     */
    private val platformType: PlatformType
        get() = arguments?.getString(PLATFORM_TYPE_KEY)?.let { PlatformType.valueOf(it) } ?: PlatformType.NONE

    private var binding: FragmentBtmSheetDefaultReplyBinding? = null
    /**
     * The adapter is created once per fragment instance and attached again to each new view's
     * RecyclerView.
     */
    private val adapter = DefaultReplyAdapter(null)
    private var allLabels: List<String> = emptyList()
    /**
     * The labels applied so far; they are handed back to the label sheet as pre-checked the next
     * time it opens.
     */
    private var selectedLabels: ArrayList<String> = ArrayList()

    /**
     * Lazy, so the Retrofit client is built on first use in onViewCreated. With this fragment as
     * owner, ViewModelProvider returns the existing view model when there is one, and the factory
     * runs only when none exists yet.
     */
    private val viewModel: DefaultReplyViewModel by lazy {
        val api = Retrofit.Builder()
            .baseUrl(app.bootstrap.BuildConfig.CONSOLE_API_URL)
            .client(HttpClientFactory.createAuthClient())
            .addConverterFactory(RetrofitConverterFactory.create())
            .build()
            .create(OmniApi::class.java)
        ViewModelProvider(
            this,
            DefaultReplyViewModelFactory(
                DefaultReplyRepository(api),
                DefaultErrorMessageResolver(),
                UserRolePermissions(UserManager.instance.currentUser)
            )
        ).get(DefaultReplyViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentBtmSheetDefaultReplyBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding was set in onCreateView; the guard only skips setup when it is missing.
        val binding = binding ?: return
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        // The listener gets the reply first. If no listener is set, the sheet still closes and the
        // pick goes nowhere.
        adapter.contentClicks.observe(viewLifecycleOwner) { content ->
            statusListener?.saveDefaultReply(content)
            dismiss()
        }

        // Any search bar state other than a text change clears the text filter by passing null.
        binding.editTextSearchDefaultReply.searchBarStateLiveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is SearchBar.State.TextChange -> viewModel.applyFilter(state.text)
                else -> viewModel.applyFilter(null)
            }
        }

        binding.tagFlexboxCountButton.setOnClickListener { showLabelSelector() }

        viewModel.messageResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ContentUiState.Data<*> -> {
                    // INVISIBLE, unlike GONE, keeps these views' space in the layout.
                    binding.noDataAppCompatImageView.visibility = View.INVISIBLE
                    binding.noDataAppCompatTextView.visibility = View.INVISIBLE
                    // Data here is read as a DefaultReplyMessageElement; its totalElements fills
                    // the count text.
                    binding.searchAllAppCompatTextView.text = getString(
                        R.string.default_reply_search_count,
                        (result.item as DefaultReplyMessageElement).totalElements.toString()
                    )
                    binding.recyclerView.visibility = View.VISIBLE
                }
                is ContentUiState.Empty -> {
                    binding.noDataAppCompatImageView.visibility = View.VISIBLE
                    binding.noDataAppCompatTextView.visibility = View.VISIBLE
                    binding.searchAllAppCompatTextView.text = ""
                    binding.recyclerView.visibility = View.INVISIBLE
                }
                is ContentUiState.ApiError -> CustomAlertDialog.Builder(requireContext())
                    .setTitleRes(result.errorTitle)
                    .setMessageRes(result.errorMessage)
                    .create()
                    .show()
                is ContentUiState.Error -> CustomAlertDialog.Builder(requireContext())
                    .setMessage(result.errorMessage)
                    .create()
                    .show()
                else -> {}
            }
        }
        // Only Data updates allLabels. Other states keep the last labels, and before any arrive
        // the label sheet opens with none.
        viewModel.labelsResult.observe(viewLifecycleOwner) { result ->
            if (result is ContentUiState.Data) {
                allLabels = result.item.content.labels
            }
        }

        // A sheet opened for a platform sends a one-item list holding platformType.type. NONE
        // sends nothing, leaving the view model's platform filter untouched.
        if (platformType != PlatformType.NONE) {
            viewModel.setPlatforms(arrayListOf(platformType.type))
        }
        viewModel.getDefaultReplyLabels()
        // Both collections run in the view lifecycle scope, so they stop with the view and start
        // again with the next one.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                viewModel.pagingDataFlow.collect { adapter.submitData(lifecycle, it) }
            }
            launch {
                // Collected only to drive the merge; the emitted values are not used here.
                viewModel.readDefaultReplyListAndAllShopsThenMergeFlow().collect {}
            }
        }
    }

    /** Opens the label sheet over this one; the labels chosen there filter the list. */
    private fun showLabelSelector() {
        val selector = DefaultReplyLabelSelectorFragment.newInstance()
        // The sheet gets the current selection as checked labels and a copy of allLabels. Its
        // result replaces selectedLabels wholesale, and the same labels go to the count button and
        // the view model.
        selector.showSelection(selectedLabels, ArrayList(allLabels)) { labels ->
            selectedLabels = labels
            val tags = labels.toTypedArray()
            binding?.tagFlexboxCountButton?.setData(tags)
            viewModel.setLabels(tags)
        }
        // Shown on childFragmentManager, so the label sheet belongs to this sheet.
        selector.show(childFragmentManager, DefaultReplyLabelSelectorFragment.fragmentTag)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so no views are held once the view is gone. Later callbacks use binding?. and
        // skip their work while it is null.
        binding = null
    }
}
