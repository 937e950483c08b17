/*
 * Builds TeammateSearchViewModel directly over a fixed team of three and reads each outcome from
 * resultLiveData. The screen test instead hosts TeammateSearchFragment and gets that fragment's
 * own view model from ViewModelProvider. found() starts a search, turns the main looper until
 * DismissProgress arrives, and returns the ids the forever observer saved from the last Data
 * state. Keyword, role and shop settings stay on the view model between searches, so each step of
 * the narrowing test builds on the one before.
 */
package co.jalmenix.jalmenix.teammate

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import co.jalmenix.jalmenix.JalmenixApplication
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.UserPermissionSelectionElement
import co.jalmenix.jalmenix.data.bean.ShopInformation
import co.jalmenix.jalmenix.data.bean.User
import co.jalmenix.jalmenix.teammate.search.AuthorFilterRepository
import co.jalmenix.jalmenix.teammate.search.TeammateSearchFragment
import co.jalmenix.jalmenix.teammate.search.TeammateSearchViewModel
import co.jalmenix.jalmenix.util.ShopMapperImpl
import co.jalmenix.jalmenix.util.ErrorDetailUiState
import co.jalmenix.jalmenix.util.UserManager
import co.jalmenix.jalmenix.util.permission.UserRolePermissions
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.findByText
import testing.fragmentHost
import testing.idleMainUntil
import testing.show
import testing.tap

/**
 * Search and filter teammates through the search screen's view model on its own filter
 * repository and mapper: the keyword is matched on the chosen field, and the role and shop filters
 * narrow that result; with no keyword and no filter every teammate is found. On the screen, the
 * status sheet opens and a tapped status becomes the filter.
 */
@RunWith(RobolectricTestRunner::class)
class TeammateSearchViewModelTest {

    /**
     * Each author gets one shop whose code and name are both the given string, and an e-mail built
     * from the id.
     */
    private fun author(id: String, name: String, role: Int, shop: String) = Author().apply {
        this.id = id; this.name = name; this.role = role; email = "$id@shop.example"
        shopInformations.add(ShopInformation().apply { code = shop; this.name = shop })
    }

    /**
     * Amy and Ann share role 2, Ann and Bob share shop S2, and only Bob is unavailable.
     */
    private val team = listOf(author("amy", "Amy", 2, "S1"), author("ann", "Ann", 2, "S2"), author("bob", "Bob", 3, "S2"))
        .onEach { it.isAvailable = it.id != "bob" }

    /**
     * JUnit makes a new test instance for each test method, so each test starts with a fresh view
     * model and an empty filter state.
     */
    private val viewModel = TeammateSearchViewModel(UserRolePermissions(user = User(role = 0)),
        AuthorFilterRepository(team), ShopMapperImpl(), TeammateListProcessor())

    private fun found(): List<String> {
        viewModel.result()
        // lastFound!! below throws unless a Data state arrived before DismissProgress ended the
        // wait.
        idleMainUntil("the search") { viewModel.resultLiveData.value is ErrorDetailUiState.DismissProgress }
        return lastFound!!
    }

    /**
     * Stays null until a search emits a Data state. After that it holds the ids from the latest
     * one.
     */
    private var lastFound: List<String>? = null

    init {
        // The second element of the pair holds the matched authors; the first is not read here.
        viewModel.resultLiveData.observeForever { if (it is ErrorDetailUiState.Data) lastFound = it.item.second.map { a -> a.id } }
    }

    @Test
    fun aStatusPickedInTheSheetFiltersTheTeam() {
        // The shared user is set before the fragment is shown, with role 1 here, unlike the role 0
        // given to the directly built view model.
        UserManager.instance.setUser(User(role = 1), JalmenixApplication.getAppContext())
        val page = fragmentHost().show(TeammateSearchFragment.newInstance(team), R.id.layout_main_container)
        val button = page.requireView().findViewById<TextView>(R.id.selectOnlineStatusSpinnerButton)
        button.tap()
        // The selection sheet is a child fragment tagged "SelectionSearchDialog". The tap goes to
        // the parent of the text view, the row that holds the label.
        val sheet = page.childFragmentManager.findFragmentByTag("SelectionSearchDialog")!!.requireView()
        (findByText(sheet, "Dialog offline")!!.parent as View).tap()

        assertEquals("Dialog offline", button.text.toString())
        val model = ViewModelProvider(page)[TeammateSearchViewModel::class.java]
        // The status picked in the sheet filters the team down to Bob, the only unavailable
        // teammate.
        assertEquals(listOf("bob"), model.filterByOnlineStatus(team).map { it.id })
    }

    @Test
    fun keywordThenRoleAndShopNarrowTheTeam() {
        // With no keyword and no filter, all three are found in team order.
        assertEquals(listOf("amy", "ann", "bob"), found())

        viewModel.updateSearchText("a")
        // Keyword "a" keeps Amy and Ann and drops Bob.
        assertEquals(listOf("amy", "ann"), found())

        // Role 2 alone would keep Amy and Ann, and shop S2 alone would keep Ann and Bob. Together
        // they leave only Ann.
        viewModel.setPermissions(mutableListOf(UserPermissionSelectionElement(2, "Sales")))
        viewModel.setShops(mapOf("S2" to "S2"))
        assertEquals(listOf("ann"), found())
    }
}
