/*
 * Shows BatchAlneDorFragment for cases c1 and c2 in a bare host activity and records the states of
 * its view model's passCaseResult. The dispatcher answers only paths ending in multi-pass,
 * recording them and replying with a fixed split, and returns 404 for everything else. The confirm
 * dialog is built by hand with ConfirmDialogPresenter and the fragment's ConfirmCallback, shown,
 * and one button clicked. It runs first with Cancel, then with OK, so the same callback path is
 * checked both ways.
 */
package co.jalmenix.jalmenix.batch_processing_selector.batch_owener_transfer

import android.content.DialogInterface
import android.os.Looper
import android.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialogFragment
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialogPresenter
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.response.BatchPassCaseResponseElement
import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.util.ErrorDetailUiState
import co.jalmenix.jalmenix.util.UserManager
import co.jalmenix.jalmenix.data.bean.User
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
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
 * Through the screen: the fragment opened with the chosen cases shows its transfer confirm dialog
 * (ConfirmDialogFragment's PASSCASE); Cancel sends nothing, OK sends the cases to the agent, and the server's
 * passed/failed split reaches the screen.
 */
@RunWith(RobolectricTestRunner::class)
class BatchAlneDorFragmentTest {

    @get:Rule
    val local = LocalServer()
    private val server = local.server
    private val passes = java.util.concurrent.CopyOnWriteArrayList<RecordedRequest>()

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.endsWith("multi-pass")) {
                    passes += request
                    MockResponse().setBody("""{"successfulCaseIds":["c1"],"failedCaseIds":["c2"]}""")
                } else {
                    MockResponse().setResponseCode(404)
                }
        }
    }

    @Test
    fun confirmedTransferSendsTheChosenCasesAndShowsTheSplit() {
        val activity = fragmentHost()
        // A signed-in user is set on UserManager before the fragment is shown.
        UserManager.instance.setUser(User(userName = "me", role = 1, roleEnabled = arrayListOf(1, 2)), activity)
        val fragment = BatchAlneDorFragment.newInstance(arrayListOf("c1", "c2"))
        activity.show(fragment, R.id.layout_main_container)
        // The view model is taken from the fragment's own ViewModelStore, so the states observed
        // here are those of the view model scoped to the screen.
        val viewModel = ViewModelProvider(fragment).get(BatchAlneDorViewModel::class.java)
        val agent = Author().apply { id = "amy"; name = "Amy" }

        val states = mutableListOf<ErrorDetailUiState<*>>()
        viewModel.passCaseResult.observeForever { states.add(it) }
        // Each call builds a fresh dialog and wires the PASSCASE confirm with the callback. It
        // shows the dialog and idles so the AlertDialog exists, then clicks the given button and
        // idles again.
        fun confirmDialog(button: Int) {
            val dialog = ConfirmDialogFragment()
            ConfirmDialogPresenter(dialog).showConfirm(ConfirmDialogFragment.PASSCASE,
                BatchAlneDorFragment.ConfirmCallback("to Amy", fragment, agent, "s1"))
            dialog.show(activity.supportFragmentManager, "confirm")
            shadowOf(Looper.getMainLooper()).idle()
            (dialog.dialog as AlertDialog).getButton(button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        confirmDialog(DialogInterface.BUTTON_NEGATIVE)
        // The sleep and idle leave time for any request Cancel might have started to reach the
        // server. None may arrive, and no state may be emitted.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, passes.size)
        assertTrue(states.isEmpty())

        confirmDialog(DialogInterface.BUTTON_POSITIVE)
        // Waits up to 10 s for DismissProgress, which ends the pass.
        idleMainUntil("the pass result", 10_000) { states.lastOrNull() is ErrorDetailUiState.DismissProgress }

        // The Data item pairs the server's response with the chosen agent.
        val state = states.first { it is ErrorDetailUiState.Data } as ErrorDetailUiState.Data<Pair<*, *>>
        val result = state.item.first as BatchPassCaseResponseElement
        assertEquals(listOf("c1") to listOf("c2"), result.successfulCaseIds to result.failedCaseIds)
        assertEquals(agent, state.item.second)
        // Only one multi-pass request was sent, and it carries both chosen cases.
        assertEquals(2, JSONObject(passes.single().body.readUtf8()).getJSONArray("caseIds").length())
    }
}
