package co.jalmenix.jalmenix.coupons

import app.chat.JalmenixRepository
import app.data.remote.RemoteDataSourceImpl
import app.realm.NoOpDataSource
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.util.ContentUiState
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.LocalServer
import testing.idleMainUntil

/**
 * Coupons of a case: the list comes from GET /v1/coupons/coupon-counts for the case,
 * through CouponsCaseRepo and CouponsCaseFlowDomain, into the view model's state; the first loaded
 * list is kept, so a later search filters it without asking the server again; a server error body
 * ends the load with an error state instead of an exception.
 */
@RunWith(RobolectricTestRunner::class)
class CouponsCaseViewModelTest {

    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server
    private lateinit var viewModel: CouponsCaseViewModel

    @Before
    fun start() {
        val repository = CouponsCaseFlowDomain(CouponsCaseRepo(RetrofitApiFactory.createConsoleApi(GenericRetrofitService)))
        viewModel = CouponsCaseViewModel(repository, JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()))
        viewModel.casesResultValue().observeForever { states.add(it) }
    }

    private fun coupon(id: String, name: String) = """{"couponId":"$id","remain":5,"available":true,"sent":false,
        "getCount":1,"getCountLimit":null,"sentCountLimit":3,"unsubscribed":false,"name":"$name","image":"",
        "startAt":0,"endAt":0}"""

    private val states = ArrayList<ContentUiState<List<CouponCaseItem>>>()

    /**
     * Runs the main looper until the load is over; the view model follows each result with
     * DismissProgress, so the result is the state just before it.
     */
    private fun awaitResult(): ContentUiState<List<CouponCaseItem>> {
        idleMainUntil("a result", detail = { ": $states" }) { states.lastOrNull() is ContentUiState.DismissProgress }
        return states[states.size - 2].also { states.clear() }
    }

    @Test
    fun loadsTheCaseCouponsThenSearchesTheKeptList() {
        server.enqueue(MockResponse().setBody("""{"content":[${coupon("c1", "vip gift")},${coupon("c2", "summer sale")}]}"""))

        viewModel.readCouponCase(CouponsCaseViewModel.CouponsCaseData(emptyMap(), "case-7"))
        val loaded = awaitResult() as ContentUiState.Data
        assertEquals(listOf("c1", "c2"), loaded.item.map { it.getCouponId() })
        val request = server.takeRequest()
        assertEquals("/v1/coupons/coupon-counts?caseId=case-7", request.path)

        viewModel.readCouponCase(CouponsCaseViewModel.CouponsCaseData(emptyMap(), "case-7", "gift"))
        val searched = awaitResult() as ContentUiState.Data
        assertEquals(listOf("vip gift"), searched.item.map { it.getName() })
        assertEquals(1, server.requestCount)

        viewModel.readCouponCase(CouponsCaseViewModel.CouponsCaseData(emptyMap(), "case-7", "none"))
        assertTrue(awaitResult() is ContentUiState.Empty)
    }

    @Test
    fun aFirstLoadWithACapitalisedKeyFindsTheCouponAndKeepsTheWholeList() {
        server.enqueue(MockResponse().setBody("""{"content":[${coupon("c1", "vip gift")},${coupon("c2", "summer sale")}]}"""))

        viewModel.readCouponCase(CouponsCaseViewModel.CouponsCaseData(emptyMap(), "case-7", "Gift"))
        val searched = awaitResult() as ContentUiState.Data
        assertEquals(listOf("vip gift"), searched.item.map { it.getName() })

        // Clearing the key shows every coupon of the case, from the kept list.
        viewModel.readCouponCase(CouponsCaseViewModel.CouponsCaseData(emptyMap(), "case-7"))
        val all = awaitResult() as ContentUiState.Data
        assertEquals(listOf("c1", "c2"), all.item.map { it.getCouponId() })
        assertEquals(1, server.requestCount)
    }

    @Test
    fun serverErrorEndsTheLoadInAnErrorState() {
        server.enqueue(MockResponse().setResponseCode(500).setBody("""{"name":"SomethingUnknown","message":"broken"}"""))

        viewModel.readCouponCase(CouponsCaseViewModel.CouponsCaseData(emptyMap(), "case-7"))

        val state = awaitResult()
        assertTrue(state.toString(), state is ContentUiState.Error || state is ContentUiState.ApiError)
    }
}
