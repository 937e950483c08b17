package co.jalmenix.jalmenix

import android.app.Activity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The foreground tracking that MyFirebaseMessagingService reads: a push message becomes a system
 * notification only while no activity is resumed and MainActivity has not reported itself resumed.
 */
@RunWith(RobolectricTestRunner::class)
class JalmenixApplicationTest {

    /** The service's rule: notify only when both are false. */
    private fun pushShowsNotification() =
        !JalmenixApplication.isAppInForeground() && !JalmenixApplication.getFlagState()

    @Test
    fun pushNotifiesOnlyWhileNoActivityIsResumed() {
        val app = RuntimeEnvironment.getApplication() as JalmenixApplication
        assertSame(app, JalmenixApplication.getInstance())
        assertTrue(pushShowsNotification())

        val controller = Robolectric.buildActivity(Activity::class.java).create().start()
        assertTrue(app.hasActivity(Activity::class.java))
        assertTrue(pushShowsNotification())

        controller.resume()
        assertTrue(JalmenixApplication.isAppInForeground())
        assertFalse(pushShowsNotification())

        controller.pause().stop()
        assertTrue(pushShowsNotification())
        controller.destroy()
        assertFalse(app.hasActivity(Activity::class.java))
    }

    @Test
    fun mainActivityFlagKeepsPushInAppUntilItPauses() {
        JalmenixApplication.onActivityResumed()
        assertFalse(pushShowsNotification())
        JalmenixApplication.onActivityPaused()
        assertTrue(pushShowsNotification())
    }
}
