/*
 * Runs the saved-reply settings page in two ways. For an edit, it is hosted alone in a fragment
 * host. For a create, it runs inside the main activity, reached through the More tab. The
 * LocalServer rule signs a user in. In the create test, Replies answers shops, labels and the list
 * by path and records each request, so the POST body and the list reloads can be read back
 * afterwards. Taps and text changes drive each step, and the main looper is idled or polled
 * between them because loading and dialogs post their work.
 */
package co.jalmenix.jalmenix.default_reply_management

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.JalmenixApplication
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.response.DefaultReplyContent
import co.jalmenix.jalmenix.data.bean.User
import co.jalmenix.jalmenix.default_reply_management.default_reply_label_selector.DefaultReplyLabelPickerFragment
import co.jalmenix.jalmenix.default_reply_management.default_reply_settings.DefaultReplySettingsFragment
import co.jalmenix.jalmenix.shell.ShadowFirebaseHelper
import co.jalmenix.jalmenix.util.UserManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testing.LocalServer
import testing.Replies
import testing.findByText
import testing.fragmentHost
import testing.idleMainUntil
import testing.openMainAs
import testing.openMoreTab
import testing.show
import testing.tap

/**
 * In the main screen: from the More tab's saved-reply list, the settings step of a new reply
 * takes a title, a label from the label sheet and a target (a labelled check box), saves it, and the saved alert's OK goes back to the list.
 * Editing a reply for chosen roles shows its roles again (the shop picker hidden), and Save waits for a change.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseHelper::class], instrumentedPackages = ["co.jalmenix.jalmenix.util.firebase"])
class DefaultReplySettingsJobTest {

    @get:Rule
    val local = LocalServer(signedIn = true)

    @Test
    fun aReplyForChosenRolesShowsThemAgainAndSaveWaitsForAChange() {
        // The current user must be set through UserManager before the page opens.
        UserManager.instance.setUser(User(userName = "ann", role = 1), JalmenixApplication.getAppContext())
        // The reply targets specific roles, with the role ids 6 and 7.
        val reply = DefaultReplyContent("r1", "Staff note", "For sales", DefaultReplyContent.Target.specific_roles,
            arrayListOf(6, 7), null, arrayListOf(), 0L, 0L, emptyList(), emptyList())
        // With isContentChanged false and no kept values, the page starts from the reply exactly
        // as stored.
        val page = fragmentHost().show(DefaultReplySettingsFragment.newInstance(reply, type = DefaultReplySettingsFragment.TYPE.EDIT,
            isContentChanged = false, settingsKeepValue = null), R.id.layout_main_container)
        // Runs the posted work that fills the pickers, so the view checks below see their final
        // state.
        shadowOf(Looper.getMainLooper()).idle()
        val view = page.requireView()
        val save = view.findViewById<View>(R.id.posButton)

        // The roles picker must show one of the stored roles by its sales name.
        assertTrue(findByText(view.findViewById(R.id.spinner_roles), JalmenixApplication.getAppContext().getString(R.string.role_sales)) != null)
        // For a reply aimed at roles, the store picker stays hidden.
        assertFalse(view.findViewById<View>(R.id.spinner_stores).isShown)
        // Save stays disabled until a field differs from the stored reply; changing the title is
        // enough to enable it.
        assertFalse(save.isEnabled)
        view.findViewById<EditText>(R.id.edit_text_title).setText("Staff notes")
        assertTrue(save.isEnabled)
    }

    @Test
    fun aNewReplyTakesAPickedLabelAndSavingGoesBackToTheList() {
        // Each path is mapped to a canned body. Replies also keeps each request in seen, which the
        // checks below count and read.
        val replies = Replies(local.server, "/v1/shops" to """{"totalElements":0,"content":[]}""",
            "/v1/default-replies/labels" to """{"content":{"labels":["vip","new"]}}""",
            "/v1/default-replies" to """{"totalElements":0,"content":[]}""")
        val activity = openMainAs(User(userName = "ann", role = 1, isAvailable = true))
        // Opening saved-reply management from the More tab puts the list fragment in place; the
        // last checks need it to become visible again.
        activity.openMoreTab().findViewById<View>(R.id.cons_layout_saved_reply_management_setting).tap()
        // The content has an empty id and title, the message text only, and no target, as it would
        // arrive from the edit step.
        val content = DefaultReplyContent("", "", "Opening at nine", null, arrayListOf(), arrayListOf(), arrayListOf(), 0L, 0L, emptyList(), emptyList())
        val page = DefaultReplySettingsFragment.newInstance(content, type = DefaultReplySettingsFragment.TYPE.CREATE,
            isContentChanged = false, settingsKeepValue = null)
        activity.commitFragment(page, "DefaultReplySettingsFragment")
        shadowOf(Looper.getMainLooper()).idle()
        val view = page.requireView()
        // With no target chosen yet, the roles picker is hidden.
        assertFalse(view.findViewById<View>(R.id.spinner_roles).isShown)

        view.findViewById<EditText>(R.id.edit_text_title).setText("Hours")
        // Opens the label sheet as a child fragment, found below under the tag
        // "DefaultReplyLabelPicker".
        view.findViewById<View>(R.id.batchChannelAddTag).tap()
        val sheet = page.childFragmentManager.findFragmentByTag("DefaultReplyLabelPicker") as DefaultReplyLabelPickerFragment
        val labels = sheet.requireView().findViewById<RecyclerView>(R.id.recycler_labels)
        // Polls until both labels from the server are listed in the sheet.
        idleMainUntil("the labels", stepMs = 20) { labels.adapter?.itemCount == 2 }
        // Taps the row around the label text when that row has the click listener, and otherwise
        // the text view itself.
        findByText(labels, "vip")!!.let { (it.parent as View).takeIf { p -> p.hasOnClickListeners() } ?: it }.tap()
        // The picked label shows up on the page as a tag in the flexbox.
        assertTrue(findByText(view.findViewById(R.id.tagFlexbox), "vip") != null)

        // the target check boxes carry their labels
        findByText(view, activity.getString(R.string.default_reply_management_all_teammates))!!.tap()
        // Counts the list GETs made so far, ignoring query strings, so that a reload after the
        // save shows up as a larger count.
        val listed = replies.seen.count { it.method == "GET" && it.path!!.substringBefore('?') == "/v1/default-replies" }
        view.findViewById<View>(R.id.posButton).tap()
        idleMainUntil("the saved alert", stepMs = 20) { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The first POST whose path starts with /v1/default-replies is the save, and its body
        // holds the reply being sent.
        val sent = replies.seen.first { it.method == "POST" && it.path!!.startsWith("/v1/default-replies") }
        val body = JSONObject(sent.body.readUtf8())
        assertEquals("Hours", body.getString("title"))
        assertEquals("vip", body.getJSONArray("labels").getString(0))

        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).tap()
        // The settings page is either gone from the manager or no longer added.
        assertNull(activity.supportFragmentManager.findFragmentByTag("DefaultReplySettingsFragment")?.takeIf { it.isAdded })
        assertTrue(activity.supportFragmentManager.findFragmentByTag("DEFAULT_REPLY_MANAGEMENT_FRAGMENT")!!.isVisible)
        // the list asks for the replies again, so the saved one shows
        idleMainUntil("the list's reload", stepMs = 20) { replies.seen.count { it.method == "GET" && it.path!!.substringBefore('?') == "/v1/default-replies" } > listed }
    }
}
