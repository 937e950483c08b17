/*
 * Drives the customer information screen, its pages and its editors under Robolectric against a
 * signed-in local server. start installs a dispatcher that records every request path in asked. It
 * answers paths starting with /v1/contacts with one fixed contact detail and all others with an
 * empty object. The tests show the screen or an editor on a host activity, run the main looper
 * until views fill, then check the shown texts or the recorded paths. openRoom and showEditor hold
 * the shared setup; shownOnABareActivity serves the recreation tests, which find the screen again
 * by its tag.
 */
package co.jalmenix.jalmenix.customer_infomation

import android.widget.TextView
import app.chat.dialog.EasychatDialog
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.customer_infomation.customer_basic_infor_editor.BasicInformationBundle
import co.jalmenix.jalmenix.customer_infomation.customer_basic_infor_editor.BasicInformationType
import co.jalmenix.jalmenix.customer_infomation.customer_basic_infor_editor.CustomerBasicInformationEditorFragment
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
import org.robolectric.annotation.Config
import testing.LocalServer
import testing.fragmentHost
import testing.idleMainUntil
import testing.show
import testing.startMainActivityAs

/**
 * A customer's information and its basic page, through the customer information
 * screen against a local server: the screen loads the case customer's contact detail and its first
 * page shows the name, phone and e-mail read from it; the name editor shows the name field alone
 * (54); the dialogue page's salesperson goes once unassigned (56).
 */
@RunWith(RobolectricTestRunner::class)
class CustomerInformationFragmentTest {

    /**
     * Signed-in local server rule; its server is shared by the dispatcher and the request checks.
     */
    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server
    /**
     * Paths of every request the server got; the dispatcher adds to it on the server's thread, and
     * writes and most reads lock on the list itself.
     */
    private val asked = ArrayList<String>()

    @Before
    fun start() {
        // A dispatcher, unlike queued responses, answers any number of requests in any order,
        // which the screen's several pages need.
        server.dispatcher = object : Dispatcher() {
            // The path is recorded before the response is chosen, so even requests answered with
            // "{}" can be awaited through asked.
            override fun dispatch(request: RecordedRequest): MockResponse = synchronized(asked) { asked.add(request.path!!) }.let { when {
                // Every contact detail request gets the same customer, whatever username or room
                // it names; the name, email and note here are the values the pages are checked
                // against.
                request.path!!.startsWith("/v1/contacts") -> MockResponse().setBody(
                    """{"content":{"name":"Amy Chen","phone":"+886912345678","email":"amy@shop.example","note":"old note"}}""")
                else -> MockResponse().setBody("{}")
            } }
        }
    }

    @Test
    fun basicPageShowsTheContactDetail() {
        val activity = fragmentHost()
        // The case's customer is u7 on LINE channel C1; the room's author is named Amy, while the
        // screen should show "Amy Chen" from the server's detail.
        val room = EasychatDialog().apply {
            id = "room9"; isLineRoom = true; lineChannelId = "C1"; customerUserName = "u7"
            setUsers(RealmList<Author>().apply { add(Author().apply { id = "u7"; name = "Amy" }) })
        }
        // Shown in the host's main container, where the later findViewById calls look for the
        // pages.
        activity.show(CustomerInformationFragment.newInstance(room), R.id.layout_main_container)

        var name = ""
        // The name row may not exist until the page is laid out, hence the safe calls and the
        // fallback to an empty string.
        idleMainUntil("the customer's name") {
            name = activity.findViewById<android.view.View>(R.id.information_name)
                ?.findViewById<TextView>(R.id.infoText)?.text?.toString() ?: ""
            name == "Amy Chen"
        }
        assertEquals("Amy Chen", name)
        // Read without safe calls: once the name is shown, the email row of the same page is there
        // too.
        assertEquals("amy@shop.example", activity.findViewById<android.view.View>(R.id.information_email)
            .findViewById<TextView>(R.id.infoText).text.toString())
    }

    /** A room's customer information, opened while another case's is still stored, shows its own customer. */
    @Test
    @Config(shadows = [co.jalmenix.jalmenix.shell.ShadowFirebaseHelper::class], instrumentedPackages = ["co.jalmenix.jalmenix.util.firebase"])
    fun anotherCasesInformationAsksItsOwnCustomer() {
        // The full main activity, not a bare host, so that cases open through showCaseDetail.
        val activity = startMainActivityAs(1)
        // Two cases in turn: the second opens while the first one's information is still stored.
        for ((room, user) in listOf("room9" to "u7", "room8" to "u8")) {
            activity.showCaseDetail(EasychatDialog().apply {
                id = room; isLineRoom = true; lineChannelId = "C1"; customerUserName = user
                setUsers(RealmList<Author>().apply { add(Author().apply { id = user; name = user }) })
            })
            // Both username and currentRoomId must name the case just opened; a request for room8
            // that still carries u7 never matches.
            idleMainUntil("$room's customer asked") { synchronized(asked) { asked.any { it.contains("username=$user&currentRoomId=$room") } } }
        }
    }

    /** The screen of a LINE case with customer Amy, shown on a bare activity under the tag "INFO". */
    private fun shownOnABareActivity(): Pair<org.robolectric.android.controller.ActivityController<androidx.appcompat.app.AppCompatActivity>, EasychatDialog> {
        // A plain AppCompatActivity, created and resumed by setup, so recreation affects only this
        // screen.
        val controller = org.robolectric.Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup()
        // The app theme is set before the screen is shown, so its views inflate under it.
        controller.get().setTheme(R.style.AppTheme)
        val room = EasychatDialog().apply {
            id = "room9"; isLineRoom = true; lineChannelId = "C1"; customerUserName = "u7"
            setUsers(RealmList<Author>().apply { add(Author().apply { id = "u7"; name = "Amy" }) })
        }
        // Shown by tag with no container id; the recreation tests find it again only through this
        // tag.
        controller.get().show(CustomerInformationFragment.newInstance(room), tag = "INFO")
        return controller to room
    }

    /** Rotation or restore rebuilds the screen without its case: it closes, with its pages, instead of crashing. */
    @Test
    fun aScreenRebuiltByTheSystemCloses() {
        val (controller, room) = shownOnABareActivity()
        idleMainUntil("the customer's name") {
            controller.get().findViewById<android.view.View>(R.id.information_name)?.findViewById<TextView>(R.id.infoText)?.text?.toString() == "Amy Chen"
        }
        // recreate destroys and rebuilds the activity, and the fragment manager restores the
        // screen without the case that newInstance was given.
        controller.recreate()
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        // After the rebuild the screen must be gone entirely, not left in place without its case.
        assertEquals(null, controller.get().supportFragmentManager.findFragmentByTag("INFO"))
        // rebuilt while an editor covers it: back leaves the editor and the screen closes, no crash
        controller.get().show(CustomerInformationFragment.newInstance(room), tag = "INFO")
        // A bare fragment pushed on the back stack stands for an editor covering the screen.
        controller.get().supportFragmentManager.beginTransaction().replace(android.R.id.content, androidx.fragment.app.Fragment())
            .addToBackStack(null).commit()
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        // The rebuild happens while that cover is on top, so the restored screen is not the
        // visible fragment.
        controller.recreate()
        // Going back after the rebuild brings back the restored screen, which should then close.
        controller.get().supportFragmentManager.popBackStack()
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        // takeIf accepts a fragment still found by its tag once it is no longer added.
        assertEquals(null, controller.get().supportFragmentManager.findFragmentByTag("INFO")?.takeIf { it.isAdded })
    }

    /** Restore rebuilds the dialogue page's web conversations sheet without its callback: the screen closes, no crash. */
    @Test
    fun aWebConversationsSheetRebuiltByTheSystemClosesWithTheScreen() {
        val (controller, room) = shownOnABareActivity()
        // Lets the screen finish its first layout before the sheet is opened on its child fragment
        // manager.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        // Two conversations, built only so that the sheet has rows to list.
        val conversations = arrayListOf(co.jalmenix.jalmenix.api.struct.response.WebContactConversation("wc-1", 1L, 2L),
            co.jalmenix.jalmenix.api.struct.response.WebContactConversation("wc-2", 2L, 3L))
        // as the dialogue page opens it, on the screen's own fragment manager
        co.jalmenix.jalmenix.customer_infomation.customer_dialogue_infor.web_conversations_bottom_sheet.WebConversationsDialog
            .newInstance(conversations, "Amy") {}.show(controller.get().supportFragmentManager.findFragmentByTag("INFO")!!.childFragmentManager, "WebConversationsDialog")
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        // The sheet is restored without the lambda given to newInstance; the whole screen is
        // expected to close with it.
        controller.recreate()
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertEquals(null, controller.get().supportFragmentManager.findFragmentByTag("INFO"))
    }

    /** A failed note update of the older customer information editor ends its progress and says so. */
    @Test
    fun aFailedEditorUpdateEndsItsProgress() {
        // Every request now fails with status 500, so the editor's update must take its failure
        // path.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(500).setBody("{}")
        }
        val activity = fragmentHost()
        // The room carries its own note, which the note editor should load.
        val room = EasychatDialog().apply { id = "room9"; isLineRoom = true; lineChannelId = "C1"; customerUserName = "u7"; note = "old note" }
        val editor = co.jalmenix.jalmenix.customer_infomation.customer_information_editor.CustomerInformationEditorFragment.newInstance()
        // Subclassed only to replace the two button factories with plain text views that keep
        // their click listeners, so the test can click save.
        val presenter = object : co.jalmenix.jalmenix.customer_infomation.customer_information_editor.CustomerInformationEditorPresenterImpl(
            app.chat.JalmenixRepository.getInstance(app.data.remote.RemoteDataSourceImpl.getInstance(), app.realm.NoOpDataSource.getInstance()), editor) {
            override fun createCancelButton(clickListener: android.view.View.OnClickListener) = TextView(activity).apply { setOnClickListener(clickListener) }
            override fun createSaveButton(clickListener: android.view.View.OnClickListener) = TextView(activity).apply { setOnClickListener(clickListener) }
        }
        // The presenter is set up for the note editor and the room before it is handed to the
        // editor and the editor is shown.
        presenter.initEditor(co.jalmenix.jalmenix.customer_infomation.customer_information_editor.CustomerInformationEditorFragment.NOTE_EDITOR, room)
        editor.accept(presenter)
        activity.show(editor, R.id.layout_main_container)
        // contentEdit may be null until the view exists, hence the safe calls.
        idleMainUntil("the note") { editor.contentEdit?.text?.toString() == "old note" }
        editor.contentEdit.setText("new note")
        editor.saveButton.performClick()
        // The progress bar must show right after the click, before the failed response is handled
        // on the main looper.
        assertEquals(android.view.View.VISIBLE, editor.progressBar.visibility)
        // The 500 response must hide the progress again rather than leave it running.
        idleMainUntil("the progress gone") { editor.progressBar.visibility == android.view.View.GONE }
        // The latest toast carries the general failure text.
        assertEquals("Failed general", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    /**
     * Shows the screen for Amy's LINE case and returns only once the basic page shows the server's
     * name, so later page switches start from a loaded screen.
     */
    private fun openRoom(): androidx.appcompat.app.AppCompatActivity {
        val activity = fragmentHost()
        val room = EasychatDialog().apply {
            id = "room9"; isLineRoom = true; lineChannelId = "C1"; customerUserName = "u7"
            setUsers(RealmList<Author>().apply { add(Author().apply { id = "u7"; name = "Amy" }) })
        }
        activity.show(CustomerInformationFragment.newInstance(room), R.id.layout_main_container)
        idleMainUntil("the customer's name") {
            activity.findViewById<android.view.View>(R.id.information_name)?.findViewById<TextView>(R.id.infoText)?.text?.toString() == "Amy Chen"
        }
        return activity
    }

    @Test
    fun pagesHaveTitlesAndNamePhoneAndEmailOfferTheirEditor() {
        val activity = openRoom()
        val tabs = activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.dotsTabLayout)
        // Five pages, in this order, each with its own title.
        assertEquals(listOf("Customer information basic info", "Customer information dialogue", "Customer information further info",
            "Customer information other info", "Customer information shopping info"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // Each of the three basic rows must show its action icon, the way into its editor.
        for (item in listOf(R.id.information_name, R.id.information_phone, R.id.information_email)) {
            assertEquals(android.view.View.VISIBLE, activity.findViewById<android.view.View>(item).findViewById<android.view.View>(R.id.actionIcon).visibility)
        }
    }

    @Test
    fun theOtherPageAsksTheContactAndNamesItsSwitches() {
        val activity = openRoom()
        // Page index 3 is the other info page; passing false switches without scrolling.
        activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager).setCurrentItem(3, false)
        // The title view exists only once that page is created.
        idleMainUntil("the other page") { activity.findViewById<TextView>(R.id.text_title_subscription) != null }
        assertEquals("Customer information subscription", activity.findViewById<TextView>(R.id.text_title_subscription).text.toString())
        assertEquals("Customer information delete contact", activity.findViewById<TextView>(R.id.text_btn_delete_contact).text.toString())
        // The other page must fetch the contact through the admin platform path for channel C1 and
        // customer u7.
        idleMainUntil("the contact asked") { asked.any { it.startsWith("/restapi/v1/admin/platform/line/channels/C1/contacts/u7") } }
    }

    @Test
    fun aSavedNoteShowsOnTheFurtherPage() {
        val activity = openRoom()
        // Index 2 is the further info page, whose note starts as the server's "old note".
        activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager).setCurrentItem(2, false)
        idleMainUntil("the further page") { activity.findViewById<TextView>(R.id.text_note)?.text?.toString() == "old note" }

        // what the note editor sends once the server took the note
        activity.supportFragmentManager.setFragmentResult(
            co.jalmenix.jalmenix.customer_infomation.customer_basic_infor_editor.CustomerBasicInformationEditorFragment.RESULT_SAVED,
            androidx.core.os.bundleOf("value" to "VIP, pays by card", "type" to co.jalmenix.jalmenix.customer_infomation.customer_basic_infor_editor.BasicInformationType.NOTE))
        // Waits for the page to take the result posted above on the activity's fragment manager
        // and show its value.
        idleMainUntil("the new note") { activity.findViewById<TextView>(R.id.text_note).text.toString() == "VIP, pays by card" }
    }

    /** The further page's note editor opens with the note the page shows (the contact detail's), not the room's own. */
    @Test
    fun theNoteEditorOpensWithTheShownNote() {
        val activity = openRoom()
        var opened: androidx.fragment.app.Fragment? = null
        // A reflective proxy replaces the screen's navigation host: it keeps the fragment passed
        // to commitFragment instead of showing it, and returns null for every call.
        activity.supportFragmentManager.fragments.filterIsInstance<CustomerInformationFragment>().first().navigationHost =
            java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(app.bootstrap.FragmentHost::class.java)) { _, method, args ->
                if (method.name == "commitFragment") opened = args[0] as androidx.fragment.app.Fragment
                null
            } as app.bootstrap.FragmentHost
        activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager).setCurrentItem(2, false)
        idleMainUntil("the further page") { activity.findViewById<TextView>(R.id.text_note)?.text?.toString() == "old note" }

        // Clicking the note's edit icon makes the screen ask its host to open the editor, which
        // the proxy catches.
        activity.findViewById<android.view.View>(R.id.image_edit_note).performClick()
        idleMainUntil("the note editor") { opened != null }
        // The caught editor is then shown by hand in the host's container so its field can be
        // read.
        activity.show(opened!!, R.id.layout_main_container)
        idleMainUntil("the note field") { activity.findViewById<android.view.View>(R.id.edit_text_note)?.isShown == true }
        // The room made in openRoom sets no note, so "old note" can only come from the contact
        // detail the page shows.
        assertEquals("old note", activity.findViewById<TextView>(R.id.edit_text_note).text.toString())
    }

    /** The further page's tabs show one panel each: the tags tab hides the note and shows the tags. */
    @Test
    fun theFurtherPagesTabsSwitchTheirPanels() {
        val activity = openRoom()
        activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager).setCurrentItem(2, false)
        // Waits on isShown, not only on the text, so the note panel is the displayed one before
        // the tab switch.
        idleMainUntil("the further page") { activity.findViewById<TextView>(R.id.text_note)?.isShown == true }
        val tabs = activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabs)
        // Tab 1 is the tags tab; selecting it must hide the note and show the teammate tags.
        tabs.getTabAt(1)!!.select()
        assertEquals(false, activity.findViewById<TextView>(R.id.text_note).isShown)
        assertEquals(true, activity.findViewById<android.view.View>(R.id.flexbox_teammate_tags).isShown)
    }

    @Test
    fun theNameEditorShowsTheNameFieldAlone() {
        val activity = showEditor(BasicInformationType.NAME, "Amy")
        // For a name, the basic information field is shown and the note field stays hidden.
        idleMainUntil("the name field") { activity.findViewById<android.view.View>(R.id.eidtText_basic_information).isShown }
        assertEquals(false, activity.findViewById<android.view.View>(R.id.edit_text_note).isShown)
    }

    /** The basic information editor for one field of customer u7, as the information pages open it. */
    private fun showEditor(type: BasicInformationType, value: String) = fragmentHost().also {
        // Same bundle shape as the pages pass: LINE, channel C1, customer u7, room9, then the
        // field and its current value.
        it.show(CustomerBasicInformationEditorFragment.newInstance(BasicInformationBundle("line", "C1", "u7", "room9", type, value)),
            R.id.layout_main_container)
    }

    /**
     * The phone editor reopens a stored number (country code and national number) with
     * Save off, and saves a typed one as PhoneNumberFormatter gives it, trunk 0 and spaces gone.
     */
    @Test
    fun thePhoneEditorSavesTheFormattedNumber() {
        // Per the assertion below, the stored 886912345678 opens as the national number 912345678,
        // with 886 held as the country code.
        val activity = showEditor(BasicInformationType.PHONE, "886912345678")
        // Lambdas look the views up again on each call, because they appear only after the editor
        // is laid out.
        val phone = { activity.findViewById<TextView>(R.id.editTextPhonePersonalProfileAppCompatEditText) }
        val save = { activity.findViewById<android.view.View>(R.id.button_save_customer_information_editor) }
        idleMainUntil("the stored number") { phone()?.text?.toString() == "912345678" }
        // The reopened number equals the stored one, so nothing has changed and Save stays off.
        assertEquals(false, save().isEnabled)

        // Typed with a trunk 0 and spaces; formatted with the stored country code it should become
        // 886912345679, as the request body check expects.
        phone().text = "0912 345 679"
        idleMainUntil("Save on") { save().isEnabled }
        save().performClick()
        // Requests are taken with a five-second timeout until one ends in /contacts/u7/phone,
        // skipping the others the screen sent; a timeout yields null, which ends the sequence and
        // makes first throw.
        val sent = generateSequence { server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS) }.first { it.path!!.endsWith("/contacts/u7/phone") }
        assertEquals("""{"phone":"886912345679"}""", sent.body.readUtf8())
    }

    /**
     * A case parsed from a case list holds only its customer; its assigned agent is shown
     * from the team's members, with the unassign button's word.
     */
    @Test
    fun theDialoguePageShowsTheAssignedAgentFromTheTeam() {
        // The signed-in user is ann, with role 1 and OMO enabled, set before the screen is shown.
        co.jalmenix.jalmenix.util.UserManager.instance.setUser(co.jalmenix.jalmenix.data.bean.User(userName = "ann", role = 1).apply { isEnableOMO = true },
            co.jalmenix.jalmenix.JalmenixApplication.getAppContext())
        // Ann is stored as a member named "Ann Lin"; the room's users list lacks her, so the shown
        // name must come from this stored member.
        app.realm.RealmDbManager.getInstance().saveAuthor(Author().apply { id = "ann"; name = "Ann Lin"; role = 1; authorType = "my" })
        val activity = fragmentHost()
        val room = EasychatDialog().apply {
            // asignedAgentUserName, as spelled, names ann, while the users list holds only the
            // customer.
            id = "room9"; isLineRoom = true; lineChannelId = "C1"; customerUserName = "u7"; asignedAgentUserName = "ann"
            setUsers(RealmList<Author>().apply { add(Author().apply { id = "u7"; name = "Amy" }) })
        }
        activity.show(CustomerInformationFragment.newInstance(room), R.id.layout_main_container)
        // Page 1 is the dialogue page.
        activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager).setCurrentItem(1, false)
        val name = { activity.findViewById<TextView>(R.id.text_assigned_name_dialogue) }
        idleMainUntil("the salesperson") { name()?.isShown == true && name()!!.text.toString() == "Ann Lin" }
        // Role 1 is shown as "Role admin".
        assertEquals("Role admin", activity.findViewById<TextView>(R.id.text_assigned_role_dialogue).text.toString())
        assertEquals("Unassign sales dialog unbind button", activity.findViewById<TextView>(R.id.text_btn_unassign).text.toString())
    }

    @Test
    fun theDialoguePagesSalespersonGoesOnceUnassigned() {
        co.jalmenix.jalmenix.util.UserManager.instance.setUser(co.jalmenix.jalmenix.data.bean.User(userName = "ann", role = 1).apply { isEnableOMO = true },
            co.jalmenix.jalmenix.JalmenixApplication.getAppContext())
        val activity = fragmentHost()
        val room = EasychatDialog().apply {
            id = "room9"; isLineRoom = true; lineChannelId = "C1"; customerUserName = "u7"; asignedAgentUserName = "ann"
            // Here ann is among the room's own users, so no stored member is needed for her name.
            setUsers(RealmList<Author>().apply { add(Author().apply { id = "u7"; name = "Amy" }); add(Author().apply { id = "ann"; name = "Ann Lin"; role = 1 }) })
        }
        activity.show(CustomerInformationFragment.newInstance(room), R.id.layout_main_container)
        activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager).setCurrentItem(1, false)
        val name = { activity.findViewById<TextView>(R.id.text_assigned_name_dialogue) }
        idleMainUntil("the salesperson") { name()?.isShown == true && name()!!.text.toString() == "Ann Lin" }

        // Unassigning asks for confirmation first; the latest dialog's positive button confirms
        // it.
        activity.findViewById<android.view.View>(R.id.text_btn_unassign).performClick()
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // The request path must end with the customer's unassign endpoint, u7 in this case.
        idleMainUntil("the unassign asked") { synchronized(asked) { asked.any { it.endsWith("/contacts/u7/unassign") } } }
        // Once the unassign is done, the salesperson's name must no longer be shown.
        idleMainUntil("the salesperson gone") { !name().isShown }
    }
}
