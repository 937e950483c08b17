/*
 * Runs the full quick-edit flow in MainActivity under Robolectric, with Firebase shadowed and a
 * local console server. openQuickEdit marks the device as online, signs in a user, saves and opens
 * a WhatsApp room, and taps attach and then the saved-reply menu entry. It then taps the listed
 * reply to reach the quick-edit sheet, and confirmSend accepts the dialog that the sheet's next
 * button opens. The dispatcher records each WhatsApp message post in sent, and each test reads
 * those bodies to check what reached the room. The saved reply the server lists is set per test
 * through reply before openQuickEdit runs.
 */
package co.jalmenix.jalmenix.chatting.default_reply.edit

import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.chat.dialog.EasychatDialog
import app.realm.RealmDbManager
import co.jalmenix.jalmenix.FragmentNavigator
import co.jalmenix.jalmenix.MainActivity
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.chatting.default_reply.DefaultReplyFragment
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.data.bean.User
import co.jalmenix.jalmenix.shell.ShadowFirebaseHelper
import co.jalmenix.jalmenix.util.UserManager
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.util.ReflectionHelpers
import testing.LocalServer
import testing.devicePicture
import testing.idleMainUntil
import testing.laidOut
import testing.pickFromDevice
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Insert a saved reply, quick-edit it before sending: in an open WhatsApp room,
 * attach, then the saved-reply entry of the attachment menu opens the saved-reply list with the
 * console server's replies; the reply picked there opens the quick-edit sheet; the edited text, once the
 * send is confirmed, goes to the room as a WhatsApp message and the sheet closes; a picture picked from the device into
 * the reply goes to the room with it. A medium that is neither on the server nor on the device is reported instead of
 * sent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseHelper::class], instrumentedPackages = ["co.jalmenix.jalmenix.util.firebase"])
class DefaultReplyQuickEditTest {

    @get:Rule
    val local = LocalServer(signedIn = true)
    /**
     * WhatsApp message requests seen by the server; it is written on the server thread and read on
     * the test thread, hence a copy-on-write list.
     */
    private val sent = CopyOnWriteArrayList<RecordedRequest>()

    @Before
    fun start() {
        // Records only paths containing messages/whatsapp, then answers by path: empty members and
        // shops, the current saved reply as a one-item page, no labels, a fixed upload result, and
        // "{}" for the rest.
        local.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath
                if (path.contains("messages/whatsapp")) sent += request
                return MockResponse().setBody(when {
                    path.contains("team/client-members") -> "[]"
                    path == "/v1/shops" -> """{"totalElements":0,"content":[]}"""
                    // Both endsWith checks are exact suffixes, so the labels path never matches
                    // this branch.
                    path.endsWith("/v1/default-replies") -> """{"totalElements":1,"content":[$savedReply]}"""
                    path.endsWith("/v1/default-replies/labels") -> """{"content":{"labels":[]}}"""
                    // The upload answer's path is the URL the picture test later expects as the
                    // message's photoURL.
                    path.contains("upload/") -> """{"path":"http://media.example/menu.png","filename":"menu.png","username":"ann","creationDate":"1","photoId":"m-1","mediaId":"m-1"}"""
                    else -> "{}"
                })
            }
        }
        // Empties the Realm database so a room saved by an earlier test does not remain.
        RealmDbManager.getInstance().deleteAll()
    }

    /** The one saved reply the console server lists. */
    @Volatile private var savedReply = ""

    /**
     * Builds reply r1 with the given text and image paths as JSON and stores it as savedReply, so
     * it must run before openQuickEdit lists replies.
     */
    private fun reply(content: String, images: List<String>) {
        savedReply = JSONObject().put("id", "r1").put("title", "Opening hours").put("content", content)
            .put("targetRoles", JSONArray(listOf(1))).put("labels", JSONArray()).put("createdAt", 1).put("modifiedAt", 2)
            .put("images", JSONArray(images)).put("videos", JSONArray()).put("usable", true).toString()
    }

    /**
     * MainActivity with a WhatsApp room open, as a tap on the case opens it; attach, then the
     * saved-reply entry of the attachment menu: the saved-reply list shows the server's reply, and
     * a tap on it opens the quick-edit sheet.
     */
    private fun openQuickEdit(): Pair<MainActivity, DefaultReplyEditBottomSheet> {
        val app = RuntimeEnvironment.getApplication()
        // Online, as on a device: Wi-Fi and mobile connected (named).
        val cm = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // Marks mobile and Wi-Fi as connected; newInstance takes no type name, so the name field
        // is set by reflection.
        mapOf(ConnectivityManager.TYPE_MOBILE to "MOBILE", ConnectivityManager.TYPE_WIFI to "WIFI").forEach { (type, name) ->
            val info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED)
            cm.setNetworkInfo(type, info.also { ReflectionHelpers.setField(it, "mTypeName", name) })
        }
        UserManager.instance.setUser(User(userName = "agent7", role = 7), app)
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        val room = EasychatDialog().apply { setId("room1"); setStatus(2); setIsWhatsappRoom(true) }
        RealmDbManager.getInstance().saveCase(room)
        // Opens the saved room the way a tap on the case does, which brings up the chatting
        // fragment.
        activity.onStatusChanged(room, false, "")
        idleMainUntil("the chat room") { activity.navigator.getChattingFragment(false).view != null }
        val chat = activity.navigator.getChattingFragment(false)
        // The menu button in the input panel opens the attachment menu.
        chat.binding.messageInputPanel.findViewById<View>(R.id.menuAppCompatImageView).performClick()
        val menu = chat.binding.attachmentMenu.findViewById<RecyclerView>(R.id.recyclerView)
        val savedReplies = app.getString(R.string.chatting_attachment_default_reply)
        idleMainUntil("the attachment menu") { menu.laidOut().childCount > 0 }
        (0 until menu.childCount).map { menu.getChildAt(it) }.single { savedReplies in it.texts() }.performClick()
        var list: DefaultReplyFragment? = null
        idleMainUntil("the saved-reply list with the server's reply") {
            // The list fragment is added asynchronously, so it is looked up by tag on every pass
            // until it shows one laid-out row.
            list = activity.supportFragmentManager.findFragmentByTag(FragmentNavigator.TAG_DEFAULT_REPLY) as DefaultReplyFragment?
            list?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.laidOut()?.childCount == 1
        }
        // Opening the saved-reply list hides the attachment menu.
        assertEquals(View.GONE, chat.binding.attachmentMenu.visibility)
        // A tap on the reply opens the quick-edit sheet, found by its tag.
        list!!.requireView().findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        var sheet: DefaultReplyEditBottomSheet? = null
        idleMainUntil("the quick-edit sheet") {
            sheet = activity.supportFragmentManager.findFragmentByTag(DefaultReplyEditBottomSheet.FRAGMENT_TAG) as DefaultReplyEditBottomSheet?
            sheet?.view != null
        }
        return activity to sheet!!
    }

    /** "Send" in the confirm dialog that the sheet's next button opens. */
    private fun confirmSend(sheet: DefaultReplyEditBottomSheet) {
        // The next button opens the confirm dialog; its positive button sends.
        sheet.requireView().findViewById<View>(R.id.nextAppCompatTextView).performClick()
        idleMainUntil("the confirm dialog") { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /**
     * Collects the texts of a view and all its descendants depth-first; EditText is a TextView, so
     * entered text counts too.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun editedReplyIsSentToTheOpenRoomAndTheSheetCloses() {
        reply("We open at 9", emptyList())
        val (_, sheet) = openQuickEdit()
        val message = sheet.requireView().findViewById<EditText>(R.id.messageContextEditText)
        // The sheet starts with the saved reply's text.
        assertEquals("We open at 9", message.text.toString())
        message.setText("We open at 10 today")

        confirmSend(sheet)

        idleMainUntil("the WhatsApp message") { sent.isNotEmpty() }
        // Exactly one WhatsApp message was posted; its JSON carries the edited text and the open
        // room's id.
        val body = JSONObject(sent.single().body.readUtf8())
        assertEquals("We open at 10 today", body.getString("body"))
        assertEquals("room1", body.getString("roomId"))
        // Sending closes the sheet.
        idleMainUntil("the sheet to close") { !sheet.isAdded }
    }

    @Test
    fun aPicturePickedIntoTheReplyIsSentToTheRoomWithItsText() {
        reply("Our menu this week", emptyList())
        // Puts menu.png on the device so pickFromDevice can choose it for the sheet's media list.
        devicePicture("menu.png")
        val (_, sheet) = openQuickEdit()
        val media = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)

        pickFromDevice(sheet, media)
        // The media list shows two children once the picked picture is in it.
        idleMainUntil("the picture in the reply") { media.laidOut().childCount == 2 }
        confirmSend(sheet)

        // Each body is cloned before reading, because reading a buffer consumes it and this lambda
        // runs on every pass of the wait.
        val bodies = { sent.map { JSONObject(it.body.clone().readUtf8()) } }
        // The picture is sent with the URL the upload answer returned.
        idleMainUntil("the picture's message") { bodies().any { it.optString("photoURL") == "http://media.example/menu.png" } }
        // The reply's text is also among the bodies sent.
        assertTrue(bodies().any { it.optString("body") == "Our menu this week" })
    }

    @Test
    fun aMediumFoundNeitherOnTheServerNorOnTheDeviceIsReportedNotSent() {
        // An image path that the server does not serve and that is not on the device.
        reply("", listOf("/gone/photo.jpg"))
        val (_, sheet) = openQuickEdit()

        confirmSend(sheet)

        idleMainUntil("the error dialog") {
            // The latest dialog must show a text starting with "Image error:".
            ShadowDialog.getLatestDialog()?.window?.decorView?.texts()?.any { it.startsWith("Image error:") } == true
        }
        // No WhatsApp message was posted for that reply.
        assertTrue(sent.isEmpty())
    }
}
