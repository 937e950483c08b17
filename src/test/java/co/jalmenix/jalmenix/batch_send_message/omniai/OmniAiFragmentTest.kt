/*
 * Runs OmniAiFragment against a local server. The dispatcher records each request body by path. It
 * answers available-times with availableTimes and any other path with fixed generated content.
 * open registers a result listener under the send screen's key, shows the fragment, waits until
 * generate is clickable and clicks it. The tests then wait for either the result text or the
 * error, and check what was requested and handed on.
 */
package co.jalmenix.jalmenix.batch_send_message.omniai

import android.os.Looper
import android.view.View
import android.widget.TextView
import co.jalmenix.jalmenix.R
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.LocalServer
import testing.idleMainUntil
import testing.show
import testing.themedActivity

/**
 * AI content for a mass message: the send screen opens OmniAiFragment.newInstance(text);
 * generate checks the remaining generations on the console server, then posts the theme, and
 * apply hands the returned content to the send screen's result listener. With no generations
 * left nothing is generated and the error is shown.
 */
@RunWith(RobolectricTestRunner::class)
class OmniAiFragmentTest {

    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server
    private val requests = HashMap<String, String>()
    /**
     * A value of 3 leaves generations to use; the second test sets 0 before open, so the first
     * check already reports none left.
     */
    private var availableTimes = 3
    /**
     * Collects the GEN_RESULT string of each result the fragment delivers.
     */
    private val handedOn = ArrayList<String?>()

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath
                synchronized(requests) { requests[path] = request.body.readUtf8() }
                // An exact path match whose reply body is {"content":N}, with N being
                // availableTimes.
                return if (path == "/v1/ai-assistant/available-times") MockResponse().setBody("""{"content":$availableTimes}""")
                else MockResponse().setBody("""{"content":"Summer sale: 20% off for VIPs!"}""")
            }
        }
    }

    /**
     * Adds the paths requested so far to the failure message.
     */
    private fun runUntil(what: String, done: () -> Boolean) = idleMainUntil(what, 10_000, stepMs = 50, detail = { "; requests ${requests.keys}" }, done = done)

    /** Opens the screen as the send screen does, with the send screen's listener for the result. */
    private fun open(): View {
        val activity = themedActivity()
        // The listener is tied to the activity's lifecycle, and its key must match the one the
        // fragment sets its result under, or handedOn stays empty.
        activity.supportFragmentManager.setFragmentResultListener("DEFAULT_REPLY_MANAGEMENT_KEY_BUNDLE", activity) { _, result ->
            handedOn.add(result.getString("GEN_RESULT"))
        }
        val fragment = OmniAiFragment.newInstance("Summer sale for VIP customers")
        activity.show(fragment, tag = OmniAiFragment.TAG)
        val view = fragment.requireView()
        val generate = view.findViewById<View>(R.id.generateContentAppCompatTextView)
        // The click is made only once the fragment has made the button clickable.
        runUntil("the generate button") { generate.isClickable }
        generate.performClick()
        return view
    }

    @Test
    fun generatedContentIsHandedToTheSendScreen() {
        val view = open()
        val result = view.findViewById<TextView>(R.id.resultContextAppCompatTextView)
        runUntil("the generated content") { result.text.isNotEmpty() }
        assertEquals("Summer sale: 20% off for VIPs!", result.text.toString())
        // The theme passed to newInstance is posted as content, with the tone "normal".
        val sent = JSONObject(requests.getValue("/v1/ai-assistant/generate-content"))
        assertEquals("Summer sale for VIP customers", sent.getString("content"))
        assertEquals("normal", sent.getString("tone"))

        val apply = view.findViewById<View>(R.id.applyAppCompatTextView)
        // Apply is clickable once content has arrived; the second test checks that it stays
        // unclickable without content.
        assertTrue(apply.isClickable)
        apply.performClick()
        // Idles so the fragment result reaches the listener on the main thread.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Summer sale: 20% off for VIPs!"), handedOn)
    }

    @Test
    fun noGenerationsLeftShowsTheErrorAndGeneratesNothing() {
        availableTimes = 0
        val view = open()
        val error = view.findViewById<View>(R.id.errorTitleAppCompatTextView)
        runUntil("the error") { error.visibility == View.VISIBLE }
        // Set equality proves that generate-content was never requested.
        assertEquals(setOf("/v1/ai-assistant/available-times"), requests.keys)
        assertFalse(view.findViewById<View>(R.id.applyAppCompatTextView).isClickable)
    }
}
