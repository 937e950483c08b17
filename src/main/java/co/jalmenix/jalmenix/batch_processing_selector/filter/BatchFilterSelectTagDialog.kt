/*
 * Shows a bottom-sheet dialog where the user searches tags and picks one from a list. The title is
 * read from the fragment arguments in onAttach and written to the title bar in onCreateView. The
 * view model is built lazily on first use, inside onCreateView, from a Retrofit API wrapped in
 * CustomTagRepository. Search bar state changes call searchTag, and the view model's results
 * LiveData refills FilterTagAdapter. tagSelection is the same instance the adapter receives, so
 * callers observe the adapter's picks through it.
 */
package co.jalmenix.jalmenix.batch_processing_selector.filter

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import co.jalmenix.jalmenix.api.retrofit.DefaultReplyHistoryChatbotMessageTypeAdapter
import co.jalmenix.jalmenix.api.retrofit.OminchatApi
import co.jalmenix.jalmenix.api.struct.response.QuaroVikHistoryContractElement
import co.jalmenix.jalmenix.batch_processing_selector.CustomTagRepository
import co.jalmenix.jalmenix.batch_processing_selector.filter.adapter.FilterTagAdapter
import co.jalmenix.jalmenix.batch_processing_selector.filter.view_model.BatchFilterSelectTagDialogViewModel
import co.jalmenix.jalmenix.batch_processing_selector.filter.view_model.BatchFilterSelectTagDialogViewModelFactory
import co.jalmenix.jalmenix.custom_view.SearchBar
import co.jalmenix.jalmenix.custom_view.dialog.setExpandOnShow
import co.jalmenix.jalmenix.databinding.CustomBraceBarBinding
import co.jalmenix.jalmenix.databinding.DialogFilterSearchTagBinding
import co.jalmenix.jalmenix.util.ChannelExceptionUiState
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.GsonBuilder
import net.quameren.HttpClientFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class BatchFilterSelectTagDialog : BottomSheetDialogFragment() {

    companion object {

        const val TITLE_NAME_KEY: String = "TITLE_NAME"
        /**
         * Passed as the limit on every searchTag call in this class.
         */
        const val SEARCH_LIMIT = 10
        @JvmStatic
        fun newInstance(title: String): BatchFilterSelectTagDialog {
            // The title travels in the arguments bundle, so it is still there when the framework
            // recreates the fragment.
            val bundle = Bundle().apply {
                putString(TITLE_NAME_KEY, title)
            }

            return BatchFilterSelectTagDialog().apply {
                arguments = bundle
            }
        }
    }


    /**
     * Declared above tagAdapter because property initializers run in order, and the adapter must
     * get this instance.
     */
    var tagSelection: MutableLiveData<String> = MutableLiveData()

    /**
     * The first access happens in onCreateView. ViewModelProvider scopes the view model to this
     * fragment, and the factory is used only when no view model exists yet.
     */
    private val viewModel by lazy {
        // Gson gets a custom type adapter for the history message type. The client is built with
        // the argument 60L.
        val customTagRepository = Retrofit.Builder()
            .baseUrl(app.bootstrap.BuildConfig.API_BASE_URL)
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
            )
            .build()
            .create(OminchatApi::class.java)
            .let { CustomTagRepository(it) }

        BatchFilterSelectTagDialogViewModelFactory(customTagRepository)
            .let { ViewModelProvider(this, it) }
            .get(BatchFilterSelectTagDialogViewModel::class.java)
    }

    private val tagAdapter = FilterTagAdapter(tagSelection)


    /**
     * Stays empty until onAttach runs. It also stays empty if the arguments or the key are
     * missing.
     */
    var title = ""


    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            title = it.getString(TITLE_NAME_KEY) ?: ""
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog.
        return super.onCreateDialog(savedInstanceState).apply {
            (this as BottomSheetDialog).setExpandOnShow()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DialogFilterSearchTagBinding.inflate(inflater, container, false).apply {
        // Binds the title bar views from the inflated root. It relies on title having been set in
        // onAttach.
        initTitleBar(CustomBraceBarBinding.bind(root))
        initSearchBar(searchBar)
        initRecyclerView(this)
        // Only Data changes the list; progress and error states are ignored, so on a failed
        // search the previous items stay visible.
        viewModel.results.observe(viewLifecycleOwner) {
            when (it) {
                is ChannelExceptionUiState.Data -> tagAdapter.setTags(it.item)
                is ChannelExceptionUiState.ShowProgress -> Unit
                is ChannelExceptionUiState.DismissProgress -> Unit
                is ChannelExceptionUiState.Error -> Unit
            }
        }
        // Loads the list with an empty query, so tags appear before the user types.
        viewModel.searchTag("", SEARCH_LIMIT)

    }.root


    fun showDialog(fragmentManager: FragmentManager) {
        // Tags the fragment transaction under this name.
        show(fragmentManager, "BatchFilterSelectDialog")
    }


    private fun initRecyclerView(binding: DialogFilterSearchTagBinding) {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false).apply {
            isItemPrefetchEnabled = true
        }
        binding.recyclerView.adapter = tagAdapter
    }


    private fun initSearchBar(searchBar: SearchBar) {
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed and
        // added again on the next onCreateView.
        searchBar.searchBarStateLiveData.observe(viewLifecycleOwner) {
            when (it) {
                // Closing the search and clearing its text both fall back to the same empty-query
                // search as the initial load.
                SearchBar.State.Close -> viewModel.searchTag(
                    "",
                    SEARCH_LIMIT
                )
                SearchBar.State.IsEmpty -> viewModel.searchTag(
                    "",
                    SEARCH_LIMIT
                )
                is SearchBar.State.TextChange -> viewModel.searchTag(
                    it.text,
                    SEARCH_LIMIT
                )
            }
        }
    }


    private fun initTitleBar(customBraceBarBinding: CustomBraceBarBinding) {
        customBraceBarBinding.title.text = title
        customBraceBarBinding.closeView.setOnClickListener {
            // Dismisses the whole bottom sheet, not just the title bar.
            this@BatchFilterSelectTagDialog.dismiss()
        }
    }

}
