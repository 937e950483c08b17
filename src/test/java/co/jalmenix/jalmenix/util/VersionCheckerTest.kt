package co.jalmenix.jalmenix.util

import android.app.Activity
import android.os.Looper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The start-up version gate: with no online version published (the remote config answers with the
 * checker's own default), no update dialog is shown and the start goes on through onNoUpdate.
 */
@RunWith(RobolectricTestRunner::class)
class VersionCheckerTest {

    @Test
    fun noOnlineVersionMeansNoUpdate() {
        val activity = Robolectric.buildActivity(Activity::class.java).create().get()
        var noUpdate = 0
        var updateDone = 0

        VersionChecker(activity, object : VersionChecker.VersionCheckedCallback {
            override fun onUpdateDone() { updateDone++ }
            override fun onNoUpdate() { noUpdate++ }
        })
        shadowOf(Looper.getMainLooper()).idle()

        // The checker's own default, an empty OnlineVersion, is what the fetch activated.
        assertEquals("{}", FirebaseRemoteConfig.getInstance().getString("android_online_version"))
        assertEquals(1, noUpdate)
        assertEquals(0, updateDone)
        assertEquals(null, ShadowDialog.getLatestDialog())
    }

    @Test
    fun anUndecodableOnlineVersionMeansNoUpdate() {
        val activity = Robolectric.buildActivity(Activity::class.java).create().get()
        var noUpdate = 0
        var updateDone = 0

        VersionChecker(activity, object : VersionChecker.VersionCheckedCallback {
            override fun onUpdateDone() { updateDone++ }
            override fun onNoUpdate() { noUpdate++ }
        })
        // The remote value is not JSON (set before the fetch's listener runs); the start used to crash decoding it.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("android_online_version" to "not json"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("not json", FirebaseRemoteConfig.getInstance().getString("android_online_version"))
        assertEquals(1, noUpdate)
        assertEquals(0, updateDone)
        assertEquals(null, ShadowDialog.getLatestDialog())
    }
}
