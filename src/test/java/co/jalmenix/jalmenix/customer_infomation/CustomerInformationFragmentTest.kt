package co.jalmenix.jalmenix.customer_infomation

import android.widget.TextView
import app.chat.dialog.EasychatDialog
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.chatkit.Author
import io.realm.RealmList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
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
 * Jobs 52 and 53 (open a customer's information; its basic page) through the customer information
 * screen against a local server: the screen loads the case customer's contact detail and its first
 * page shows the name, phone and e-mail read from it.
 */
@RunWith(RobolectricTestRunner::class)
class CustomerInformationFragmentTest {

    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.path!!.startsWith("/v1/contacts") -> MockResponse().setBody(
                    """{"content":{"name":"Amy Chen","phone":"+886912345678","email":"amy@shop.example"}}""")
                else -> MockResponse().setBody("{}")
            }
        }
    }

    @Test
    fun basicPageShowsTheContactDetail() {
        val activity = fragmentHost()
        val room = EasychatDialog().apply {
            id = "room9"; isLineRoom = true; lineChannelId = "C1"; customerUserName = "u7"
            setUsers(RealmList<Author>().apply { add(Author().apply { id = "u7"; name = "Amy" }) })
        }
        activity.show(CustomerInformationFragment.newInstance(room), R.id.layout_main_container)

        var name = ""
        idleMainUntil("the customer's name") {
            name = activity.findViewById<android.view.View>(R.id.information_name)
                ?.findViewById<TextView>(R.id.infoText)?.text?.toString() ?: ""
            name == "Amy Chen"
        }
        assertEquals("Amy Chen", name)
        assertEquals("amy@shop.example", activity.findViewById<android.view.View>(R.id.information_email)
            .findViewById<TextView>(R.id.infoText).text.toString())
    }
}
