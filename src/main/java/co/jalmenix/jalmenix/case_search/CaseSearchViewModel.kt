package co.jalmenix.jalmenix.case_search

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.json.ChannelResult
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.chatkit.Author
import kotlinx.coroutines.launch

/**
 * State of the case search form. A keyword search needs a search type (name, phone, ...) and a
 * keyword; a filter search narrows cases by roles, regions (shop categories), shops and teammates.
 * Selections are kept as index → label maps, the index being the position in the option list the
 * selection dialog showed.
 */
class CaseSearchViewModel(private val repository: CaseSearchRepository) : ViewModel() {

    /** The search types, in the order of the form's six buttons; searchType is the results tag. */
    enum class SearchButtonStatus(val searchType: String) {
        Name("CASE_SEARCH_NAME"),
        Phone("CASE_SEARCH_PHONE"),
        Email("CASE_SEARCH_EMAIL"),
        Tag("CASE_SEARCH_TAG"),
        Note("CASE_SEARCH_NOTE"),
        Message("CASE_SEARCH_MESSAGE"),
    }

    /** Which of the region and shop pickers is locked: regions and shops exclude each other. */
    enum class SelectSpinnerStatus { Non, Region, SHOP }

    /**
     * Which filter controls the user's role hides: GoneTeammates, every filter (the role may only
     * search by keyword); GoneOMO, regions and shops (the shop feature is off); Non, none.
     */
    enum class RoleGoneStatus { Non, GoneTeammates, GoneOMO }

    private val searchButtonStatus = MutableLiveData<SearchButtonStatus>()
    private val keyword = MutableLiveData<String?>()
    private val keywordSearch = MutableLiveData(true)
    private val searchEnabled = MutableLiveData(false)
    private val roleGoneStatus = MutableLiveData(RoleGoneStatus.Non)
    private val selectSpinnerStatus = MutableLiveData(SelectSpinnerStatus.Non)
    private val selectedRoles = MutableLiveData<LinkedHashMap<Int, String>>(LinkedHashMap())
    private val selectedRegions = MutableLiveData<LinkedHashMap<Int, String>>(LinkedHashMap())
    private val selectedShops = MutableLiveData<LinkedHashMap<Int, String>>(LinkedHashMap())
    private val selectedTeammates = MutableLiveData<LinkedHashMap<Int, String>>(LinkedHashMap())
    private val clearTeammates = MutableLiveData(false)
    private val teammatesResult = MutableLiveData<ChannelResult<ArrayList<Author>>>()

    private var roleOptions: List<Pair<Int, String>> = emptyList()
    private var regionOptions: Array<String> = arrayOf()
    /** Shop code → shop name, in the user's shop order. */
    private var shopOptions: Map<String, String> = emptyMap()
    private var allTeammates: List<Author> = emptyList()
    /** The teammates the teammate picker lists: all of them, narrowed by the chosen roles and shops. */
    private var teammates: List<Author> = emptyList()

    fun getSearchButtonStatus(): LiveData<SearchButtonStatus> = searchButtonStatus
    fun getKeyword(): LiveData<String?> = keyword
    fun isKeywordSearch(): LiveData<Boolean> = keywordSearch
    fun getSearchEnabled(): LiveData<Boolean> = searchEnabled
    fun getRoleGoneStatus(): LiveData<RoleGoneStatus> = roleGoneStatus
    fun getSelectSpinnerStatus(): LiveData<SelectSpinnerStatus> = selectSpinnerStatus
    fun getSelectedRoles(): LiveData<LinkedHashMap<Int, String>> = selectedRoles
    fun getSelectedRegions(): LiveData<LinkedHashMap<Int, String>> = selectedRegions
    fun getSelectedShops(): LiveData<LinkedHashMap<Int, String>> = selectedShops
    fun getSelectedTeammates(): LiveData<LinkedHashMap<Int, String>> = selectedTeammates
    fun getClearTeammates(): LiveData<Boolean> = clearTeammates
    fun getTeammatesResult(): LiveData<ChannelResult<ArrayList<Author>>> = teammatesResult

    fun getSearchButtonStatuses(): List<SearchButtonStatus> = SearchButtonStatus.values().toList()

    /** One tag button per search type, the current one marked. */
    internal fun createButtonTags(context: Context): List<SearchFilterOption<SearchButtonStatus>> {
        val titles = mapOf(
            SearchButtonStatus.Name to R.string.case_search_tab_tittle_name,
            SearchButtonStatus.Phone to R.string.case_search_tab_tittle_phone,
            SearchButtonStatus.Email to R.string.case_search_tab_tittle_email,
            SearchButtonStatus.Tag to R.string.case_search_tab_tittle_tag,
            SearchButtonStatus.Note to R.string.case_search_tab_tittle_note,
            SearchButtonStatus.Message to R.string.case_search_tab_tittle_message,
        )
        return getSearchButtonStatuses().map {
            SearchFilterOption(context.getString(titles.getValue(it)), it == searchButtonStatus.value, it)
        }
    }

    /** status is a button's tag; anything but a SearchButtonStatus is ignored. */
    fun selectSearchButton(status: Any?) {
        if (status !is SearchButtonStatus) return
        // The tag search takes its keyword from the tag sheet, so a typed keyword does not carry over.
        if (status == SearchButtonStatus.Tag || searchButtonStatus.value == SearchButtonStatus.Tag) {
            keyword.value = null
        }
        searchButtonStatus.value = status
        updateSearchEnabled()
    }

    fun setKeyword(value: String?) {
        keyword.value = value
        updateSearchEnabled()
    }

    fun toggleSearchMode() {
        // A role limited to keyword search has no filter mode to switch to.
        if (roleGoneStatus.value == RoleGoneStatus.GoneTeammates) return
        keywordSearch.value = keywordSearch.value != true
        updateSearchEnabled()
    }

    /** Reads the role, region and shop options from the repository and hides what the role may not use. */
    fun loadFilterOptions(context: Context) {
        val role = repository.getRole()
        roleOptions = if (role in SALES_LEAD_ROLES) {
            repository.getRestrictedPermissions(context)
        } else {
            repository.getPermissions(context)
        }
        regionOptions = repository.getFilterKeys()
        shopOptions = repository.getLabelMap()
        roleGoneStatus.value = when {
            role !in FILTER_ROLES -> RoleGoneStatus.GoneTeammates
            !repository.isFeatureEnabled() -> RoleGoneStatus.GoneOMO
            else -> RoleGoneStatus.Non
        }
        if (roleGoneStatus.value == RoleGoneStatus.GoneTeammates) {
            keywordSearch.value = true
        }
        updateSearchEnabled()
    }

    fun getRoleOptions(): List<Pair<Int, String>> = roleOptions
    fun getRegionOptions(): Array<String> = regionOptions
    fun getShopOptions(): Map<String, String> = shopOptions
    fun getTeammates(): List<Author> = teammates

    /** Loads the team once; the teammate picker then lists it, narrowed by the other filters. */
    fun fetchTeammates() {
        viewModelScope.launch {
            val result = repository.fetchTeamMembers()
            if (result is ChannelResult.Success) {
                allTeammates = result.item
                refreshTeammates()
            }
            teammatesResult.value = result
        }
    }

    /** Narrows the team to the chosen roles, and to the chosen shops or regions (shop categories). */
    fun refreshTeammates() {
        val roles = getRoles()?.map { it.toInt() }
        val shops = getStages()
        val regions = getTags()
        teammates = allTeammates.filter { author ->
            (roles == null || author.role in roles) &&
                (shops == null || author.shopInformations.any { it.code in shops }) &&
                (regions == null || author.shopInformations.any { shop -> shop.categories.any { it in regions } })
        }
    }

    fun setSelectedRoles(value: Map<Int, String>) {
        selectedRoles.value = LinkedHashMap(value)
        onTeamFilterChanged()
    }

    fun setSelectedRegions(value: Map<Int, String>) {
        selectedRegions.value = LinkedHashMap(value)
        onTeamFilterChanged()
    }

    fun setSelectedShops(value: Map<Int, String>) {
        selectedShops.value = LinkedHashMap(value)
        onTeamFilterChanged()
    }

    fun setSelectedTeammates(value: Map<Int, String>) {
        selectedTeammates.value = LinkedHashMap(value)
        updateSearchEnabled()
    }

    fun removeRoleAt(index: Int) = setSelectedRoles(without(selectedRoles, index))
    fun removeRegionAt(index: Int) = setSelectedRegions(without(selectedRegions, index))
    fun removeShopAt(index: Int) = setSelectedShops(without(selectedShops, index))
    fun removeTeammateAt(index: Int) = setSelectedTeammates(without(selectedTeammates, index))

    /** Usernames of the chosen teammates, or null when none is chosen. */
    fun getAccounts(): Array<String>? =
        selectedTeammates.value?.keys?.mapNotNull { teammates.getOrNull(it)?.id }?.takeIf { it.isNotEmpty() }?.toTypedArray()

    /** Codes of the chosen shops, or null. */
    fun getStages(): Array<String>? {
        val codes = shopOptions.keys.toList()
        return selectedShops.value?.keys?.mapNotNull { codes.getOrNull(it) }?.takeIf { it.isNotEmpty() }?.toTypedArray()
    }

    /** The chosen regions (shop categories), or null. */
    fun getTags(): Array<String>? =
        selectedRegions.value?.keys?.mapNotNull { regionOptions.getOrNull(it) }?.takeIf { it.isNotEmpty() }?.toTypedArray()

    /** Codes of the chosen roles, as text, or null. */
    fun getRoles(): Array<String>? =
        selectedRoles.value?.keys?.mapNotNull { roleOptions.getOrNull(it)?.first?.toString() }?.takeIf { it.isNotEmpty() }?.toTypedArray()

    private fun without(data: LiveData<LinkedHashMap<Int, String>>, index: Int): Map<Int, String> =
        LinkedHashMap(data.value ?: LinkedHashMap()).apply { remove(index) }

    /**
     * The teammates picked belong to the old roles/regions/shops, so they are cleared. Regions and
     * shops exclude each other: while one has a selection the other picker is locked.
     */
    private fun onTeamFilterChanged() {
        selectSpinnerStatus.value = when {
            !selectedShops.value.isNullOrEmpty() -> SelectSpinnerStatus.Region
            !selectedRegions.value.isNullOrEmpty() -> SelectSpinnerStatus.SHOP
            else -> SelectSpinnerStatus.Non
        }
        if (!selectedTeammates.value.isNullOrEmpty()) {
            selectedTeammates.value = LinkedHashMap()
            clearTeammates.value = true
        }
        refreshTeammates()
        updateSearchEnabled()
    }

    /** A keyword search needs a type and a keyword; a filter search needs at least one filter. */
    private fun updateSearchEnabled() {
        searchEnabled.value = if (keywordSearch.value == true) {
            searchButtonStatus.value != null && !keyword.value.isNullOrEmpty()
        } else {
            listOf(selectedRoles, selectedRegions, selectedShops, selectedTeammates).any { !it.value.isNullOrEmpty() }
        }
    }

    companion object {
        /** Admin, CS manager, manager, marketing (3, 8) and sales manager may search by filters. */
        private val FILTER_ROLES = setOf(1, 3, 4, 5, 7, 8)

        /** A sales manager may filter by the sales roles only. */
        private val SALES_LEAD_ROLES = setOf(7)
    }
}
