/*
 * A signed-in user goes from the More tab to the history list and then to one message's
 * recipients, against a local server whose dispatcher answers by path and records each path it
 * sees. Screens are reached by fragment tag, and each step idles the main looper until the awaited
 * view or item count appears. The filtered request is checked by its exact recorded path. A second
 * test builds the recipient adapter's view holder without a list and binds two recipients into it
 * one after the other.
 */
package co.jalmenix.jalmenix.mass_message_history

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.FragmentNavigator
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.response.QuaroVikHistoryContractElement
import co.jalmenix.jalmenix.data.bean.User
import co.jalmenix.jalmenix.mass_message_history.adapter.QuaroVikHistoryContractAdapter
import co.jalmenix.jalmenix.shell.ShadowFirebaseHelper
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testing.LocalServer
import testing.findByText
import testing.idleMainUntil
import testing.openMainAs
import testing.openMoreTab
import testing.tap
import testing.themedActivity
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Recipients of one mass message: a history row opens its recipients, fetched by the message's id, each
 * as its own row with its name and send state; the filter sheet's state narrows them (recipients of one channel,
 * sent at one time, are drawn anew), and a recipient opens the message's content, a failed one its error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseHelper::class], instrumentedPackages = ["co.jalmenix.jalmenix.util.firebase"])
class QuaroVikContractListTest {

    @get:Rule
    val local = LocalServer(signedIn = true)
    /**
     * The server answers on its own threads while the test reads on the main thread, so paths go
     * into a copy-on-write list; last { } then gives the newest match.
     */
    private val paths = CopyOnWriteArrayList<String>()

    /**
     * Status 2 makes a failed recipient with failedCount 1 and error "Window closed"; any other
     * status gives 0 and an empty error. So recipient("Pam", 2) is the row the filter keeps.
     */
    private fun recipient(name: String, status: Int) = """{"completedAt":1,"status":"$status","platform":"whatsapp","channelId":"wa-1",
        "name":"$name","failedCount":${if (status == 2) 1 else 0},"messages":[{"type":1,"body":"Tea week","status":$status,"error":"${if (status == 2) "Window closed" else ""}"}]}"""

    @Test
    fun aHistoryRowListsItsRecipientsAndTheFilterNarrowsThem() {
        // The order of the when branches matters: failedOnly is checked before the bare m1 match,
        // since both paths contain "mass-messages/m1". Swapped, the filtered request would get
        // both recipients back.
        local.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // The recorded path includes the query string, which is why "failedOnly=1" can be
                // matched in it.
                val path = request.path!!
                paths += path
                return MockResponse().setBody(when {
                    "historyV2" in path -> """{"data":[{"id":"m1","createdAt":1,"status":"1","platform":["whatsapp"],"recipientsCount":2,
                        "receivedRecipientCount":1,"unsubscribeRate":0,"unsubscribeCount":0,"senderName":"Ann","failedCount":1,"sentCount":1,
                        "messages":[{"type":"1","body":"Tea week"}]}],"totalCount":1}"""
                    "mass-messages/m1" in path && "failedOnly=1" in path -> """{"data":[${recipient("Pam", 2)}],"totalCount":1}"""
                    "mass-messages/m1" in path -> """{"data":[${recipient("Grace", 1)},${recipient("Pam", 2)}],"totalCount":2}"""
                    "unread-count" in path -> """{"count":0}"""
                    else -> "{}"
                })
            }
        }
        // Signs in as a role 6 user, whose More tab carries the history report row tapped next.
        val activity = openMainAs(User(userName = "cleo", role = 6))
        activity.openMoreTab().findViewById<View>(R.id.constraint_layout_mass_message_history_report).tap()
        val history = activity.supportFragmentManager.findFragmentByTag(FragmentNavigator.TAG_GROUP_MESSAGE_HISTORY)!!.requireView()
        // The recipients label appears only once a history row has been bound, so finding it means
        // row 0 exists to tap.
        idleMainUntil("the history row") { findByText(history, activity.getString(R.string.mass_message_history_recipients)) != null }
        // The only history row is m1, so its recipients are fetched from mass-messages/m1.
        history.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).tap()

        val screen = activity.supportFragmentManager.findFragmentByTag(QuaroVikContractListFragment.TAG)!!
        val rows = screen.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Measures and lays out the list at a fixed 1000 by 4000 so it creates child rows without
        // a real window, then reads each child's name and state in order.
        fun shown(): List<Pair<String, String>> {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            rows.layout(0, 0, 1000, 4000)
            return (0 until rows.childCount).map { rows.getChildAt(it) }.map {
                it.findViewById<TextView>(R.id.nameTextView).text.toString() to it.findViewById<TextView>(R.id.stateTextView).text.toString()
            }
        }
        // Pam's failedCount of 1 is formatted into the fail count string.
        val failed = "Pam" to activity.getString(R.string.fail_count, "1")
        // Waits for both recipients before laying out, because a layout done before the data
        // arrives would create no rows.
        idleMainUntil("the recipients") { rows.adapter?.itemCount == 2 }
        assertEquals(listOf("Grace" to activity.getString(R.string.success), failed), shown())

        activity.findViewById<View>(R.id.button_toolbar_owner_picture).tap()
        val sheet = screen.childFragmentManager.findFragmentByTag("SelectRecycleViewBottomSheetDialog") as DialogFragment
        // The send fail label lives in the sheet dialog's own window, not in the activity's views.
        val fail = findByText(sheet.requireDialog().window!!.decorView, activity.getString(R.string.send_fail))!!
        // The label may not take clicks itself, so the walk goes up through its parents and taps
        // the first clickable one.
        generateSequence(fail) { it.parent as? View }.first { it.isClickable }.tap()
        idleMainUntil("the failed recipient") { rows.adapter?.itemCount == 1 }
        assertEquals(listOf(failed), shown())
        // The newest m1 request carries failedOnly=1 with the other two filters at 0, on page
        // offset 0 with limit 20.
        assertEquals("/restapi/v1/admin/mass-messages/m1?&limit=20&offset=0&failedOnly=1&successOnly=0&pendingOnly=0", paths.last { "m1?" in it })

        // After filtering, the only row is Pam, so her message preview opens.
        rows.getChildAt(0).tap()
        val preview = activity.supportFragmentManager.findFragmentByTag("SavedReplyFragment")!!.requireView()
        idleMainUntil("the message's content") { findByText(preview, "Tea week") != null }
        // The failed recipient's details offer the failure code, which shows the send's error.
        preview.findViewById<View>(R.id.detailedInformationAppCompatTextView).tap()
        preview.findViewById<View>(R.id.checkFailureCodeAppCompatTextView).tap()
        // The failure code opens a dialog, the latest one shown, whose text is Pam's send error.
        assertNotNull(findByText(ShadowDialog.getLatestDialog().window!!.decorView, "Window closed"))
    }

    @Test
    fun aRowRedrawnForARecipientWithoutAPhoneShowsNoPhone() {
        // The holder is made straight from the adapter on a themed host, so bind can be called
        // twice without a RecyclerView.
        val holder = QuaroVikHistoryContractAdapter().onCreateViewHolder(FrameLayout(themedActivity()), 0)
        // Only the name and the phone (tel) vary between calls; every other field is fixed.
        fun contact(name: String, tel: String) =
            QuaroVikHistoryContractElement.Data(1L, QuaroVikHistoryContractElement.Data.Status.Failed, "whatsapp", "wa-1", "Shop", name, null, tel, 1, null, emptyList())
        // A phone of "85291234567" is shown with a leading "+".
        holder.bind(contact("Grace", "85291234567"))
        assertEquals("+85291234567", holder.binding.mobilePhoneTextView.text.toString())

        // The row reused for Pam, who has no phone, kept showing Grace's number.
        holder.bind(contact("Pam", ""))
        // Binding an empty phone must clear the text, not leave the earlier one.
        assertEquals("", holder.binding.mobilePhoneTextView.text.toString())
    }
}
