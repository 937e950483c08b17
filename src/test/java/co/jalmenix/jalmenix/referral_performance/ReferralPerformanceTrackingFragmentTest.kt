package co.jalmenix.jalmenix.referral_performance

import app.chat.JalmenixRepository
import app.data.remote.RemoteDataSourceImpl
import app.realm.NoOpCallback
import app.shop.ShopInfoStore
import co.jalmenix.jalmenix.JalmenixApplication
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.data.bean.ShopInformation
import co.jalmenix.jalmenix.data.bean.User
import co.jalmenix.jalmenix.referral_performance.referral_performance_tracking.ReferralPerformanceTrackingContract
import co.jalmenix.jalmenix.referral_performance.referral_performance_tracking.ReferralPerformanceTrackingFragment
import co.jalmenix.jalmenix.referral_performance.referral_performance_tracking.ReferralPerformanceTrackingPresenter
import co.jalmenix.jalmenix.util.UserManager
import co.jalmenix.jalmenix.util.preferences.AppPreferences
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.LocalServer
import testing.fragmentHost
import testing.idleMainUntil
import testing.show

/**
 * Job 74 (referral performance per shop): a range page asks the messaging API for the chosen
 * shop's transaction-link report over the last seven days and shows the signed-in staff member's
 * row; choosing another shop in the shared ShopInfoStore loads that shop's report. The page talks
 * to ReferralPerformanceTrackingPresenter through the contract's Presenter, the part MainPresenter
 * forwards.
 */
@RunWith(RobolectricTestRunner::class)
class ReferralPerformanceTrackingFragmentTest {

    @get:Rule
    val local = LocalServer()
    private val server = local.server

    @Before
    fun start() {
        val context = JalmenixApplication.getAppContext()
        AppPreferences.setAccessToken("a-token=jwt1; Path=/", context)
        UserManager.instance.setUser(User().apply { userName = "ann" }, context)
    }

    private fun shop(code: String, name: String) = ShopInformation().apply { this.code = code; this.name = name }

    private fun report(revenue: Int) = MockResponse().setBody(
        """{"data":{"rows":[{"username":"bob","revenue":1},{"username":"ann","revenue":$revenue,"purchase":3,
        "links":12,"roas":2.5,"line_message":4,"web_message":1,"connected_customers":6}],
        "all_links":{"shopRevenue":900}}}"""
    )

    @Test
    fun rangePageShowsTheShopReportAndReloadsForAnotherShop() {
        server.enqueue(report(120))
        server.enqueue(report(75))
        val activity = fragmentHost()

        val page = ReferralPerformanceTrackingFragment.newInstance()
        val trackingPresenter = ReferralPerformanceTrackingPresenter(
            JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpCallback.getInstance()), page
        )
        page.setPresenter(object : ReferralPerformanceTrackingContract.Presenter {
            override fun loadTracking(shopId: String, startDate: String, endDate: String, sortType: String) =
                trackingPresenter.loadTracking(shopId, startDate, endDate, sortType)

            override fun setTrackingCallback(callback: ReferralPerformanceTrackingContract.TrackingCallback, shopId: String) =
                trackingPresenter.setTrackingCallback(callback, shopId)
        })
        page.setPerformanceType(ReferralPerformanceTrackingFragment.PERFORMANCE_RANGE)
        val model = ShopInfoStore()
        page.setPerformanceModel(model)
        activity.show(page, R.id.layout_main_container)
        page.onShopsLoaded(arrayListOf(shop("s1", "Taipei"), shop("s2", "Tainan")))

        idleMainUntil("the first report") { page.binding.textViewRevenueReferralPerformanceTracking.text == "120.0" }
        val first = server.takeRequest().requestUrl!!
        val start = page.binding.textViewRangeStartDateReferralPerformanceTracking.text
        val end = page.binding.textViewRangeEndDateReferralPerformanceTracking.text
        assertEquals("/restapi/v1/admin/transaction-links/statistic", first.encodedPath)
        assertEquals("$start,$end", first.queryParameter("period"))
        assertEquals("s1", first.queryParameter("branchId"))
        assertEquals("Taipei", page.binding.textViewShopNameReferralPerformanceTracking.text)
        assertEquals("3", page.binding.textViewOrderCountReferralPerformanceTracking.text)
        assertEquals("5", page.binding.textViewMessageCountReferralPerformanceTracking.text)
        assertEquals("900.0", page.binding.textViewProductShopStatisticReferralPerformanceTracking.text)

        model.setShopInformations(arrayListOf(shop("s2", "Tainan")))

        idleMainUntil("the second shop's report") { page.binding.textViewRevenueReferralPerformanceTracking.text == "75.0" }
        assertEquals("s2", server.takeRequest().requestUrl!!.queryParameter("branchId"))
        assertEquals("Tainan", page.binding.textViewShopNameReferralPerformanceTracking.text)
    }
}
