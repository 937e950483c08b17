package co.jalmenix.jalmenix.mass_message_history

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.response.QuaroVikHistoryElement
import com.google.gson.Gson
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.LocalServer
import testing.idleMainUntil
import testing.show
import testing.themedActivity

/**
 * Job 91 (recipients of one mass message): the message's recipients are fetched by its id, and each shows as its
 * own row with its name and send state.
 */
@RunWith(RobolectricTestRunner::class)
class QuaroVikContractListTest {

    @get:Rule
    val local = LocalServer()

    private fun recipient(name: String, status: Int) = """{"completedAt":1,"status":"$status","platform":"whatsapp","channelId":"wa-1",
        "name":"$name","failedCount":${if (status == 2) 1 else 0},"messages":[]}"""

    @Test
    fun eachRecipientShowsAsARowWithItsState() {
        local.server.enqueue(MockResponse().setBody("""{"data":[${recipient("Grace", 1)},${recipient("Pam", 2)}],"totalCount":2}"""))
        val message = Gson().fromJson("""{"id":"m1","createdAt":1,"platform":["whatsapp"],"recipientsCount":2,"receivedRecipientCount":1,
            "unsubscribeRate":0,"unsubscribeCount":0,"senderName":"Ann","failedCount":1,"sentCount":1,"messages":[]}""",
            QuaroVikHistoryElement.Datum::class.java)
        val screen = themedActivity().show(QuaroVikContractListFragment.newInstance(message))
        val rows = screen.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        idleMainUntil("the recipients") { rows.adapter?.itemCount == 2 }

        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1000, 4000)
        val shown = (0 until rows.childCount).map { rows.getChildAt(it) }.map {
            it.findViewById<TextView>(R.id.nameTextView).text.toString() to it.findViewById<TextView>(R.id.stateTextView).text.toString()
        }
        assertEquals(listOf("Grace" to screen.getString(R.string.success), "Pam" to screen.getString(R.string.fail_count, "1")), shown)
        assertEquals("/restapi/v1/admin/mass-messages/m1?&limit=20&offset=0&failedOnly=0&successOnly=0&pendingOnly=0",
            local.server.takeRequest().path)
    }
}
