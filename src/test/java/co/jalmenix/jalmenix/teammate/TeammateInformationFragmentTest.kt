/*
 * Shows TeammateInformationFragment in a test host and reads the rendered rows back. open builds a
 * teammate with one shop and no phone and passes it as both the teammate and the only list entry.
 * The phone test makes unresolvable intents throw, so the screen must handle the tap itself.
 */
package co.jalmenix.jalmenix.teammate

import android.os.Looper
import android.widget.TextView
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.data.bean.ShopInformation
import co.jalmenix.jalmenix.teammate.teammate_information.TeammateInformationFragment
import co.jalmenix.jalmenix.teammate.teammate_information.TeammateInformationViewType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.fragmentHost
import testing.show

/**
 * A teammate's information, also opened as a customer's assigned salesperson:
 * the screen shows the teammate's name, e-mail, a dash for a missing phone, and one chip per shop.
 */
@RunWith(RobolectricTestRunner::class)
class TeammateInformationFragmentTest {

    /**
     * Every call makes a new host activity, so the loop below checks each view type on a fresh
     * screen.
     */
    private fun open(viewType: TeammateInformationViewType): TeammateInformationFragment {
        val activity = fragmentHost()
        val amy = Author().apply {
            id = "amy"; name = "Amy Chen"; email = "amy@shop.example"; role = 2; isAvailable = true
            shopInformations.add(ShopInformation().apply { code = "S1"; name = "Main Street" })
        }
        val fragment = TeammateInformationFragment.newInstance(amy, arrayListOf(amy), viewType)
        activity.show(fragment, R.id.layout_main_container)
        return fragment
    }

    /**
     * Each row holds its own infoText view, so the row must be found first to tell the values
     * apart.
     */
    private fun TeammateInformationFragment.info(id: Int): String =
        requireView().findViewById<android.view.View>(id).findViewById<TextView>(R.id.infoText).text.toString()

    @Test
    fun teammateDetailsAreShownForBothEntries() {
        for (viewType in listOf(TeammateInformationViewType.TeammateInformation,
                TeammateInformationViewType.AssignedAgentInformation)) {
            val screen = open(viewType)
            assertEquals("Amy Chen", screen.info(R.id.information_name))
            assertEquals("amy@shop.example", screen.info(R.id.information_email))
            // amy has no phone set, so the row shows a dash.
            assertEquals("-", screen.info(R.id.information_phone))
            val shops = screen.requireView().findViewById<com.google.android.flexbox.FlexboxLayout>(R.id.flexbox_teammate_shops)
            // The first chip shows the shop's name, not its code S1.
            assertEquals("Main Street", (shops.getChildAt(0) as TextView).text.toString())
        }
    }

    @Test
    fun tappingThePhoneWithNoDialerShowsAToastInsteadOfCrashing() {
        val activity = fragmentHost()
        val amy = Author().apply { id = "amy"; name = "Amy Chen"; phone = "0912"; role = 2; isAvailable = true }
        val screen = activity.show(TeammateInformationFragment.newInstance(amy, arrayListOf(amy),
            TeammateInformationViewType.TeammateInformation), R.id.layout_main_container)
        // With checkActivities on, Robolectric throws ActivityNotFoundException when a started
        // intent matches no activity.
        shadowOf(activity.application).checkActivities(true)

        // the app crashed with ActivityNotFoundException on a device without a dialer
        screen.requireView().findViewById<android.view.View>(R.id.information_phone).findViewById<TextView>(R.id.infoText).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Only a toast is checked, and the test fails if the click threw.
        assertNotNull(ShadowToast.getLatestToast())
    }
}
