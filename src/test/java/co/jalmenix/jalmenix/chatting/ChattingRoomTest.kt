/*
 * Opens a case room in a full MainActivity and works it through the real fragment, presenter and
 * Realm store. The local server's dispatcher records every request and answers by path. That
 * includes a room history built from the history field, which pages on messageId. openRoom marks
 * the device online, signs in as ann, stores the case and opens it as a case-list tap does, then
 * returns the activity and the shared ChattingFragment. Helpers find shown fragments by tag and
 * collect TextViews by label, reflect into the adapter's message rows, and lay out RecyclerViews
 * so their rows exist. Each test then clicks, sends or stores messages and asserts on the recorded
 * requests, the stored case and the views.
 */
package co.jalmenix.jalmenix.chatting

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.chat.dialog.ChatMessage
import app.chat.dialog.EasychatDialog
import app.realm.RealmDbManager
import co.jalmenix.jalmenix.FragmentNavigator
import co.jalmenix.jalmenix.MainActivity
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.case_log.FragmentCaseLog
import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.chatkit.Group
import co.jalmenix.jalmenix.chatting.collaborate.CollaborateMemberListFragment
import co.jalmenix.jalmenix.chatting.collaborate.EditCollaborateMemberListBottomSheetFragment
import co.jalmenix.jalmenix.chatting.frequency.FrequencyTaggingFragment
import co.jalmenix.jalmenix.chatting.group_information.GroupInformationFragment
import co.jalmenix.jalmenix.chatting.template_editor.TemplateEditorFragment
import co.jalmenix.jalmenix.data.bean.User
import co.jalmenix.jalmenix.shell.ShadowFirebaseHelper
import co.jalmenix.jalmenix.util.UserManager
import co.jalmenix.jalmenix.video_call.VideoCallActivity
import co.jalmenix.jalmenix.video_call.VideoCallFragment
import co.jalmenix.jalmenix.videoPlayer.VideoPlayerFragment
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.util.ReflectionHelpers
import testing.LocalServer
import testing.idleMainUntil
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The case room, opened in MainActivity as a tap on a case opens it: its header entries
 * (case log, tagging frequency, group information, the room menu's owner transfer and
 * collaborators, the video call), the attachment menu's icon, a reply's quoted id, customer
 * messages arriving while the room is open, a room read (its stored unread count falls), following the
 * case and tapping a video message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseHelper::class], instrumentedPackages = ["co.jalmenix.jalmenix.util.firebase"])
class ChattingRoomTest {

    @get:Rule
    val local = LocalServer(signedIn = true)
    /**
     * The server thread appends while the test thread reads, so a copy-on-write list keeps each
     * read consistent.
     */
    private val requests = CopyOnWriteArrayList<RecordedRequest>()
    /** The server's messages of each room (id, time), newest first; none unless a test sets them. */
    private var history = listOf<Pair<String, Long>>()

    @Before
    fun start() {
        // Every request is recorded before it is answered, and any path not matched below gets
        // "{}".
        local.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += request
                // The path here carries no query; the history branch reads messageId from the URL.
                // With history m4, m3, m2, m1 and messageId=m2, dropWhile stops at m2 and drop(1)
                // removes it, so only m1 is sent. Without messageId all four are sent. Every
                // roomId gets the same history.
                val path = request.requestUrl!!.encodedPath
                // A 204 with no body is the answer a room's read call is given.
                if (path.endsWith("/mark-as-read")) return MockResponse().setResponseCode(204)
                return MockResponse().setBody(when {
                    path.contains("team/client-members") -> "[]"
                    path == "/v1/shops" -> """{"totalElements":0,"content":[]}"""
                    // roomSid RM1 is what the hang-up's close request later names in its path.
                    path.endsWith("video/rooms") -> """{"data":{"accessToken":"tok-1","roomName":"room-room1","roomSid":"RM1"}}"""
                    // The shop link in the LINE reply test is replaced by this replaceUrl.
                    path.endsWith("tracking-urls") -> """{"url":[{"originalUrl":"https://shop.example/p/oolong","replaceUrl":"https://t.example/t/1?ocsaid=ann"}]}"""
                    // WhatsApp and Facebook sends get the same answer, and the tests pick the two
                    // apart by path.
                    path.contains("messages/whatsapp") || path.contains("messages/facebook") -> """{"id":"srv-1","roomId":"room1","type":1,"data":{"id":"srv-1"}}"""
                    path.endsWith("/status") || path.endsWith("/close") -> """{"success":true}"""
                    path.endsWith("available-times") -> """{"content":5}"""
                    path.endsWith("rephrase-content") -> """{"content":"Which oolong do you like?"}"""
                    // Pack 7 holds sticker 71; the sticker test expects these ids in the sent
                    // body.
                    path == "/v1/whatsapp-sticker-packs/" -> """{"content":[{"id":7,"name":"Tea","thumbnail":"http://media.example/7.png"}]}"""
                    path == "/v1/whatsapp-sticker-packs/7" -> """{"content":{"id":7,"name":"Tea","stickers":[{"id":71,"stickerImgUrl":"http://media.example/71.png","creationDate":1,"packId":7}]}}"""
                    // the stored file's address under its name, as the server answers an upload
                    path.contains("upload/") -> Regex("filename=\"([^\"]+)\"").find(request.body.clone().readUtf8())!!.groupValues[1].let {
                        """{"path":"http://media.example/$it","filename":"$it","username":"ann","creationDate":"1","photoId":"m-1","mediaId":"m-1"}"""
                    }
                    // a room's history, newest first: an older page (messageId) has what precedes that message
                    path == "/v1/messages" -> history
                        .dropWhile { request.requestUrl!!.queryParameter("messageId").let { id -> id != null && it.first != id } }
                        .drop(if (request.requestUrl!!.queryParameter("messageId") == null) 0 else 1)
                        .joinToString(",", """{"content":[""", "]}") { (id, at) ->
                            """{"id":"$id","text":"hello $id","createdAt":"$at","status":"S","type":1,"sender":{"username":"wa-1","name":"W","type":"contact"}}"""
                        }
                    // The group room's information screen loads this group, which adds rows to its
                    // list.
                    path == "/v1/groups/group-1" -> """{"content":{"id":"group-1","subject":"Tasting","members":[{"id":"m1","phone":"886933111001","status":1}]}}"""
                    // The collaborators screen waits for this request before opening its editor.
                    path.endsWith("/collaborators") -> """{"content":{"collaborators":[{"username":"ben","name":"Ben","role":2}]}}"""
                    else -> "{}"
                })
            }
        }
        // Realm keeps its data between tests, so every stored case, message and member is cleared
        // first.
        RealmDbManager.getInstance().deleteAll()
    }

    /** MainActivity (online, signed in as ann) with [room] open, as a tap on the case opens it. */
    private fun openRoom(room: EasychatDialog): Pair<MainActivity, ChattingFragment> {
        // Both mobile and Wi-Fi are reported connected with their type names set. The name is set
        // through reflection because newInstance takes none.
        val app = RuntimeEnvironment.getApplication()
        val cm = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        mapOf(ConnectivityManager.TYPE_MOBILE to "MOBILE", ConnectivityManager.TYPE_WIFI to "WIFI").forEach { (type, name) ->
            val info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED)
            cm.setNetworkInfo(type, info.also { ReflectionHelpers.setField(it, "mTypeName", name) })
        }
        // The room is opened as ann with role 7, the name whatsappRoom makes the agent.
        UserManager.instance.setUser(User(userName = "ann", role = 7), app)
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        // The case is in the store before it is opened, as a case from the list would be.
        RealmDbManager.getInstance().saveCase(room)
        activity.onStatusChanged(room, false, "")
        idleMainUntil("the chat room") { activity.navigator.getChattingFragment(false).view != null }
        // The navigator hands back one ChattingFragment, so later rooms reuse the returned
        // instance.
        return activity to activity.navigator.getChattingFragment(false)
    }

    private fun whatsappRoom(status: Int = 2) = EasychatDialog().apply {
        // Status 2 puts ann on the case as its agent; any other status leaves the agent empty.
        // Customer wa-1 and channel wa-ch are what the history and group checks expect.
        setId("room1"); setStatus(status); setIsWhatsappRoom(true); setAgentUserName(if (status == 2) "ann" else "")
        setCustomerUserName("wa-1"); setChannelId("wa-ch")
    }

    /**
     * Reads the adapter's private items list and keeps only its ChatMessage entries, dropping any
     * other kind of row.
     */
    private fun shownMessages(chat: ChattingFragment) = ReflectionHelpers.getField<List<Any>>(chat.adapter, "items").filterIsInstance<ChatMessage>()

    /**
     * A fragment that is still known to the manager but no longer added does not count as shown.
     */
    private fun MainActivity.shown(tag: String): Fragment? = supportFragmentManager.findFragmentByTag(tag)?.takeIf { it.isAdded }

    /**
     * Lets a Compose screen draw what the server sent, with the icons Compose reads: the group's
     * details, the case's collaborators and the collaborator editor (toolbar's edit button).
     */
    private fun MainActivity.drawn(tag: String) {
        val screen = shown(tag)
        if (screen is GroupInformationFragment) {
            // The group list only grows past one entry once the server's group is loaded.
            idleMainUntil("the group") { GroupInformationFragment.viewModelOf(screen).groupInformationList.size > 1 }
            // A lazy list composes its rows when measured.
            screen.requireView().apply { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 1920) }
        }
        if (screen is CollaborateMemberListFragment) {
            // The editor button is pressed only after the collaborators request has gone out, plus
            // a short idle.
            idleMainUntil("the collaborators") { requests.any { it.requestUrl!!.encodedPath.endsWith("/collaborators") } }
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            findViewById<View>(R.id.button_toolbar_right).performClick()
            idleMainUntil("the collaborator editor") { supportFragmentManager.fragments.any { it is EditCollaborateMemberListBottomSheetFragment && it.view != null } }
        }
        // The idle lets the screen draw. Then any open collaborator editor is dismissed, so no
        // sheet stays over the room.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        supportFragmentManager.fragments.filterIsInstance<EditCollaborateMemberListBottomSheetFragment>().forEach { it.dismissNow() }
    }

    /**
     * Collects every TextView's text with its view, depth first. The menu rows and bubbles are
     * found this way by their label.
     */
    private fun View.texts(): List<Pair<String, View>> = when (this) {
        is TextView -> listOf(text.toString() to this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * The message belongs to room1 and has its text, type, status and an author named after the
     * sender. build runs last, so it can override any of these.
     */
    private fun message(messageId: String, sender: String, date: Long, build: ChatMessage.() -> Unit = {}) = ChatMessage().apply {
        setId(messageId); setCaseId("room1"); setSenderId(sender); setText("hello $messageId"); setType(1); setStatus("S"); setDate(Date(date))
        setAuthor(Author().apply { id = sender; name = sender })
        build()
    }

    @Test
    fun headerEntriesAndTheRoomMenuOpenTheirScreens() {
        // A group-type room with a group id makes the group information entry lead to group-1.
        val room = whatsappRoom().apply { setType("group"); setGroup(Group().apply { id = "group-1" }) }
        val (activity, chat) = openRoom(room)
        val entries = mapOf(
            chat.binding.textTitleCaseLogChatting to FragmentCaseLog.TAG,
            chat.binding.imageFrequencyTaggingChatting to FrequencyTaggingFragment.TAG,
            chat.binding.textTitleGroupInformationChatting to GroupInformationFragment.TAG,
        )
        // Each header entry opens its screen by tag. The screen is drawn, then popped, and the
        // room must be back before the next entry.
        for ((entry, tag) in entries) {
            entry.performClick()
            idleMainUntil("the screen $tag") { activity.shown(tag) != null }
            activity.drawn(tag)
            // The group's member changes go with the room's channel id (GroupInformationViewModel's channelId).
            (activity.shown(tag) as? GroupInformationFragment)?.let { assertEquals("wa-ch", GroupInformationFragment.groupTypeOf(it)) }
            activity.supportFragmentManager.popBackStackImmediate()
            idleMainUntil("the room again") { chat.view != null }
        }

        // The room menu is opened afresh for each action, since choosing a row leaves it.
        for ((action, tag) in listOf("Transfer owner" to FragmentNavigator.TAG_OWNER_TRANSFER, "Collaborators" to CollaborateMemberListFragment.TAG)) {
            chat.binding.viewMoreButtonChatting.performClick()
            var sheet: Fragment? = null
            idleMainUntil("the room menu") { sheet = activity.shown(FragmentNavigator.TAG_ACTION_BOTTOM_SHEET); sheet?.view != null }
            idleMainUntil("the menu's $action", detail = { sheet!!.requireView().texts().map { it.first }.toString() }) { sheet!!.requireView().texts().any { it.first == action } }
            // The label's TextView has no click listener, so the click goes to the nearest
            // ancestor that has one.
            var row: View? = sheet!!.requireView().texts().first { it.first == action }.second
            while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
            row!!.performClick()
            idleMainUntil("the screen $tag") { activity.shown(tag) != null }
            activity.drawn(tag)
            (activity.shown(tag) as? androidx.fragment.app.DialogFragment)?.dismissNow() ?: activity.supportFragmentManager.popBackStackImmediate()
            idleMainUntil("the room again") { chat.view != null && activity.shown(FragmentNavigator.TAG_ACTION_BOTTOM_SHEET) == null }
        }
    }

    @Test
    fun theVideoCallEntryAsksForARoomAndOpensTheCallScreenOnIt() {
        val (activity, chat) = openRoom(whatsappRoom())
        chat.binding.textTitleVideoCallChatting.performClick()

        var started: Intent? = null
        idleMainUntil("the call screen") {
            // Started intents are drained until the VideoCallActivity one, skipping any other
            // activity started on the way.
            started = generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == VideoCallActivity::class.java.name }
            started != null
        }
        assertEquals("room1", started!!.getStringExtra(VideoCallFragment.ARG_ROOM_NAME))
        assertEquals("ann", started!!.getStringExtra(VideoCallFragment.ARG_USER_NAME))

        // The call screen joins the room made for it (asking for the microphone and camera first),
        // asks for no second one; its speaker button turns the loudspeaker on, and hang-up closes the room.
        val call = Robolectric.buildActivity(VideoCallActivity::class.java, started).setup().get()
        // The microphone is asked for before the camera, in one request.
        assertEquals(listOf(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA),
            shadowOf(call).lastRequestedPermission.requestedPermissions.toList())
        // single() fails if the call screen asked for a second room; the room asked for is the
        // case's id.
        val body = JSONObject(requests.single { it.requestUrl!!.encodedPath.endsWith("video/rooms") }.body.readUtf8())
        assertEquals("room1", body.getString("caseId"))
        call.findViewById<View>(R.id.image_button_speaker_video_call).performClick()
        assertTrue((call.getSystemService(Context.AUDIO_SERVICE) as android.media.AudioManager).isSpeakerphoneOn)
        call.findViewById<View>(R.id.image_button_call_video_call).performClick()
        idleMainUntil("the room closed") { call.isFinishing }
        // The close path carries RM1, the roomSid from the dispatcher's answer.
        assertEquals("PUT", requests.single { it.requestUrl!!.encodedPath.endsWith("video/rooms/RM1/close") }.method)
    }

    @Test
    fun theAttachmentMenuStartsHiddenAndTheIconOpensItAgainAfterAnEntry() {
        val (_, chat) = openRoom(whatsappRoom())
        // The attachment menu's icon sits in the input panel and is looked up there.
        val icon = chat.binding.messageInputPanel.findViewById<View>(R.id.menuAppCompatImageView)
        assertEquals(View.GONE, chat.binding.attachmentMenu.visibility)

        icon.performClick()
        idleMainUntil("the menu open") { chat.binding.attachmentMenu.visibility == View.VISIBLE }
        // Closing through the fragment, not the icon, is what the icon must recover from.
        chat.closeAttachmentMenu()
        idleMainUntil("the menu closed") { chat.binding.attachmentMenu.visibility == View.GONE }
        icon.performClick()
        idleMainUntil("the menu open again") { chat.binding.attachmentMenu.visibility == View.VISIBLE }
    }

    @Test
    fun aReplySendsTheQuotedMessagesId() {
        val (_, chat) = openRoom(whatsappRoom())
        // ann is stored as a team member with role 1 before sending. The later assertion shows the
        // send keeps this stored role.
        RealmDbManager.getInstance().saveAuthor(Author().apply { id = "ann"; name = "Ann Lin"; role = 1; authorType = "my" })
        val quoted = message("m1", "wa-1", 1_000)
        // The message must be loaded in the list before a long press on it can offer Reply.
        chat.onMessagesLoaded(arrayListOf(quoted))
        chat.onMessageLongClick(quoted)
        chat.binding.consLayoutBtnReplyToChatting.performClick()
        assertEquals(View.VISIBLE, chat.binding.consLayoutReplyToChatting.visibility)

        chat.binding.messageInputPanel.findViewById<EditText>(R.id.appCompatEditText).setText("Yes, in blue")
        val send = chat.binding.messageInputPanel.findViewById<View>(R.id.sendAppCompatImageView)
        // Send is clicked on every poll until the WhatsApp request is seen.
        idleMainUntil("the WhatsApp message") { send.performClick(); requests.any { it.requestUrl!!.encodedPath.contains("messages/whatsapp") } }
        val body = JSONObject(requests.first { it.requestUrl!!.encodedPath.contains("messages/whatsapp") }.body.readUtf8())
        // The id is found in the serialized body by pattern, so it matches at any depth of the
        // JSON.
        assertEquals("m1", body.toString().let { Regex("\"replyToMessageId\":\"([^\"]*)\"").find(it)!!.groupValues[1] })
        assertEquals(View.GONE, chat.binding.consLayoutReplyToChatting.visibility)
        // The sent text is the case's last message, which the case lists show.
        idleMainUntil("the case's last message") { RealmDbManager.getInstance().findCaseById("room1")?.lastMessageText == "Yes, in blue" }
        // The sent message's author is the team's member as stored (customer information shows its role).
        assertEquals(1, RealmDbManager.getInstance().findTeamMember("ann")!!.role)
        // Its bubble quotes the message it answers.
        chat.binding.listChatting.firstRow()
        assertTrue(chat.binding.listChatting.texts().any { (text, view) ->
            text == "hello m1" && view.id == R.id.messageTextReplyTo && (view.parent as View).visibility == View.VISIBLE })
    }

    /** A LINE room's reply carries its quote, also when its text holds a shop link (sent once tracked). */
    @Test
    fun aReplyWithAShopLinkInALineRoomCarriesTheQuotedMessagesId() {
        // The WhatsApp flag is cleared and the LINE flag set, so the send goes to messages/line.
        val (_, chat) = openRoom(whatsappRoom().apply { setIsWhatsappRoom(false); setIsLineRoom(true) })
        // Transaction links are on for shop.example, so the typed link is swapped through the
        // tracking-urls answer before sending.
        UserManager.instance.currentUser.apply { isEnableTransactionLink = true; domains = arrayListOf("shop.example") }
        val quoted = message("m1", "wa-1", 1_000)
        chat.onMessagesLoaded(arrayListOf(quoted))
        chat.onMessageLongClick(quoted)
        chat.binding.consLayoutBtnReplyToChatting.performClick()

        chat.binding.messageInputPanel.findViewById<EditText>(R.id.appCompatEditText).setText("Here: https://shop.example/p/oolong")
        chat.binding.messageInputPanel.findViewById<View>(R.id.sendAppCompatImageView).performClick()
        idleMainUntil("the LINE message") { requests.any { it.requestUrl!!.encodedPath.contains("messages/line") } }
        val body = JSONObject(requests.first { it.requestUrl!!.encodedPath.contains("messages/line") }.body.readUtf8())
        assertEquals("m1", body.getString("replyToMessageId"))
        // The body holds the dispatcher's replaceUrl in place of the typed shop link.
        assertEquals("Here: https://t.example/t/1?ocsaid=ann", body.getString("body"))
    }

    /** Web chat's XMPP message has no place for a quote, so its long-press bar offers Copy only. */
    @Test
    fun aWebChatRoomOffersNoReply() {
        // With neither the WhatsApp nor the LINE flag set, the room is a web chat.
        val (_, chat) = openRoom(whatsappRoom().apply { setIsWhatsappRoom(false) })
        val quoted = message("m1", "web-1", 1_000)
        chat.onMessagesLoaded(arrayListOf(quoted))
        chat.onMessageLongClick(quoted)
        assertEquals(View.VISIBLE, chat.binding.consLayoutBtnCopyChatting.visibility)
        assertEquals(View.GONE, chat.binding.consLayoutBtnReplyToChatting.visibility)
    }

    @Test
    fun aCustomerMessageStoredWhileTheRoomIsOpenShowsInIt() {
        val (_, chat) = openRoom(whatsappRoom())
        // Both messages are stored after the room is open; m2 is newer, so it is expected first.
        RealmDbManager.getInstance().saveMessage(message("m1", "wa-1", 1_000))
        RealmDbManager.getInstance().saveMessage(message("m2", "wa-1", 2_000))

        idleMainUntil("the new messages") { shownMessages(chat).size >= 2 }
        assertEquals(listOf("m2", "m1"), shownMessages(chat).map { it.id })
        // read as they show: the room is marked read on the server, as for its first page
        idleMainUntil("the room marked read") { requests.any { it.method == "PUT" && it.path == "/v1/rooms/room1/mark-as-read" } }
    }

    @Test
    fun aReopenedRoomListsItsHistoryOnceAndAsksForNoOlderPageOfAShortOne() {
        // Four messages is fewer than one page, so no older page should be asked for.
        history = listOf("m4" to 4_000L, "m3" to 3_000L, "m2" to 2_000L, "m1" to 1_000L)
        // Stored when the room was open before: the newest message, the room's read marker.
        RealmDbManager.getInstance().saveMessage(message("m4", "wa-1", 4_000))
        // m4 is stored already and is the local read marker, yet it must appear once, not twice.
        val (_, chat) = openRoom(whatsappRoom().apply { setLocalLastReadMessageId("m4") })

        idleMainUntil("the history") { shownMessages(chat).size == 4 }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(listOf("m4", "m3", "m2", "m1"), shownMessages(chat).map { it.id })
        // No history request carried a messageId, so no older page was asked for.
        assertTrue(requests.none { it.requestUrl!!.queryParameter("messageId") != null })
    }

    @Test
    fun aConversationOpenedOverTheOpenRoomShowsThatCasesMessagesOnly() {
        history = listOf("m1" to 1_000L)
        val (activity, chat) = openRoom(whatsappRoom())
        idleMainUntil("room1's history") { shownMessages(chat).isNotEmpty() }
        // Only requests made after room1 loaded are checked for room1's history.
        val before = requests.size
        val room2 = whatsappRoom().apply { setId("room2") }
        RealmDbManager.getInstance().saveCase(room2)
        // A page on top of the room (customer information) sets its title.
        co.jalmenix.jalmenix.FragmentSwitcher.showFragmentByTag(activity.supportFragmentManager, Fragment(), "INFO")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        activity.setTitle("Customer information")
        // As customer information opens another conversation of the customer, over the open room.
        activity.navigator.showChattingFragment(room2, false, "", false)
        // room1's messages are cleared at once, before room2's history arrives.
        assertTrue(shownMessages(chat).isEmpty())
        idleMainUntil("the room shown again") { chat.isVisible }
        assertEquals("the room's toolbar, not customer information's title", "", activity.toolbarTitle.text.toString())
        idleMainUntil("room2's history") { shownMessages(chat).any { it.caseId == "room2" } }
        assertTrue(requests.drop(before).none { it.requestUrl!!.queryParameter("roomId") == "room1" })
        // The customer speaks in both cases: only room2's message shows (room1's presenter was let go).
        RealmDbManager.getInstance().saveMessage(message("c1", "wa-1", 3_000))
        RealmDbManager.getInstance().saveMessage(message("c2", "wa-1", 4_000) { setCaseId("room2") })
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(listOf("c2" to "room2", "m1" to "room2"), shownMessages(chat).map { it.id to it.caseId })
    }

    @Test
    fun sentProductsCloseTheReferralPageAndTheRoomListsWhatTheServerHas() {
        val (activity, chat) = openRoom(whatsappRoom())
        // The room's presenter here is the MainPresenter, which opens the cart and holds the
        // product referral view.
        val shell = chat.presenter as co.jalmenix.jalmenix.MainPresenter
        shell.openShoppingCart(chat.currentDialog)
        idleMainUntil("the product referral") { activity.shown(FragmentNavigator.TAG_PRODUCT_REFERRAL)?.view != null }
        val before = requests.size

        // Sending one product must close the referral page and ask again for room1's history.
        shell.productReferralView.sendProducts(arrayListOf(co.jalmenix.jalmenix.data.bean.ContactDetails().apply { setProductId("p2") }), chat.currentDialog, null)
        idleMainUntil("the room again") { activity.shown(FragmentNavigator.TAG_PRODUCT_REFERRAL) == null && chat.isVisible }
        idleMainUntil("the room's history asked again") {
            requests.drop(before).any { it.requestUrl!!.encodedPath == "/v1/messages" && it.requestUrl!!.queryParameter("roomId") == "room1" }
        }
        assertTrue(requests.drop(before).any { it.requestUrl!!.encodedPath.contains("messages/whatsapp") })
    }

    @Test
    fun aTemplatesBodyIsFilledFieldByFieldAndSentWithItsValuesAsTheMessagesText() {
        val (activity, chat) = openRoom(whatsappRoom())
        // The placeholders {{1}} and {{2}} take the tags in order, giving "Hi Ann, at Xinyi".
        val body = co.jalmenix.jalmenix.data.bean.MessageGroup().apply { type = "BODY"; text = "Hi {{1}}, at {{2}}"; tags = arrayListOf("Ann", "Xinyi") }
        val template = co.jalmenix.jalmenix.data.bean.ChatRoom().apply { name = "order_ready"; language = "en"; groups = arrayListOf(body) }

        // The editor lists a field for each placeholder, with its value.
        activity.navigator.showTemplateEditorFragment(body)
        var fields: List<String> = emptyList()
        idleMainUntil("the template's fields") {
            // The editor is a DialogFragment, so its field list is looked up inside its dialog.
            val list = activity.shown(FragmentNavigator.TAG_TEMPLATE_EDITOR)?.let { (it as androidx.fragment.app.DialogFragment).dialog }
                ?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_template_params_list)
            list?.firstRow()
            fields = (0 until (list?.childCount ?: 0)).mapNotNull { list!!.getChildAt(it).findViewById<EditText>(R.id.item_edit_text_param_template_editor)?.text?.toString() }
            fields.isNotEmpty()
        }
        assertEquals(listOf("Ann", "Xinyi"), fields)

        // onOrderUpdated sends the filled template to the room; its text is the body with the
        // values put in.
        chat.onOrderUpdated(template)
        idleMainUntil("the template message") { requests.any { it.requestUrl!!.encodedPath.contains("messages/whatsapp") } }
        assertEquals("Hi Ann, at Xinyi", JSONObject(requests.single { it.requestUrl!!.encodedPath.contains("messages/whatsapp") }.body.readUtf8()).getString("body"))
        // The newest message is first, so the sent template heads the list.
        assertEquals("Hi Ann, at Xinyi", shownMessages(chat).first().text)
    }

    /** The template editor, rebuilt by the system (rotation, restore) without its component, closes. */
    @Test
    fun aTemplateEditorRebuiltByTheSystemCloses() {
        val (activity, _) = openRoom(whatsappRoom())
        activity.navigator.showTemplateEditorFragment(co.jalmenix.jalmenix.data.bean.MessageGroup().apply { type = "BODY"; text = "Hi {{1}}"; tags = arrayListOf("Ann") })
        idleMainUntil("the template editor") { activity.shown(FragmentNavigator.TAG_TEMPLATE_EDITOR)?.view != null }
        // As the system does: a new instance from the saved state, without the component.
        val shown = activity.shown(FragmentNavigator.TAG_TEMPLATE_EDITOR) as TemplateEditorFragment
        // The saved state holds the editor's arguments but not the component given to the shown
        // instance.
        val state = activity.supportFragmentManager.saveFragmentInstanceState(shown)
        shown.dismissNow()
        // A fresh instance restored from that state is shown under the same tag and must close
        // itself.
        TemplateEditorFragment().apply { setInitialSavedState(state) }.show(activity.supportFragmentManager, FragmentNavigator.TAG_TEMPLATE_EDITOR)
        idleMainUntil("the rebuilt editor closed") { activity.supportFragmentManager.findFragmentByTag(FragmentNavigator.TAG_TEMPLATE_EDITOR) == null }
    }

    @Test
    fun aRoomReadOnTheServerHasItsStoredUnreadCountFall() {
        history = listOf("m1" to 1_000L)
        // The case starts with status 1 and two unread. The stored count falls to 0 once the read
        // call gets its 204.
        openRoom(whatsappRoom(status = 1).apply { setUnreadCount(2) })
        idleMainUntil("the stored count to fall") { RealmDbManager.getInstance().findCaseById("room1").unreadCount == 0 }
        assertTrue(requests.any { it.method == "PUT" && it.path == "/v1/rooms/room1/mark-as-read" })
    }

    @Test
    fun followingTheCaseTurnsTheRoomToTheInput() {
        val (_, chat) = openRoom(whatsappRoom(status = 1))
        // With status 1 the room shows the follow button in place of the input.
        assertEquals(View.VISIBLE, chat.binding.chattingButtonFollowOrReopen.visibility)

        chat.binding.chattingButtonFollowOrReopen.performClick()
        idleMainUntil("the input") { chat.binding.messageInputPanel.visibility == View.VISIBLE }
        assertEquals(View.GONE, chat.binding.chattingButtonFollowOrReopen.visibility)
        // Following moves the case to status 2.
        assertEquals(2, chat.currentDialog.status)
    }

    @Test
    fun tappingAVideoMessageOpensThePlayerAndATextMessageOpensNothing() {
        val (activity, chat) = openRoom(whatsappRoom())
        // A plain text message opens no player.
        chat.onMessageClicked(message("m0", "wa-1", 500))
        assertTrue(activity.supportFragmentManager.fragments.none { it is VideoPlayerFragment })

        // An empty text with a .mp4 file name and a media URL is what opens the video player.
        chat.onMessageClicked(message("m1", "wa-1", 1_000) { setText(""); setFileName("clip.mp4"); setMediaUrl("http://media.example/clip.mp4") })
        idleMainUntil("the video player") { activity.supportFragmentManager.fragments.any { it is VideoPlayerFragment && it.isAdded } }
    }

    @Test
    fun pickedPhotosGoThroughTheEditorOneByOneAndEachDoneOneIsSentToTheRoom() {
        val (activity, chat) = openRoom(whatsappRoom())
        // Two real PNG files are written to the cache, so the editor has images to decode.
        val photos = listOf("shelf.png", "cups.png").map { name ->
            android.net.Uri.fromFile(java.io.File(activity.cacheDir, name).apply {
                outputStream().use { android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
            })
        }
        // The gallery picker's answer, as FishBun hands it back.
        chat.onActivityResult(ChattingFragment.REQUEST_GALLERY, android.app.Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra(com.sangcomz.fishbun.FishBun.INTENT_PATH, ArrayList(photos)))

        // Cancel on the first photo's editor, Done on the second's, which opens once the first has closed.
        for (button in listOf(R.id.cancel, R.id.text_btn_done_image_editor)) {
            var editor: Fragment? = null
            // The editor is measured and laid out on every poll; the wait ends once its image view
            // holds a drawable.
            idleMainUntil("an image editor with its photo", stepMs = 50) {
                editor = activity.shown(FragmentNavigator.TAG_IMAGE_EDITOR)
                editor?.view?.apply {
                    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                    layout(0, 0, 1080, 1920)
                }?.findViewById<android.widget.ImageView>(R.id.zoomable_image_editor)?.drawable != null
            }
            editor!!.requireView().findViewById<View>(button).performClick()
            // Both editors use the same tag, so identity tells the first one closing apart from
            // the second one opening.
            idleMainUntil("the editor closed") { activity.shown(FragmentNavigator.TAG_IMAGE_EDITOR) !== editor }
        }
        // The uploaded photo becomes an image message of the case.
        idleMainUntil("the photo message") { requests.any { it.requestUrl!!.encodedPath.contains("messages/whatsapp") } }
        // Only the photo finished with Done is uploaded; the cancelled one is not.
        assertEquals(1, requests.count { it.requestUrl!!.encodedPath.contains("upload/") })
        assertTrue(requests.single { it.requestUrl!!.encodedPath.contains("upload/") }.body.readUtf8().contains("room1"))
        val message = JSONObject(requests.single { it.requestUrl!!.encodedPath.contains("messages/whatsapp") }.body.readUtf8())
        assertEquals(2, message.getInt("type"))
        // The dispatcher echoes the upload's file name, so this prefix shows the uploaded file was
        // renamed rather than sent under the picked name.
        assertTrue(message.getString("photoURL").startsWith("http://media.example/photo_"))
    }

    @Test
    fun askedToDeleteARecordingCancelKeepsTheSheetAndDeleteClosesIt() {
        val (activity, chat) = openRoom(whatsappRoom())
        // The microphone is granted first, so the voice entry opens the recording sheet without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        chat.onAttachmentClicked(v6.AttachmentElement(0, "Voice", "attachment_voice"))
        var sheet: Fragment? = null
        idleMainUntil("the recording sheet") { activity.shown(FragmentNavigator.TAG_AUDIO_RECORDING).also { sheet = it }?.view != null }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The action button starts a recording, and the hint appearing shows one is kept.
        sheet!!.requireView().findViewById<View>(R.id.image_button_recorder_action_audio_recording).performClick()
        idleMainUntil("the recording") { sheet!!.requireView().findViewById<View>(R.id.text_hint_audio_recording).visibility == View.VISIBLE }
        // Sends Back to the sheet's dialog, then finds the showing AlertDialog among the dialog
        // fragments and presses the given button.
        fun askAndAnswer(button: Int) {
            // Back while a recording is kept asks first.
            (sheet as androidx.fragment.app.DialogFragment).dialog!!.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK))
            var ask: android.app.AlertDialog? = null
            idleMainUntil("the delete question") {
                ask = activity.supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>()
                    .mapNotNull { it.dialog as? android.app.AlertDialog }.firstOrNull { it.isShowing }
                ask != null
            }
            ask!!.getButton(button).performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        // Cancel leaves the sheet open, and Delete closes it.
        askAndAnswer(android.content.DialogInterface.BUTTON_NEGATIVE)
        assertTrue(activity.shown(FragmentNavigator.TAG_AUDIO_RECORDING) != null)
        askAndAnswer(android.content.DialogInterface.BUTTON_POSITIVE)
        assertEquals(null, activity.shown(FragmentNavigator.TAG_AUDIO_RECORDING))
    }

    @Test
    fun theDocumentEntrySendsThePickedFileAsAMessageAndACancelledPickSendsNothing() {
        // A Facebook room, so the document goes to messages/facebook.
        val (activity, chat) = openRoom(whatsappRoom().apply { setIsWhatsappRoom(false); setIsFbRoom(true) })
        chat.pickFile.launch("*/*")
        // A cancelled pick must start no upload.
        val asked = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(asked.intent, android.app.Activity.RESULT_CANCELED, null)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(requests.none { it.requestUrl!!.encodedPath.contains("upload/") })

        val doc = java.io.File(activity.cacheDir, "price-list.pdf").apply { writeText("%PDF-1.1") }
        chat.pickFile.launch("*/*")
        // A picked file URI starts the upload, and the send follows with the uploaded file.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK,
            Intent().setData(android.net.Uri.fromFile(doc)))
        // Uploaded, the file goes to the case as a document message by its address.
        idleMainUntil("the document message") { requests.any { it.requestUrl!!.encodedPath.contains("messages/facebook") } }
        val message = JSONObject(requests.single { it.requestUrl!!.encodedPath.contains("messages/facebook") }.body.readUtf8())
        assertEquals(13, message.getInt("type"))
        // The address is the dispatcher's path for the uploaded file name.
        assertEquals("http://media.example/price-list.pdf", message.getString("mediaURL"))
        assertEquals("price-list.pdf", message.getString("mediaFilename"))
    }

    @Test
    fun theAiButtonRephrasesTheTypedTextAndApplyPutsItInTheInput() {
        val (activity, chat) = openRoom(whatsappRoom())
        val panel = chat.binding.messageInputPanel
        val tool = chat.binding.omniAi1On1ContentRephraseTool
        assertEquals(View.GONE, tool.visibility)
        panel.findViewById<EditText>(R.id.appCompatEditText).setText("please tell me which oolong you like")
        val ai = panel.findViewById<View>(R.id.aiAppCompatImageView)
        // The AI button appears only after text is typed, so it is polled.
        idleMainUntil("the AI button", stepMs = 50) { ai.visibility == View.VISIBLE }

        ai.performClick()
        var sheet: Fragment? = null
        // The rephrase type is chosen by its label from the app's resources.
        val shorten = activity.getString(R.string.omni_ai_rephrase_type_shorten)
        idleMainUntil("the rephrase types", stepMs = 50) {
            sheet = activity.supportFragmentManager.fragments.firstOrNull { it is co.jalmenix.jalmenix.action_icon_bottom_sheet.ActionIconBottomSheetFragment }
            sheet?.view?.texts()?.any { it.first == shorten } == true
        }
        var row: View? = sheet!!.requireView().texts().first { it.first == shorten }.second
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        row!!.performClick()

        // The rephrased text shown is the dispatcher's rephrase-content answer.
        idleMainUntil("the rephrased text", stepMs = 50) { tool.visibility == View.VISIBLE && tool.texts().any { it.first == "Which oolong do you like?" } }
        val body = JSONObject(requests.first { it.requestUrl!!.encodedPath.endsWith("rephrase-content") }.body.readUtf8())
        assertEquals("shorten", body.getString("type"))
        tool.findViewById<View>(R.id.btnApply).performClick()
        // Apply replaces the input's text with the rephrased one and hides the tool.
        assertEquals("Which oolong do you like?", panel.text)
        assertEquals(View.GONE, tool.visibility)
    }

    /**
     * Measures and lays out the list at 1080 by 800, so it binds its rows. Returns the first row,
     * or null when the list is empty.
     */
    private fun androidx.recyclerview.widget.RecyclerView.firstRow(): View? {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 800)
        return getChildAt(0)
    }

    @Test
    fun aStickerPickedFromAPackIsSentAndStickersAreOfferedInLineAndWhatsappRoomsOnly() {
        val (_, chat) = openRoom(whatsappRoom())
        val sticker = chat.binding.messageInputPanel.findViewById<View>(R.id.additionalAppCompatImageView)
        assertEquals(View.GONE, chat.binding.stickerPicker.visibility)
        sticker.performClick()
        idleMainUntil("the sticker picker", stepMs = 50) { chat.binding.stickerPicker.visibility == View.VISIBLE }
        val packs = chat.binding.stickerPicker.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerStickerPacks)
        // The packs list has a row only once the pack request is answered.
        idleMainUntil("the WhatsApp sticker pack", stepMs = 50) { packs.firstRow() != null }
        packs.firstRow()!!.performClick()
        val stickers = chat.binding.stickerPicker.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerStickers)
        idleMainUntil("the pack's sticker", stepMs = 50) { stickers.firstRow() != null }
        stickers.firstRow()!!.performClick()
        idleMainUntil("the sticker message") { requests.any { it.requestUrl!!.encodedPath.contains("messages/whatsapp") } }
        val body = requests.first { it.requestUrl!!.encodedPath.contains("messages/whatsapp") }.body.readUtf8()
        // The body is shown on failure, and it must hold both the sticker and pack ids.
        assertTrue(body, body.contains("\"stickerId\":71") && body.contains("\"stickerPackId\":7"))
        // It shows at once as the sticker's picture and is the case's last message.
        assertEquals("http://media.example/71.png", shownMessages(chat).first().imageUrl)
        // The case's last message is stored as "Sticker".
        assertEquals("Sticker", RealmDbManager.getInstance().findCaseById("room1")?.lastMessageText)

        // A room with an empty type and no WhatsApp or LINE flag hides both the sticker button and
        // the picker.
        chat.onChatOpened(EasychatDialog().apply { setId("room2"); setStatus(2); setAgentUserName("ann"); setType("") })
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(View.GONE, sticker.visibility)
        assertEquals(View.GONE, chat.binding.stickerPicker.visibility)
    }
}
