/*
 * Drives the order pick-up flow end to end under Robolectric, against a local server whose answers
 * come from a table of path keys. openThroughPickUp is shared by two of the tests. It follows the
 * real taps as far as the scan button, then starts PickUpActivity by hand from the intent
 * MainActivity recorded. It feeds in either a scanned code or typed numbers, waits for the
 * activity to finish, and passes its result back to MainActivity, which opens the order page. The
 * tests then replace the order's reply before each action, so that the next read of the order
 * returns the new state.
 */
package co.jalmenix.jalmenix.pick_up

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import co.jalmenix.jalmenix.MainActivity
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.pick_up.order.OrderInformationFragment
import co.jalmenix.jalmenix.pick_up.qrcode.InputOrderNumberFragment
import co.jalmenix.jalmenix.pick_up.qrcode.QrCodeScanResultHandler
import co.jalmenix.jalmenix.pick_up.qrcode.QrCodeScannerFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import co.jalmenix.jalmenix.shell.ShadowFirebaseHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testing.LocalServer
import testing.Replies
import testing.idleMainUntil
import testing.openMoreTab
import testing.startMainActivityAs
import testing.tap

/**
 * From the More tab's order list: the scan button opens PickUpActivity, whose scanned
 * code or typed order number is looked up (a wrong one is shown as not found) and handed back to MainActivity,
 * which opens the order; there the main action ships it and the order menu returns it with a reason.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseHelper::class], instrumentedPackages = ["co.jalmenix.jalmenix.util.firebase"])
class PickUpFlowTest {

    /**
     * Kotlin initializes properties in declaration order, so this rule must come before replies,
     * which is built from its server.
     */
    @get:Rule
    val local = LocalServer(signedIn = true)

    /** The order as the server answers it: a date text to a fetch, epoch milliseconds (the legacy shape) to an action. */
    private fun order(state: String, created: String = "1709622489000") = """{"content":{"id":"A100","platform":"line","channelId":"c1","state":"$state","roomId":"r1",
        "creationDate":$created,"modificationDate":"2024-03-06T07:08:09","cancellationReason":"broken","creatorName":"Ann",
        "payment":{"state":"paid","methodName":"Cash"},"buyer":{"name":"Bo"},"items":[],"subtotal":"1","total":"1","discount":"0","currency":"TWD",
        "delivery":{"method":"home-delivery"}}}"""

    /**
     * The orders/A100 entry is the only one the tests replace. The two counting keys give an empty
     * order list. No key matches ORD999.
     */
    private val replies = Replies(local.server,
        "state-counts" to """{"content":{"pendingCount":0,"totalCount":0}}""",
        "state=" to """{"content":[],"totalElements":0}""",
        "orders/A100" to order("confirmed", created = "\"2024-03-05T07:08:09\""))

    /**
     * Walks the fragment tree depth first, adding each fragment's child manager, because the order
     * page may be nested inside another fragment.
     */
    private fun all(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /**
     * More -> order list -> scan button; then the order's QR code read by the scanner ([scan]), or "enter order number"
     * with a wrong number and then A100 typed; the order opened in MainActivity.
     */
    private fun openThroughPickUp(scan: Boolean = false): Pair<MainActivity, OrderInformationFragment> {
        val main = startMainActivityAs(1)
        main.openMoreTab().findViewById<View>(R.id.constraint_layout_order_list).tap()
        main.findViewById<View>(R.id.button_toolbar_owner_picture).tap()
        // Robolectric launches no activity. This takes the intent MainActivity started, and
        // receiveResult reuses it to match the request.
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(PickUpActivity::class.java.name, started.intent.component!!.className)
        // setup() runs create, start and resume, so PickUpActivity's fragments and views exist
        // before they are looked up.
        val pickUp = Robolectric.buildActivity(PickUpActivity::class.java, started.intent).setup().get()
        if (scan) {
            val scanner = pickUp.supportFragmentManager.findFragmentByTag(QrCodeScannerFragment.TAG) as QrCodeScannerFragment
            // Skips the camera by giving the scanner's result handler a ZXing result whose text is
            // A100; the raw bytes, the points and the image are null.
            QrCodeScanResultHandler(scanner).barcodeResult(BarcodeResult(Result("A100", null, null, BarcodeFormat.QR_CODE), null))
        } else {
            pickUp.findViewById<View>(R.id.enterAppCompatTextView).tap()
            val entry = pickUp.supportFragmentManager.findFragmentByTag(InputOrderNumberFragment.TAG)!!.requireView()
            entry.findViewById<EditText>(R.id.editAppCompatEditText).setText("ORD999")
            entry.findViewById<View>(R.id.submitAppCompatTextView).tap()
            // Waits until the server has seen exactly one lookup for the wrong number.
            idleMainUntil("not found") { replies.count("ORD999") == 1 }
            // Sleeping lets the reply arrive in real time, while each idle runs whatever it posted
            // to the main thread; 20 steps of 50 ms make the second.
            repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } // a second to read the answer
            // The not-found message may sit in any TextView of the entry page, so every text under
            // it is searched.
            assertTrue(texts(entry).any { pickUp.getString(R.string.pick_up_order_not_found) in it })
            entry.findViewById<EditText>(R.id.editAppCompatEditText).setText("A100")
            entry.findViewById<View>(R.id.submitAppCompatTextView).tap()
        }
        // PickUpActivity finishing is the sign that it has set its result code and intent.
        idleMainUntil("the pick-up result") { pickUp.isFinishing }
        // Delivers the result to MainActivity as onActivityResult would, since Robolectric does
        // not route it by itself.
        shadowOf(main).receiveResult(started.intent, shadowOf(pickUp).resultCode, shadowOf(pickUp).resultIntent)
        // Waits for a view as well as the fragment, because the text lookups below need
        // requireView.
        idleMainUntil("the order page") { all(main.supportFragmentManager).any { it is OrderInformationFragment && it.view != null } }
        return main to all(main.supportFragmentManager).first { it is OrderInformationFragment } as OrderInformationFragment
    }

    /**
     * Returns the first EditText found depth first, or null. It is used on the reason dialog,
     * whose field has no known id here.
     */
    private fun findEdit(view: View): EditText? = view as? EditText
        ?: (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findEdit(g.getChildAt(it)) } }

    /**
     * Button and EditText are TextViews too, so their texts are collected as well. Views that are
     * neither give nothing.
     */
    private fun texts(view: View): List<String> = (view as? TextView)?.let { listOf(it.text.toString()) }
        ?: (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()

    private fun OrderInformationFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun aScannedOrderCodeOpensTheOrderInMainActivity() {
        val (_, screen) = openThroughPickUp(scan = true)
        // The page shows the order id with a leading #.
        assertEquals("#A100", screen.text(R.id.orderNumberAppCompatTextView))
        // The server's state confirmed is shown as the booking_order_prepare label.
        assertEquals(screen.getString(R.string.booking_order_prepare), screen.text(R.id.orderStatusAppCompatTextView))
    }

    @Test
    fun theOrderNumberPageStaysOpenWhenThePickUpScreenIsRecreatedAndBackReturnsToOneScanner() {
        val main = startMainActivityAs(1)
        main.openMoreTab().findViewById<View>(R.id.constraint_layout_order_list).tap()
        main.findViewById<View>(R.id.button_toolbar_owner_picture).tap()
        // Keeps the controller rather than the activity, because recreate() needs it.
        val controller = Robolectric.buildActivity(PickUpActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent).setup()
        controller.get().findViewById<View>(R.id.enterAppCompatTextView).tap()
        shadowOf(Looper.getMainLooper()).idle()
        // a rotation used to put a fresh scanner over the order number page, and back then showed two scanners
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val fm = controller.get().supportFragmentManager
        // fm is read after recreate, so it is the new activity's manager. The last fragment must
        // be the order number page, and it must be resumed.
        assertTrue("${fm.fragments}", fm.fragments.last() is InputOrderNumberFragment && fm.fragments.last().isResumed)
        controller.get().onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // After back, exactly one fragment may remain, the scanner.
        assertEquals("${fm.fragments}", listOf(QrCodeScannerFragment::class.java), fm.fragments.map { it.javaClass })
    }

    @Test
    fun aShippedOrderReadsShippedKeepsItsBuyerChatAndIsReturnedWithAReason() {
        val (main, screen) = openThroughPickUp()
        // Replaced before the tap, so the order read again after shipping comes back as shipped.
        replies.replies["orders/A100"] = order("shipped")
        screen.requireView().findViewById<View>(R.id.submitAppCompatTextView).tap()
        // The detail text prints the paths seen and the current status if the wait runs out.
        idleMainUntil("shipped", detail = { "${replies.seen.map { it.path }} ${screen.text(R.id.orderStatusAppCompatTextView)}" }) { replies.count("/A100/ship") == 1 && screen.text(R.id.orderStatusAppCompatTextView) != screen.getString(R.string.booking_order_prepare) }
        assertEquals(screen.getString(R.string.booking_ship), screen.text(R.id.orderStatusAppCompatTextView))

        // On the order page the same toolbar button opens the order's menu dialog.
        main.findViewById<View>(R.id.button_toolbar_owner_picture).tap()
        val menu = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        val items = (0 until menu.count).map { menu.getItemAtPosition(it) }
        // The shipped order's menu holds exactly these two items, in this order.
        assertEquals(listOf(screen.getString(R.string.order_information_return_order), screen.getString(R.string.order_information_contact_customer)), items)
        // Position 0 is the return item, which opens the reason dialog.
        menu.performItemClick(menu.getChildAt(0), 0, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val reason = ShadowDialog.getLatestDialog() as AlertDialog
        val field = findEdit(reason.window!!.decorView)!!
        field.setText("broken")
        // Replaced before confirming, so the read after the refund comes back as refunded.
        replies.replies["orders/A100"] = order("refunded")
        reason.getButton(AlertDialog.BUTTON_POSITIVE).tap()
        idleMainUntil("returned") { replies.count("/A100/refund") == 1 && screen.text(R.id.orderStatusAppCompatTextView) == screen.getString(R.string.booking_order_returned) }
        // readUtf8 empties the recorded body's buffer, so it can be read only once.
        assertTrue(replies.seen.first { it.path!!.endsWith("/A100/refund") }.body.readUtf8().contains("broken"))
        // The reason shown comes from the refunded reply's cancellationReason, which order()
        // always sets to broken.
        assertEquals("broken", screen.text(R.id.orderReasonsCancellationAppCompatTextView))
    }
}
