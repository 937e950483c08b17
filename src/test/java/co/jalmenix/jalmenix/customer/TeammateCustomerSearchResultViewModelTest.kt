/*
 * Checks that a keyword search made through the teammate customer search result view model reaches
 * the server and puts the returned customers into its state. The test queues one canned response
 * and builds the view model over a console API repository and the shared chat repository. It
 * starts the search and runs the main looper until the state becomes Data. It then checks the
 * recorded request path and the size of the parsed customer list.
 */
package co.jalmenix.jalmenix.customer

import app.chat.JalmenixRepository
import app.data.remote.RemoteDataSourceImpl
import app.realm.NoOpDataSource
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.customer.teammate_customer_search_condition.TeammateCustomerSearchConditionFragment
import co.jalmenix.jalmenix.customer.teammate_customer_search_condition.TeammateCustomerSearchConditionUiBundle
import co.jalmenix.jalmenix.customer.teammate_customer_search_result.TeammateCustomerSearchResultViewModel
import co.jalmenix.jalmenix.util.ChannelExceptionUiState
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.LocalServer
import testing.idleMainUntil

/**
 * Search teammates' customers by condition through the search result's view model against
 * a local server: a customer keyword search on the chosen channel lists the teammates' customers
 * found.
 */
@RunWith(RobolectricTestRunner::class)
class TeammateCustomerSearchResultViewModelTest {

    /**
     * Supplies a signed-in local server; the test queues its response on it and reads the request
     * back from it.
     */
    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server

    @Test
    fun keywordSearchListsTheTeammatesCustomers() {
        // The search makes a single request, so one queued response is enough; it holds one entry,
        // so the Data state should hold exactly one customer.
        server.enqueue(MockResponse().setBody("""{"data":[{"uid":"u9","name":"Amy"}],"total_count":1}"""))
        val viewModel = TeammateCustomerSearchResultViewModel(
            CustomerRepository(RetrofitApiFactory.createConsoleApi(GenericRetrofitService)),
            JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()))

        viewModel.searchByCondition(TeammateCustomerSearchConditionUiBundle("line", "C1",
            TeammateCustomerSearchConditionFragment.SearchType.CUSTOMER_KEYWORD, "Am"))
        // The search finishes asynchronously, so the main looper runs until the state is Data;
        // reading it sooner could find another state.
        idleMainUntil("the search result") { viewModel.customerSearchState.value is ChannelExceptionUiState.Data }

        val path = server.takeRequest().path!!
        // The checks use contains, so the order of the query parameters does not matter; the path
        // is the failure message, so a mismatch shows what was sent.
        assertTrue(path, path.contains("contacts/teammates") && path.contains("keyword=Am") && path.contains("limit=1000"))
        assertEquals(1, (viewModel.customerSearchState.value as ChannelExceptionUiState.Data).item.customers.size)
    }
}
