/*
 * Shows a paged list of case dialogs for one of two modes: a keyword search, or a teammate listing
 * filtered by status, agent names, shop codes, categories and roles. Arguments read in onAttach
 * decide the mode, and onViewCreated starts the first load. The ViewModel publishes each page
 * through listOfCases, and showCases merges it into the adapter. The flags endReached, loading and
 * refreshing are shared between showCases, the scroll listener and both loaders, so each load must
 * set them before it asks for data.
 */
package co.jalmenix.jalmenix.case_search.results

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.ChatContract
import co.jalmenix.jalmenix.JalmenixApplication
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.retrofit.OminchatApi
import co.jalmenix.jalmenix.api.retrofit.DefaultReplyHistoryChatbotMessageTypeAdapter
import co.jalmenix.jalmenix.api.struct.response.QuaroVikHistoryContractElement
import co.jalmenix.jalmenix.api.struct.status.ListOfCaseStatus
import co.jalmenix.jalmenix.util.NextPageScrollListener
import co.jalmenix.jalmenix.util.ToolbarListener
import co.jalmenix.jalmenix.util.putEnum
import app.chat.dialog.EasychatDialog
import net.quameren.HttpClientFactory
import com.google.gson.GsonBuilder
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Objects

class CaseSearchResultsFragment() : Fragment(), CaseSearchResultsContract.View, ToolbarListener {
    companion object {
        const val KEY_SEARCH_TYPE = "SEARCH_TYPE"
        const val KEY_SEARCH_KEYWORD = "SEARCH_KEYWORD"
        const val KEY_TEAMMATE_STATUS = "SEARCH_TEAMMATE_STATUS"
        const val KEY_AGENT_USERNAME = "SEARCH_AGENT_USERNAME"
        const val KEY_SHOP_LOCATION_CODE = "SEARCH_SHOP_LOCATION_CODE"
        const val KEY_SHOP_CATEGORIES = "SEARCH_SHOP_CATEGORIES"
        const val KEY_ROLE = "SEARCH_ROLE"

        var FRAGMENT_TAG = "CASE_SEARCH_RESULTS_FRAGMENT"

        fun newInstance() = CaseSearchResultsFragment()

        /**
         * Builds a teammate-mode fragment; the null arrays are stored as they are. No keyword is
         * put in the arguments, so onAttach leaves keyword empty and only the teammate listing
         * runs.
         */
        fun newTeammateInstance(
            teammate: ListOfCaseStatus,
            agentUsername: Array<String>?,
            shopLocationCode: Array<String>?,
            shopCategories: Array<String>?,
            roles: Array<String>?
        ): CaseSearchResultsFragment {
            val fragment = CaseSearchResultsFragment()
            val args = Bundle()
            args.putEnum(KEY_TEAMMATE_STATUS, teammate)
            args.putStringArray(KEY_AGENT_USERNAME, agentUsername)
            args.putStringArray(KEY_SHOP_LOCATION_CODE, shopLocationCode)
            args.putStringArray(KEY_SHOP_CATEGORIES, shopCategories)
            args.putStringArray(KEY_ROLE, roles)
            fragment.arguments = args
            return fragment
        }

        /**
         * searchType goes both to the constructor and to the arguments; onAttach later overwrites
         * the field from the arguments, so the argument value is the one that stays.
         */
        fun newInstance(searchType: String, keyword: String?): CaseSearchResultsFragment {
            val fragment = CaseSearchResultsFragment(searchType)
            val args = Bundle()
            args.putString(KEY_SEARCH_TYPE, searchType)
            args.putString(KEY_SEARCH_KEYWORD, keyword)
            fragment.arguments = args
            return fragment
        }
    }

    private var clearSelectionButton: TextView? = null
    /**
     * Must be set through accept before onCreateView runs, because the adapter and setupToolbar
     * both read it there.
     */
    private lateinit var mPresenter: CaseSearchResultsContract.Presenter
    private var adapter: CaseSearchResultsAdapter? = null
    private var noResultTextView: TextView? = null
    private var progressBar: ProgressBar? = null
    var keyword: String = ""
    var searchType: String = "CASE_SEARCH_NAME"
    /**
     * endReached and loading gate the scroll listener; refreshing tells showCases whether to
     * replace the list or append to it.
     */
    private var endReached = false
    private var loading = false
    private var refreshing = true
    /**
     * Holds every row shown so far across pages; its size decides whether the no-result text
     * appears.
     */
    val dialogs = ArrayList<EasychatDialog>()
    private var layoutManager: LinearLayoutManager? = null
    var teammateStatus: ListOfCaseStatus? = null
    var agentUsernames: Array<String>? = null
    var shopLocationCodes: Array<String>? = null
    var shopCategories: Array<String>? = null
    var roles: Array<String>? = null
    /**
     * Built on first access, which is in onViewCreated or loadNextPage, after the view exists.
     */
    private val viewModel: CaseSearchResultViewModel by lazy {
        val apiService = Retrofit.Builder()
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
        val repository = CaseSearchResultRepositoryImpl(apiService)
        val viewModelFactory = CaseSearchResultViewModelFactory(repository)
        // The provider is scoped to this fragment, so later accesses get the same ViewModel and
        // the factory is only used when it is first created.
        ViewModelProvider(this, viewModelFactory).get(CaseSearchResultViewModel::class.java)
    }

    constructor(searchType: String) : this() {
        this.searchType = searchType
    }

    override fun refresh() {
        setupToolbar()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let { args ->
            searchType = args.getString(KEY_SEARCH_TYPE) ?: ""
            keyword = args.getString(KEY_SEARCH_KEYWORD) ?: ""
            if (args[KEY_TEAMMATE_STATUS] != null) {
                // The status is read back as a string and resolved by valueOf, so a name that does
                // not match a constant throws here.
                teammateStatus = ListOfCaseStatus.valueOf(args.getString(KEY_TEAMMATE_STATUS) ?: "")
            }
            // The filter arrays are only picked up in teammate mode.
            if (teammateStatus != null) {
                agentUsernames = args.getStringArray(KEY_AGENT_USERNAME)
                shopLocationCodes = args.getStringArray(KEY_SHOP_LOCATION_CODE)
                shopCategories = args.getStringArray(KEY_SHOP_CATEGORIES)
                roles = args.getStringArray(KEY_ROLE)
            }
        }
    }

    private fun setupToolbar() {
        // If the presenter does not implement ChatContract.ChatView, this is null and no toolbar
        // title or clear button is set up.
        val presenter = (mPresenter as? ChatContract.ChatView)?.apply {
            resetToolbar()
            setToolbarTitle(requireContext().getString(R.string.case_search_title))
        }
        clearSelectionButton = presenter?.createActionTextView(null)
        clearSelectionButton?.apply {
            visibility = View.VISIBLE
            text = getString(R.string.case_search_clear_select)
            setOnClickListener {
                // Clearing the selection posts a badge update and asks the presenter to reload its
                // cases.
                presenter?.updateBadge("CASE_SEARCH", 1)
                presenter?.onRefreshCases()
            }
        }
    }

    /**
     * Starts a fresh keyword search from offset "0". It empties both the list and the adapter
     * first, so no old rows stay visible behind the spinner.
     */
    private fun search(searchKeyword: String) {
        dialogs.clear()
        adapter!!.updateCases(dialogs, "")
        refreshing = true
        endReached = false
        loading = true
        setProgressVisible(true)
        setNoResultVisible(false)
        viewModel.postSearchCases("0", searchType, searchKeyword)
    }

    /**
     * Called by the scroll listener for each further page; refreshing is false here, so showCases
     * appends instead of replacing.
     */
    private fun loadNextPage() {
        refreshing = false
        loading = true
        setProgressVisible(true)
        // The offset is the number of rows already loaded. For example, 40 rows gives "40", and an
        // empty list gives "0".
        val start = layoutManager!!.itemCount.let { if (it > 0) "$it" else "0" }

        // The keyword and teammate requests are independent checks, so either one or both can
        // fire.
        if (keyword.isNotEmpty()) {
            viewModel.postSearchCases(start, searchType, keyword)
        }

        teammateStatus?.let { status ->
            viewModel.getListOfCases(
                status,
                start,
                agentUsernames,
                shopLocationCodes,
                shopCategories,
                roles
            )
        }
    }

    override fun isRefreshing(): Boolean = true

    override fun showCases(dialogs: ArrayList<EasychatDialog>, keyword: String) {
        // Pages for a keyword that no longer matches the current one are ignored and leave loading
        // set.
        if (keyword == this.keyword) {
            loading = false
            setProgressVisible(false)
            if (refreshing) {
                this.dialogs.clear()
                adapter!!.cases.clear()
            }
            // A page with fewer than 20 rows is taken as the last one. For example, 7 rows sets
            // endReached and stops further scrolling loads.
            if (dialogs.size < Integer.parseInt("20")) {
                endReached = true
            }
            this.dialogs.addAll(dialogs)
            // The check runs on the accumulated list, so an empty later page does not show the
            // no-result text once rows exist.
            setNoResultVisible( this.dialogs.size == 0 )
            // The adapter gets only the newly arrived page while this.dialogs holds everything
            // accumulated, so it must append on its own. After a refresh, its cases have already been
            // cleared above.
            adapter!!.updateCases(dialogs, keyword)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_case_search_results, container, false)
        setupToolbar()
        // The adapter is kept when the view is recreated, so rows already loaded survive the
        // recreation.
        if (adapter == null) {
            adapter =
                CaseSearchResultsAdapter(
                    mPresenter,
                    searchType
                )
        }

        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_case_search_results)
        layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        // The listener asks for the next page only while endReached and loading are both false.
        recyclerView.addOnScrollListener(object :
            NextPageScrollListener(layoutManager!!) {
            override fun isLastPage(): Boolean = endReached

            override fun isLoading(): Boolean = loading

            override fun loadNextPage() {
                this@CaseSearchResultsFragment.loadNextPage()
            }
        })
        noResultTextView =
            view.findViewById(R.id.text_view_no_case_notification_case_search_results)
        progressBar =
            view.findViewById(R.id.progress_bar_loading_results_case_search_results)

        return view
    }

    override fun accept(presenter: CaseSearchResultsContract.Presenter) {
        this.mPresenter = Objects.requireNonNull(presenter)
    }

    override fun showEmptyMessage(searchType: String) {
        this.searchType = searchType
    }

    /**
     * Relies on onCreateView having found the progress bar; calling it before then throws.
     */
    private fun setProgressVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        progressBar!!.visibility = visibility
    }

    fun onEndReachedChanged(endReached: Boolean) {
        setEndReached(endReached)
    }

    override fun setEndReached(endReached: Boolean) {
        this.endReached = endReached
    }

    /**
     * The message text is cleared when hidden, not just made invisible.
     */
    private fun setNoResultVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        val message =
            if (visible) JalmenixApplication.getAppContext()
                .getString(R.string.case_search_message_no_result_found)
            else {
                ""
            }
        noResultTextView!!.visibility = visibility
        noResultTextView!!.text = message
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Teammate mode: observe the list, then request the first page with the same flag resets
        // that search uses.
        teammateStatus?.let { status ->

            // Observe the LiveData from the ViewModel
            viewModel.listOfCases.observe(viewLifecycleOwner) { cases ->
                showCases(cases, "")
            }

            refreshing = true
            endReached = false
            loading = true
            setProgressVisible(true)
            setNoResultVisible(false)
            viewModel.getListOfCases(status, "0", agentUsernames, shopLocationCodes, shopCategories, roles)

        }

        // Keyword mode observes the same LiveData but passes the current keyword to showCases, so
        // only results for that keyword are applied.
        if (keyword.isNotEmpty()) {
            // Observe the LiveData from the ViewModel
            viewModel.listOfCases.observe(viewLifecycleOwner) { cases ->
                showCases(cases, keyword)
            }
            search(keyword)
        }
    }
}
