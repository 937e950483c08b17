/*
 * Holds the state of a teammate search screen as LiveData: the search field and text, the selected
 * roles, online status, shops and districts. result() runs the repository's author list through a
 * flow chain of text, role, status, shop and district filters, turns the survivors into teammate
 * items, and posts progress, data and dismiss states to resultLiveData. Each filter reads its
 * selection when the flow is collected, so result() must be called again after any selection
 * changes. authorListFilterShopsAndDistrict separately works out the district ids and shop map
 * offered for a given author list.
 */
package co.jalmenix.jalmenix.teammate.search

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.case_search.SearchFilterOption
import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.IdSelectionElement
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.UserPermissionSelectionElement
import co.jalmenix.jalmenix.teammate.TeammateItem
import co.jalmenix.jalmenix.teammate.TeammateListMapper
import co.jalmenix.jalmenix.util.AvailabilityIndicatorUtil
import co.jalmenix.jalmenix.util.ContactLabelProvider
import co.jalmenix.jalmenix.util.LiveDataUtil
import co.jalmenix.jalmenix.util.ErrorDetailUiState
import co.jalmenix.jalmenix.util.permission.UserRolePermissions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class TeammateSearchViewModel(
    private val userPermission: UserRolePermissions,
    private val authorFilterRepository: AuthorFilter,
    private val contactLabelProvider: ContactLabelProvider,
    private val iTeammateItemSortAndTitleGeneratorUtil:TeammateListMapper) : ViewModel() {

    /**
     * Both result() and authorListFilterShopsAndDistrict post to this one LiveData, so their
     * ShowProgress and DismissProgress states can interleave.
     */
    private val mutableResultLiveData = MutableLiveData<ErrorDetailUiState<Pair<List<TeammateItem>, List<Author>>>>()
    val resultLiveData: LiveData<ErrorDetailUiState<Pair<List<TeammateItem>, List<Author>>>>
        get() = mutableResultLiveData

    /**
     * It starts as NAME with empty text so that updateSearchText and updateFilterStatus, which act
     * only on a non-null value, always have the other half of the pair to copy.
     */
    private val mutableSearchFilter = MutableLiveData<Pair<TeammateSearchFilterStatus,String>>(Pair(TeammateSearchFilterStatus.NAME,""))
    val searchFilterLiveData: LiveData<Pair<TeammateSearchFilterStatus,String>>
        get() = mutableSearchFilter

    private val mutablePermissionSelection = MutableLiveData<List<UserPermissionSelectionElement>>()
    val permissionSelectionLiveData: LiveData<List<UserPermissionSelectionElement>>
        get() = mutablePermissionSelection

    private val mutableOnlineStatusSelection = MutableLiveData<IdSelectionElement>()
    val onlineStatusLiveData: LiveData<IdSelectionElement>
        get() = mutableOnlineStatusSelection

    private val mutableDistricts = MutableLiveData<MutableMap<Int, String>>()
    val districtsLiveData:LiveData<MutableMap<Int, String>>
        get() = mutableDistricts

    /**
     * Set only by authorListFilterShopsAndDistrict from the district flow's result; it is empty
     * until that job emits.
     */
    var districtIds: Array<String> = arrayOf()
        private set

    private val mutableShops = MutableLiveData<MutableMap<String, String>>()
    val shopsLiveData:LiveData<MutableMap<String, String>>
        get() = mutableShops

    var shopMap: Map<String,String> = emptyMap()
        private set

    val districts
        get() = mutableDistricts.value ?: mutableMapOf()

    val shops
        get() = mutableShops.value ?: mutableMapOf()

    /**
     * This wraps the single selected status in a list, and is empty when nothing is selected. An
     * ArrayList, as is the options list: the selection dialog puts both in its arguments as such.
     */
    val onlineStatusSelection
        get() = if(mutableOnlineStatusSelection.value == null) arrayListOf() else arrayListOf(mutableOnlineStatusSelection.value!!)

    val permissionSelection
        get() = mutablePermissionSelection.value ?: arrayListOf()


    /**
     * The first value is whether the districts are empty and the second whether the shops are,
     * which is the reverse of the argument order; a null map counts as empty.
     */
    val emptyStateLiveData: LiveData<Pair<Boolean, Boolean>> = LiveDataUtil.combineLatest(shopsLiveData,districtsLiveData){ shopsData, districtsData ->
        Pair(districtsData.isNullOrEmpty(),shopsData.isNullOrEmpty())
    }

    /**
     * True when any filter is away from its default. For example, PHONE_NO with empty text counts
     * as active, but NAME with empty text does not.
     */
    val filterActiveLiveData: LiveData<Boolean> = LiveDataUtil
        .combineLatest(searchFilterLiveData, permissionSelectionLiveData, onlineStatusLiveData, shopsLiveData, districtsLiveData) { searchFilter, permissions, onlineStatus, shopsData, districtsData ->
            arrayOf(
                searchFilter?.let {
                    (it.first != TeammateSearchFilterStatus.NAME || it.second.isNotEmpty())
                } ?: false,
                permissions?.isNotEmpty() ?: false,
                onlineStatus != null,
                shopsData?.isNotEmpty() ?: false,
                districtsData?.isNotEmpty() ?: false
            ).contains(true)
        }

    /**
     * The flow is cold, so each collect in result() resets the repository and then reads the
     * search filter as it is at that moment, not when the flow was built.
     */
    private val checkSearchTextFilterFlow = flow<List<Author>> {
        authorFilterRepository.reset()
        val data = mutableSearchFilter.value
        emit( if(data == null) authorFilterRepository.list else authorFilterRepository.filterByText(authorFilterRepository.list, data.first, data.second))
    }.flowOn(Dispatchers.Default)

    private fun districtFlow(list: List<Author>): Flow<Array<String>> = flow{
        emit(contactLabelProvider.toAuthorShopCategories(list))
    }.flowOn(Dispatchers.Default)


    private fun shopsFlow(list: List<Author>):Flow<Map<String, String>> = flow{
        emit(contactLabelProvider.toAuthorShopNameMap(list))
    }.flowOn(Dispatchers.Default)

    var resultJob: Job? = null

    /**
     * The codes given here are matched back to UserOnlineStatus by filterByOnlineStatus through
     * the element's role.
     */
    fun getOnlineStatusElements(context: Context): List<IdSelectionElement> = arrayListOf(
        IdSelectionElement(AvailabilityIndicatorUtil.UserOnlineStatus.DIALOG_ONLINE.code, context.getString(R.string.dialog_online)),
        IdSelectionElement(AvailabilityIndicatorUtil.UserOnlineStatus.DIALOG_OFFLINE.code, context.getString(R.string.dialog_offline)),
        IdSelectionElement(AvailabilityIndicatorUtil.UserOnlineStatus.DIALOG_DISABLE.code, context.getString(R.string.dialog_disable))
    )

    var authorFilterJob: Job? = null

    fun getPermissionOptions(context:Context): List<UserPermissionSelectionElement> = userPermission.getAllRoleOptions(context).map {
        UserPermissionSelectionElement(it.first,it.second)
    }

    /**
     * Only the name option is passed true, which matches the NAME default in mutableSearchFilter.
     */
    internal fun getFilterStatusOptions(context: Context)  = listOf(
        SearchFilterOption(context.getString(R.string.teammate_name), true, TeammateSearchFilterStatus.NAME),
        SearchFilterOption(context.getString(R.string.teammate_phone_no), false, TeammateSearchFilterStatus.PHONE_NO),
        SearchFilterOption(context.getString(R.string.teammate_email), false, TeammateSearchFilterStatus.EMAIL),
        SearchFilterOption(context.getString(R.string.teammate_staff_id), false, TeammateSearchFilterStatus.STAFF_ID)
    )

    /**
     * The map is edited in place and then set again so that observers are notified; this happens
     * even when the id was not in the map. It does nothing when no districts are set.
     */
    fun removeDistrict(id: Int){
        mutableDistricts.value?.let {
            it.remove(id)
            mutableDistricts.value = it
        }
    }

    fun removePermission(id: Int){
        mutablePermissionSelection.value?.let {
            // The stored list is edited in place through this cast. Observers are notified only
            // when an element with the matching role is found.
            val list = it as MutableList<UserPermissionSelectionElement>
            val findData = list.firstOrNull {
                    data -> data.role == id
            }
            if(findData != null) mutablePermissionSelection.value = list.apply { remove(findData) }
        }
    }

    /**
     * Shops are keyed by string, but callers pass the key's hashCode. Only the first key in
     * iteration order with that hash is removed, and observers are notified only when a key
     * matched.
     */
    fun removeShop(hashCode: Int){
        mutableShops.value?.let {
            val findData = it.keys.firstOrNull { data -> data.hashCode() == hashCode }
            if(findData != null) {
                it.remove(findData)
                mutableShops.value = it
            }

        }
    }

    fun setPermissions(selectedItemsList: List<UserPermissionSelectionElement>) {mutablePermissionSelection.value = selectedItemsList}

    /**
     * The selected element's role is matched to the UserOnlineStatus with the same code. first
     * throws if no code matches, and a null selection returns the list unchanged.
     */
    fun filterByOnlineStatus(authors: List<Author>): List<Author> {
        return mutableOnlineStatusSelection.value?.let {
            authorFilterRepository.filterByOnlineStatus(authors, AvailabilityIndicatorUtil.UserOnlineStatus.values().first {
                    status -> status.code == it.role
            }) ?: authors
        } ?: authors
    }

    /**
     * The earlier run is cancelled so that an old result cannot overwrite a newer one. Each step
     * passes its output to the next, and the final pair holds the mapped teammate items with the
     * filtered authors. The mapper gets an ArrayList copy. Data and DismissProgress are set back
     * to back on the main thread.
     */
    fun result() {
        resultJob?.cancel()
        mutableResultLiveData.value = ErrorDetailUiState.ShowProgress()
        resultJob = viewModelScope.launch {
            checkSearchTextFilterFlow.map {
                filterByPermission(it)
            }.map {
                filterByOnlineStatus(it)
            }.map {
                filterByShop(it)
            }.map{
                filterByDistrict(it)
            }.map {
                Pair(iTeammateItemSortAndTitleGeneratorUtil.toTeammateItems(ArrayList(it)), it)
            }.collect{
                mutableResultLiveData.value = ErrorDetailUiState.Data(it)
                mutableResultLiveData.value = ErrorDetailUiState.DismissProgress()
            }
        }

    }

    /**
     * A null selection leaves the list as it is. An empty selection is still passed to
     * filterByRole as an empty role list.
     */
    fun filterByPermission(authors: List<Author>): List<Author> =
        mutablePermissionSelection.value?.let {
            authorFilterRepository.filterByRole(authors, it.map { data ->
                data.role
            }.toMutableList())
        } ?: authors

    /**
     * The whole shop map, names included, is handed to the repository; a null map skips the
     * filter.
     */
    fun filterByShop(authors: List<Author>): List<Author> =
        mutableShops.value?.let {
            authorFilterRepository.filterByShopCode(authors, it)
        } ?: authors

    fun filterByDistrict(authors: List<Author>): List<Author> =
        mutableDistricts.value?.let {
            authorFilterRepository.filterByCategory(authors, it)
        } ?: authors

    /**
     * The map is copied into a mutable map so that removeDistrict can edit it in place without
     * touching the caller's map.
     */
    fun setDistricts(map: Map<Int, String>) {
        mutableDistricts.value = map.toMutableMap()
    }

    /**
     * Only the field changes and the current search text is kept; nothing is re-run until result()
     * is called.
     */
    internal fun updateFilterStatus(data: SearchFilterOption<TeammateSearchFilterStatus>){
        mutableSearchFilter.value?.let{
            mutableSearchFilter.value = Pair(data.status, it.second)
        }
    }

    /**
     * The old map is cleared before it is replaced with a mutable copy of the new one.
     */
    fun setShops(shopsMap: Map<String, String>) {
        mutableShops.value?.clear()
        mutableShops.value = shopsMap.toMutableMap()
    }

    /**
     * District ids and the shop map are worked out in two flows on Dispatchers.Default. combine
     * emits once both have produced a value, and each flow emits one value, so the collect block
     * runs once per call. An earlier authorFilterJob is not cancelled here.
     */
    fun authorListFilterShopsAndDistrict(list: List<Author>) {
        mutableResultLiveData.value = ErrorDetailUiState.ShowProgress()
        authorFilterJob = viewModelScope.launch {
            districtFlow(list).combine(shopsFlow(list)){ districtNames, shopsMap ->
                Pair(districtNames,shopsMap)
            }.collect { data ->
                districtIds = data.first
                shopMap = data.second
                mutableResultLiveData.value = ErrorDetailUiState.DismissProgress()
            }
        }

    }

    /**
     * Both jobs are cancelled explicitly, although viewModelScope is cancelled when the ViewModel
     * is cleared as well.
     */
    override fun onCleared() {
        super.onCleared()
        resultJob?.cancel()
        authorFilterJob?.cancel()
    }

    /**
     * Passing null clears the online status filter, so filterByOnlineStatus returns its input.
     */
    fun setOnlineStatus(selectionElement: IdSelectionElement?) {
        mutableOnlineStatusSelection.value = selectionElement
    }

    /**
     * Only the text changes and the selected field is kept; call result() to apply it.
     */
    fun updateSearchText(search: String) {
        mutableSearchFilter.value?.let {
                mutableSearchFilter.value = Pair(it.first,search)
        }

    }


}
