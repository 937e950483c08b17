/*
 * Checks the case search view model's rules against an in-memory repository. Team answers the role
 * lists, team members, shop labels and region keys from two fixed shops. form builds a view model
 * on it, loads the filter options and teammates, then drains the main looper so their LiveData
 * values are set before any assertion. Each test then drives the view model through its setters
 * and reads its LiveData and array getters. The tests cover who may filter, when a keyword search
 * is enabled, and how region and shop filters exclude each other and narrow the teammates.
 */
package co.jalmenix.jalmenix.case_search

import android.content.Context
import app.json.ChannelResult
import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.data.bean.ShopInformation
import co.jalmenix.jalmenix.util.ContactLabelProvider
import co.jalmenix.jalmenix.util.ShopMapperImpl
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** Case search form: who may filter, keyword readiness, region/shop exclusion and the filter search's values. */
@RunWith(RobolectricTestRunner::class)
class CaseSearchFormRulesTest {

    /**
     * Robolectric's application context, handed to loadFilterOptions and so to the repository's
     * permission lists.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Each shop's single category is its region, so Team's filter keys come out as the regions
     * "North" and "South".
     */
    private fun shop(code: String, name: String, region: String) =
        ShopInformation().apply { this.code = code; this.name = name; categories.add(region) }

    /**
     * Each member belongs to one shop, and its id doubles as its name, which is what the teammate
     * assertions compare.
     */
    private fun author(id: String, role: Int, shop: ShopInformation) =
        Author().apply { this.id = id; name = id; this.role = role; shopInformations.add(shop) }

    /**
     * getRole answers role and isFeatureEnabled answers omo, so each test picks who is searching
     * and whether the shop feature is on. The rest is fixed data. The class is inner so it can
     * call shop and author.
     */
    private inner class Team(private val role: Int, private val omo: Boolean) : CaseSearchRepository {
        val north = shop("s1", "Taipei", "North")
        val south = shop("s2", "Tainan", "South")
        override fun getPermissions(context: Context) = listOf(1 to "Admin", 2 to "CS", 6 to "Sales")
        /**
         * The order here, 7 then 6, is the order the sales lead's role options are expected in.
         */
        override fun getRestrictedPermissions(context: Context) = listOf(7 to "Sales manager", 6 to "Sales")
        /**
         * amy is role 2 in north, ben is role 6 in south, and cat is role 6 in north. So North
         * with Sales leaves only cat, and the Tainan shop leaves only ben.
         */
        override suspend fun fetchTeamMembers(): ChannelResult<ArrayList<Author>> =
            ChannelResult.Success(arrayListOf(author("amy", 2, north), author("ben", 6, south), author("cat", 6, north)))
        override fun createFormatter(): ContactLabelProvider = ShopMapperImpl()
        override fun getLabelMap() = createFormatter().toShopNameMap(listOf(north, south))
        override fun getFilterKeys() = createFormatter().toShopCategories(listOf(north, south))
        override fun isFeatureEnabled() = omo
        override fun getRole() = role
    }

    /**
     * idleMainLooper runs whatever the two loads queued on the main thread; without it
     * getTeammates and getRoleGoneStatus could still hold their initial values.
     */
    private fun form(role: Int, omo: Boolean = true) = CaseSearchViewModel(Team(role, omo)).apply {
        loadFilterOptions(context)
        fetchTeammates()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun onlyLeadRolesMayFilterAndTheShopFiltersNeedTheShopFeature() {
        val agent = form(role = 2)
        // For role 2 the teammate filters are gone, and toggling does not leave keyword mode, so
        // this role never reaches the filter search.
        assertEquals(CaseSearchViewModel.RoleGoneStatus.GoneTeammates, agent.getRoleGoneStatus().value)
        agent.toggleSearchMode()
        assertEquals(true, agent.isKeywordSearch().value)

        // Role 1 may filter, but with the feature off it gets GoneOMO instead of Non.
        assertEquals(CaseSearchViewModel.RoleGoneStatus.GoneOMO, form(role = 1, omo = false).getRoleGoneStatus().value)
        val salesLead = form(role = 7)
        assertEquals(CaseSearchViewModel.RoleGoneStatus.Non, salesLead.getRoleGoneStatus().value)
        // Role 7 is offered the restricted list rather than getPermissions.
        assertEquals(listOf(7, 6), salesLead.getRoleOptions().map { it.first })
    }

    @Test
    fun aKeywordSearchNeedsATypeAndAKeyword() {
        val admin = form(role = 1)
        admin.setKeyword("ann")
        // A typed keyword alone does not enable the search; a search type must be chosen too.
        assertFalse(admin.getSearchEnabled().value!!)
        admin.selectSearchButton(CaseSearchViewModel.SearchButtonStatus.Phone)
        assertTrue(admin.getSearchEnabled().value!!)
        // The tag search takes its keyword from the tag sheet, so the typed one is dropped.
        admin.selectSearchButton(CaseSearchViewModel.SearchButtonStatus.Tag)
        assertEquals(null, admin.getKeyword().value)
        assertFalse(admin.getSearchEnabled().value!!)
    }

    @Test
    fun regionsAndShopsExcludeEachOtherAndNarrowTheTeammates() {
        // Every filter setter below assumes filter mode, which toggleSearchMode turns on for this
        // role.
        val admin = form(role = 1)
        admin.toggleSearchMode()
        admin.setSelectedRegions(mapOf(0 to "North"))
        assertEquals(CaseSearchViewModel.SelectSpinnerStatus.SHOP, admin.getSelectSpinnerStatus().value)
        // The map key is a position in getPermissions: 2 is the third entry, Sales (role 6).
        // Together with North this leaves cat, since ben is in South and amy is role 2.
        admin.setSelectedRoles(mapOf(2 to "Sales"))
        assertEquals(listOf("cat"), admin.getTeammates().map { it.id })

        admin.setSelectedTeammates(mapOf(0 to "cat"))
        // The three getters give the picked accounts, the picked regions and the role numbers as
        // strings.
        assertArrayEquals(arrayOf("cat"), admin.getAccounts())
        assertArrayEquals(arrayOf("North"), admin.getTags())
        assertArrayEquals(arrayOf("6"), admin.getRoles())

        // Changing a team filter drops the teammates picked under the old one.
        admin.removeRegionAt(0)
        assertEquals(CaseSearchViewModel.SelectSpinnerStatus.Non, admin.getSelectSpinnerStatus().value)
        assertEquals(true, admin.getClearTeammates().value)
        assertEquals(null, admin.getAccounts())
        // Key 1 is the second shop, Tainan, and its code s2 is what getStages returns. With the
        // Sales role still chosen, ben is the only teammate left.
        admin.setSelectedShops(mapOf(1 to "Tainan"))
        assertEquals(CaseSearchViewModel.SelectSpinnerStatus.Region, admin.getSelectSpinnerStatus().value)
        assertArrayEquals(arrayOf("s2"), admin.getStages())
        assertEquals(listOf("ben"), admin.getTeammates().map { it.id })
    }
}
