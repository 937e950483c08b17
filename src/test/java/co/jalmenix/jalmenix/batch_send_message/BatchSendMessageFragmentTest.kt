package co.jalmenix.jalmenix.batch_send_message

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.bootstrap.FragmentHost
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.ToolbarView
import co.jalmenix.jalmenix.ChatContract
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog
import co.jalmenix.jalmenix.FragmentSwitcher
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.request.BathFilterListRequest
import co.jalmenix.jalmenix.api.struct.request.BathFilterRequest
import co.jalmenix.jalmenix.api.struct.response.DefaultReplyContent
import co.jalmenix.jalmenix.batch_processing_selector.MassMessagesUiSelectFilterState
import co.jalmenix.jalmenix.data.bean.Channel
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.lang.reflect.Proxy
import testing.LocalServer
import testing.devicePicture
import testing.idleMainUntil
import testing.laidOut
import testing.pickFromDevice

/**
 * Compose and send a mass message: the page opened as FragmentNavigator opens it for the
 * filtered customers, a saved reply with text and an image picked into the editor (or a picture picked from the
 * device, uploaded first), and Send confirmed posts both to the mass-message endpoint with the customers' filter; the batch caller
 * hears onSuccess, or onFailure when the server refuses the send. Send shows only while the editor
 * holds something, and back with text asks first (the discard dialog's Leave goes back).
 */
@RunWith(RobolectricTestRunner::class)
class BatchSendMessageFragmentTest {

    @get:Rule
    val local = LocalServer()
    private val server = local.server
    private var sendReply = MockResponse().setBody("{}")
    @Volatile private var sentBody: String? = null
    private val outcomes = ArrayList<String>()

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.requestUrl!!.encodedPath.endsWith("upload/photo")) return MockResponse().setBody(
                    """{"photoId":"p-1","userName":"ann","path":"http://media.example/sale.png","creationDate":"1","modificationDate":"1","status":1}""")
                if (request.requestUrl!!.encodedPath != "/restapi/v1/admin/mass-messages") return MockResponse().setResponseCode(404)
                sentBody = request.body.readUtf8()
                return sendReply
            }
        }
    }

    /**
     * Opens the page as FragmentNavigator.showBatchSendMessageFragment does, writes the message ([compose]: by
     * default picks a saved reply) and confirms Send.
     */
    private fun composeAndSend(compose: (BatchSendMessageFragment) -> Unit = {
        // The saved-reply sheet hands the picked reply to the page's status listener.
        it.contentCallback.saveDefaultReply(
            DefaultReplyContent.empty().copy(content = "Sale starts Friday", images = listOf("https://cdn.example/sale.png"))
        )
    }): AlertDialog {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        activity.setContentView(FrameLayout(activity).apply { id = R.id.layout_main_container })
        val channel = Channel().apply { channelId = "wa-1"; channelName = "Shop WA"; channelPlatform = "whatsapp" }
        val filtered = MassMessagesUiSelectFilterState(ArrayList(), channel, BathFilterRequest(listOf(BathFilterListRequest("tag", listOf("vip"), "in", ""))))
        val callback = object : SendQuaroVikContract.SendCallback {
            override fun onSuccess() { outcomes.add("success") }
            override fun onFailure() { outcomes.add("failure") }
            override fun onDismiss() { outcomes.add("dismiss") }
        }

        val fragment = BatchSendMessageFragment.newInstance()
        FragmentSwitcher.showFragmentByTag(activity.supportFragmentManager, fragment, "BATCH_SEND_MESSAGE")
        SendQuaroVikPresenter(fragment).sendBatch(filtered, callback)
        activity.supportFragmentManager.executePendingTransactions()

        // MainActivity hands itself to each shown fragment as its toolbar; the page adds its Send button there.
        var send: View.OnClickListener? = null
        val toolbar = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ToolbarView::class.java)) { _, method, args ->
            if (method.name == "addLeftButton") { send = args[0] as View.OnClickListener; TextView(activity) } else null
        } as ToolbarView
        fragment.attachToolbar(toolbar)

        compose(fragment)
        shadowOf(Looper.getMainLooper()).idle()
        send!!.onClick(null)
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        return confirm
    }

    @Test
    fun sendsTheTextAndImageToTheFilteredCustomers() {
        composeAndSend()
        idleMainUntil("the send to end") { outcomes.isNotEmpty() }
        assertEquals(listOf("success"), outcomes)

        val body = JSONObject(sentBody!!)
        val messages = body.getJSONArray("messages")
        assertEquals("Sale starts Friday", messages.getJSONObject(0).getString("body"))
        assertEquals("https://cdn.example/sale.png", messages.getJSONObject(1).getString("body"))
        assertEquals(2, messages.length())
        assertEquals("filter", body.getString("mode"))
        val filter = body.getJSONObject("recipientFilter")
        assertEquals("wa-1", filter.getJSONArray("channels").getJSONObject(0).getString("channelId"))
        assertEquals("vip", filter.getJSONArray("filters").getJSONObject(0).getJSONArray("value").getString(0))
    }

    @Test
    fun aPicturePickedFromTheDeviceIsUploadedAndSentWithTheText() {
        devicePicture("sale.png")
        composeAndSend { page ->
            page.requireView().findViewById<EditText>(R.id.messageContextEditText).setText("Sale starts Friday")
            val media = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            pickFromDevice(page, media)
            idleMainUntil("the picture in the message") { media.laidOut().childCount == 2 }
        }
        idleMainUntil("the send to end") { outcomes.isNotEmpty() }

        val messages = JSONObject(sentBody!!).getJSONArray("messages")
        assertEquals("Sale starts Friday", messages.getJSONObject(0).getString("body"))
        assertEquals("http://media.example/sale.png", messages.getJSONObject(1).getString("body"))
    }

    @Test
    fun aRefusedSendReportsFailure() {
        sendReply = MockResponse().setResponseCode(400).setBody("""{"success":false,"message":"monthly quota used up","name":"quota","code":40003}""")
        val confirm = composeAndSend()
        idleMainUntil("the send to end") { outcomes.isNotEmpty() }
        assertEquals(listOf("failure"), outcomes)
        // The server's refusal is shown in a dialog of its own.
        assertTrue(ShadowDialog.getLatestDialog() !== confirm && ShadowDialog.getLatestDialog().isShowing)
    }

    /** A stand-in of [type] (the shell's interfaces) whose calls are recorded by name; the first argument is kept. */
    private fun <T> recorder(type: Class<T>, calls: MutableMap<String, Any?>): T =
        type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, method, args ->
            calls[method.name] = args?.firstOrNull() ?: Unit
            if (method.returnType == java.lang.Boolean.TYPE) false else null
        })

    @Test
    fun sendFollowsTheEditorAndBackWithTextAsksFirst() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        activity.setContentView(FrameLayout(activity).apply { id = R.id.layout_main_container })
        val fragment = BatchSendMessageFragment.newInstance()
        FragmentSwitcher.showFragmentByTag(activity.supportFragmentManager, fragment, "BATCH_SEND_MESSAGE")
        activity.supportFragmentManager.executePendingTransactions()
        val shell = HashMap<String, Any?>()
        fragment.channel = recorder(ChatContract.ChatView::class.java, shell)
        fragment.navigationHost = recorder(FragmentHost::class.java, shell)
        val send = TextView(activity)
        val toolbar = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ToolbarView::class.java)) { _, method, _ ->
            if (method.name == "addLeftButton") send.apply { visibility = View.VISIBLE } else null
        } as ToolbarView
        fragment.attachToolbar(toolbar)

        // Nothing typed: Send stays hidden at each toolbar refresh, and back leaves at once.
        fragment.refresh()
        assertEquals(View.INVISIBLE, send.visibility)
        assertTrue(fragment.canDismiss())
        // A message (OmniAi's applied text) shows it.
        fragment.contentCallback.createDefaultReply("Tea week", arrayListOf(), R.string.omni_ai_replaced_by_ai_content)
        shadowOf(Looper.getMainLooper()).idle()
        fragment.refresh()
        assertEquals(View.VISIBLE, send.visibility)

        // With text, back is held and the discard dialog asks; its Leave goes back.
        assertFalse(fragment.canDismiss())
        assertEquals("SEND_BATCH_MESSAGE_DISCARD", shell["showConfirmDialog"])
        shell.clear()
        val dialog = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ChatContract.ChatView::class.java)) { _, method, args ->
            if (method.name == "showConfirmDialog") (args[1] as ConfirmDialog.ConfirmDialogListener).onConfirm(); null
        } as ChatContract.ChatView
        fragment.channel = dialog
        assertFalse(fragment.canDismiss())
        assertTrue(shell.containsKey("dismissDialog"))
        assertTrue(fragment.canDismiss())
    }
}
