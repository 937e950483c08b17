/*
 * Robolectric tests that drive the app's main shell end to end: a cold start through
 * LaunchActivity with a cached user, then MainActivity with the intent the launch started, checked
 * against a mock server. Before each test, a dispatcher answers every request with the first reply
 * whose key is part of its path, and records the request in `seen`. Tests change `replies` or swap
 * the dispatcher, act through the presenter, the navigator, the bottom bar or listeners, and then
 * assert on fragment tags, toolbar views, stored Realm cases or recorded requests. Server answers
 * and background work finish off the main thread, so results are awaited with idleUntil or
 * idleMainUntil before any assertion.
 */
package co.jalmenix.jalmenix.shell

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.dialog.EasychatDialog
import app.realm.RealmDbManager
import co.jalmenix.jalmenix.FragmentNavigator
import co.jalmenix.jalmenix.MainActivity
import co.jalmenix.jalmenix.MainPresenter
import co.jalmenix.jalmenix.case_search.results.CaseSearchResultsFragment
import co.jalmenix.jalmenix.closed.cases.ClosedCasesFragment
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.launch.LaunchActivity
import co.jalmenix.jalmenix.progress.cases.ProgressingCasesFragment
import co.jalmenix.jalmenix.data.bean.Channel
import co.jalmenix.jalmenix.data.bean.User
import co.jalmenix.jalmenix.util.UserManager
import co.jalmenix.jalmenix.util.preferences.AppPreferences
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.fragment.app.DialogFragment
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.TimeUnit
import testing.LocalServer
import testing.idleMainUntil

/**
 * Jobs of the main shell, from a cold start through LaunchActivity with a cached user, then
 * MainActivity, MainPresenter and FragmentNavigator as the app joins them: the open cases the
 * server returned (1), the progressing tab's teammate page (20), a notification's case (3), the role's bottom menu, its tabs and badges (15), the toolbar channel filter
 * (16), the toolbar search entry (17), each More-tab row, the sales tabs (22), pinning a case and deleting a contact
 * from a row's long-press sheet (23), the batch actions menu (81), the customer tab and its WhatsApp conversation (47,
 * 88), the toolbar of a page on top and after back, and a screen added from the case search (24), against a local
 * server the settings point at; an order notification (3); the version's "what's new" (7).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseHelper::class], instrumentedPackages = ["co.jalmenix.jalmenix.util.firebase"])
class MainShellJobsTest {

    /**
     * The rule supplies the mock server that the app's settings point at for the length of each
     * test.
     */
    @get:Rule
    val local = LocalServer()
    /**
     * Several tests replace this server's dispatcher partway through, either to wrap the recording
     * one or to answer everything with a single status.
     */
    private val server = local.server
    /**
     * A getter, so each use reads the application of the test now running rather than one captured
     * when the class was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Bodies by path part; other requests get an empty object. */
    private val replies = java.util.concurrent.ConcurrentHashMap(mapOf(
        "team/client-members" to "[]", "unread-count" to """{"count":0}""", "admin/channels" to """{"data":[]}"""))
    /**
     * Filled by the dispatcher on the server's thread and read or cleared on the test thread. A
     * copy-on-write list lets `any` and `first` iterate a stable snapshot while new requests
     * arrive.
     */
    private val seen = java.util.concurrent.CopyOnWriteArrayList<RecordedRequest>()

    /**
     * Runs before each test, inside the rule, so the server already exists when its dispatcher is
     * set.
     */
    @Before
    fun start() {
        // Records every request, then answers 200 with a body chosen by path; a path that no key
        // matches gets an empty JSON object.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                seen += request
                // The first key contained in the path wins. For example,
                // "/v1/rooms?status=teammate-processing…" contains "status=teammate-processing"
                // but not "status=processing", so each progressing page gets its own body.
                return MockResponse().setBody(replies.entries.firstOrNull { request.path!!.contains(it.key) }?.value ?: "{}")
            }
        }
        // A cookie-style token lets the launch treat the session as signed in. The expiry test
        // later overwrites it with a past Expires attribute.
        AppPreferences.setAccessToken("a-token=jwt1; Path=/", app)
        // Emptying the database means each test's lists hold only what the server returns and what
        // the test itself stores.
        RealmDbManager.getInstance().deleteAll()
    }

    /** Online, as on a device: Wi-Fi and mobile connected (named). */
    private fun online() {
        // Works through the Robolectric shadow of the system connectivity service, so the app's
        // own network checks read these entries.
        val cm = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // Both mobile and Wi-Fi are marked connected, as the doc comment above describes for a
        // device.
        mapOf(ConnectivityManager.TYPE_MOBILE to "MOBILE", ConnectivityManager.TYPE_WIFI to "WIFI").forEach { (type, name) ->
            val info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED)
            // ShadowNetworkInfo.newInstance takes no type name, so the private field is set by
            // reflection, making getTypeName return "MOBILE" or "WIFI".
            cm.setNetworkInfo(type, info.also { ReflectionHelpers.setField(it, "mTypeName", name) })
        }
    }

    /** A cold start with a cached user of the role: LaunchActivity routes to MainActivity, which is opened with its intent. */
    private fun openAs(role: Int, user: User.() -> Unit = {}): MainActivity {
        // Connectivity is set before anything starts, so the launch and the shell see a connected
        // device from their first check.
        online()
        // The block runs on the new User, so a test can add plan or role settings (as the customer
        // test does) before the user is cached.
        UserManager.instance.setUser(User(userName = "agent7", role = role).apply(user), app)
        // setup() takes the launch through create, start and resume, so its routing starts here.
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        // Advances the main looper's clock by one second, so routing that was posted with a delay
        // can run.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        // The next started activity is only peeked here, so it is still there for the read below.
        idleUntil { shadowOf(launch).peekNextStartedActivity() != null }
        // Taking the intent removes it from the shadow's queue, and the assertion checks it
        // targets MainActivity.
        val intent = shadowOf(launch).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // MainActivity is built with the launch's own intent, so any extras the launch passed
        // along reach the shell.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Runs the fragment transactions and callbacks that MainActivity posted during setup.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Polls for at most 50 rounds of a 20 ms real sleep plus 20 ms of looper time, about one
     * second of each. It returns quietly when time runs out, so every caller asserts again
     * afterwards.
     */
    private fun idleUntil(check: () -> Boolean) {
        // The sleep gives the server and background threads time to answer, and idleFor then runs
        // the main-thread callbacks they posted.
        repeat(50) {
            if (check()) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS)
        }
    }

    /** The shell installs the app's crash restart, and an expired session signs out to the login screen, once, on resume. */
    @Test
    fun crashRestartIsInstalledAndAnExpiredSessionSignsOutOnResume() {
        // Role 1 is used both here and in most of the tests below.
        val main = openAs(1)
        // Opening the shell has set a CrashRestartHandler as the process's default
        // uncaught-exception handler.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is co.jalmenix.jalmenix.util.CrashRestartHandler)
        // A token whose Expires date is long past, so the session counts as expired.
        AppPreferences.setAccessToken("a-token=jwt1; Expires=Thu, 01 Jan 2015 00:00:00 GMT; Path=/", app)
        // From here on, every request gets 401 with no body.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(401)
        }
        // Marks the app as coming back from the background, so the onResume call below is handled
        // as a return to the app.
        co.jalmenix.jalmenix.JalmenixApplication.setInBackground(true)
        // Resume is called directly, so it runs without a full lifecycle pass.
        main.onResume()
        // Signing out finishes the shell, which is the signal to wait for.
        idleUntil { main.isFinishing }
        // Only one activity should have been started, and it is the login screen.
        assertEquals(co.jalmenix.jalmenix.login.LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // one way out: the resume from the background asks the server nothing that signs out a second time
        idleUntil { false } // the server's 401s come back
        // Drains every activity started since, and expects none, so a second sign-out would fail
        // the test.
        val later = generateSequence { shadowOf(main).nextStartedActivity }.mapNotNull { it.component?.className }.toList()
        assertEquals(emptyList<String>(), later)
    }

    @Test
    fun roleDecidesTheBottomMenuAndItsFirstTab() {
        // Role 7 opens on the progressing tab and still has an Open tab.
        val agent = openAs(7).findViewById<BottomNavigationView>(R.id.bottom_navigation)
        assertEquals(R.id.navigation_progressing, agent.selectedItemId)
        assertNotNull(agent.menu.findItem(R.id.navigation_open))

        // Role 3 opens on More and has no Open tab at all.
        val viewer = openAs(3).findViewById<BottomNavigationView>(R.id.bottom_navigation)
        assertEquals(R.id.navigation_setting, viewer.selectedItemId)
        assertNull(viewer.menu.findItem(R.id.navigation_open))
    }

    /**
     * The closed tab's two pages must follow the chosen channel, and must list every channel again
     * once it is cleared.
     */
    @Test
    fun choosingAChannelFiltersTheListsAndIsKeptUntilCleared() {
        val activity = openAs(1)
        // Setting the selected item runs the bottom bar's listener as a tap would, and the idle
        // then commits the tab switch.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_closed
        shadowOf(Looper.getMainLooper()).idle()
        // The closed tab's pages are keyed by caseType, so they can be picked out as "MINE" and
        // "TEAMMATE".
        val pages = activity.supportFragmentManager.findFragmentByTag(FragmentNavigator.TAG_CLOSED)!!.childFragmentManager
            .fragments.filterIsInstance<ClosedCasesFragment>().associateBy { it.caseType }
        // A local helper that waits until both pages exist and neither is loading. It is called
        // again after each filter change.
        fun pagesIn() = idleMainUntil("the closed pages' first pages") { pages.size == 2 && pages.values.none { it.isLoading } }
        pagesIn()
        val shop = Channel().apply { channelId = "ch9"; channelName = "Shop line"; channelPlatform = "line" }

        // Choosing a channel through the presenter should set the navigator's filter and also save
        // it to preferences.
        activity.presenter.isChannelSelected(shop)
        // The channel is now in the navigator's search filter.
        assertEquals("ch9", activity.navigator.searchFilter.channel!!.channelId)
        // The same channel id is saved in preferences.
        assertEquals("ch9", AppPreferences.getFilterChannel(app)!!.channelId)
        // The pages reload for the chosen channel, so the test waits for that load to end before
        // clearing.
        pagesIn()

        // Passing null clears the filter.
        activity.presenter.isChannelSelected(null)
        // The navigator's filter no longer holds a channel.
        assertNull(activity.navigator.searchFilter.channel)
        // Closed's pages follow every channel again: closed cases of no LINE channel, stored after their first pages, are listed
        pagesIn()
        // Status 3 cases for the user and for a teammate. The pages should end as MINE = [c1] and
        // TEAMMATE = [c2], split by agentUserName.
        listOf("c1" to "agent7", "c2" to "mate2").forEach { (caseId, agent) ->
            RealmDbManager.getInstance().saveCase(EasychatDialog().apply { id = caseId; status = 3; agentUserName = agent; lastMessageDate = java.util.Date() }) }
        // The detail lambda prints each page's current ids, so a timeout shows what was listed
        // instead.
        idleMainUntil("the closed pages", detail = { " ${pages.mapValues { it.value.pagerAdapter.cases.map { c -> c.id } }}" }) {
            pages.mapValues { it.value.pagerAdapter.cases.map { c -> c.id } } == mapOf("MINE" to listOf("c1"), "TEAMMATE" to listOf("c2")) }
    }

    /** As a sales role (6), whose Open tab is the chatbot list: it asks for the chosen channel's cases, then all once cleared. */
    @Test
    fun salesOpenListAsksForTheChosenChannelAndAllOnceCleared() {
        // Role 6 is the sales role described in the doc comment above.
        val activity = openAs(6)
        // Switches to the sales Open tab and lets the tab's first load go out.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_sales_open
        shadowOf(Looper.getMainLooper()).idle()
        // queryParameter returns null when the query has no channelId, so asked(null) matches a
        // chatbot request sent without a channel filter.
        fun asked(channel: String?) = seen.any { it.path!!.contains("case/v2/chatbot/0/") && it.requestUrl!!.queryParameter("channelId") == channel }

        // An Instagram channel with no name is enough for the request check.
        activity.presenter.isChannelSelected(Channel().apply { channelId = "ig-1"; channelPlatform = "instagram" })
        // The check is waited on, then asserted, because the wait itself passes quietly on
        // timeout.
        idleUntil { asked("ig-1") }
        assertTrue(asked("ig-1"))
        // Clearing the log means only requests sent after the clear can satisfy asked(null), not
        // the unfiltered first load.
        seen.clear()
        // Clearing the channel should send a chatbot request without any channelId.
        activity.presenter.isChannelSelected(null)
        idleUntil { asked(null) }
        assertTrue(asked(null))
    }

    /**
     * Checks that the toolbar's search button opens the case search.
     */
    @Test
    fun toolbarSearchButtonOpensTheCaseSearch() {
        val activity = openAs(1)
        // A null view is passed, so this listener must not read its view argument.
        activity.searchClickListener.onClick(null)
        shadowOf(Looper.getMainLooper()).idle()
        // The case search fragment is now present under its tag.
        assertNotNull(activity.supportFragmentManager.findFragmentByTag(FragmentNavigator.TAG_CASE_SEARCH))
    }

    /**
     * Pinning from the long-press sheet must reach the server and also the stored case.
     */
    @Test
    fun pinFromTheLongPressSheetPinsTheCaseOnTheServerAndLocally() {
        val activity = openAs(1)
        // The case must already be stored as unpinned, since the result is read back from Realm.
        RealmDbManager.getInstance().saveCase(EasychatDialog().apply { id = "c1"; isPinnedRoom = false })
        // An exact key for this case's pin path, so the request gets a success body.
        replies["case/pin/c1"] = """{"success":true}"""

        // This is how the shell shows the row's long-press sheet for case c1. The sheet is the
        // last dialog fragment added.
        activity.onToggleChanged("c1", true)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        val rows = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerview)
        // A RecyclerView creates no row views until it is measured and laid out, so the sheet's
        // rows exist only after this.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
        // The pin action is found by its label string, so the test does not rely on the row's
        // position.
        val pin = activity.getString(R.string.mine_progress_action_pin)
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { v -> v.findViewsWithText(pin) }.performClick()

        // Waits for the pin request to reach the server.
        idleUntil { seen.any { it.path!!.endsWith("case/pin/c1") } }
        // The pin must go out as a POST.
        assertEquals("POST", seen.first { it.path!!.endsWith("case/pin/c1") }.method)
        // The stored case reads as pinned only after the server's answer has been handled.
        idleUntil { RealmDbManager.getInstance().findCaseById("c1").isPinnedRoom }
        assertTrue(RealmDbManager.getInstance().findCaseById("c1").isPinnedRoom)
    }

    /**
     * A cold start shows the open cases the server returned, and "what's new" shows only once.
     */
    @Test
    fun coldStartWithACachedUserShowsTheOpenCasesTheServerReturned() {
        // Builds a JSON array of two open cases, with joinToString adding the brackets and commas.
        // messageDate is sent as a string of epoch milliseconds.
        replies["case/v2/open"] = listOf("c1" to "first words", "c2" to "second words").joinToString(",", "[", "]") { (id, text) ->
            """{"caseId":"$id","status":1,"messageUnreadCount":0,"customerUsername":"cust-$id","agentUsername":"","messageText":"$text","sender":"cust-$id","messageType":1,"messageDate":"1700000000000"}"""
        }
        // The open cases must already be set in replies before the shell starts, because its first
        // load reads them.
        val activity = openAs(1)
        // The Open tab's first pager page is found under the child tag "f0", and its list is read
        // from there.
        val list = activity.supportFragmentManager.findFragmentByTag(FragmentNavigator.TAG_OPEN)!!
            .childFragmentManager.findFragmentByTag("f0")!!.requireView().findViewById<RecyclerView>(R.id.recycler_open_cases)
        // The adapter's count rises once the response has been parsed and stored.
        idleUntil { list.adapter?.itemCount == 2 }
        assertEquals(2, list.adapter!!.itemCount)
        // Called only to measure and lay out the list; the row it returns is unused.
        rowWithText(list, "")
        // After layout both cases are real row views, not only adapter items.
        assertEquals(2, list.childCount)

        // The version's "what's new" shows once; a second start does not show it again
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("New Features"))
        // A second start on the same device does not show the version's "what's new" again.
        assertNull(openAs(1).supportFragmentManager.findFragmentByTag("New Features"))
    }

    /**
     * The teammate page asks for teammate-processing cases and lists only those.
     */
    @Test
    fun progressingTeammatePageAsksForAndListsTheTeammatesCases() {
        // A helper that builds a one-case page of status 2, owned by the given agent.
        fun page(id: String, agent: String) = """[{"caseId":"$id","status":2,"messageUnreadCount":0,"customerUsername":"cust-$id","agentUsername":"$agent","messageText":"hi","sender":"cust-$id","messageType":1,"messageDate":"1700000000000"}]"""
        // The two status keys do not overlap, so each page gets only its own case.
        replies["status=processing"] = page("m1", "agent7")
        // The teammate page's reply is its own case, t1.
        replies["status=teammate-processing"] = page("t1", "mate2")
        // Role 7 opens on the progressing tab, so both of its pages load at start.
        val activity = openAs(7)
        val teammates = activity.supportFragmentManager.findFragmentByTag(FragmentNavigator.TAG_PROGRESS)!!.childFragmentManager
            .fragments.filterIsInstance<ProgressingCasesFragment>().first { it.caseType == "TEAMMATE" }
        // On timeout, the detail prints every requested path and the page's current ids.
        idleMainUntil("the teammates' cases", detail = { " ${seen.map { it.path }} ${teammates.adapter?.cases?.map { it.id }}" }) {
            teammates.adapter?.cases?.map { it.id } == listOf("t1") }
        // The teammate page asked the rooms endpoint with the teammate status in its query.
        assertTrue(seen.any { it.path!!.startsWith("/v1/rooms?status=teammate-processing") })

        // The reload as the network comes back keeps the page on the teammates' cases: a teammate's case stored then joins them.
        activity.onPaused()
        // Saved after onPaused, so it shows only if the reload still filters to the teammates'
        // cases. The expected result is t1 and t2, sorted, because their order is not fixed.
        RealmDbManager.getInstance().saveCase(EasychatDialog().apply { id = "t2"; status = 2; agentUserName = "mate2"; lastMessageDate = java.util.Date() })
        idleMainUntil("the teammates' cases after the reload", detail = { " ${teammates.adapter?.cases?.map { it.id }}" }) {
            teammates.adapter?.cases?.map { it.id }?.sorted() == listOf("t1", "t2") }
    }

    /** A case passed to a teammate from its room leaves the user's progressing list as the transfer is done. */
    @Test
    fun aTransferredCaseLeavesTheMineListAtOnce() {
        // A helper that builds one case owned by agent7, so both cases start on the MINE page.
        fun case(id: String) = """{"caseId":"$id","status":2,"messageUnreadCount":0,"customerUsername":"cust-$id","agentUsername":"agent7","messageText":"hi","sender":"cust-$id","messageType":1,"messageDate":"1700000000000"}"""
        // The processing reply holds two cases of the user's own.
        replies["status=processing"] = "[${case("m1")},${case("m2")}]"
        // Role 7 opens on the progressing tab, so the MINE page loads at start.
        val activity = openAs(7)
        // The MINE page is picked by its caseType.
        val mine = activity.supportFragmentManager.findFragmentByTag(FragmentNavigator.TAG_PROGRESS)!!.childFragmentManager
            .fragments.filterIsInstance<ProgressingCasesFragment>().first { it.caseType == "MINE" }
        // Sorted, since only which cases are listed matters, not their order.
        idleMainUntil("the user's cases") { mine.adapter?.cases?.map { it.id }?.sorted() == listOf("m1", "m2") }

        // The server's pass event, on the chat connection's thread, stores the new owner as the transfer's answer comes.
        Thread { RealmDbManager().realm.executeTransaction { it.where(EasychatDialog::class.java).equalTo("mId", "m1").findFirst()!!.agentUserName = "mate2" } }
            .apply { start(); join() }
        (activity.presenter as MainPresenter).onTransferSucceeded()
        // After onTransferSucceeded, m1, whose stored owner is now mate2, has left the MINE list.
        idleMainUntil("the list without m1", detail = { " ${mine.adapter?.cases?.map { it.id }}" }) { mine.adapter?.cases?.map { it.id } == listOf("m2") }
    }

    /**
     * Each tab opens its own screen, and the badges show the server's unread counts.
     */
    @Test
    fun eachBottomTabOpensItsScreenAndTheBadgesShowTheUnreadCounts() {
        // The Open tab's unread count from the server.
        replies["case/open/unread-count"] = """{"count":3}"""
        // The Mine tab's unread count from the server.
        replies["case/mine/unread-count"] = """{"count":5}"""
        // the open list's cases carry the same unread total (the open badge follows the listed cases too)
        replies["case/v2/open"] = """[{"caseId":"c3","status":1,"messageUnreadCount":3,"customerUsername":"cust-c3","agentUsername":"","messageText":"hi","sender":"cust-c3","messageType":1,"messageDate":"1700000000000"}]"""
        // All replies are set before the start, because the badges load with the shell.
        val activity = openAs(1)
        // The bottom bar is looked up once and reused for every step below.
        val nav = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // The file's own findViewsWithText overload returns true when any view in the bar's tree
        // shows that text.
        idleUntil { nav.findViewsWithText("5") && nav.findViewsWithText("3") }
        // The Open badge shows 3.
        assertTrue(nav.findViewsWithText("3"))
        // The Mine badge shows 5.
        assertTrue(nav.findViewsWithText("5"))

        // For each tab item, selecting it must leave the fragment under the matching tag visible.
        // The tag doubles as the failure message.
        mapOf(R.id.navigation_progressing to FragmentNavigator.TAG_PROGRESS, R.id.navigation_closed to FragmentNavigator.TAG_CLOSED,
            R.id.navigation_setting to FragmentNavigator.TAG_SETTING, R.id.navigation_open to FragmentNavigator.TAG_OPEN).forEach { (item, tag) ->
            nav.selectedItemId = item
            // Runs the tab's fragment transaction before visibility is checked.
            shadowOf(Looper.getMainLooper()).idle()
            // The tag names which tab failed when the check does not hold.
            assertTrue(tag, activity.supportFragmentManager.findFragmentByTag(tag)!!.isVisible)
        }

        // On top: a channel chosen in the strip, then cleared, the server's count answered before the page; the
        // progressing badge shows the listed cases' unread sum again, not the chosen channel's 0.
        fun case(id: String, unread: Int) = """{"caseId":"$id","status":2,"messageUnreadCount":$unread,"customerUsername":"cust-$id","agentUsername":"agent7","messageText":"hi","sender":"cust-$id","messageType":1,"messageDate":"1700000000000"}"""
        // At first the processing page has only m2, with 0 unread.
        replies["status=processing"] = "[${case("m2", 0)}]"
        // Returns to the progressing tab before its MINE page is read.
        nav.selectedItemId = R.id.navigation_progressing
        // The MINE page is picked by its caseType.
        val mine = activity.supportFragmentManager.findFragmentByTag(FragmentNavigator.TAG_PROGRESS)!!.childFragmentManager
            .fragments.filterIsInstance<ProgressingCasesFragment>().first { it.caseType == "MINE" }
        // A LINE channel is chosen in the toolbar strip.
        activity.presenter.isChannelSelected(Channel().apply { channelId = "ch9"; channelName = "Shop line"; channelPlatform = "line" })
        // The channel's page lists only m2.
        idleMainUntil("the channel's page") { mine.adapter?.cases?.map { it.id } == listOf("m2") }
        // After clearing, the page holds m1 with 5 unread and m2 with 0, so the expected badge is
        // 5 + 0 = 5.
        replies["status=processing"] = "[${case("m1", 5)},${case("m2", 0)}]"
        // Keeps the recording dispatcher so it can be wrapped.
        val answer = server.dispatcher
        // Wraps the recording dispatcher, so requests are still logged and answered from replies.
        server.dispatcher = object : Dispatcher() {
            // Only processing-page bodies are held back by 300 ms, so the unread-count answer
            // arrives before the page does.
            override fun dispatch(request: RecordedRequest) = answer.dispatch(request).apply { if (request.path!!.contains("status=processing")) setBodyDelay(300, TimeUnit.MILLISECONDS) } }
        // Clears the channel, which reloads the page without a filter.
        activity.presenter.isChannelSelected(null)
        // The cleared page lists both cases before the badge is read.
        idleMainUntil("the cleared page") { mine.adapter?.cases?.map { it.id }?.sorted() == listOf("m1", "m2") }
        // The progressing badge view, read straight from the activity.
        val badge = activity.progressingBadgeView.findViewById<TextView>(R.id.text_badge_main)
        // The badge is visible and shows "5", the listed cases' sum, and not the channel's count
        // of 0.
        assertEquals(android.view.View.VISIBLE to "5", badge.visibility to badge.text.toString())
    }

    /**
     * The sales role's tabs open the sales lists.
     */
    @Test
    fun salesRoleTabsOpenTheSalesLists() {
        // Role 6 is the sales role.
        val activity = openAs(6)
        val nav = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // A sales role starts on the progressing cases list.
        assertTrue(activity.supportFragmentManager.findFragmentByTag(FragmentNavigator.TAG_PROGRESS_CASES)!!.isVisible)
        // For each sales tab, selecting it must leave the fragment under the matching tag visible.
        mapOf(R.id.navigation_sales_open to FragmentNavigator.TAG_OPEN_ROBOT_CASES,
            R.id.navigation_sales_closed to FragmentNavigator.TAG_CLOSED_CASES).forEach { (item, tag) ->
            nav.selectedItemId = item
            // Runs the fragment transaction for the selected tab.
            shadowOf(Looper.getMainLooper()).idle()
            // The tag names which tab failed when the check does not hold.
            assertTrue(tag, activity.supportFragmentManager.findFragmentByTag(tag)!!.isVisible)
        }
    }

    /**
     * The batch menu offers the batch actions, and choosing one opens the selector.
     */
    @Test
    fun batchMenuOffersTheBatchActionsAndOpensTheSelector() {
        // Role 1, whose toolbar has the batch menu button.
        val activity = openAs(1)
        // A null view is passed to the toolbar's menu listener.
        activity.menuClickListener.onClick(null)
        // Runs the transaction that shows the sheet.
        shadowOf(Looper.getMainLooper()).idle()
        // The batch sheet is found under its tag.
        val sheet = activity.supportFragmentManager.findFragmentByTag(FragmentNavigator.TAG_ACTION_ICON_BOTTOM_SHEET) as DialogFragment
        // rowWithText lays out the sheet's list and returns the row that shows the follow-up
        // action.
        rowWithText(sheet.requireView(), activity.getString(R.string.batch_processing_action_follow_up_these_cases))!!.performClick()
        // Runs the transaction that opens the selector.
        shadowOf(Looper.getMainLooper()).idle()
        // The batch selector is now shown.
        assertNotNull(activity.supportFragmentManager.findFragmentByTag(FragmentNavigator.TAG_BATCH_PROCESSING_SELECTOR))
    }

    /**
     * Long-pressing a case row offers delete, which deletes the contact on the server.
     */
    @Test
    fun longPressingACaseRowOffersDeleteAndDeletesTheContactOnTheServer() {
        // A single open case whose customer is cust-c2, whose username the delete request should
        // use.
        replies["case/v2/open"] = """[{"caseId":"c2","status":1,"messageUnreadCount":0,"customerUsername":"cust-c2","agentUsername":"","messageText":"hi","sender":"cust-c2","messageType":1,"messageDate":"1700000000000"}]"""
        // The open case must be in replies before the shell starts.
        val activity = openAs(1)
        // The Open tab's first pager page holds the list.
        val list = activity.supportFragmentManager.findFragmentByTag(FragmentNavigator.TAG_OPEN)!!
            .childFragmentManager.findFragmentByTag("f0")!!.requireView().findViewById<RecyclerView>(R.id.recycler_open_cases)
        // Waits until the list holds the one case.
        idleUntil { list.adapter?.itemCount == 1 }

        // Called only to lay out the list, so row 0 exists as a view to long-press.
        rowWithText(list, "")
        // Long-pressing the first row opens its action sheet.
        list.getChildAt(0).performLongClick()
        // Runs the transaction that shows the sheet.
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet is the last dialog fragment added.
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        // Choosing delete opens a confirmation dialog, whose positive button is pressed next.
        rowWithText(sheet.requireView(), activity.getString(R.string.failed_message_action_delete_dialog_item))!!.performClick()
        // Runs the posted work that shows the confirmation.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()

        // The DELETE request goes out only after the confirmation.
        idleUntil { seen.any { it.method == "DELETE" } }
        // The delete targets the contact, by customer username, not the case id.
        assertTrue(seen.first { it.method == "DELETE" }.path!!.endsWith("/contacts/cust-c2"))
    }

    /**
     * The Customer tab shows with the team's plan, and its sheet creates a WhatsApp conversation.
     */
    @Test
    fun customerTabShowsWithTheTeamsPlanAndItsSheetCreatesAWhatsAppConversation() {
        // One WhatsApp channel, so the Customer tab has a channel to select.
        replies["admin/channels"] = """{"data":[{"channel_id":"wa-1","name":"Shop WhatsApp","platform":"whatsapp","oa_id":"oa1"}]}"""
        // With OMO enabled and role 1 in roleEnabled, the bar offers the Customer tab.
        val activity = openAs(1) { isEnableOMO = true; roleEnabled = arrayListOf(1) }
        // Switches to the Customer tab.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_customer
        // Runs the tab's fragment transaction.
        shadowOf(Looper.getMainLooper()).idle()
        // CustomerFragment sits inside the catalog fragment's child manager.
        val customers = activity.supportFragmentManager.findFragmentByTag(FragmentNavigator.TAG_CUSTOMER_CATALOG)!!
            .childFragmentManager.fragments.filterIsInstance<co.jalmenix.jalmenix.customer.CustomerFragment>().first()
        // The page selects a channel only after the channel list has arrived.
        idleUntil { customers.selectedChannel != null }

        // The more button opens the customer sheet.
        customers.requireView().findViewById<android.view.View>(R.id.cons_btn_more).performClick()
        // Runs the transaction that shows the sheet.
        shadowOf(Looper.getMainLooper()).idle()
        // This sheet lives in CustomerFragment's child manager, not the activity's.
        val sheet = customers.childFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        // Picks the sheet's create-WhatsApp-conversation row.
        rowWithText(sheet.requireView(), activity.getString(R.string.batch_processing_action_create_whatsapp_conversation))!!.performClick()
        // Runs the transaction that opens the add-customer screen.
        shadowOf(Looper.getMainLooper()).idle()
        // The add-customer screen opens in the activity's manager.
        val add = activity.supportFragmentManager.findFragmentByTag(FragmentNavigator.TAG_ADD_CUSTOMER) as co.jalmenix.jalmenix.add_customer.AddCustomerFragment
        // Its customerType is set from the chosen action.
        assertEquals("WHATSAPP_CHANNEL", add.customerType)
    }

    /**
     * A page opened on top sets the toolbar, and back restores the tab's toolbar.
     */
    @Test
    fun pagesOnTopSetTheirToolbarAndBackRestoresTheTabs() {
        // Role 1, starting on its first tab.
        val activity = openAs(1)
        // Switches to the More tab.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_setting
        // Runs the tab's fragment transaction.
        shadowOf(Looper.getMainLooper()).idle()
        // The saved-reply row on the More page opens a page on top.
        activity.supportFragmentManager.findFragmentByTag(FragmentNavigator.TAG_SETTING)!!.requireView()
            .findViewById<android.view.View>(R.id.cons_layout_saved_reply_management_setting).performClick()
        // Runs the transaction that opens the page.
        shadowOf(Looper.getMainLooper()).idle()
        // The toolbar stays visible.
        assertEquals(android.view.View.VISIBLE, activity.toolbar.visibility)
        // The toolbar shows the page's title.
        assertEquals(activity.getString(R.string.saved_reply_management), activity.toolbarTitle.text.toString())

        // Back closes the page on top.
        activity.onBackPressed()
        // Runs the pop and the toolbar updates.
        shadowOf(Looper.getMainLooper()).idle()
        // The title is the More tab's own again.
        assertEquals(activity.getString(R.string.More), activity.toolbarTitle.text.toString())
        // The right toolbar button is hidden again.
        assertEquals(android.view.View.GONE, activity.rightButton.visibility)
    }

    /**
     * A page on top with no toolbar hook starts with a clear toolbar, and back restores the tab.
     */
    @Test
    fun aPageOnTopWithoutAToolbarHookStartsWithAClearToolbarAndBackRestoresTheTab() {
        // Role 1, whose first tab is Open.
        val activity = openAs(1)
        // A plain Fragment sets nothing on the toolbar, so this shows what the shell itself
        // resets.
        co.jalmenix.jalmenix.FragmentSwitcher.replaceMainFragment(activity.supportFragmentManager, androidx.fragment.app.Fragment(), "ROOM")
        // Runs the replace transaction.
        shadowOf(Looper.getMainLooper()).idle()
        // With no hook, the title is left empty.
        assertEquals("", activity.toolbarTitle.text.toString())
        // The batch button is hidden.
        assertEquals(android.view.View.GONE, activity.batchButton.visibility)
        // pages above it show a titled image (tagging frequency) or the room header (the image editor's collapse)
        co.jalmenix.jalmenix.FragmentSwitcher.replaceMainFragment(activity.supportFragmentManager, androidx.fragment.app.Fragment(), "FREQUENCY")
        // Runs the replace transaction.
        shadowOf(Looper.getMainLooper()).idle()
        // Sets the titled image as the tagging-frequency page does.
        activity.setLabels("Frequency of tagging", "")
        // Closing that page must hide the titled image again.
        activity.onBackPressed()
        // Runs the pop.
        shadowOf(Looper.getMainLooper()).idle()
        // Back leaves no titled image showing.
        assertEquals(android.view.View.GONE, activity.titleWithImageView.visibility)
        // collapse is called with the ROOM page on top, as the image editor does.
        activity.collapse()

        // The second back pops ROOM and returns to the Open tab.
        activity.onBackPressed()
        // Runs the pop.
        shadowOf(Looper.getMainLooper()).idle()
        // The Open cases title is back.
        assertEquals(activity.getString(R.string.open_cases), activity.toolbarTitle.text.toString())
        // The title view is visible again.
        assertEquals(android.view.View.VISIBLE, activity.toolbarTitle.visibility)
        // The user info view is hidden again.
        assertEquals(android.view.View.GONE, activity.userInfoView.visibility)
        // The batch button, hidden for the pages on top, is visible again.
        assertEquals(android.view.View.VISIBLE, activity.batchButton.visibility)
    }

    /**
     * Case search results set their toolbar again when a room opened from them closes.
     */
    @Test
    fun caseSearchResultsSetTheirToolbarAgainWhenARoomOpenedFromThemCloses() {
        // Role 1.
        val activity = openAs(1)
        // accept hands the results fragment the shell's presenter before it is added.
        val results = CaseSearchResultsFragment.newInstance("CASE_SEARCH_NAME", "Grace").apply { accept(activity.presenter as MainPresenter) }
        // Adds the results fragment under its own tag.
        activity.addFragment(results, CaseSearchResultsFragment.FRAGMENT_TAG)
        // Runs the add transaction.
        shadowOf(Looper.getMainLooper()).idle()
        // A room opened above the results.
        co.jalmenix.jalmenix.FragmentSwitcher.replaceMainFragment(activity.supportFragmentManager, androidx.fragment.app.Fragment(), "ROOM")
        // Runs the replace transaction.
        shadowOf(Looper.getMainLooper()).idle()

        // Back closes the room.
        activity.onBackPressed()
        // Runs the pop.
        shadowOf(Looper.getMainLooper()).idle()
        // The results page's title is back.
        assertEquals(activity.getString(R.string.case_search_title), activity.toolbarTitle.text.toString())
    }

    /** Log out ends on the login flow, with no token left for the launch; what's new shows once on the device. */
    @Test
    fun logOutLeavesNoTokenAndTheLaunchThenOpensTheLogin() {
        // Role 1.
        val activity = openAs(1)
        // The first start on this device shows "what's new".
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("New Features"))
        // Logging out starts LaunchActivity.
        activity.onLogout()
        // Waits for the launch to be started.
        idleMainUntil("the launch screen") { shadowOf(activity).peekNextStartedActivity() != null }
        // The started activity is LaunchActivity.
        assertEquals(LaunchActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The access token is gone.
        assertNull(AppPreferences.getAccessToken(app))
        // With no token, a fresh launch goes to the login screen.
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        // Lets the launch's delayed routing run.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        // The launch routes to the login screen.
        assertEquals(co.jalmenix.jalmenix.login.LoginActivity::class.java.name, shadowOf(launch).nextStartedActivity.component!!.className)

        // the next agent signs in on this device: the version's what's new was read already
        AppPreferences.setAccessToken("a-token=jwt2; Path=/", app)
        // A new token and a different role still get no "what's new", since it was read on this
        // device before.
        assertNull(openAs(2).supportFragmentManager.findFragmentByTag("New Features"))
    }

    /**
     * A screen added from the case search takes the search's place above the tab page.
     */
    @Test
    fun aScreenAddedFromTheCaseSearchReplacesItAboveTheTabPage() {
        // Role 1.
        val activity = openAs(1)
        // Opens the case search.
        activity.searchClickListener.onClick(null)
        // Runs the transaction that shows the search.
        shadowOf(Looper.getMainLooper()).idle()
        // A plain Fragment stands for the screen added from the search.
        val results = androidx.fragment.app.Fragment()
        // Adds the screen while the case search is showing.
        activity.addFragment(results, "RESULTS")
        // Runs the add transaction.
        shadowOf(Looper.getMainLooper()).idle()
        // The screen is added and shown.
        assertTrue(results.isAdded && !results.isHidden)
        // The case search fragment is gone.
        assertNull(activity.supportFragmentManager.findFragmentByTag(FragmentNavigator.TAG_CASE_SEARCH))
        // The Open tab stays hidden beneath the new screen.
        assertTrue(activity.supportFragmentManager.findFragmentByTag(FragmentNavigator.TAG_OPEN)!!.isHidden)
    }

    /**
     * Notification extras, passed through the launch, open the case chat.
     */
    @Test
    fun notificationExtrasThroughTheLaunchOpenTheCaseChat() {
        // openAs is not used here, since the launch needs its own intent with extras.
        online()
        // a group case, its room answered as the stand-in does: in content, and the older case shape beside it
        val room = """{"id":"c9","caseId":"c9","status":2,"type":"group","group":{"groupId":"g9","subject":"Tasting party"},"contact":{"username":"cust-c9"},"followUpAgent":{"username":"agent7"}}"""
        // The room is sent both under "content" and under "case", so either shape of the answer
        // holds the group case.
        replies["rooms/c9"] = """{"content":$room,"case":$room}"""
        // The cached user, who is agent7 with role 1.
        UserManager.instance.setUser(User(userName = "agent7", role = 1), app)
        // The extras a notification puts on the launch: actionType "enter_case" and the case id.
        val start = android.content.Intent(app, LaunchActivity::class.java).putExtra("actionType", "enter_case").putExtra("caseId", "c9")
        // Builds the launch with those extras.
        val launch = Robolectric.buildActivity(LaunchActivity::class.java, start).setup().get()
        // Lets the launch's delayed routing run.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        // Waits for the launch to start the next activity.
        idleUntil { shadowOf(launch).peekNextStartedActivity() != null }
        // The shell is built from the intent the launch started, so the extras reach it.
        val activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launch).nextStartedActivity).setup().get()
        // Waits for the chat screen to open.
        idleUntil { activity.supportFragmentManager.findFragmentByTag(FragmentNavigator.TAG_CHATTING) != null }
        // The room was fetched by exact path, with no query string.
        assertTrue(seen.any { it.path == "/v1/rooms/c9" })
        // The chat screen is open.
        assertNotNull(activity.supportFragmentManager.findFragmentByTag(FragmentNavigator.TAG_CHATTING))
        // The fetched room was saved to Realm.
        val stored = RealmDbManager.getInstance().findCaseById("c9")
        // The stored case keeps the group type and its subject.
        assertEquals("group" to "Tasting party", stored.type to stored.group?.subject)
        // Runs the remaining posted work.
        shadowOf(Looper.getMainLooper()).idle()
        // The chat shows the group information section.
        assertTrue(activity.findViewById<android.view.View>(R.id.cons_layout_group_information).isShown)
    }

    /**
     * An order notification opens the order above the first tab, and back closes it.
     */
    @Test
    fun anOrderNotificationOpensTheOrderAboveTheFirstTabAndBackClosesIt() {
        // openAs is not used here, since the launch needs its own intent with extras.
        online()
        // The cached user, who is agent7 with role 1.
        UserManager.instance.setUser(User(userName = "agent7", role = 1), app)
        // The same action type, but carrying an orderId instead of a caseId.
        val start = android.content.Intent(app, LaunchActivity::class.java).putExtra("actionType", "enter_case").putExtra("orderId", "o1")
        // Builds the launch with those extras.
        val launch = Robolectric.buildActivity(LaunchActivity::class.java, start).setup().get()
        // Lets the launch's delayed routing run.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        // Waits for the launch to start the next activity.
        idleUntil { shadowOf(launch).peekNextStartedActivity() != null }
        // The shell is built from the intent the launch started.
        val activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launch).nextStartedActivity).setup().get()
        // Runs the transactions posted during setup.
        shadowOf(Looper.getMainLooper()).idle()
        // The activity's fragment manager, reused for every check below.
        val fm = activity.supportFragmentManager
        // The order screen is open under its tag.
        assertNotNull(fm.findFragmentByTag("OrderInformationFragment"))
        // The Open tab exists but is hidden beneath the order.
        assertTrue(fm.findFragmentByTag(FragmentNavigator.TAG_OPEN)!!.isHidden)

        // Back closes the order.
        activity.onBackPressed()
        // Runs the pop.
        shadowOf(Looper.getMainLooper()).idle()
        // The order screen is gone.
        assertNull(fm.findFragmentByTag("OrderInformationFragment"))
        // The first tab shows again.
        assertTrue(fm.findFragmentByTag(FragmentNavigator.TAG_OPEN)!!.isVisible)
    }

    /**
     * The room's owner transfer route opens its sheet.
     */
    @Test
    fun theRoomsOwnerTransferRouteOpensItsSheet() {
        // Role 1.
        val activity = openAs(1)
        // A progressing LINE case with a channel and a customer.
        val room = EasychatDialog().apply { id = "c7"; status = 2; platform = "line"; channelId = "ch1"; customerUserName = "cust-c7" }
        // The case is stored, and the stored copy is what the route receives.
        RealmDbManager.getInstance().saveCase(room)

        (activity.presenter as co.jalmenix.jalmenix.MainPresenter).openAlneDor(RealmDbManager.getInstance().findCaseById("c7"))
        // Runs the transaction that shows the sheet.
        shadowOf(Looper.getMainLooper()).idle()
        // The owner transfer sheet is open under its tag.
        assertNotNull(activity.supportFragmentManager.findFragmentByTag(FragmentNavigator.TAG_OWNER_TRANSFER))
    }

    /**
     * Each row on the More tab opens its screen.
     */
    @Test
    fun eachMoreTabRowOpensItsScreen() {
        // Two channels, so the QR row has channels to offer.
        replies["admin/channels"] = """{"data":[{"channel_id":"ch1","name":"Shop line","platform":"line","oa_id":"oa1"},{"channel_id":"ch2","name":"Shop wa","platform":"whatsapp","oa_id":"oa2"}]}"""
        // Role 1.
        val activity = openAs(1)
        // Opens the More tab.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_setting
        // The QR row does nothing until the channels have arrived.
        idleUntil { (activity.supportFragmentManager.findFragmentByTag(FragmentNavigator.TAG_SETTING) as? co.jalmenix.jalmenix.setting.SettingFragment)?.channels?.isNotEmpty() == true }
        // The More page's view, reused for every row below.
        val more = activity.supportFragmentManager.findFragmentByTag(FragmentNavigator.TAG_SETTING)!!.requireView()
        // linkedMapOf keeps this order, so the QR row is clicked first, once the channels have
        // loaded. Each row is clicked in turn, and the fragment under its tag must then exist.
        linkedMapOf(R.id.constraint_layout_my_qr_code_setting to FragmentNavigator.TAG_CHANNEL_QR_CODE_SELECTOR,
            R.id.constraint_layout_my_referral_setting to FragmentNavigator.TAG_REFERRAL_PERFORMANCE,
            R.id.cons_layout_saved_reply_management_setting to "DEFAULT_REPLY_MANAGEMENT_FRAGMENT",
            R.id.constraint_layout_order_list to "OrderManagementFragment",
            R.id.cons_layout_my_info_setting to FragmentNavigator.TAG_PERSONAL_PROFILE_EDITOR,
            R.id.cons_layout_teammate_setting to FragmentNavigator.TAG_TEAMMATES,
            R.id.constraint_layout_mass_message_history_report to FragmentNavigator.TAG_GROUP_MESSAGE_HISTORY).forEach { (row, tag) ->
            more.findViewById<android.view.View>(row).performClick()
            // Runs the transaction that each row click started.
            shadowOf(Looper.getMainLooper()).idle()
            // The tag is the failure message, naming the row whose screen did not open.
            assertNotNull(tag, activity.supportFragmentManager.findFragmentByTag(tag))
            // Only the QR selector's toolbar title is checked.
            if (tag == FragmentNavigator.TAG_CHANNEL_QR_CODE_SELECTOR) {
                // The QR selector sets its own title in the toolbar.
                assertEquals(activity.getString(R.string.channels_qr_code_selector_title_name), activity.toolbarTitle.text.toString())
            }
        }
    }

    /** The row, in the innermost laid-out list, that shows the text. */
    private fun rowWithText(v: android.view.View, text: String): android.view.View? {
        // A RecyclerView is measured at exactly 1000 × 4000 and laid out, so the adapter binds its
        // rows into child views before they are searched.
        if (v is RecyclerView) {
            val exactly = android.view.View.MeasureSpec.EXACTLY
            v.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, exactly), android.view.View.MeasureSpec.makeMeasureSpec(4000, exactly))
            v.layout(0, 0, 1000, 4000)
        }
        // A leaf view has no children to search, so it yields nothing.
        if (v !is android.view.ViewGroup) return null
        // Each child's subtree is searched before the child itself, so a match in a list nested
        // inside a row comes back first.
        for (child in (0 until v.childCount).map { v.getChildAt(it) }) {
            rowWithText(child, text)?.let { return it }
            // Only direct children of a RecyclerView count as rows. A matching view elsewhere is
            // never returned itself.
            if (v is RecyclerView && child.findViewsWithText(text)) return child
        }
        // Null when no list row shows the text.
        return null
    }

    /**
     * This overload turns the platform's list-filling findViewsWithText into a yes or no.
     */
    private fun android.view.View.findViewsWithText(text: String): Boolean {
        val found = ArrayList<android.view.View>()
        // FIND_VIEWS_WITH_TEXT matches by the text each view shows, across this view and its whole
        // subtree.
        findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT)
        // True when at least one view in the subtree matched.
        return found.isNotEmpty()
    }
}
