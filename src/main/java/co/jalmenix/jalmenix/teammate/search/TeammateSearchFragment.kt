/*
 * Lets the user narrow a list of teammates by search text, filter-status tags, role, online
 * status, shop and district, then opens a result screen. The teammates come in through newInstance
 * and seed the view model's repository. Selection dialogs and the search bar write choices into
 * TeammateSearchViewModel, and LiveData observers push the resulting state back into the spinner
 * buttons, the clear button and the navigation. A tap on the result view calls result(), and its
 * Data state is combined with the current search filter into a TeammateSearchResultUiBundle. The
 * clear button resets every filter through the same view model setters.
 */
package co.jalmenix.jalmenix.teammate.search

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.case_search.TagButtonAdapter
import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.custom_view.SpinnerFlexboxButton
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionSearchDialog
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionListener
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionDialogCallback
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.IdSelectionElement
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.SelectionElement
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.UserPermissionSelectionElement
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.ValueSelectionElement
import co.jalmenix.jalmenix.custom_view.recycler.decoration.RecyclerItemGridItemDecoration
import co.jalmenix.jalmenix.databinding.FragmentTeammateSearchBinding
import co.jalmenix.jalmenix.teammate.TeammateListProcessor
import co.jalmenix.jalmenix.teammate.search_result.TeammateSearchResultFragment
import co.jalmenix.jalmenix.teammate.search_result.TeammateSearchResultUiBundle
import co.jalmenix.jalmenix.util.BaseFragment
import co.jalmenix.jalmenix.util.ShopMapperImpl
import co.jalmenix.jalmenix.util.ErrorDetailUiState
import co.jalmenix.jalmenix.util.UserManager
import co.jalmenix.jalmenix.util.fragmentArgument
import co.jalmenix.jalmenix.util.permission.UserRolePermissions
import co.jalmenix.jalmenix.util.fragmentViewBinding
import app.bootstrap.ToolbarView

class TeammateSearchFragment :
    BaseFragment(R.layout.fragment_teammate_search) {

    companion object {
        const val TAG = "TEAMMATE_SEARCH_FRAGMENT"

        /**
         * The list is written through the fragmentArgument delegate on the new instance, before
         * any lifecycle call, so authorList is already set when the lazy view model factory reads
         * it.
         */
        fun newInstance(teammates: List<Author>) =
            TeammateSearchFragment().also {
                it.authorList = teammates
            }
    }

    ////////////////view binding/////////////////////////////////////////////////////////////////
    private val viewBinding by fragmentViewBinding(FragmentTeammateSearchBinding::bind)

    ////////////////clear btn/////////////////////////////////////////////////////////////////
    private var clearButton: TextView? = null

    ////////////////args/////////////////////////////////////////////////////////////////
    private var authorList: List<Author> by fragmentArgument()

    ////////////////toolbar/////////////////////////////////////////////////////////////////
    override fun attachToolbar(toolbar: ToolbarView) {
        // The base toolbar setup runs first, then the title and a left button are added on top of
        // it.
        super.attachToolbar(toolbar)
        val title = resources.getString(R.string.teammate_search_team_member)
        toolbar.setTitle(title)

        //clear button
        this.clearButton = toolbar.addLeftButton(::onClearClick)
        this.clearButton?.text = resources.getString(R.string.cleared_condition)
        // The button starts hidden. INVISIBLE rather than GONE keeps its space in the toolbar.
        // filterActiveLiveData turns it visible once a filter is active.
        this.clearButton?.visibility = View.INVISIBLE
    }

    //////////////////destroy view//////////////////////////////////////////////////////////////
    override fun onDestroyView() {
        viewModel.shopsLiveData.removeObservers(this)

        viewBinding.searchBar.searchBarStateLiveData.removeObservers(viewLifecycleOwner)

        viewBinding.selectRoleSpinnerButton.removeDataIndexLiveData.removeObservers(viewLifecycleOwner)

        viewModel.onlineStatusLiveData.removeObservers(viewLifecycleOwner)

        viewBinding.selectShopSpinnerButton.removeDataIndexLiveData.removeObservers(viewLifecycleOwner)
        viewBinding.selectDistrictSpinnerButton.removeDataIndexLiveData.removeObservers(viewLifecycleOwner)
        viewModel.searchFilterLiveData.removeObservers(viewLifecycleOwner)

        viewModel.districtsLiveData.removeObservers(viewLifecycleOwner)
        viewModel.shopsLiveData.removeObservers(viewLifecycleOwner)
        viewModel.permissionSelectionLiveData.removeObservers(viewLifecycleOwner)
        viewModel.emptyStateLiveData.removeObservers(viewLifecycleOwner)
        viewModel.resultLiveData.removeObservers(viewLifecycleOwner)
        viewModel.filterActiveLiveData.removeObservers(viewLifecycleOwner)

        // The toolbar button belongs to the view that is being torn down. attachToolbar assigns a
        // new one the next time a view is built.
        clearButton = null

        // The spinner buttons are released only after the observers on their
        // removeDataIndexLiveData have been removed above.
        viewBinding.selectDistrictSpinnerButton.release()
        viewBinding.selectRoleSpinnerButton.release()
        viewBinding.selectShopSpinnerButton.release()

        // super is called last, so that every viewBinding and viewModel access above happens
        // before the base class finishes destroying the view.
        super.onDestroyView()
    }

    //////////////////init//////////////////////////////////////////////////////////////////////
    private val viewModel: TeammateSearchViewModel by viewModels {
        TeammateSearchViewModelFactory(
            userPermission = UserRolePermissions(user = UserManager.instance.currentUser),
            authorFilterRepository = AuthorFilterRepository(authorList),
            contactLabelProvider = ShopMapperImpl(),
            iTeammateItemSortAndTitleGeneratorUtil = TeammateListProcessor(),
        )
    }

    /**
     * The adapter is a fragment property, so it outlives each view. loadData submits a fresh
     * option list every time a view is created.
     */
    private val tagAdapter = TagButtonAdapter<TeammateSearchFilterStatus>()

    private fun loadData() {
        val filterOptions = viewModel.getFilterStatusOptions(requireContext())
        tagAdapter.submitList(filterOptions)

        // The same list given to the repository in the factory is passed again here, on every
        // onViewCreated.
        viewModel.authorListFilterShopsAndDistrict(authorList)
    }

    private fun initLiveData() {
        viewBinding.searchBar.searchBarStateLiveData
            .observe(viewLifecycleOwner) {
                // Both Close and IsEmpty reset the search text to an empty string. Only TextChange
                // forwards the typed text.
                when (it) {
                    is co.jalmenix.jalmenix.custom_view.SearchBar.State.Close -> {
                        viewModel.updateSearchText("")
                    }
                    is co.jalmenix.jalmenix.custom_view.SearchBar.State.IsEmpty -> {
                        viewModel.updateSearchText("")
                    }
                    is co.jalmenix.jalmenix.custom_view.SearchBar.State.TextChange -> {
                        viewModel.updateSearchText(it.text)
                    }
                }
            }

        viewBinding.selectRoleSpinnerButton.removeDataIndexLiveData
            .observe(viewLifecycleOwner) {
                // The spinner reports which chip was removed, and the view model drops that role
                // from the selection.
                viewModel.removePermission(it)
            }

        viewModel.onlineStatusLiveData
            .observe(viewLifecycleOwner) {
                // Null means no status is chosen, so the button shows the gray placeholder prompt.
                // A chosen status shows its title in black.
                if (it != null) {
                    viewBinding.selectOnlineStatusSpinnerButton.text = it.title
                    viewBinding.selectOnlineStatusSpinnerButton.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.black)
                    )
                } else {
                    viewBinding.selectOnlineStatusSpinnerButton.text =
                        requireContext().getString(R.string.teammate_please_select_status)
                    viewBinding.selectOnlineStatusSpinnerButton.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.gray_808080)
                    )
                }
            }

        viewBinding.selectShopSpinnerButton.removeDataIndexLiveData
            .observe(viewLifecycleOwner) {
                viewModel.removeShop(it)
            }

        viewBinding.selectDistrictSpinnerButton.removeDataIndexLiveData
            .observe(viewLifecycleOwner) {
                viewModel.removeDistrict(it)
            }

        // observed only so the value stays current while the view exists
        viewModel.searchFilterLiveData
            .observe(viewLifecycleOwner) { }

        viewModel.districtsLiveData
            .observe(viewLifecycleOwner) {
                // District keys are kept as they are, and each district name is used as both the
                // label and the value of the spinner data.
                viewBinding.selectDistrictSpinnerButton.setItems(
                    it.entries.map {
                        it.key to SpinnerFlexboxButton.SpinnerFlexboxButtonData(
                            it.value,
                            it.value
                        )
                    }.toMap()
                )
            }

        viewModel.shopsLiveData
            .observe(viewLifecycleOwner) {
                // Shop keys are replaced by their hashCode(). If two keys share a hash, mapKeys
                // keeps only the last entry for it, so one shop would disappear from the spinner.
                viewBinding.selectShopSpinnerButton.setItems(
                    it.mapKeys { it.key.hashCode() }
                        .map {
                            it.key to SpinnerFlexboxButton.SpinnerFlexboxButtonData(
                                it.value,
                                it.value
                            )
                        }
                        .toMap()
                )
            }

        viewModel.permissionSelectionLiveData
            .observe(viewLifecycleOwner) { selectableElements ->
                val map = selectableElements.associate { it.role to it.title }
                viewBinding.selectRoleSpinnerButton.setItems(
                    map.map { it.key to SpinnerFlexboxButton.SpinnerFlexboxButtonData(it.value, it.value) }.toMap()
                )
            }

        viewModel.emptyStateLiveData
            .observe(viewLifecycleOwner) { (shopFilterEnabled, districtFilterEnabled) ->
                if (shopFilterEnabled) {
                    viewBinding.selectShopSpinnerButton.isEnabled = true
                    viewBinding.selectShopSpinnerButton.setClickable(true)
                } else {
                    viewBinding.selectShopSpinnerButton.isEnabled = false
                    viewBinding.selectShopSpinnerButton.setClickable(false)
                }
                if (districtFilterEnabled) {
                    viewBinding.selectDistrictSpinnerButton.isEnabled = true
                    viewBinding.selectDistrictSpinnerButton.setClickable(true)
                } else {
                    viewBinding.selectDistrictSpinnerButton.isEnabled = false
                    viewBinding.selectDistrictSpinnerButton.setClickable(false)
                }
            }

        viewModel.filterActiveLiveData
            .observe(viewLifecycleOwner) {
                // The value can be null, and null leaves the clear button's visibility unchanged.
                when (it) {
                    true -> clearButton?.visibility = View.VISIBLE
                    false -> clearButton?.visibility = View.INVISIBLE
                    else -> Unit
                }
            }

        viewModel.resultLiveData
            .observe(viewLifecycleOwner) { state ->
                when (state) {
                    is ErrorDetailUiState.Data -> {
                        // Navigation needs the current search filter. If searchFilterLiveData
                        // holds no value yet, this Data state is dropped without opening the
                        // result screen.
                        val searchFilter = viewModel.searchFilterLiveData.value ?: return@observe
                        // channel is nullable, so nothing opens when it is absent. The first two
                        // bundle fields come from the pair in the result, and the last two come
                        // from the search filter pair.
                        channel?.replaceFragment(
                            TeammateSearchResultFragment.newInstance(
                                TeammateSearchResultUiBundle(
                                    state.item.first,
                                    state.item.second,
                                    searchFilter.first,
                                    searchFilter.second,
                                )
                            ),
                            "TeammateSearchResultFragmentTag"
                        )
                    }
                    is ErrorDetailUiState.DismissProgress -> onComplete()
                    is ErrorDetailUiState.ShowProgress -> onRefresh()
                    else -> {}
                }
            }
    }

    private fun initOnClickListeners() {
        // Only the item data is used. The view model receives the tapped status.
        tagAdapter.itemClickListener = { _, _, data ->
            viewModel.updateFilterStatus(data)
        }

        viewBinding.selectRoleSpinnerButton.setOnClickListener {
            onPermissionClick(it)
        }

        viewBinding.selectOnlineStatusSpinnerButton.setOnClickListener {
            onStatusClick(it)
        }

        viewBinding.selectShopSpinnerButton.setOnClickListener {
            onFilterClick(it)
        }

        viewBinding.selectDistrictSpinnerButton.setOnClickListener {
            onIdStatusClick(it)
        }

        viewBinding.resultAppCompatTextView.setOnClickListener {
            onSearchClick(it)
        }
    }

    private fun initRecyclerView() {
        val recyclerView = viewBinding.tagRecyclerView

        // Large font scales get fewer columns. For example, a fontScale of 1.6 gives 2 columns,
        // while 1.5 or less gives 3.
        val spanCount = when {
            recyclerView.resources.configuration.fontScale > 1.5f -> 2
            else -> 3
        }

        recyclerView.layoutManager = GridLayoutManager(requireContext(), spanCount)

        // If the context is null, the fallbacks of 14 and 12 are used as raw pixel values, not dp.
        val normal = recyclerView.context?.resources
            ?.getDimensionPixelOffset(R.dimen.dimen_14dp)
            ?: 14
        val large = recyclerView.context?.resources
            ?.getDimensionPixelOffset(R.dimen.dimen_12dp)
            ?: 12

        // The decoration is given the same spanCount as the layout manager, so its spacing matches
        // the grid.
        val itemDecoration = RecyclerItemGridItemDecoration(spanCount, normal, large)

        recyclerView.addItemDecoration(itemDecoration)
        recyclerView.adapter = tagAdapter
        // Selection is enabled on the adapter after it is attached. Tapping a tag then also
        // reports through itemClickListener.
        tagAdapter.selectable = true

        // Removing the item animator makes selection changes redraw in place, without change
        // animations.
        recyclerView.itemAnimator = null
    }

    //////////////////dialogs///////////////////////////////////////////////////////////////////
    private fun createIdStatusDialog(): SelectionSearchDialog {
        val title = requireContext().getString(R.string.select_status)
        // Each option's id is its position in districtIds. The preselected elements take their ids
        // from the keys of districts instead.
        val selections = viewModel.districtIds
            .mapIndexed { index, title -> IdSelectionElement(index, title) }
        val options = viewModel.districts
            .map { IdSelectionElement(it.key, it.value) }
        val cancelText = requireContext().getString(R.string.cancel_button)
        val confirmText = requireContext().getString(R.string.ok_button)

        val selectionSearchDialog = SelectionSearchDialog.newInstance(
            title = title,
            data = selections,
            selectedData = options,
            nagButtonTitle = cancelText,
            posButtonTitle = confirmText,
            onSelectedListener = object : SelectionListener {
                override fun onClear() {}

                override fun onSelectionChanged(selectedItem: List<SelectionElement>) {
                    // Each returned element is cast to IdSelectionElement, and any other element
                    // type throws ClassCastException. The result replaces the whole district
                    // selection as an id-to-name map.
                    val map = selectedItem
                        .map { it as IdSelectionElement }
                        .associate { it.role to it.title }

                    viewModel.setDistricts(map)
                }
            }
        )
        return selectionSearchDialog
    }

    private fun createStatusDialog(): SelectionSearchDialog {
        val title = requireContext().getString(R.string.select_status)
        val options = viewModel.getOnlineStatusElements(requireContext())
        // The current status is passed as selectedData so that the sheet opens with it marked.
        val selections = viewModel.onlineStatusSelection

        val selectionSearchDialog = SelectionSearchDialog.newInstanceFull(
            title = title,
            data = options,
            selectedData = selections,
            // One status: a tap picks it and closes the sheet (the sheet has no buttons).
            selectionCount = 1,
            unselectSupportClose = object : SelectionDialogCallback {
                // When the sheet reports that its selection was cleared, the status is reset to
                // null and the sheet closes itself.
                override fun attach(dialog: SelectionSearchDialog) {
                    viewModel.setOnlineStatus(null)
                    dialog.dismiss()
                }
            },
            onSelectedListener = object : SelectionListener {
                override fun onClear() {}

                override fun onSelectionChanged(selectedItem: List<SelectionElement>) {
                    // An empty list clears the status. Otherwise only the first element is used,
                    // which matches selectionCount = 1.
                    if (selectedItem.isEmpty()) {
                        viewModel.setOnlineStatus(null)
                    } else {
                        viewModel.setOnlineStatus(selectedItem.first() as IdSelectionElement)
                    }
                }
            }
        )
        return selectionSearchDialog
    }

    private fun createPermissionDialog(): SelectionSearchDialog {
        val title = requireContext().getString(R.string.case_search_please_select_role)
        val options = viewModel.getPermissionOptions(requireContext())
        // The role selection held by the view model is used as preselection, so reopening the
        // dialog shows the earlier choices.
        val selections = viewModel.permissionSelection

        val cancelText = requireContext().getString(R.string.cancel_button)
        val confirmText = requireContext().getString(R.string.ok_button)

        val selectionSearchDialog = SelectionSearchDialog.newInstance(
            title = title,
            data = options,
            selectedData = selections,
            nagButtonTitle = cancelText,
            posButtonTitle = confirmText,
            onSelectedListener = object : SelectionListener {
                override fun onClear() {
                }

                override fun onSelectionChanged(selectedItem: List<SelectionElement>) {
                    // The whole list replaces the role selection, and an empty list clears it.
                    // Every element must be a UserPermissionSelectionElement or the cast throws.
                    viewModel.setPermissions(selectedItem.map { it as UserPermissionSelectionElement })
                }
            }
        )
        return selectionSearchDialog
    }

    private fun createFilterDialog(): SelectionSearchDialog {
        val title = requireContext().getString(R.string.select_status)
        // All shops from shopMap are offered. The ones already in shops are preselected, using the
        // same key and value shape.
        val options = viewModel.shopMap.map {
            ValueSelectionElement(it.key, it.value)
        }
        val selections = viewModel.shops
            .map { ValueSelectionElement(it.key, it.value) }
        val cancelText = requireContext().getString(R.string.cancel_button)
        val confirmText = requireContext().getString(R.string.ok_button)

        val selectionSearchDialog = SelectionSearchDialog.newInstance(
            title = title,
            data = options,
            selectedData = selections,
            nagButtonTitle = cancelText,
            posButtonTitle = confirmText,
            onSelectedListener = object : SelectionListener {
                override fun onClear() {
                }

                override fun onSelectionChanged(selectedItem: List<SelectionElement>) {
                    // The selected elements are turned back into a key-to-name map that replaces
                    // the shop selection.
                    val map = selectedItem
                        .map { it as ValueSelectionElement }
                        .associate { it.role to it.title }

                    viewModel.setShops(map)
                }
            }
        )
        return selectionSearchDialog
    }

    //////////////////listeners/////////////////////////////////////////////////////////////////
    private fun onPermissionClick(view: View) {
        // Each tap builds a new dialog from the current view model state, so preselections reflect
        // the latest choices. All four dialogs use the same tag in childFragmentManager.
        val dialog = createPermissionDialog()
        dialog.show(childFragmentManager, "SelectionSearchDialog")
    }

    private fun onStatusClick(view: View) {
        val dialog = createStatusDialog()
        dialog.show(childFragmentManager, "SelectionSearchDialog")
    }

    private fun onFilterClick(view: View) {
        val dialog = createFilterDialog()
        dialog.show(childFragmentManager, "SelectionSearchDialog")
    }

    private fun onIdStatusClick(view: View) {
        val dialog = createIdStatusDialog()
        dialog.show(childFragmentManager, "SelectionSearchDialog")
    }

    private fun onSearchClick(view: View) {
        // This only starts the search. Opening the result screen happens in the resultLiveData
        // observer once a Data state arrives.
        viewModel.result()
    }

    private fun onClearClick(view: View) {
        // The search bar text is cleared directly, in addition to resetting the view model's
        // search text below.
        viewBinding.searchBar.clearText()

        val filterOptions = viewModel.getFilterStatusOptions(requireContext())
        // A fresh option list is resubmitted so that the tag grid drops its visible selection.
        tagAdapter.submitList(filterOptions)

        viewModel.updateSearchText("")
        // The first filter status option becomes the active one. first() throws
        // NoSuchElementException if getFilterStatusOptions returns an empty list.
        viewModel.updateFilterStatus(
            data = viewModel.getFilterStatusOptions(requireContext())
                .first()
        )

        // The role, shop and district buttons are re-enabled here. emptyStateLiveData still sets
        // the shop and district buttons again whenever it emits.
        viewBinding.selectRoleSpinnerButton.isEnabled = true
        viewModel.setPermissions(arrayListOf())

        viewModel.setOnlineStatus(null)

        viewBinding.selectShopSpinnerButton.isEnabled = true
        viewModel.setShops(mapOf())

        viewBinding.selectDistrictSpinnerButton.isEnabled = true
        viewModel.setDistricts(mapOf())
    }

    //////////////////lifecycle/////////////////////////////////////////////////////////////////
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The grid and adapter are set up before loadData submits tags to them. initLiveData runs
        // last, and because LiveData hands each new observer its latest value, state produced
        // earlier still reaches these observers.
        initRecyclerView()
        loadData()
        initOnClickListeners()
        initLiveData()
    }
}
