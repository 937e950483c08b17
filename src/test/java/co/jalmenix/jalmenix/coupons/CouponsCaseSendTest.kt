/*
 * Runs the coupon-case page inside the main activity against a local server, with Replies
 * answering any request whose path holds "coupon-counts" with one coupon. The navigator opens the
 * page for a room built in the test. The test then waits for the page's fragment and for the
 * coupon row in its list, picks the coupon, and presses the activity's right text button. The
 * result is judged only on the server side, by counting requests whose path holds
 * admin/messages/facebook.
 */
package co.jalmenix.jalmenix.coupons

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.dialog.EasychatDialog
import co.jalmenix.jalmenix.FragmentNavigator
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.data.bean.User
import co.jalmenix.jalmenix.shell.ShadowFirebaseHelper
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.LocalServer
import testing.Replies
import testing.findByText
import testing.idleMainUntil
import testing.openMainAs
import testing.tap

/** From a Facebook room: the picked coupon's Submit sends it as the room's Facebook message. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseHelper::class], instrumentedPackages = ["co.jalmenix.jalmenix.util.firebase"])
class CouponsCaseSendTest {

    @get:Rule
    val local = LocalServer(signedIn = true)

    @Test
    fun aFacebookRoomsCouponIsSentAsItsMessage() {
        val replies = Replies(local.server, "coupon-counts" to """{"content":[{"couponId":"c1","remain":5,"available":true,
            "sent":false,"getCount":0,"getCountLimit":1,"sentCountLimit":3,"unsubscribed":false,"name":"vip gift","image":"","startAt":0,"endAt":0}]}""")
        // The property is set only while the activity opens, and the finally block clears it even
        // if opening throws, so it does not carry over into later tests.
        System.setProperty("robolectric.createActivityContexts", "true")
        val activity = try { openMainAs(User(userName = "ann", role = 1, isAvailable = true)) } finally { System.clearProperty("robolectric.createActivityContexts") }
        // The room is marked as a Facebook room and not a LINE room, and its platform is
        // "facebook". The request the test waits for at the end is on the Facebook messages path.
        val room = EasychatDialog().apply { setId("case-1"); setPlatform("facebook"); setIsLineRoom(false); setIsFbRoom(true) }

        activity.navigator.showCouponCasesFragment(room, null)
        idleMainUntil("the page", stepMs = 20) { activity.supportFragmentManager.findFragmentByTag(FragmentNavigator.TAG_COUPONS_CASE)?.view != null }
        val list = activity.supportFragmentManager.findFragmentByTag(FragmentNavigator.TAG_COUPONS_CASE)!!.requireView().findViewById<RecyclerView>(R.id.recyclerCouponsCase)
        idleMainUntil("the coupons", stepMs = 20) { findByText(list, "vip gift") != null }
        // The text view itself need not be clickable. The sequence walks up through View parents,
        // and first() takes the nearest one with a click listener. It throws if no such ancestor
        // exists.
        generateSequence(findByText(list, "vip gift")) { it.parent as? View }.first { it.hasOnClickListeners() }.tap()
        activity.rightTextButton.tap()

        // The condition holds only while exactly one Facebook message request has been seen. A
        // second send arriving before the check would keep it false.
        idleMainUntil("the coupon message", stepMs = 20) { replies.count("admin/messages/facebook") == 1 }
    }
}
