/*
 * Opens MainActivity's More tab as a signed-in user, with the local server answering the channel
 * list, availability and sales-qrcode calls. The first test starts offline, waits for the QR row
 * to hide, turns availability on and waits for the row to show. The second test picks a channel
 * from the selector and reads the link on the code page. It checks that exactly one sales-qrcode
 * request was made with the shop's code, then goes back through the other-account row.
 */
package co.jalmenix.jalmenix.channel_qr_code

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import android.widget.TextView
import co.jalmenix.jalmenix.FragmentNavigator
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.data.bean.ShopInformation
import co.jalmenix.jalmenix.data.bean.User
import co.jalmenix.jalmenix.shell.ShadowFirebaseHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testing.LocalServer
import testing.Replies
import testing.findByText
import testing.idleMainUntil
import testing.openMainAs
import testing.openMoreTab
import testing.tap

/**
 * From the More tab: My QR code, a channel, its code for the shop; the other-account row goes back to the list.
 * The row shows only while the agent is online, and comes back when the agent goes online.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseHelper::class], instrumentedPackages = ["co.jalmenix.jalmenix.util.firebase"])
class ChannelQrCodeJobTest {

    /**
     * Signed in, so MainActivity opens straight on its tabs.
     */
    @get:Rule
    val local = LocalServer(signedIn = true)

    /**
     * Two channels: a LINE one with an account id and a WhatsApp one whose oa_id is the string
     * "null". The selector is tapped on the LINE one by its name.
     */
    private val channels = """{"data":[{"channel_id":"ch1","name":"Shop line","platform":"line","oa_id":"oa1"},
        {"channel_id":"wa1","name":"Shop WhatsApp","platform":"whatsapp","oa_id":"null"}]}"""

    @Test
    fun theRowComesBackWhenTheAgentGoesOnline() {
        Replies(local.server, "admin/channels" to channels, "availability" to """{"success":true,"code":"SUCCESS"}""")
        // isAvailable false is the offline start the row must hide for.
        val activity = openMainAs(User(userName = "ann", role = 1, isAvailable = false, isEnableOMO = true))
        val more = activity.openMoreTab()
        val row = more.findViewById<View>(R.id.constraint_layout_my_qr_code_setting)
        idleMainUntil("the channels", stepMs = 20) { row.visibility == View.GONE }

        // The switch asks for confirmation first, and only the dialog's positive button changes
        // the availability.
        more.findViewById<View>(R.id.switch_btn_availability_setting).tap()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).tap()
        idleMainUntil("the QR row", stepMs = 20) { row.visibility == View.VISIBLE }
    }

    @Test
    fun myQrCodeShowsTheChannelsCodeOnceAndOtherAccountGoesBackToTheChannels() {
        val replies = Replies(local.server,
            "admin/channels" to channels,
            "sales-qrcode" to """{"data":{"qrcodePath":"http%3A%2F%2Fqr.test%2Fch1.png","link":"https://chat.example/line/ch1"}}""")
        val shop = ShopInformation().apply { name = "Taipei"; code = "TPE01" }
        // The shop's code TPE01 becomes the locationCode of the QR request.
        val activity = openMainAs(User(userName = "ann", role = 1, isAvailable = true, isEnableOMO = true, shopInformations = arrayListOf(shop)))
        val more = activity.openMoreTab()
        val row = more.findViewById<View>(R.id.constraint_layout_my_qr_code_setting)
        idleMainUntil("the QR row", stepMs = 20) { row.isShown }
        row.tap()
        val fm = activity.supportFragmentManager
        val selector = fm.findFragmentByTag(FragmentNavigator.TAG_CHANNEL_QR_CODE_SELECTOR)!!.requireView()
        findByText(selector, "Shop line")!!.tap()

        val page = fm.findFragmentByTag(FragmentNavigator.TAG_CHANNEL_QR_CODE)!!.requireView()
        idleMainUntil("the link", stepMs = 20) { page.findViewById<TextView>(R.id.text_view_url_qr_code).text.isNotEmpty() }
        assertEquals("https://chat.example/line/ch1", page.findViewById<TextView>(R.id.text_view_url_qr_code).text.toString())
        // The pause lets any late second request reach the server before the sales-qrcode requests
        // are counted.
        Thread.sleep(200); idleMainUntil("late requests", stepMs = 20) { true }
        assertEquals(listOf("/restapi/v1/admin/users/sales-qrcode/line/ch1?locationCode=TPE01"),
            replies.seen.map { it.path!! }.filter { it.contains("sales-qrcode") })

        // The other-account row brings back the selector, found by its tag.
        page.findViewById<View>(R.id.constrain_layout_other_account_qr_code).tap()
        assertTrue(fm.findFragmentByTag(FragmentNavigator.TAG_CHANNEL_QR_CODE_SELECTOR)!!.isVisible)
    }
}
