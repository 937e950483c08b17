/*
 * One dispatcher answers every request by matching its path. It records bulk closes, count checks
 * and template requests into lists that the tests inspect afterwards. closeTwoCases drives the
 * whole UI path from cold start to the confirmed close, and both the success test and the refusal
 * test share it. The other tests either open the selector through MainActivity.showBatchProcessing
 * or build the list view model by hand. closeReply is read each time a close arrives, so a test
 * can swap the reply before driving the UI.
 */
package co.jalmenix.jalmenix.batch_processing_selector

import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.realm.RealmDbManager
import co.jalmenix.jalmenix.FragmentNavigator
import co.jalmenix.jalmenix.MainActivity
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.api.struct.status.PlatformType
import co.jalmenix.jalmenix.batch_processing_selector.filter.BatchFilterCustomerRepo
import co.jalmenix.jalmenix.batch_processing_selector.filter.BatchFilterFragment
import co.jalmenix.jalmenix.data.bean.Channel
import co.jalmenix.jalmenix.data.bean.User
import co.jalmenix.jalmenix.launch.LaunchActivity
import co.jalmenix.jalmenix.shell.ShadowFirebaseHelper
import co.jalmenix.jalmenix.util.EasychatDialogUtil
import co.jalmenix.jalmenix.util.UserManager
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.util.ReflectionHelpers
import quarovik.domain.QuaroVikRequestBuilderImpl
import testing.LocalServer
import testing.idleMainUntil
import testing.startMainActivityAs
import testing.tap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Through the app: a cold start with a cached user (LaunchActivity, then MainActivity, MainPresenter and
 * FragmentNavigator), the open tab's batch menu, "close these cases", two of the listed cases chosen and closed
 * with one bulk request, after which the selector goes back to the list; a refused close keeps the selector. The mass message's
 * success dialog leaves the selector too.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseHelper::class], instrumentedPackages = ["co.jalmenix.jalmenix.util.firebase"])
class BatchProcessingSelectorFragmentTest {

    @get:Rule
    val local = LocalServer(signedIn = true)
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The dispatcher runs on the mock server's thread while assertions run on the test thread, so
     * these lists are copy-on-write.
     */
    private val closes = CopyOnWriteArrayList<RecordedRequest>()
    private val asked = CopyOnWriteArrayList<RecordedRequest>()
    /**
     * A var, read at dispatch time, so the refusal test can replace it before calling
     * closeTwoCases.
     */
    private var closeReply = MockResponse().setBody("""{"success":true}""")
    /**
     * Three open cases, c1 to c3, each with status 1 and no unread messages, joined into one JSON
     * array. The close flow picks two of them.
     */
    private val openCases = listOf("c1", "c2", "c3").joinToString(",", "[", "]") {
        """{"caseId":"$it","status":1,"messageUnreadCount":0,"customerUsername":"cust-$it","agentUsername":"","messageText":"hi","sender":"cust-$it","messageType":1,"messageDate":"1700000000000"}"""
    }

    @Before
    fun start() {
        // Empties the local database so that the wait for case c3 below can only be satisfied by
        // this run's open-case reply.
        RealmDbManager.getInstance().deleteAll()
        local.server.dispatcher = object : Dispatcher() {
            // Matching is by substring and the first branch that matches wins. Any path not listed
            // gets an empty JSON object rather than an error status.
            override fun dispatch(request: RecordedRequest): MockResponse = request.path!!.let { path ->
                when {
                    path.contains("case/multi-close") -> closeReply.also { closes += request }
                    path.contains("case/v2/open") -> MockResponse().setBody(openCases)
                    // Two contacts on channel wa-1 with total_count 2. The channel tests wait for
                    // exactly these two customer rows.
                    path.contains("/contacts") -> MockResponse().setBody(listOf("Grace", "Pam").joinToString(",", """{"data":[""", """],"total_count":2}""") {
                        """{"uid":"u-$it","channelId":"wa-1","roomId":"room-$it","username":"user-$it","status":1,"name":"$it"}"""
                    })
                    // The count check and the template list both answer success and are recorded.
                    // Tests read the first recorded body as the count check and look for the
                    // channel's accId among the paths.
                    path.contains("checkSendCount") || path.contains("whatsapp/templates") -> MockResponse().setBody("""{"success":true}""").also { asked += request }
                    path.contains("team/client-members") -> MockResponse().setBody("[]")
                    path.contains("unread-count") -> MockResponse().setBody("""{"count":0}""")
                    path.contains("admin/channels") -> MockResponse().setBody("""{"data":[]}""")
                    else -> MockResponse().setBody("{}")
                }
            }
        }
    }

    /** Cold start online as an admin, open the selector from the open tab's batch menu, choose two cases, confirm. */
    private fun closeTwoCases(): MainActivity {
        // Both mobile and Wi-Fi are reported connected, each with its type name set by reflection,
        // so the cold start proceeds online.
        val cm = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        mapOf(ConnectivityManager.TYPE_MOBILE to "MOBILE", ConnectivityManager.TYPE_WIFI to "WIFI").forEach { (type, name) ->
            val info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED)
            cm.setNetworkInfo(type, info.also { ReflectionHelpers.setField(it, "mTypeName", name) })
        }
        UserManager.instance.setUser(User(userName = "agent7", role = 1), app)
        // LaunchActivity runs first. MainActivity is then built from the intent that
        // LaunchActivity started, so the real cold-start hand-off is exercised.
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        idleMainUntil("the launch to start main", stepMs = 20) { shadowOf(launch).peekNextStartedActivity() != null }
        val activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launch).nextStartedActivity).setup().get()
        // The open cases land in the local database, and c3 being there shows the whole open-case
        // page was stored.
        idleMainUntil("the open cases", stepMs = 20) { RealmDbManager.getInstance().findCaseById("c3") != null }

        // The batch menu listener is invoked with a null view. The bottom sheet it opens is then
        // found by its tag.
        activity.menuClickListener.onClick(null)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag(FragmentNavigator.TAG_ACTION_ICON_BOTTOM_SHEET) as DialogFragment
        val rows = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerview)
        // The list gets no size on its own under Robolectric. Measuring it and laying it out at
        // 1000×2000 creates the row views that the text search below walks.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
        val close = activity.getString(R.string.batch_processing_action_close_these_cases)
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { row ->
            ArrayList<android.view.View>().also { row.findViewsWithText(it, close, android.view.View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
        }.performClick()

        // A lambda rather than a value, because the selector and its list only exist after the
        // menu click and are looked up fresh on every call.
        val list = { selector(activity)?.view?.findViewById<RecyclerView>(R.id.recycler_batch_processing_selector) }
        for (position in 0..1) {
            // Each row is waited for before it is clicked. Scrolling one position past it
            // afterwards makes the next row get a view holder.
            idleMainUntil("case row $position", stepMs = 20) { list()?.findViewHolderForAdapterPosition(position) != null }
            list()!!.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            list()!!.scrollToPosition(position + 1)
        }
        // The selected count reaches the shell's toolbar title through the screen's channel (MainPresenter).
        assertEquals(activity.getString(R.string.batch_processing_selected_count, "2"),
            activity.findViewById<TextView>(R.id.text_toolbar_title).text.toString())
        // The toolbar's right button starts the close. The alert's positive button then confirms
        // it.
        activity.findViewById<TextView>(R.id.text_btn_toolbar_right).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // This waits only until the dispatcher has recorded the close, not until the screen
        // reacts. Callers wait for the screen themselves.
        idleMainUntil("the bulk close request") { closes.isNotEmpty() }
        return activity
    }

    /**
     * Null once the selector fragment has been removed, which the tests use as the sign that it
     * went back.
     */
    private fun selector(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentByTag(FragmentNavigator.TAG_BATCH_PROCESSING_SELECTOR)

    @Test
    fun closesTheTwoChosenCasesInOneRequestAndGoesBackToTheList() {
        val activity = closeTwoCases()

        assertEquals(1, closes.size)
        assertEquals("PUT", closes[0].method)
        val body = JSONObject(closes[0].body.readUtf8())
        val ids = body.getJSONArray("caseIds").let { a -> (0 until a.length()).map { a.getString(it) } }
        // Two distinct ids, both among the listed cases. Which two depends on row order, so only
        // membership is checked.
        assertEquals(2, ids.toSet().size)
        assertTrue(listOf("c1", "c2", "c3").containsAll(ids))
        assertTrue(body.getBoolean("notify"))
        idleMainUntil("the selector to close") { selector(activity) == null }
        // With the selector gone, the open tab's fragment must be visible again.
        assertTrue(activity.supportFragmentManager.findFragmentByTag(FragmentNavigator.TAG_OPEN)!!.isVisible)
    }

    /** The selector's list load: its progress ends only after the page (or its error) arrives. */
    @Test
    fun theLoadsProgressEndsAfterThePage() {
        // The API, both repositories and the view model are wired by hand, with no activity, so
        // only the list load runs.
        val api = RetrofitApiFactory.createEasyChatApi(GenericRetrofitService)
        val viewModel = BatchProcessViewModel(UserManager.instance, BatchSelectorRepository(api),
            BatchFilterCustomerDomainRepo(BatchFilterCustomerRepo(api, QuaroVikRequestBuilderImpl())))
        val states = mutableListOf<String>()
        viewModel.caseList.observeForever { states += it.javaClass.simpleName }
        viewModel.loadBatchProcessingCases("0", PlatformType.WhatsApp)
        // At least three states are expected: the show, the page or its error, and a dismiss,
        // which must come last.
        idleMainUntil("the page") { states.size >= 3 }
        assertEquals("ShowProgress", states.first())
        assertEquals("DismissProgress", states.last())
    }

    /** The send-message selector's "Select filter", as the Progressing batch menu opens it. */
    private fun openFilterForm(): Pair<MainActivity, BatchFilterFragment> {
        val activity = startMainActivityAs(1)
        // No channel is passed as the third argument, so the selector opens without one and offers
        // "Select filter".
        activity.showBatchProcessing(0, activity.getString(R.string.batch_processing_action_send_message), null)
        shadowOf(Looper.getMainLooper()).idle()
        selector(activity)!!.requireView().findViewById<TextView>(R.id.text_view_select_filter_batch_processing_selector).tap()
        val filter = activity.supportFragmentManager.findFragmentByTag(FragmentNavigator.TAG_BATCH_FILTER) as BatchFilterFragment
        return activity to filter
    }

    /**
     * In filter mode: the selector's "Select filter" opens the filter form with the selector's send callback;
     * a send's success dialog's OK leaves the selector with the pages above it (it went back to the customer list).
     */
    @Test
    fun aFilteredSendsOkLeavesTheSelectorAndThePagesAboveIt() {
        val (activity, filter) = openFilterForm()

        // The send listener's success is called directly. The dialog it shows is then confirmed
        // through its first button.
        filter.getBatchSendMessageListener()!!.onSuccess()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.button1).tap()

        idleMainUntil("the selector to close") { selector(activity) == null }
        assertTrue(activity.supportFragmentManager.findFragmentByTag(FragmentNavigator.TAG_BATCH_FILTER) == null)
        assertTrue(activity.supportFragmentManager.findFragmentByTag(FragmentNavigator.TAG_OPEN)!!.isVisible)
    }

    /** Back from the customer list, the filter form's "Cleared condition" still shows (each toolbar set-up hid it). */
    @Test
    fun backFromTheCustomerListTheFilterCanStillBeCleared() {
        val (activity, filter) = openFilterForm()
        // Sets the channel straight on the filter's view model rather than through the channel
        // sheet. The wait below shows that a chosen channel turns Result on.
        filter.viewModel.setSelectedChannel(Channel().apply { channelId = "wa-1"; channelName = "Shop WA"; channelPlatform = "whatsapp" })
        idleMainUntil("Result on") { filter.requireView().findViewById<TextView>(R.id.resultAppCompatTextView).isEnabled }

        filter.requireView().findViewById<TextView>(R.id.resultAppCompatTextView).tap()
        idleMainUntil("the customer list") { activity.supportFragmentManager.findFragmentByTag("BathFilterCustomerList")?.isVisible == true }
        // Back removes the customer list. The wait that follows watches for its tag to disappear.
        activity.onBackPressed()
        idleMainUntil("the filter again") { activity.supportFragmentManager.findFragmentByTag("BathFilterCustomerList") == null }

        val clear = activity.findViewById<TextView>(R.id.text_btn_toolbar_right)
        assertEquals(activity.getString(R.string.cleared_condition), clear.text.toString())
        assertEquals(View.VISIBLE, clear.visibility)
        clear.tap()
        idleMainUntil("the button gone") { clear.visibility == View.GONE }
    }

    /**
     * With a channel: all of its loaded customers picked, the template's count check excludes none of them,
     * and the template selector lists the channel's templates.
     */
    @Test
    fun aTemplateToAllOfTheChannelsCustomersExcludesNone() {
        val activity = startMainActivityAs(1)
        val wa = Channel().apply { channelId = "wa-1"; channelName = "Shop WA"; channelPlatform = "whatsapp" }
        // Passing a channel makes the selector list that channel's customers, here the two
        // contacts from the dispatcher.
        activity.showBatchProcessing(0, activity.getString(R.string.mass_message_template), wa)
        val view = { selector(activity)!!.requireView() }
        idleMainUntil("two customers") { view().findViewById<RecyclerView>(R.id.recycler_batch_processing_selector).adapter?.itemCount == 2 }

        // Select-all, then confirm. The count check that follows must be in filter mode with an
        // empty excludes list.
        view().findViewById<TextView>(R.id.text_view_selected_item_all_batch_processing_selector).tap()
        activity.findViewById<TextView>(R.id.text_btn_toolbar_right).tap()
        idleMainUntil("the count check") { asked.isNotEmpty() }
        val check = JSONObject(asked[0].body.readUtf8())
        assertEquals("filter", check.getString("mode"))
        assertEquals(0, check.getJSONArray("excludes").length())
        idleMainUntil("the channel's templates") { asked.any { it.path!!.contains("accId=wa-1") } }
    }

    /**
     * With a channel: all loaded customers picked, then the next page of the channel's customers arrives (as
     * scrolling to the end loads it); its customers join the selection, so the count check still excludes none.
     */
    @Test
    fun aPageLoadedAfterSelectAllJoinsTheSelection() {
        val activity = startMainActivityAs(1)
        val wa = Channel().apply { channelId = "wa-1"; channelName = "Shop WA"; channelPlatform = "whatsapp" }
        activity.showBatchProcessing(0, activity.getString(R.string.mass_message_template), wa)
        val view = { selector(activity)!!.requireView() }
        idleMainUntil("two customers") { view().findViewById<RecyclerView>(R.id.recycler_batch_processing_selector).adapter?.itemCount == 2 }

        view().findViewById<TextView>(R.id.text_view_selected_item_all_batch_processing_selector).tap()
        // One more customer dialog for the same channel is built and handed to the selector
        // through showItems, the same way a later page would arrive.
        val next = EasychatDialogUtil.createDialog("user-Ann", "wa-1", "Shop WA", "whatsapp").apply { id = "room-Ann" }
        (selector(activity) as BatchProcessingSelectorFragment).showItems(arrayListOf(next))
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<TextView>(R.id.text_btn_toolbar_right).tap()
        idleMainUntil("the count check") { asked.isNotEmpty() }
        val check = JSONObject(asked[0].body.readUtf8())
        assertEquals("filter", check.getString("mode"))
        // The late customer joined the selection, so the count check still excludes none.
        assertEquals(0, check.getJSONArray("excludes").length())
    }

    /** A web-chat channel's customer dialog keeps the channel id as its account id and the channel name as its name. */
    @Test
    fun aWebChatDialogKeepsTheChannelIdAndName() {
        val dialog = EasychatDialogUtil.createDialog("user-Oscar", "web-1", "Jade Web Chat", "webchat")
        assertEquals("web-1", dialog.wechatAccId)
        assertEquals("Jade Web Chat", dialog.wechatAccName)
    }

    @Test
    fun aRefusedCloseKeepsTheSelector() {
        // A 400 carrying a server message and code, so the bulk close is refused.
        closeReply = MockResponse().setResponseCode(400).setBody("""{"message":"cases are locked","code":40001}""")

        val activity = closeTwoCases()

        // The refusal reaches only the batch presenter's progress callback: the selector stays.
        repeat(40) { Thread.sleep(25); shadowOf(Looper.getMainLooper()).idle() }
        // With no state to wait on, the main looper is idled for about a second, 40 rounds of 25
        // ms. After that the selector must still be showing.
        assertTrue(selector(activity)?.isVisible == true)
    }
}
