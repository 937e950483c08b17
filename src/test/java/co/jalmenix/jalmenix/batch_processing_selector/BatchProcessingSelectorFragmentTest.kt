package co.jalmenix.jalmenix.batch_processing_selector

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.chat.JalmenixRepository
import app.chat.dialog.EasychatDialog
import app.data.remote.RemoteDataSourceImpl
import app.realm.NoOpCallback
import app.realm.RealmDbManager
import co.jalmenix.jalmenix.FragmentSwitcher
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.data.bean.Channel
import co.jalmenix.jalmenix.data.bean.User
import co.jalmenix.jalmenix.util.UserManager
import okhttp3.mockwebserver.MockResponse
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.lang.reflect.Proxy
import java.util.Date
import java.util.concurrent.TimeUnit
import testing.LocalServer

/**
 * Job 82 through the screen as FragmentNavigator2.showBatchProcessingSelectorFragment builds it:
 * the selector lists the open cases, two are chosen and closed with one bulk request, and a
 * refused close leaves the screen where it is.
 */
@RunWith(RobolectricTestRunner::class)
class BatchProcessingSelectorFragmentTest {

    @get:Rule
    val local = LocalServer()
    private val server = local.server
    private val shellCalls = mutableListOf<String>()
    private var nextButton: TextView? = null

    @Before
    fun start() {
        RealmDbManager.getInstance().deleteAll()
        RealmDbManager.getInstance().insertOrUpdateCases(arrayListOf(case("c1"), case("c2"), case("c3")))
    }

    private fun case(id: String) = EasychatDialog().apply {
        setId(id)
        setStatus(1)
        setAgentUserName("")
        setCustomerUserName("cust-$id")
        setLastMessageDate(Date(1))
    }

    /** Runs the main looper until [until] holds or [millis] have passed; tells which. */
    private fun idle(millis: Long = 5000, until: () -> Boolean = { true }): Boolean {
        val deadline = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS)
            if (until()) return true
            Thread.sleep(20)
        } while (System.currentTimeMillis() < deadline)
        return false
    }

    /**
     * MainPresenter's side of the contract (View2), which is not in the build yet: the calls the
     * selector makes for this job, forwarded to the batch presenter as MainPresenter forwards them.
     */
    @Suppress("UNCHECKED_CAST")
    private fun shell(presenter: BatchProcessingSelectorPresenter, activity: AppCompatActivity) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BatchProcessingSelectorContract.View2::class.java)) { _, method, args ->
            shellCalls += method.name
            when (method.name) {
                "openChatDetail" -> presenter.loadCases(args[0] as String, args[1] as String, args[2] as Channel?, args[3] as Int)
                "updateSelection" -> presenter.batchUpdate(args[0] as ArrayList<String>, args[1] as Boolean)
                "createBottomAction" -> TextView(activity).apply { setOnClickListener(args[0] as View.OnClickListener); nextButton = this }
                "getTitle" -> ""
                "isMultiSelectEnabled" -> true
                else -> null
            }
        } as BatchProcessingSelectorContract.View2

    /** Opens the selector for "close these cases", chooses the first two cases and confirms. */
    private fun closeTwoCases() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        activity.setContentView(FrameLayout(activity).apply { id = R.id.layout_main_container })
        UserManager.instance.setUser(User(userName = "me", role = 1), activity)

        // FragmentNavigator2.showBatchProcessingSelectorFragment(1, closeAction, null)
        val fragment = BatchProcessingSelectorFragment.newInstance(activity.getString(R.string.batch_processing_action_close_these_cases))
        FragmentSwitcher.showFragmentByTag(activity.supportFragmentManager, fragment, "BATCH_PROCESSING_SELECTOR")
        val presenter = BatchProcessingSelectorPresenter(
            JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpCallback.getInstance()), fragment)
        fragment.accept(shell(presenter, activity))
        fragment.setSelectionLimit(1)

        val list = { fragment.view?.findViewById<RecyclerView>(R.id.recycler_batch_processing_selector) }
        for (position in 0..1) {
            assertTrue(idle { list()?.findViewHolderForAdapterPosition(position) != null })
            list()!!.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            list()!!.scrollToPosition(position + 1)
        }
        nextButton!!.performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(idle { "updateSelection" in shellCalls })
    }

    @Test
    fun closesTheTwoChosenCasesInOneRequestAndLeaves() {
        server.enqueue(MockResponse().setBody("""{"success":true}"""))

        closeTwoCases()

        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("PUT", request.method)
        assertTrue(request.path!!.endsWith("case/multi-close"))
        val body = JSONObject(request.body.readUtf8())
        val ids = body.getJSONArray("caseIds")
        assertEquals(listOf("c1", "c2"), (0 until ids.length()).map { ids.getString(it) }.sorted())
        assertTrue(body.getBoolean("notify"))
        assertTrue(idle { "onBackPressed" in shellCalls })
    }

    @Test
    fun aRefusedCloseKeepsTheScreen() {
        server.enqueue(MockResponse().setResponseCode(400).setBody("""{"message":"cases are locked","code":40001}"""))

        closeTwoCases()

        assertTrue(server.takeRequest(5, TimeUnit.SECONDS)!!.path!!.endsWith("case/multi-close"))
        // The refusal reaches only the presenter's progress callback; the screen is not left.
        assertFalse(idle(1500) { "onBackPressed" in shellCalls })
    }
}
