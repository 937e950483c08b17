/*
 * Each test builds ReferralPerformanceTrackingFragment pages with page(), shows them in a fragment
 * host, and answers their HTTP calls from the rule's mock server. Answers come either from a FIFO
 * queue (enqueue) or from a Dispatcher that picks a body by query parameter. Shops reach a page in
 * one of two ways: through onShopsLoaded, or through the shared ShopInfoStore, before or after
 * showing. Every check first waits with idleMainUntil for a bound view to reach its expected text
 * or state, and only then reads recorded requests and the other views. The one trackingPresenter
 * field serves every page created in the same test instance.
 */
package co.jalmenix.jalmenix.referral_performance

import app.chat.JalmenixRepository
import app.data.remote.RemoteDataSourceImpl
import app.realm.NoOpDataSource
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
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import co.jalmenix.jalmenix.custom_view.dialog.time.DateTimeRangeBottomSheetFragment
import co.jalmenix.jalmenix.custom_view.dialog.time.elements.DataRange
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import testing.LocalServer
import testing.fragmentHost
import testing.idleMainUntil
import testing.show

/**
 * Referral performance per shop: a range page asks the messaging API for the chosen
 * shop's transaction-link report over the last seven days and shows the signed-in staff member's
 * row; choosing another shop in the shared ShopInfoStore loads that shop's report. The daily and
 * range pages of one shop each show their own report; the range page's calendar loads a picked
 * period, and the daily page's right arrow stops at today. Each chosen shop shows its own block.
 * The pages talk to one ReferralPerformanceTrackingPresenter through the contract's Presenter, the
 * part MainPresenter forwards.
 */
@RunWith(RobolectricTestRunner::class)
class ReferralPerformanceTrackingFragmentTest {

    @get:Rule
    val local = LocalServer()
    /**
     * The server comes from the rule. Each page request is read back with takeRequest or counted
     * with requestCount, so the assertions depend on the order in which requests arrive.
     */
    private val server = local.server

    @Before
    fun start() {
        // An access token and the user "ann" are stored before every test. The report rows name
        // two users, and the page is expected to show ann's figures: with report(120), bob's
        // revenue 1 is ignored and "120.0" is shown.
        val context = JalmenixApplication.getAppContext()
        AppPreferences.setAccessToken("a-token=jwt1; Path=/", context)
        UserManager.instance.setUser(User().apply { userName = "ann" }, context)
    }

    /**
     * Builds a shop with only code and name set. The code is what the request sends as branchId,
     * and the name is what the page shows as the shop title.
     */
    private fun shop(code: String, name: String) = ShopInformation().apply { this.code = code; this.name = name }

    /**
     * Builds a report body where only ann's revenue varies. The tests derive these expected
     * figures: purchase 3 gives the order count "3", line_message 4 plus web_message 1 gives the
     * message count "5", and all_links.shopRevenue 900 gives "900.0". Revenue is shown as a
     * decimal, so 120 shows as "120.0".
     */
    private fun report(revenue: Int) = MockResponse().setBody(
        """{"data":{"rows":[{"username":"bob","revenue":1},{"username":"ann","revenue":$revenue,"purchase":3,
        "links":12,"roas":2.5,"line_message":4,"web_message":1,"connected_customers":6}],
        "all_links":{"shopRevenue":900}}}"""
    )

    /**
     * One presenter is created per test instance and shared by every page of that test. The
     * fragment handed to its constructor is never shown; the shown pages register with it through
     * setTrackingCallback, each with its own key.
     */
    private val trackingPresenter = ReferralPerformanceTrackingPresenter(
        JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()),
        ReferralPerformanceTrackingFragment.newInstance()
    )

    /** A page of [type] on the one tracking presenter, through the contract's Presenter as MainPresenter forwards it. */
    private fun page(type: String, model: ShopInfoStore) = ReferralPerformanceTrackingFragment.newInstance().apply {
        // The anonymous Presenter forwards just the two contract calls to trackingPresenter, so
        // every page load goes through that single presenter.
        setPresenter(object : ReferralPerformanceTrackingContract.Presenter {
            override fun loadTracking(shopId: String, startDate: String, endDate: String, sortType: String) =
                trackingPresenter.loadTracking(shopId, startDate, endDate, sortType)

            override fun setTrackingCallback(callback: ReferralPerformanceTrackingContract.TrackingCallback, key: String) =
                trackingPresenter.setTrackingCallback(callback, key)
        })
        // Type and model are set on the new instance before show() adds it, so the page has both
        // when it first creates its view.
        setPerformanceType(type)
        setPerformanceModel(model)
    }

    @Test
    fun rangePageShowsTheShopReportAndReloadsForAnotherShop() {
        // The queued responses answer in arrival order: 120 goes to the first request (shop s1)
        // and 75 to the reload for s2.
        server.enqueue(report(120))
        server.enqueue(report(75))
        val activity = fragmentHost()

        val model = ShopInfoStore()
        val page = activity.show(page(ReferralPerformanceTrackingFragment.PERFORMANCE_RANGE, model), R.id.layout_main_container)
        // Two shops are loaded, and the first request carries branchId "s1", the first shop in the
        // list.
        page.onShopsLoaded(arrayListOf(shop("s1", "Taipei"), shop("s2", "Tainan")))

        // The test waits on the revenue text rather than on requestCount, so the assertions below
        // see a fully bound report and not just a sent request.
        idleMainUntil("the first report") { page.binding.textViewRevenueReferralPerformanceTracking.text == "120.0" }
        val first = server.takeRequest().requestUrl!!
        val start = page.binding.textViewRangeStartDateReferralPerformanceTracking.text
        val end = page.binding.textViewRangeEndDateReferralPerformanceTracking.text
        assertEquals("/restapi/v1/admin/transaction-links/statistic", first.encodedPath)
        // The period parameter is the start and end labels joined by a comma, so a range showing
        // "A" and "B" sends "A,B".
        assertEquals("$start,$end", first.queryParameter("period"))
        assertEquals("s1", first.queryParameter("branchId"))
        assertEquals("Taipei", page.binding.textViewShopNameReferralPerformanceTracking.text)
        assertEquals("3", page.binding.textViewOrderCountReferralPerformanceTracking.text)
        assertEquals("5", page.binding.textViewMessageCountReferralPerformanceTracking.text)
        assertEquals("900.0", page.binding.textViewProductShopStatisticReferralPerformanceTracking.text)

        // Replacing the store's list with s2 alone is what makes the page ask again. No other call
        // is made, so the store change itself must start the reload.
        model.setShopInformations(arrayListOf(shop("s2", "Tainan")))

        idleMainUntil("the second shop's report") { page.binding.textViewRevenueReferralPerformanceTracking.text == "75.0" }
        // This takeRequest returns the second request, because the first was already taken above.
        assertEquals("s2", server.takeRequest().requestUrl!!.queryParameter("branchId"))
        assertEquals("Tainan", page.binding.textViewShopNameReferralPerformanceTracking.text)
    }

    @Test
    fun theDailyAndRangePagesOfOneShopEachShowTheirOwnReport() {
        // The dispatcher answers a period whose two dates are equal with revenue 30, and any other
        // period with 210. For example, "2024-03-05,2024-03-05" gets 30. The daily page thus shows
        // 30 only if it asks for one day, and the range page shows 210 only if its period spans
        // more than one day.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                request.requestUrl!!.queryParameter("period")!!.split(",").let { if (it[0] == it[1]) report(30) else report(210) }
        }
        val activity = fragmentHost()
        val model = ShopInfoStore()
        // Both pages share one store and, through page(), the one presenter. Each must still get
        // its own answer, which depends on the distinct callback keys.
        val daily = activity.show(page(ReferralPerformanceTrackingFragment.PERFORMANCE_DAILY, model), R.id.layout_main_container)
        val range = activity.show(page(ReferralPerformanceTrackingFragment.PERFORMANCE_RANGE, model), R.id.layout_main_container)
        daily.onShopsLoaded(arrayListOf(shop("all", "All shops")))
        range.onShopsLoaded(arrayListOf(shop("all", "All shops")))

        // requestCount == 2 means each page asked exactly once. The range page's figure is then
        // checked as the multi-day answer.
        idleMainUntil("both reports") { server.requestCount == 2 && range.binding.textViewRevenueReferralPerformanceTracking.text == "210.0" }
        idleMainUntil("the daily report") { daily.binding.textViewRevenueReferralPerformanceTracking.text == "30.0" }
    }

    @Test
    fun eachChosenShopShowsItsNameAndItsOwnReport() {
        // The answer is chosen by branchId rather than by queue order, so the two shop requests
        // may arrive in any order.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.requestUrl!!.queryParameter("branchId") == "s1") report(120) else report(75)
        }
        // Here the shops are in the store before the page is shown, and onShopsLoaded is never
        // called, so the page must read the store's list by itself.
        val model = ShopInfoStore().apply { shopInformations = arrayListOf(shop("s1", "Taipei"), shop("s2", "Tainan")) }
        val page = fragmentHost().show(page(ReferralPerformanceTrackingFragment.PERFORMANCE_DAILY, model), R.id.layout_main_container)
        // The parent of the statistic card holds one block per chosen shop, and each block carries
        // the same view ids.
        val blocks = page.binding.cardViewStatistic.parent as ViewGroup
        // This collects the text of the given id from every child in order. mapNotNull skips
        // children that lack that view, so the result has one entry per shop block.
        val texts = { id: Int -> (0 until blocks.childCount).mapNotNull { blocks.getChildAt(it).findViewById<TextView>(id)?.text?.toString() } }

        // The expected order follows the store's order: s1 answers 120 and s2 answers 75.
        idleMainUntil("both shops' reports") { texts(R.id.text_view_revenue_referral_performance_tracking) == listOf("120.0", "75.0") }
        assertEquals(listOf("Taipei", "Tainan"), texts(R.id.text_view_shop_name_referral_performance_tracking))
    }

    @Test
    fun aFailedReportClearsTheFormerFiguresUnderTheNewDate() {
        // The first queued answer is today's report. The second, a 500, answers the request made
        // by the left arrow.
        server.enqueue(report(120))
        server.enqueue(MockResponse().setResponseCode(500))
        val page = fragmentHost().show(page(ReferralPerformanceTrackingFragment.PERFORMANCE_DAILY, ShopInfoStore()), R.id.layout_main_container)
        page.onShopsLoaded(arrayListOf(shop("s1", "Taipei")))
        idleMainUntil("today's report") { page.binding.textViewRevenueReferralPerformanceTracking.text == "120.0" }

        // Yesterday's report fails: the user saw today's revenue still under yesterday's date.
        page.binding.imageViewLeftToggleReferralPerformanceTracking.performClick()
        // The wait ends only when the second request has been made and the progress bar is GONE,
        // that is, once the failed load has finished.
        idleMainUntil("the failed report") { server.requestCount == 2 &&
            page.binding.progressBarLoadingReferralPerformanceTracking.visibility == android.view.View.GONE }
        // After a failure the revenue text is empty, not today's "120.0".
        assertEquals("", page.binding.textViewRevenueReferralPerformanceTracking.text.toString())
    }

    @Test
    fun theCalendarPicksTheRangeAndTheDailyArrowStopsAtToday() {
        server.dispatcher = object : Dispatcher() {
            // Every request gets revenue 10 here, because only the request parameters are checked.
            override fun dispatch(request: RecordedRequest): MockResponse = report(10)
        }
        val activity = fragmentHost()
        val model = ShopInfoStore()
        val range = activity.show(page(ReferralPerformanceTrackingFragment.PERFORMANCE_RANGE, model), R.id.layout_main_container)
        val daily = activity.show(page(ReferralPerformanceTrackingFragment.PERFORMANCE_DAILY, model), R.id.layout_main_container)
        range.onShopsLoaded(arrayListOf(shop("s1", "Taipei")))
        daily.onShopsLoaded(arrayListOf(shop("s1", "Taipei")))
        idleMainUntil("both reports") { server.requestCount == 2 }
        // The two initial requests are drained, so the next takeRequest returns the one made from
        // the calendar.
        repeat(2) { server.takeRequest() }

        // The range page's calendar opens the date range picker; the picked period is loaded.
        range.binding.imageViewRangeCalendarReferralPerformanceTracking.performClick()
        // Idling the main looper lets the picker, opened by the click, be added to the range
        // page's child fragment manager under its TAG.
        shadowOf(Looper.getMainLooper()).idle()
        val picker = range.childFragmentManager.findFragmentByTag(DateTimeRangeBottomSheetFragment.TAG) as DateTimeRangeBottomSheetFragment
        // Builds midnight of the given March 2024 day in the default time zone. clear() zeroes the
        // time fields first, so day(1) and day(10) format exactly to 2024-03-01 and 2024-03-10.
        val day = { d: Int -> Calendar.getInstance().apply { clear(); set(2024, Calendar.MARCH, d) }.timeInMillis }
        // as the picker's submit hands back its range
        picker.setFragmentResult(DateTimeRangeBottomSheetFragment.KEY_DATA_RESULT,
            bundleOf(DateTimeRangeBottomSheetFragment.KEY_DATA_RANGE to DataRange(day(1), day(10))))
        // This third request is the picked period, loaded without any other user action.
        idleMainUntil("the picked period") { server.requestCount == 3 }
        // The picked millis 1 to 10 March come back formatted as yyyy-MM-dd and joined as
        // "start,end".
        assertEquals("2024-03-01,2024-03-10", server.takeRequest().requestUrl!!.queryParameter("period"))
        assertEquals("2024-03-01", range.binding.textViewRangeStartDateReferralPerformanceTracking.text)

        // The daily page shows today: its right arrow asks for nothing, its left arrow for yesterday.
        daily.binding.imageViewRightToggleReferralPerformanceTracking.performClick()
        // The right arrow on today must make no request. If it made one, the next request taken
        // would not be yesterday's and the period check below would fail.
        daily.binding.imageViewLeftToggleReferralPerformanceTracking.performClick()
        idleMainUntil("yesterday's report") { server.requestCount == 4 }
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }
        // Locale.US keeps the expected date in ASCII digits whatever the device locale is.
        val expected = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(yesterday.time)
        assertEquals("$expected,$expected", server.takeRequest().requestUrl!!.queryParameter("period"))
    }
}
