/*
 * Drives XmppBroadcastReceiver and NetworkChangeReceiver on a plain Robolectric activity and
 * records what each hands its listener. Case-status intents go out as real broadcasts to a
 * registered receiver, so delivery waits on the main looper. Connectivity intents are passed
 * straight to onReceive. The network the receiver judges comes from the shadow
 * ConnectivityManager, so setNetwork must run before each call.
 */
package co.jalmenix.jalmenix.shell

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.broadcastReceiver.NetworkChangeReceiver
import co.jalmenix.jalmenix.xmpp.XmppBroadcastReceiver
import casestatus.CaseStatusListener
import network.NetworkStateListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * The main screen's broadcast receivers: case-status broadcasts reach MainActivity's listener,
 * and connectivity broadcasts show the offline prompt and report the reconnection.
 */
@RunWith(RobolectricTestRunner::class)
class ShellReceiversTest {

    /**
     * One activity is the Context for every test: it registers the receiver, owns the system
     * services and is passed to onReceive.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun caseStatusBroadcastReachesTheListenerWithEitherTitleForm() {
        // Each listener call is stored as its five arguments in order, so the asserts below
        // compare whole calls by position.
        val calls = mutableListOf<List<Any?>>()
        val receiver = XmppBroadcastReceiver(CaseStatusListener { caseId, title, msg, ifOpen, ifClose ->
            calls += listOf(caseId, title, msg, ifOpen, ifClose)
        })
        activity.registerReceiver(receiver, android.content.IntentFilter("Case_Status_Change"))

        // XMPP side: text title, case removed from the user.
        activity.sendBroadcast(Intent("Case_Status_Change").putExtra("caseId", "c1")
            .putExtra("title", "Transferred").putExtra("contentText", "to Amy").putExtra("hasRemoved", true))
        // Push side: the title is a string resource id.
        activity.sendBroadcast(Intent("Case_Status_Change").putExtra("caseId", "c2")
            .putExtra("title", R.string.notification_title_transfer_case).putExtra("contentText", "new"))
        // Batch notice: no case, snackbar asked for.
        activity.sendBroadcast(Intent("Case_Status_Change").putExtra("title", "3 cases").putExtra("showSnackbar", true))
        // sendBroadcast only queues delivery on the main looper. Idling runs all three onReceive
        // calls in send order before the asserts read calls.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertEquals(listOf("c1", "Transferred", "to Amy", false, true), calls[0])
        // An Int title is a resource id that the receiver resolves, so the expected value is the
        // string itself.
        assertEquals(listOf("c2", activity.getString(R.string.notification_title_transfer_case), "new", false, false), calls[1])
        // Missing caseId and contentText come through as null. showSnackbar fills the fourth
        // argument, and the absent hasRemoved leaves the fifth false.
        assertEquals(listOf(null, "3 cases", null, true, false), calls[2])
    }

    /**
     * Connected installs a Wi-Fi network in the CONNECTED state as the active one. Disconnected
     * sets it to null, which the receiver treats as offline.
     */
    private fun setNetwork(connected: Boolean) {
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(
            if (connected) ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) else null)
    }

    /**
     * The extra always claims a connected network, yet the offline case still shows the prompt, so
     * the outcome follows setNetwork.
     */
    private fun connectivityIntent() = Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(
        ConnectivityManager.EXTRA_NETWORK_INFO,
        ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))

    @Test
    fun offlineShowsPromptAndReconnectClosesItAndReportsTheChange() {
        val events = mutableListOf<String>()
        val receiver = NetworkChangeReceiver(object : NetworkStateListener {
            override fun onDisconnected() { events += "disconnected" }
            override fun onConnected() { events += "connected" }
            override fun onConnectionChanged(changed: Boolean) { events += "changed:$changed" }
        })

        setNetwork(false)
        // Going offline shows the no-internet dialog but calls no listener method, not even
        // onDisconnected.
        receiver.onReceive(activity, connectivityIntent())
        val prompt = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(prompt.isShowing)
        assertEquals(activity.getString(R.string.no_internet_title), shadowOf(prompt).title.toString())
        assertTrue(events.isEmpty())

        setNetwork(true)
        // The same dialog instance is dismissed, and the change is reported before onConnected.
        receiver.onReceive(activity, connectivityIntent())
        assertFalse(prompt.isShowing)
        assertEquals(listOf("changed:true", "connected"), events)

        // Still connected: no change reported, only the connected call; other actions are ignored.
        receiver.onReceive(activity, connectivityIntent())
        receiver.onReceive(activity, Intent("other"))
        assertEquals(listOf("changed:true", "connected", "connected"), events)
    }

    @Test
    fun firstConnectedBroadcastIsNotAChange() {
        val events = mutableListOf<String>()
        val receiver = NetworkChangeReceiver(object : NetworkStateListener {
            override fun onDisconnected() {}
            override fun onConnected() { events += "connected" }
            override fun onConnectionChanged(changed: Boolean) { events += "changed" }
        })
        // With no offline broadcast before it, this broadcast reports no change and never creates
        // a dialog.
        setNetwork(true)
        receiver.onReceive(activity, connectivityIntent())
        assertEquals(listOf("connected"), events)
        assertNull(receiver.dialog)
    }
}
