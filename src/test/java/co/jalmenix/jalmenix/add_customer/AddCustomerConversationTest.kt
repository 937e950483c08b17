package co.jalmenix.jalmenix.add_customer

import app.chat.JalmenixRepository
import app.chat.dialog.EasychatDialog
import app.data.remote.RemoteDataSourceImpl
import app.realm.NoOpDataSource
import okhttp3.mockwebserver.MockResponse
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.LocalServer
import testing.idleMainUntil
import java.lang.reflect.Proxy

/**
 * A WhatsApp conversation with a new contact: the add-customer screen's call, as AddCustomerFragment
 * makes it (channel, phone, name), reaches the messaging server with the channel, name and phone in their places,
 * and the case it answers is handed to the screen to open.
 */
@RunWith(RobolectricTestRunner::class)
class AddCustomerConversationTest {

    @get:Rule
    val local = LocalServer(signedIn = true)

    @Test
    fun theNewContactsConversationIsAskedForAndItsCaseOpens() {
        local.server.enqueue(MockResponse().setBody("""{"success":true,"case":{"caseId":"case-9","customerUsername":"wa-12025550143","status":2}}"""))
        val opened = ArrayList<EasychatDialog>()
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AddCustomerContract.View2::class.java)) { _, method, args ->
            if (method.name == "showEasychatDialog") opened.add(args[0] as EasychatDialog)
            null
        } as AddCustomerContract.View2
        val presenter = AddCustomerPresenter(JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()), view)

        presenter.addCustomerByPhone("wa-1", "+12025550143", "Quinn Lai", null, false)
        idleMainUntil("the case to open") { opened.isNotEmpty() }

        val request = local.server.takeRequest()
        assertEquals("/restapi/v1/admin/whatsapp/conversations", request.requestUrl!!.encodedPath)
        val body = JSONObject(request.body.readUtf8())
        assertEquals(listOf("wa-1", "Quinn Lai", "+12025550143"), listOf(body.getString("channelId"), body.getString("name"), body.getString("phone")))
        assertEquals("case-9", opened.single().id)
    }
}
