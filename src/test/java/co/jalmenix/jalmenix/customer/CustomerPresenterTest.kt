/*
 * Tests the customer screens at two levels. At the first level, the presenter is tested alone: it
 * talks to a java.lang.reflect proxy view that records every call it receives. At the second, the
 * main activity is opened as a signed-in OMO user and the Customer tab is chosen. Replies answers
 * requests by a fragment of their path, and each test adds or replaces replies before the tap that
 * sends the matching request. Waiting is done by idling the main looper until a view, a toast, a
 * request count or a recorded call shows up.
 */
package co.jalmenix.jalmenix.customer

import app.chat.JalmenixRepository
import app.data.remote.RemoteDataSourceImpl
import app.realm.NoOpDataSource
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.customer_infomation.StartConversionRepository
import co.jalmenix.jalmenix.data.bean.Contact
import co.jalmenix.jalmenix.util.thread.ThreadSwitchingFlowHelper
import kotlinx.coroutines.Dispatchers
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import co.jalmenix.jalmenix.FragmentNavigator
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.data.bean.User
import co.jalmenix.jalmenix.shell.ShadowFirebaseHelper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import testing.LocalServer
import testing.Replies
import testing.findByText
import testing.idleMainUntil
import testing.openMainAs
import testing.tap

/**
 * My customers and teammates' customers through the customer presenter and the legacy
 * repository against a local server: a page of my customers is shown with its total count; on the
 * Customer tab the header reads that count, and its More sheet opens the mass-message history (90);
 * a refused channel list on a first start stops the tab's spinner and says why.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseHelper::class], instrumentedPackages = ["co.jalmenix.jalmenix.util.firebase"])
class CustomerPresenterTest {

    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server
    /**
     * Holds each view method's name and arguments in call order. It is never cleared, so a wait
     * matches a call made at any earlier point in the test.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    /**
     * Every CustomerView method is answered by recording it and returning null. This fits methods
     * that return nothing or an object; a method returning a primitive would make the proxy call
     * throw.
     */
    private val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CustomerContract.CustomerView::class.java)) { _, method, args ->
        calls.add(method.name to (args?.toList() ?: emptyList()))
        null
    } as CustomerContract.CustomerView

    private lateinit var presenter: CustomerPresenter

    @Before
    fun start() {
        // The presenter gets the shared legacy repository, the recording view, and a conversation
        // repository built on the EasyChat API running on Dispatchers.IO.
        presenter = CustomerPresenter(
            JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()), view,
            StartConversionRepository(RetrofitApiFactory.createEasyChatApi(GenericRetrofitService), Dispatchers.IO),
            ThreadSwitchingFlowHelper())
    }

    /**
     * Polls the main looper until the view has received at least one call of this name.
     */
    private fun await(name: String) {
        idleMainUntil(name) { calls.any { it.first == name } }
    }

    @Test
    fun myCustomersPageIsShownWithItsCount() {
        // One queued response, taken by the presenter's list request.
        server.enqueue(MockResponse().setBody("""{"data":[{"uid":"u1","name":"Amy"},{"uid":"u2","name":"Bob"}],"total_count":12}"""))
        // The list screen passes platform, channel, keyword, start and page size.
        presenter.updateCustomerInfo("line", "C1", "Am", "0", "20")
        // The test waits for setLoadMoreEnabled, then reads the calls recorded up to that point.
        await("setLoadMoreEnabled")

        val request = server.takeRequest()
        // Each query parameter is checked by substring, so their order in the path does not
        // matter.
        assertTrue(request.path!!, request.path!!.contains("contacts/mine") && request.path!!.contains("channelId=C1") && request.path!!.contains("keyword=Am"))
        @Suppress("UNCHECKED_CAST")
        val shown = calls.first { it.first == "showCustomers" }.second[0] as ArrayList<Contact>
        assertEquals(2, shown.size)
        // The count shown is 12 from total_count, not the two contacts in the page, and the
        // keyword is passed along with it.
        assertEquals(listOf<Any?>(12, "Am"), calls.first { it.first == "showCustomerCount" }.second)
    }

    /** A signed-in admin of an OMO team on the Customer tab, its WhatsApp channel chosen: the page and the server's replies. */
    private fun openCustomerTab(): Pair<CustomerFragment, Replies> {
        // One WhatsApp channel, and a page of my customers holding one contact with a total count
        // of 12.
        val replies = Replies(server, "admin/channels" to """{"data":[{"channel_id":"wa-1","name":"Shop WhatsApp","platform":"whatsapp","oa_id":"oa1"}]}""",
            "contacts/mine" to """{"data":[{"uid":"u1","name":"Amy"}],"total_count":12}""")
        val activity = openMainAs(User(userName = "agent7", role = 1).apply { isEnableOMO = true; roleEnabled = arrayListOf(1) })
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_customer
        val catalog = { activity.supportFragmentManager.findFragmentByTag(FragmentNavigator.TAG_CUSTOMER_CATALOG) }
        // The catalog hosts CustomerFragment pages as child fragments. The test waits until at
        // least one is attached.
        idleMainUntil("the customer tab") { catalog()?.childFragmentManager?.fragments?.any { it is CustomerFragment } == true }
        val customers = catalog()!!.childFragmentManager.fragments.filterIsInstance<CustomerFragment>().first()
        // Returns only once a channel is chosen and at least one contacts/mine request has been
        // answered, so callers start from a loaded page.
        idleMainUntil("the customers") { customers.selectedChannel != null && replies.count("contacts/mine") > 0 }
        return customers to replies
    }

    /** On a first start (no channel chosen yet) a refused channel list stops the spinner and says why. */
    @Test
    fun aRefusedChannelListStopsTheSpinnerAndSaysWhy() {
        // Replies is created first so that server.dispatcher, read next, is the one that all other
        // paths are handed to.
        Replies(server)
        val answers = server.dispatcher
        server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            // Only admin/channels gets a 401 with a message body. Every other request goes to the
            // saved dispatcher.
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest): MockResponse =
                if (request.path!!.contains("admin/channels")) MockResponse().setResponseCode(401).setBody("""{"message":"Unauthorized"}""")
                else answers.dispatch(request)
        }
        val activity = openMainAs(User(userName = "agent7", role = 1).apply { isEnableOMO = true; roleEnabled = arrayListOf(1) })
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_customer
        val catalog = { activity.supportFragmentManager.findFragmentByTag(FragmentNavigator.TAG_CUSTOMER_CATALOG) }
        idleMainUntil("the customer tab") { catalog()?.childFragmentManager?.fragments?.any { it is CustomerFragment && it.view != null } == true }
        val customers = catalog()!!.childFragmentManager.fragments.filterIsInstance<CustomerFragment>().first()

        // The toast must show the message field of the refused reply's body.
        idleMainUntil("the refusal shown") { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "Unauthorized" }
        assertEquals(false, customers.loading)
        // Both the fragment's loading flag and its progress bar must be cleared after the refusal.
        assertEquals(View.GONE, customers.requireView().findViewById<View>(R.id.progress_bar_loading_customer).visibility)
    }

    /** Opens the page's More sheet and taps its row that shows [text]. */
    private fun CustomerFragment.tapMoreRow(text: String) {
        requireView().findViewById<View>(R.id.cons_btn_more).tap()
        // The last DialogFragment child is taken as the sheet just opened by the More button.
        var row: View = findByText(childFragmentManager.fragments.filterIsInstance<DialogFragment>().last().requireView(), text)!!
        // Walks up to the list's direct child, the row whose click the list handles. A parent that
        // is not a View would end the walk with a cast error.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.tap()
    }

    @Test
    fun customerTabHeaderReadsTheCountAndItsMoreSheetOpensTheMassMessageHistory() {
        val (customers, replies) = openCustomerTab()
        val header = { customers.requireView().findViewById<TextView>(R.id.text_customer_count_customer).text.toString() }
        idleMainUntil("the customer count") { header().isNotEmpty() }
        // The header must show the total count of 12, not the single contact in the page.
        assertTrue(header(), header().contains("12"))

        // The history reply is added before the tap, because the tap opens the page that sends the
        // request.
        replies.replies["mass-messages/historyV2"] = """{"data":[],"totalCount":0}"""
        customers.tapMoreRow(customers.getString(R.string.mass_message_history))
        // Waits for the history's empty page, so that no answer of this test reaches the next one.
        idleMainUntil("the mass-message history") { customers.requireActivity().supportFragmentManager
            .findFragmentByTag(FragmentNavigator.TAG_GROUP_MESSAGE_HISTORY)?.view?.findViewById<View>(R.id.noData)?.isShown == true }
    }

    /** The More sheet's "Mass message template" opens the batch selector on the page's channel. */
    @Test
    fun theMassMessageTemplateEntryOpensTheBatchSelector() {
        val customers = openCustomerTab().first
        customers.tapMoreRow(customers.getString(R.string.mass_message_template))
        idleMainUntil("the batch selector") { customers.requireActivity().supportFragmentManager
            .findFragmentByTag(FragmentNavigator.TAG_BATCH_PROCESSING_SELECTOR) != null }
    }

    /** Turns the catalog of [mine] (the Customer tab's page) to the teammates' customers. */
    private fun openTeammates(mine: CustomerFragment): CustomerFragment {
        val catalog = mine.requireParentFragment()
        // The teammates' page is taken from the pager's second position. The lookup below finds it
        // by its filter mode, not by position.
        catalog.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewpager).currentItem = 1
        var customers: CustomerFragment? = null
        idleMainUntil("the teammates' customers") {
            customers = catalog.childFragmentManager.fragments.filterIsInstance<CustomerFragment>().firstOrNull { it.filterMode == "TEAMMATE" }
            customers?.view != null
        }
        return customers!!
    }

    /** On the teammates' page a customer without a salesperson shows none; Kim shows hers (the box the list hides holds the name). */
    @Test
    fun aTeammatesCustomerWithoutSalespersonShowsNone() {
        val (mine, replies) = openCustomerTab()
        // The teammates reply is set before the page is switched, so the page's first request
        // already gets it.
        replies.replies["contacts/teammates"] = """{"data":[{"uid":"u3","name":"Kim","assignedAgentEntity":{"name":"Cleo Wu","role":6}},{"uid":"u4","name":"Leo"}],"total_count":2}"""
        val customers = openTeammates(mine)
        idleMainUntil("Leo's row") { findByText(customers.requireView(), "Leo") != null }
        // The salesperson text view is looked up in the parent of the view that shows the
        // customer's name.
        val salesperson = { name: String -> (findByText(customers.requireView(), name)!!.parent as View).findViewById<TextView>(R.id.text_avator_assigned_sales) }
        assertTrue(salesperson("Kim").isShown && salesperson("Kim").text.contains("Cleo Wu"))
        // The customer with no assignedAgentEntity must have no visible salesperson box.
        assertFalse(salesperson("Leo").isShown)
    }

    /** After the teammates' page's "no assigned sales" toast (a customer without a salesperson), the list takes taps again. */
    @Test
    fun afterTheNoAssignedSalesToastTheListTakesTapsAgain() {
        val (mine, replies) = openCustomerTab()
        replies.replies["contacts/teammates"] = """{"data":[{"uid":"u2","name":"Bob"}],"total_count":1}"""
        // Requests on this path are counted at the end, to prove that each tap on the row sends
        // one.
        replies.replies["rooms/whu2"] = """{"content":{"id":"case-9","status":2}}"""
        val customers: CustomerFragment? = openTeammates(mine)
        fun tapBob() {
            idleMainUntil("Bob's row") { findByText(customers!!.requireView(), "Bob") != null }
            var row: View = findByText(customers!!.requireView(), "Bob")!!
            // Walks up from the name to the nearest view with a click listener, which is the row.
            while (!row.hasOnClickListeners()) row = row.parent as View
            row.tap()
        }
        tapBob()
        var sheet: DialogFragment? = null
        idleMainUntil("the customer's actions") { sheet = customers!!.childFragmentManager.findFragmentByTag("CustomerActions") as DialogFragment?; sheet?.view != null }
        var row: View = findByText(sheet!!.requireView(), mine.getString(R.string.customer_teammate_action_assigned_salesperson_information))!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.tap()
        assertEquals("There's no assigned sales.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())

        // dismissNow closes the sheet synchronously, before the row is tapped again.
        sheet!!.dismissNow()
        tapBob()
        // A count of 2 means both the first and the second tap sent a request, so the list took
        // the tap after the toast.
        idleMainUntil("the second tap's request") { replies.count("rooms/whu2") == 2 }
    }

    /** A customer added from the More sheet shows in the list, which is asked again. */
    @Test
    fun anAddedCustomerShowsInTheListAskedAgain() {
        val (customers, replies) = openCustomerTab()
        customers.tapMoreRow(customers.getString(R.string.customer_add_customer))
        val add = customers.requireActivity().supportFragmentManager.findFragmentByTag(FragmentNavigator.TAG_ADD_CUSTOMER)
            as co.jalmenix.jalmenix.add_customer.AddCustomerFragment
        add.nameField.setText("Rita Lo")
        add.phoneField.setText("2025550177")
        replies.replies["whatsapp/conversations"] = """{"success":true,"case":{"caseId":"case-9","customerUsername":"wa-12025550177","status":2}}"""
        // The replacement list reply adds the new contact and raises the total to 13. Seeing the
        // new name therefore shows that the list was asked for again after the add.
        replies.replies["contacts/mine"] = """{"data":[{"uid":"u1","name":"Amy"},{"uid":"wa-12025550177","name":"Rita Lo"}],"total_count":13}"""
        add.requireView().findViewById<View>(R.id.button_done_add_customer).tap()
        idleMainUntil("Rita in the list") { findByText(customers.requireView(), "Rita Lo") != null }
    }

    /** "add customer" asked for a list without a chosen channel (as CustomerActionListener asks): the shop customer is still sent. */
    @Test
    fun aShopCustomerWithoutAChannelIsStillAskedFor() {
        val (customers, replies) = openCustomerTab()
        replies.replies["whatsapp/conversations"] = """{"success":true,"case":{"caseId":"case-9","status":2}}"""
        // The channel is null and the shop location is passed as it stands. The add screen must
        // still open.
        customers.presenter.onChannelSelected(null, "SHOP_LOCATION")
        idleMainUntil("the add screen") { customers.requireActivity().supportFragmentManager.findFragmentByTag(FragmentNavigator.TAG_ADD_CUSTOMER)?.view != null }
        val add = customers.requireActivity().supportFragmentManager.findFragmentByTag(FragmentNavigator.TAG_ADD_CUSTOMER)
            as co.jalmenix.jalmenix.add_customer.AddCustomerFragment
        add.phoneField.setText("2025550177")
        add.requireView().findViewById<View>(R.id.button_done_add_customer).tap()
        // Any request on the conversations path counts, with no check on its body.
        idleMainUntil("the customer request") { replies.count("whatsapp/conversations") > 0 }
    }

    /** "create WhatsApp conversation"'s channel row lists the WhatsApp channels, and Done starts the conversation on the one picked. */
    @Test
    fun theChannelRowListsTheWhatsAppChannelsAndDoneUsesThePickedOne() {
        val (customers, replies) = openCustomerTab()
        // The channel reply is replaced with two WhatsApp channels before the add screen opens, so
        // the picker lists both.
        replies.replies["admin/channels"] = """{"data":[{"channel_id":"wa-1","name":"Shop WhatsApp","platform":"whatsapp"},{"channel_id":"wa-2","name":"Second WhatsApp","platform":"whatsapp"}]}"""
        replies.replies["whatsapp/conversations"] = """{"success":true,"case":{"caseId":"case-9","status":2}}"""
        customers.tapMoreRow(customers.getString(R.string.batch_processing_action_create_whatsapp_conversation))
        val add = customers.requireActivity().supportFragmentManager.findFragmentByTag(FragmentNavigator.TAG_ADD_CUSTOMER)
            as co.jalmenix.jalmenix.add_customer.AddCustomerFragment
        add.shopListView.tap()
        var picker: DialogFragment? = null
        // The picker is looked up by its tag in the add screen's child fragment manager.
        idleMainUntil("the channel picker") { picker = add.childFragmentManager.findFragmentByTag("BatchFilterSelectDialog") as DialogFragment?; picker?.view != null }
        var row: View = findByText(picker!!.requireView(), "Second WhatsApp")!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.tap()
        add.phoneField.setText("2025550177")
        add.requireView().findViewById<View>(R.id.button_done_add_customer).tap()
        idleMainUntil("the conversation request") { replies.count("whatsapp/conversations") > 0 }
        // seen holds the recorded requests. The first conversations request's body, read as UTF-8,
        // must name the picked channel "wa-2".
        assertTrue(replies.seen.first { it.path!!.contains("whatsapp/conversations") }.body.readUtf8().contains("\"wa-2\""))
    }
}
