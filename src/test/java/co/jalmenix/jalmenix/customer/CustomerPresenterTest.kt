package co.jalmenix.jalmenix.customer

import app.chat.JalmenixRepository
import app.data.remote.RemoteDataSourceImpl
import app.realm.NoOpCallback
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.customer_infomation.StartConversionRepository
import co.jalmenix.jalmenix.data.bean.Contact
import co.jalmenix.jalmenix.util.thread.ThreadSwitchingFlowHelper
import kotlinx.coroutines.Dispatchers
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy
import testing.LocalServer
import testing.idleMainUntil

/**
 * Job 47 (my customers and teammates' customers) through the customer presenter and the legacy
 * repository against a local server: a page of my customers is shown with its total count.
 */
@RunWith(RobolectricTestRunner::class)
class CustomerPresenterTest {

    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server
    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    private val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CustomerContract.View2::class.java)) { _, method, args ->
        calls.add(method.name to (args?.toList() ?: emptyList()))
        null
    } as CustomerContract.View2

    private lateinit var presenter: CustomerPresenter

    @Before
    fun start() {
        presenter = CustomerPresenter(
            JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpCallback.getInstance()), view,
            StartConversionRepository(RetrofitApiFactory.createEasyChatApi(GenericRetrofitService), Dispatchers.IO),
            ThreadSwitchingFlowHelper())
    }

    private fun await(name: String) {
        idleMainUntil(name) { calls.any { it.first == name } }
    }

    @Test
    fun myCustomersPageIsShownWithItsCount() {
        server.enqueue(MockResponse().setBody("""{"data":[{"uid":"u1","name":"Amy"},{"uid":"u2","name":"Bob"}],"total_count":12}"""))
        // The list screen passes platform, channel, keyword, start and page size.
        presenter.updateCustomerInfo("line", "C1", "Am", "0", "20")
        await("setLoadMoreEnabled")

        val request = server.takeRequest()
        assertTrue(request.path!!, request.path!!.contains("contacts/mine") && request.path!!.contains("channelId=C1") && request.path!!.contains("keyword=Am"))
        @Suppress("UNCHECKED_CAST")
        val shown = calls.first { it.first == "showCustomers" }.second[0] as ArrayList<Contact>
        assertEquals(2, shown.size)
        assertEquals(listOf<Any?>(12, "Am"), calls.first { it.first == "showCustomerCount" }.second)
    }
}
