/*
 * Builds the case search form and turns its state into a results screen. The view model holds all
 * form state; this fragment observes its LiveData to update views, and forwards each tap, typed
 * keyword, dialog result or chip removal back to it. A search either sends the keyword and the
 * chosen search type, or sends the filter lists, to a new CaseSearchResultsFragment. That fragment
 * is wired to a results presenter through the MainPresenter channel and then added. Typed keywords
 * are also kept in a short history, persisted in AppPreferences and shown in a recycler while
 * nothing is being typed.
 */
package co.jalmenix.jalmenix.case_search

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.bootstrap.ToolbarView

import app.data.remote.RemoteDataSourceImpl

import co.jalmenix.jalmenix.MainPresenter
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.status.ListOfCaseStatus
import co.jalmenix.jalmenix.batch_processing_selector.filter.BatchFilterSelectTagDialog
import co.jalmenix.jalmenix.case_search.CaseSearchViewModel.SearchButtonStatus
import co.jalmenix.jalmenix.case_search.CaseSearchViewModel.SelectSpinnerStatus
import co.jalmenix.jalmenix.case_search.results.CaseSearchResultsFragment
import co.jalmenix.jalmenix.case_search.results.CaseSearchResultsPresenter
import co.jalmenix.jalmenix.custom_view.SearchBar
import co.jalmenix.jalmenix.custom_view.SelectButton
import co.jalmenix.jalmenix.custom_view.SpinnerFlexboxButton
import co.jalmenix.jalmenix.custom_view.dialog.MultipleSelectDialog
import co.jalmenix.jalmenix.databinding.FragmentCaseSearchBinding
import co.jalmenix.jalmenix.JalmenixApplication
import co.jalmenix.jalmenix.util.BaseFragment
import co.jalmenix.jalmenix.util.UserManager
import co.jalmenix.jalmenix.util.permission.UserRolePermissions
import co.jalmenix.jalmenix.util.preferences.AppPreferences

import decoration.SpacingItemDecoration

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

import app.chat.JalmenixRepository

import app.realm.NoOpDataSource

import filter.CaseSource

/**
 * The case search form. A keyword search is stored in the case search history, which is listed
 * under the search bar while the keyword is empty: its rows reach this fragment, as the screen's
 * CaseSearchPresenter, through CaseSearchHistoryAdapter and CaseSearchPresenterImpl.
 */
class CaseSearchFragment : BaseFragment(R.layout.fragment_case_search), CaseSearchContract.CaseSearchPresenter {

    /**
     * Created on first access with the factory below; ViewModelProvider scopes it to this
     * fragment, so later accesses get the same instance.
     */
    private val viewModel: CaseSearchViewModel by lazy {
        ViewModelProvider(this, getViewModelFactory()).get(CaseSearchViewModel::class.java)
    }

    /**
     * Builds a repository from the current session, a permission check for the current user, and a
     * shared JalmenixRepository over the remote and no-op data sources.
     */
    private fun getViewModelFactory(): CaseSearchViewModelFactory {
        val userSessionManager = UserManager.instance
        val permissions = UserRolePermissions(
            UserManager.instance.currentUser
        )

        return CaseSearchViewModelFactory(
            CaseSearchRepositoryImpl(
                userSessionManager,
                permissions,
                JalmenixRepository.getInstance(
                    RemoteDataSourceImpl.getInstance(),
                    NoOpDataSource.getInstance()
                )
            )
        )
    }

    /**
     * Stays null until attachToolbar runs with a non-null channel, which is why every use goes
     * through a safe call.
     */
    private var clearButton: TextView? = null

    /**
     * Kept as a field so the delegate's cached binding lives as long as the fragment, while the
     * view lifecycle decides when the cache is cleared.
     */
    private val bindingProperty = BindingDelegate(this)
    private val binding: FragmentCaseSearchBinding by bindingProperty

    /**
     * Must be set by initButtonTags before initView reads it; reading it earlier throws because it
     * is lateinit.
     */
    private lateinit var buttonTagList: List<SearchFilterOption<CaseSearchViewModel.SearchButtonStatus>>

    private fun initButtonTags() {
        buttonTagList = viewModel.createButtonTags(requireContext())
    }

    private val tagAdapter = TagButtonAdapter<CaseSearchViewModel.SearchButtonStatus>()

    /**
     * The action view gets its text and click handler here and starts hidden; the getSearchEnabled
     * observer in initView shows it.
     */
    override fun attachToolbar(toolbar: ToolbarView) {
        super.attachToolbar(toolbar)
        channel?.run {
            refreshHeader()
            finishView()
            clearInput()
            dismissSheet()
            scrollToBottom()
            setToolbarTitle(getString(R.string.case_search_title))
            clearButton = createActionTextView(null)
        }
        // Runs even when channel was null, in which case clearButton keeps whatever it held
        // before, possibly null.
        clearButton?.run {
            text = this@CaseSearchFragment.getString(R.string.case_search_clear_apply)
            visibility = View.INVISIBLE
            // A click on this toolbar action starts the search through onSearchClick.
            setOnClickListener {
                onSearchClick(it)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The bar's lifecycle binding uses the same view lifecycle owner that its state LiveData
        // is observed with in onViewCreated.
        binding.searchBar.unbindLifecycle(viewLifecycleOwner)
    }

    /**
     * In Tag mode typing is blocked and old text is cleared, because the keyword then comes only
     * from the tag sheet opened by openTagSheet.
     */
    private fun configButtonStatus(binding: FragmentCaseSearchBinding) {
        viewModel.getSearchButtonStatus().observe(viewLifecycleOwner) {
            if (SearchButtonStatus.Tag != it) {
                binding.searchBar.setEditable(true)
            } else {
                binding.searchBar.setEditable(false)
                binding.searchBar.clearText()
            }
        }
    }

    private fun initView() {

        // The boolean is unwrapped with !!, so a null emission from the view model would throw.
        viewModel.getSearchEnabled().observe(viewLifecycleOwner) {
            if (it!!)
                clearButton?.visibility = View.VISIBLE
            else
                clearButton?.visibility = View.INVISIBLE
        }

        // Marks the tapped option as clicked and all others as not clicked. For example, with
        // three tags and a tap at position 1, options 0 and 2 are cleared and redrawn, and option
        // 1 is set. Only the cleared rows are notified here.
        tagAdapter.itemClickListener = { _, viewPosition, item ->
            buttonTagList.forEachIndexed { index, searchFilterOption ->
                if (viewPosition == index) {
                    searchFilterOption.isClick = true
                } else {
                    searchFilterOption.isClick = false
                    tagAdapter.notifyItemChanged(index)
                }
            }
            viewModel.selectSearchButton(item.status)
        }

        // Three tag buttons per row. When context is missing, the fallbacks are 14 px (halved to
        // 7) and 12 px. On a 2x screen the 14dp gap is 28 px, so each cell edge gets 14 px.
        binding.tagRecyclerView.apply {
            layoutManager = GridLayoutManager(requireContext(), 3)
            // Half of the 14dp gap goes on each side of a cell
            val halfSpacing =
                (context?.resources?.getDimensionPixelOffset(R.dimen.dimen_14dp) ?: 14) / 2
            addItemDecoration(
                SpacingItemDecoration(
                    halfSpacing,
                    0,
                    halfSpacing,
                    context?.resources?.getDimensionPixelOffset(R.dimen.dimen_12dp) ?: 12,
                )
            )
            adapter = tagAdapter
        }

        // The same list objects are mutated by the click listener above, so the adapter sees the
        // updated isClick flags.
        tagAdapter.submitList(buttonTagList)

    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: buttonTagList must exist before initView submits it to the adapter.
        initButtonTags()
        initView()

        // Assigned before the first showSearchHistory call; until then that method only updates
        // the adapter.
        historyRecycler = view.findViewById<RecyclerView>(R.id.recycler_search_history_case_search).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = historyAdapter
        }
        showSearchHistory(true)

        // An empty or closed bar clears the keyword. History is shown for every state except an
        // active text change, so it disappears while typing.
        binding.searchBar.searchBarStateLiveData.observe(viewLifecycleOwner) {
            when (it) {
                SearchBar.State.IsEmpty -> {
                    viewModel.setKeyword(null)
                }
                is SearchBar.State.TextChange -> {
                    viewModel.setKeyword(it.text)
                }
                SearchBar.State.Close -> {
                    viewModel.setKeyword(null)
                }
                else -> {}
            }
            showSearchHistory(it !is SearchBar.State.TextChange)
        }

        // Both check boxes call toggleSearchMode. The isKeywordSearch observer below then sets
        // which one is checked.
        binding.contractCheckBox.setOnClickListener {
            onClearClick(it)
        }

        binding.customCheckBox.setOnClickListener {
            onApplyClick(it)
        }

        // Tapping the bar, or giving it focus, opens the tag sheet. openTagSheet only does
        // anything in Tag mode.
        binding.searchBar.setSearchBarOnClickListener(object : SearchBar.OnSearchBarClickListener {
            override fun onClick(view: SearchBar) {
                openTagSheet()
            }
        })

        binding.searchBar.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) openTagSheet()
        }

        // A chip removed from a spinner reports its index, and the view model drops the entry at
        // that index from its selection.
        binding.roleSpinner.removeDataIndexLiveData.observe(viewLifecycleOwner) {
            viewModel.removeRoleAt(it!!)
        }

        binding.regionSpinner.removeDataIndexLiveData.observe(viewLifecycleOwner) {
            viewModel.removeRegionAt(it!!)
        }

        binding.shopSpinner.removeDataIndexLiveData.observe(viewLifecycleOwner) {
            viewModel.removeShopAt(it!!)
        }

        binding.teammateSpinner.removeDataIndexLiveData.observe(viewLifecycleOwner) {
            viewModel.removeTeammateAt(it!!)
        }

        // The order must match getSearchButtonStatuses, because initButtons pairs buttons and
        // statuses by index.
        selectButtons = arrayOf(
            binding.nameButton,
            binding.telButton,
            binding.emailButton,
            binding.tagButton,
            binding.noteButton,
            binding.messageButton,
        )

        initButtons()

        // GoneTeammates hides the role, region, shop and teammate filters with INVISIBLE, which
        // keeps their space, and strips the contract box's drawable and padding. GoneOMO removes
        // only region and shop with GONE, which frees their space.
        viewModel.getRoleGoneStatus().observe(viewLifecycleOwner) { status ->
            when (status) {
                CaseSearchViewModel.RoleGoneStatus.GoneTeammates -> {
                    binding.contractCheckBox.buttonDrawable = null

                    binding.contractCheckBox.setPadding(0, 0, 0, 0)

                    binding.customCheckBox.visibility = View.INVISIBLE

                    binding.roleTextView.visibility = View.INVISIBLE
                    binding.roleSpinner.visibility = View.INVISIBLE

                    binding.regionTextView.visibility = View.INVISIBLE
                    binding.regionSpinner.visibility = View.INVISIBLE

                    binding.shopTextView.visibility = View.INVISIBLE
                    binding.shopSpinner.visibility = View.INVISIBLE

                    binding.teammateTextView.visibility = View.INVISIBLE
                    binding.teammateSpinner.visibility = View.INVISIBLE
                }
                CaseSearchViewModel.RoleGoneStatus.GoneOMO -> {
                    binding.regionTextView.visibility = View.GONE
                    binding.regionSpinner.visibility = View.GONE

                    binding.shopTextView.visibility = View.GONE
                    binding.shopSpinner.visibility = View.GONE
                }
                else -> {}
            }
        }

        // Whichever of region or shop is the active selection has its spinner disabled.
        // onRegionClick and onShopClick check the same status, so a disabled spinner opens no
        // dialog.
        viewModel.getSelectSpinnerStatus().observe(viewLifecycleOwner) { status ->
            when (status) {
                SelectSpinnerStatus.Non, null -> {
                    binding.regionSpinner.isEnabled = true
                    binding.shopSpinner.isEnabled = true
                }
                SelectSpinnerStatus.Region -> {
                    binding.regionSpinner.isEnabled = false
                    binding.shopSpinner.isEnabled = true
                }
                SelectSpinnerStatus.SHOP -> {
                    binding.regionSpinner.isEnabled = true
                    binding.shopSpinner.isEnabled = false
                }
                else -> {}
            }
        }

        // The two boxes act as a pair: keyword mode checks the contract box, filter mode checks
        // the custom box.
        viewModel.isKeywordSearch().observe(viewLifecycleOwner) {
            if (it!!) {
                binding.contractCheckBox.isChecked = true
                binding.customCheckBox.isChecked = false
            } else {
                binding.contractCheckBox.isChecked = false
                binding.customCheckBox.isChecked = true
            }
        }

        configButtonStatus(binding)

        // Keys are kept. Each value becomes both fields of the chip data, so a chip shows and
        // carries the selected label.
        viewModel.getSelectedRoles().observe(viewLifecycleOwner) {
            binding.roleSpinner.setItems(
                it!!.mapValues {
                    SpinnerFlexboxButton.SpinnerFlexboxButtonData(it.value, it.value)
                }.toMap()
            )
        }

        viewModel.getSelectedRegions().observe(viewLifecycleOwner) {
            binding.regionSpinner.setItems(
                it!!.mapValues {
                    SpinnerFlexboxButton.SpinnerFlexboxButtonData(it.value, it.value)
                }.toMap()
            )
        }

        viewModel.getSelectedShops().observe(viewLifecycleOwner) {
            binding.shopSpinner.setItems(
                it!!.mapValues {
                    SpinnerFlexboxButton.SpinnerFlexboxButtonData(it.value, it.value)
                }.toMap()
            )
        }

        viewModel.getSelectedTeammates().observe(viewLifecycleOwner) {
            binding.teammateSpinner.setItems(
                it!!.mapValues {
                    SpinnerFlexboxButton.SpinnerFlexboxButtonData(it.value, it.value)
                }.toMap()
            )
        }

        // Only a true value clears the teammate chips; false leaves them as they are.
        viewModel.getClearTeammates().observe(viewLifecycleOwner) {
            if (it!!) binding.teammateSpinner.clearItems()
        }

        viewModel.getTeammatesResult().observe(viewLifecycleOwner) {
        }

        binding.roleSpinner.setOnClickListener {
            onRoleClick(it)
        }

        binding.regionSpinner.setOnClickListener {
            onRegionClick(it)
        }

        binding.shopSpinner.setOnClickListener {
            onShopClick(it)
        }

        binding.teammateSpinner.setOnClickListener {
            onTeammateClick(it)
        }

        // Called last, after all observers are registered, so the first emissions from these loads
        // reach the views.
        viewModel.fetchTeammates()
        viewModel.loadFilterOptions(requireContext())
    }

    /**
     * Opens a tag picker only while Tag is the selected search type. The picked tag is written
     * into the bar; then the observer removes itself and the dialog closes. Each open creates a
     * new dialog.
     */
    private fun openTagSheet() {
        viewModel.getSearchButtonStatus().value.run {
            if (SearchButtonStatus.Tag == this) {
                val title = getString(R.string.batch_channel_tag)
                val dialog = BatchFilterSelectTagDialog.newInstance(title)
                dialog.tagSelection.observe(viewLifecycleOwner) {
                    binding.searchBar.editText = it!!
                    dialog.tagSelection.removeObservers(viewLifecycleOwner)
                    dialog.dismiss()
                }
                dialog.showDialog(childFragmentManager)
            }
        }
    }

    /**
     * Keyword mode passes the search type and keyword. Filter mode passes all case statuses plus
     * the view model's accounts, stages, tags and roles, and is wired as a name search. In both
     * modes the presenter is wired only when channel is a MainPresenter.
     */
    private fun onSearchClick(view: View) {

        val fragment = if (viewModel.isKeywordSearch().value == true) {

            // A missing status or keyword becomes "". An empty search type matches no branch in
            // setSearchResultListener, so no results presenter is registered.
            val searchType = viewModel.getSearchButtonStatus().value?.searchType ?: ""

            val keyword = viewModel.getKeyword().value ?: ""
            // Blank keywords are searched but never stored in history.
            if (keyword.isNotBlank()) saveSearchHistory(keyword)

            CaseSearchResultsFragment.newInstance(
                searchType,
                keyword,
            ).also {

                val res = channel
                if (res is MainPresenter) {
                    setSearchResultListener(it, res, searchType)
                    it.accept(res)
                }
            }

        } else {

            val statuses = ListOfCaseStatus.All
            val accounts = viewModel.getAccounts()
            val stages = viewModel.getStages()
            val tags = viewModel.getTags()
            val roles = viewModel.getRoles()
            CaseSearchResultsFragment.newTeammateInstance(
                statuses,
                accounts,
                stages,
                tags,
                roles,
            ).also {

                val res = channel
                if (res is MainPresenter) {
                    setSearchResultListener(it, res, "CASE_SEARCH_NAME")
                    it.accept(res)
                }
            }
        }

        // If channel is null, the results fragment is built but never shown.
        channel?.addFragment(fragment, CaseSearchResultsFragment.FRAGMENT_TAG)
    }

    /**
     * Creates a fresh results presenter for the fragment and registers it in the MainPresenter
     * slot for the search type. Any type not listed, including "", registers nothing.
     */
    private fun setSearchResultListener(
        fragment: CaseSearchResultsFragment,
        presenter: MainPresenter,
        searchType: String
    ) {
        val resultsPresenter = CaseSearchResultsPresenter(
            JalmenixRepository.getInstance(
                RemoteDataSourceImpl.getInstance(),
                NoOpDataSource.getInstance()
            ),
            fragment
        )
        when (searchType) {
            "CASE_SEARCH_NAME" -> {
                presenter.setNameSearchResultsView(resultsPresenter)
            }
            "CASE_SEARCH_NOTE" -> {
                presenter.setNoteSearchResultsView(resultsPresenter)
            }
            "CASE_SEARCH_EMAIL" -> {
                presenter.setEmailSearchResultsView(resultsPresenter)
            }
            "CASE_SEARCH_PHONE" -> {
                presenter.setPhoneSearchResultsView(resultsPresenter)
            }
            "CASE_SEARCH_MESSAGE" -> {
                presenter.setMessageSearchResultsView(resultsPresenter)
            }
            "CASE_SEARCH_TAG" -> {
                presenter.setTagSearchResultsView(resultsPresenter)
            }
        }
    }

    /**
     * The dialog lists the second element of each role option. It starts from the current
     * selection, or an empty map if there is none. Each result replaces the whole selection with a
     * copy of the returned map.
     */
    private fun onRoleClick(view: View) {
        val title = getString(R.string.case_search_please_select_role)
        val items = viewModel.getRoleOptions().map {
            it.second
        }.toTypedArray()
        val dialog = MultipleSelectDialog.create(
            title,
            items,
            viewModel.getSelectedRoles().value ?: LinkedHashMap()
        )
        dialog.showIn(childFragmentManager)
        dialog.result.observe(viewLifecycleOwner) {
            viewModel.setSelectedRoles(it!!.toMap())
        }
    }

    /**
     * Teammates are refreshed before their names are read, so the dialog lists the view model's
     * list as it stands after the refresh call.
     */
    private fun onTeammateClick(view: View) {
        viewModel.refreshTeammates()
        val items = viewModel.getTeammates().map { it.name }.toTypedArray()
        val title = getString(R.string.case_search_please_select_teammate)
        val dialog = MultipleSelectDialog.create(
            title,
            items,
            viewModel.getSelectedTeammates().value ?: LinkedHashMap()
        )
        dialog.showIn(childFragmentManager)
        dialog.result.observe(viewLifecycleOwner) {
            viewModel.setSelectedTeammates(it!!.toMap())
        }
    }

    /**
     * Same pattern as onRoleClick, but skipped while region is the active selection.
     */
    private fun onRegionClick(view: View) {

        if (SelectSpinnerStatus.Region != viewModel.getSelectSpinnerStatus().value) {

            val title = getString(R.string.case_search_please_select_region)
            val items = viewModel.getRegionOptions()

            val dialog = MultipleSelectDialog.create(
                title,
                items,
                viewModel.getSelectedRegions().value ?: LinkedHashMap()
            )
            dialog.showIn(childFragmentManager)
            dialog.result.observe(viewLifecycleOwner) {
                viewModel.setSelectedRegions(it!!.toMap())
            }
        }
    }

    /**
     * Shop option labels are the values of the view model's shop map.
     */
    private fun onShopClick(view: View) {

        if (SelectSpinnerStatus.SHOP != viewModel.getSelectSpinnerStatus().value) {

            val title = getString(R.string.case_search_please_select_shop)
            val items = viewModel.getShopOptions().values.toTypedArray()

            val dialog = MultipleSelectDialog.create(
                title,
                items,
                viewModel.getSelectedShops().value ?: LinkedHashMap()
            )
            dialog.showIn(childFragmentManager)
            dialog.result.observe(viewLifecycleOwner) {
                viewModel.setSelectedShops(it!!.toMap())
            }
        }
    }

    /**
     * Both check boxes toggle the mode, so tapping either one switches between keyword and filter
     * search.
     */
    private fun onClearClick(view: View) {
        viewModel.toggleSearchMode()
    }

    private fun onApplyClick(view: View) {
        viewModel.toggleSearchMode()
    }

    companion object {
        fun newInstance(): CaseSearchFragment = CaseSearchFragment()

        /** How many keywords the history keeps, newest first. */
        const val HISTORY_SIZE = 5
    }

    /**
     * Loaded from preferences once, on first use. After that this in-memory list is the working
     * copy, and every change is written back in full.
     */
    private val searchHistory: ArrayList<String> by lazy {
        AppPreferences.getCaseSearchHistories(JalmenixApplication.getAppContext())
    }

    /**
     * CaseSearchPresenterImpl wraps this fragment, so history rows call back into the
     * CaseSearchPresenter overrides below.
     */
    private val historyAdapter = CaseSearchHistoryAdapter(CaseSearchPresenterImpl(this))

    private var historyRecycler: RecyclerView? = null

    /** The history shows while no keyword is typed and there is one. */
    private fun showSearchHistory(show: Boolean) {
        // The adapter is updated even when the list is being hidden, so it matches searchHistory
        // the next time it shows.
        historyAdapter.setKeywords(searchHistory)
        historyRecycler?.visibility = if (show && searchHistory.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /** A searched keyword goes first in the stored history, once, and the oldest beyond HISTORY_SIZE go. */
    private fun saveSearchHistory(keyword: String) {
        // Removing the keyword first keeps it unique. For example, with [a,b,c,d,e], saving c
        // gives [c,a,b,d,e]; saving f gives [f,a,b,c,d,e], and the loop then drops e.
        searchHistory.remove(keyword)
        searchHistory.add(0, keyword)
        while (searchHistory.size > HISTORY_SIZE) searchHistory.removeAt(HISTORY_SIZE)
        AppPreferences.setCaseSearchHistories(searchHistory, JalmenixApplication.getAppContext())
    }

    /** A history row was tapped (CaseSearchPresenterImpl.onHistoryKeywordSelected): it becomes the keyword. */
    override fun searchKeyword(value: String) {
        // The bar reports only typed text, so the form is given the keyword too.
        binding.searchBar.editText = value
        // Keeps the form's keyword in step with the tapped row; history is hidden as if typing had
        // started.
        viewModel.setKeyword(value)
        showSearchHistory(false)
    }

    /** A history row's delete icon (CaseSearchPresenterImpl.showSearchKeyword): the keyword leaves the history. */
    override fun searchByPhone(phone: String) {
        // Removes the first equal entry, writes the list back, then redraws. If the list is now
        // empty, the recycler is hidden.
        searchHistory.remove(phone)
        AppPreferences.setCaseSearchHistories(searchHistory, JalmenixApplication.getAppContext())
        showSearchHistory(true)
    }

    /**
     * With the list empty, showSearchHistory(true) still hides the recycler.
     */
    override fun clearSearchHistory() {
        searchHistory.clear()
        AppPreferences.setCaseSearchHistories(searchHistory, JalmenixApplication.getAppContext())
        showSearchHistory(true)
    }

    /** A search asked for by CaseSearchPresenterImpl.showSearchResults: the keyword is searched. */
    override fun searchByName(query: String) {
        searchKeyword(query)
    }

    override fun setFilter(typeSearchFilter: CaseSource) {}

    override fun accept(value: CaseSearchContract.CaseSearchView) {}

    /**
     * Filled in onViewCreated before initButtons runs; it is empty until then.
     */
    private var selectButtons: Array<SelectButton> = arrayOf()

    /**
     * Pairs each button with the status at the same index and stops at the shorter of the two
     * lists. A click passes the stored status to selectSearchButton, the same call the tag grid
     * makes.
     */
    private fun initButtons() {
        for (at in selectButtons.indices) {
            if (at >= viewModel.getSearchButtonStatuses().size) break
            selectButtons[at].tag = viewModel.getSearchButtonStatuses()[at]
            selectButtons[at].isClickChangeStatus = false
            selectButtons[at].onSelectClick = { view, isChecked ->
                viewModel.selectSearchButton(view.tag)
            }
        }
    }

    /**
     * Binds the fragment's view lazily and caches the binding for the current view lifecycle, so
     * the binding and its views are released when that lifecycle is destroyed.
     */
    class BindingDelegate(
        private val fragment: Fragment
    ) : ReadOnlyProperty<Fragment, FragmentCaseSearchBinding>,
        DefaultLifecycleObserver {

        private var cachedBinding: FragmentCaseSearchBinding? = null

        override fun getValue(
            thisRef: Fragment,
            property: KProperty<*>
        ): FragmentCaseSearchBinding {
            // Cache hit returns directly. Otherwise the current view is bound, which throws if the
            // fragment has no view.
            return cachedBinding ?: FragmentCaseSearchBinding.bind(fragment.requireView())
                .also {
                    val lifecycle = fragment.viewLifecycleOwner.lifecycle
                    // The binding is cached and the observer added only while the view lifecycle
                    // is not DESTROYED. A binding made after that is returned but not cached.
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                        lifecycle.addObserver(this)
                        cachedBinding = it
                    }
                }
        }

        override fun onDestroy(owner: LifecycleOwner) {
            // Clearing the cache lets the next view, after recreation, get a fresh binding instead
            // of the old one.
            cachedBinding = null
        }
    }
}
