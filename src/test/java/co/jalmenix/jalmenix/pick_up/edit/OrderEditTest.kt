/*
 * Tests the shipping edit opened from an order page's menu, under Robolectric, with a local
 * server. openEdit walks the real UI to OrderEditFragment. Text fields are then found as View
 * EditTexts by their starting values, and the Save button is found in the Compose semantics tree.
 * The tests change fields and poll until Save is clickable. They replace the orders/A1 reply
 * before saving, so the read after the PUT returns the edited order. Then they inspect the single
 * PUT body and the page's view model.
 */
package co.jalmenix.jalmenix.pick_up.edit

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import co.jalmenix.jalmenix.MainActivity
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.pick_up.management.OrderDetailsFragment
import co.jalmenix.jalmenix.pick_up.order.OrderInformationFragment
import co.jalmenix.jalmenix.pick_up.order.OrderInformationViewModel
import co.jalmenix.jalmenix.shell.ShadowFirebaseHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import run.ComposeRun
import testing.LocalServer
import testing.Replies
import testing.composeTexts
import testing.idleMainUntil
import testing.openMoreTab
import testing.startMainActivityAs
import testing.tap

/**
 * From the More tab: order list, an order, its menu's shipping edit; an emptied required
 * address or phone keeps Save off, the edited address, first name, phone and cleared other information
 * go out with PUT /v2/orders/{id}, and the order page shows the order as read again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseHelper::class], instrumentedPackages = ["co.jalmenix.jalmenix.util.firebase"])
class OrderEditTest {

    /**
     * Must come before anything that uses local.server. Each test builds its replies from it
     * through replies().
     */
    @get:Rule
    val local = LocalServer(signedIn = true)

    /**
     * Includes child managers depth first, since the list, page and edit fragments may be nested.
     */
    private fun all(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /**
     * Returns every EditText in layout order. Callers pick one with single by its current text, so
     * the starting values must be unique; otherwise single throws.
     */
    private fun fields(view: View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { fields(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns the first view that hosts Compose content, found depth first, or null if there is
     * none.
     */
    private fun composeRoot(view: View): View? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    /** Whether a node showing [text] under [view] answers a click (an enabled button). */
    private fun clickable(view: View, text: String): Boolean {
        // Lists a node and all of its descendants, parents first.
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
        // Uses the unmerged tree, so a label's Text node stays separate from the button around it.
        // For each node whose joined text equals text, it climbs the parents to the root. The
        // result is true if that node or an ancestor has a click action and is not marked
        // Disabled. So a Save label inside a disabled button gives false.
        return walk((composeRoot(view) as RootForTest).semanticsOwner.unmergedRootSemanticsNode)
            .filter { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text }
            .any { n -> generateSequence(n) { it.parent }.any { SemanticsActions.OnClick in it.config && SemanticsProperties.Disabled !in it.config } }
    }

    /**
     * line1 and remark go into the JSON unescaped, so they must not contain quotes. The phone is
     * split into code 886 and number 912345678, and the form shows them joined as 886912345678.
     */
    private fun order(line1: String, remark: String) = """{"content":{"id":"A1","platform":"facebook","channelId":"fb-1",
        "state":"pending","currency":"TWD","total":"680","subtotal":"680","discount":"0","creationDate":1709622489000,
        "modificationDate":"2024-03-06T07:08:09","creatorName":"Ann","cancellationReason":"",
        "buyer":{"firstName":"Iris","lastName":"Chen","name":"Iris Chen","phoneCountryCode":"886"},
        "payment":{"method":"cash","state":"unpaid","methodName":"Cash"},"items":[],
        "delivery":{"id":"d-A1","method":"home-delivery","firstName":"Iris","lastName":"Chen","phone":"912345678",
        "phoneCountryCode":"886","country":"TW","province":"TPE","city":"TPE-XY","postalCode":"110",
        "addressLine1":"$line1","addressLine2":"5F","remark":"$remark"}}}"""

    /**
     * Province and city are required dropdowns for TW. address-options offers only TPE and TPE-XY
     * as their ids.
     */
    private fun replies() = Replies(local.server,
            "state-counts" to """{"content":{"pendingCount":1,"totalCount":1}}""",
            "state=" to """{"content":[{"id":"A1","state":"pending"}],"totalElements":1}""",
            "orders/A1" to order("No. 7, Songren Rd.", "Ring twice"),
            "address-options" to """{"content":[{"id":"TW","label":"Taiwan","provinces":[{"id":"TPE","label":"Taipei",
                "cities":[{"id":"TPE-XY","label":"Xinyi"}]}]}]}""",
            "orders/settings" to """{"content":{"deliveryCountries":["TW"],"addressOptionConfig":{"TW":{
                "province":{"required":true,"type":"dropdown","label":"County"},
                "city":{"required":true,"type":"dropdown","label":"District"}}}}}""")

    /** Opens order A1's page and its shipping edit; gives the page and the edit's view. */
    private fun openEdit(activity: MainActivity): Pair<Fragment, View> {
        activity.openMoreTab().findViewById<View>(R.id.constraint_layout_order_list).tap()
        val fm = activity.supportFragmentManager
        // Waits until the list's Compose texts show A1, which means the list has been loaded from
        // the server.
        idleMainUntil("the order list") { all(fm).any { it is OrderDetailsFragment && "A1" in composeTexts(it.requireView()) } }
        val list = all(fm).first { it is OrderDetailsFragment && it.isResumed }
        // The assertion fails if no node showing A1 could be clicked.
        assertTrue(ComposeRun.click(composeRoot(list.requireView())!!, "A1", false))
        idleMainUntil("the order page") { all(fm).any { it is OrderInformationFragment && it.isResumed } }
        val page = all(fm).first { it is OrderInformationFragment }

        activity.findViewById<View>(R.id.button_toolbar_owner_picture).tap()
        val menu = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // Finds the menu item by its label, not by a fixed position.
        val edit = (0 until menu.count).first { menu.getItemAtPosition(it) == activity.getString(R.string.booking_edit_shipping_information) }
        menu.performItemClick(menu.getChildAt(edit), edit, edit.toLong())
        // The form counts as ready only once a field holds Ring twice, that is, once it has been
        // filled from the order.
        idleMainUntil("the order edit") { all(fm).any { it is OrderEditFragment && fields(it.requireView()).any { f -> f.text.toString() == "Ring twice" } } }
        return page to all(fm).first { it is OrderEditFragment }.requireView()
    }

    @Test
    fun theShippingAddressAndOtherInformationAreEditedFromTheOrderPage() {
        val replies = replies()
        val activity = startMainActivityAs(1)
        val fm = activity.supportFragmentManager
        val (page, form) = openEdit(activity)
        // Each field is located by its starting value. These lookups must run before any text is
        // changed.
        val address = fields(form).single { it.text.toString() == "No. 7, Songren Rd." }
        val other = fields(form).single { it.text.toString() == "Ring twice" }
        val firstName = fields(form).single { it.text.toString() == "Iris" }
        val phone = fields(form).single { it.text.toString() == "886912345678" }
        val save = activity.getString(R.string.personal_profile_editor_save)

        // Emptying the required address must turn Save off.
        address.setText("")
        idleMainUntil("Save off") { !clickable(form, save) }
        address.setText("No. 9, Songgao Rd.")
        // an emptied required phone keeps Save off too
        phone.setText("")
        idleMainUntil("Save off without a phone") { !clickable(form, save) }
        // Typed with the country code in front. The body must carry 912000111, so 886 is split off
        // again.
        phone.setText("886912000111")
        firstName.setText("Irene")
        other.setText("")
        // Replaced before saving, so the read after the PUT returns the new address and an empty
        // remark.
        replies.replies["orders/A1"] = order("No. 9, Songgao Rd.", "")
        // Reads of the order counted before saving, as the baseline for the wait below.
        val reads = replies.count("orders/A1")
        idleMainUntil("Save on") { clickable(form, save) }
        assertTrue(ComposeRun.click(composeRoot(form)!!, save, false))

        // Waits for at least two more reads of the order and for the edit to be closed.
        idleMainUntil("the order read again") { replies.count("orders/A1") > reads + 1 && all(fm).none { it is OrderEditFragment } }
        // Exactly one PUT may have been sent in the whole test.
        val put = replies.seen.single { it.method == "PUT" }
        assertEquals("/v2/orders/A1", put.path)
        val body = put.body.readUtf8()
        // The body is passed as the failure message, so a failed check shows what was sent.
        assertTrue(body, "\"addressLine1\":\"No. 9, Songgao Rd.\"" in body && "\"remark\":\"\"" in body)
        assertTrue(body, "\"firstName\":\"Irene\"" in body && "\"phone\":\"912000111\"" in body)
        // The page is the same owner, so this returns the view model the page already holds.
        val shown = ViewModelProvider(page)[OrderInformationViewModel::class.java]
        // An empty remark is the sign that the page has taken the order read again.
        idleMainUntil("the order page") { shown.currentOrderDetailBundle()?.delivery?.remark == "" }
        assertEquals("No. 9, Songgao Rd.", shown.currentOrderDetailBundle()!!.delivery.addressLine1)
        assertFalse(all(fm).any { it is OrderEditFragment })
    }

    @Test
    fun aTypedDropdownAddressFieldGoesOut() {
        val replies = replies()
        val activity = startMainActivityAs(1)
        val (_, form) = openEdit(activity)
        // The province field shows the raw id TPE. It is replaced with NWT, an id that
        // address-options does not offer.
        fields(form).single { it.text.toString() == "TPE" }.setText("NWT")
        val save = activity.getString(R.string.personal_profile_editor_save)
        idleMainUntil("Save on") { clickable(form, save) }
        val reads = replies.count("orders/A1")
        assertTrue(ComposeRun.click(composeRoot(form)!!, save, false))
        idleMainUntil("the order read again") { replies.count("orders/A1") > reads + 1 && all(activity.supportFragmentManager).none { it is OrderEditFragment } }
        val body = replies.seen.single { it.method == "PUT" }.body.readUtf8()
        // The typed province goes out as typed, and the city keeps its starting id.
        assertTrue(body, "\"province\":\"NWT\"" in body && "\"city\":\"TPE-XY\"" in body)
    }
}
