/*
 * Drives the tagging-frequency fragment and the time dialog under Robolectric. The first test
 * answers through a dispatcher that reads a mutable tag name when each request arrives. Changing
 * that name before posting a dialog result therefore shows whether the list was fetched again, and
 * the range label is checked both times. The other two tests show the dialog alone in a bare
 * AppCompatActivity and lay out its list by hand so rows exist. The main looper is idled after
 * each show or click so fragment transactions and results are delivered.
 */
package co.jalmenix.jalmenix.chatting.frequency

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.custom_view.dialog.time.SelectTimeDialog
import co.jalmenix.jalmenix.custom_view.dialog.time.SelectTimeDialogUiBundle
import co.jalmenix.jalmenix.custom_view.dialog.time.elements.SelectTimeElements
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit
import testing.LocalServer
import testing.fragmentHost
import testing.idleMainUntil
import testing.show

/**
 * On screen: the tagging frequency list of a case loads its first month from a local
 * console server, and a range chosen in the time dialog reloads it with that range's label.
 */
@RunWith(RobolectricTestRunner::class)
class FrequencyTaggingScreenTest {

    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server

    /**
     * A one-item page whose id and name are both the given tag, with totalElement 1.
     */
    private fun page(name: String, times: Int) =
        MockResponse().setBody("""{"content":[{"id":"$name","name":"$name","numTaggedCustomers":1,"numTaggingTimes":$times}],"totalElement":1}""")

    @Test
    fun listsTheCaseTagsAndReloadsForTheChosenRange() {
        // first pages answer with the tag set now; later pages are empty
        var tag = "VIP"
        // A dispatcher answers any number of requests. However many pages the list asks for, only
        // page 1 carries an item, and every later page is empty, which ends paging.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path!!.contains("page=1&")) page(tag, 12000)
                else MockResponse().setBody("""{"content":[],"totalElement":1}""")
        }
        val activity = fragmentHost()
        // The first, second, third and fifth arguments are checked below as the username,
        // platform, channelId and omniCustomerId query values.
        val fragment = FrequencyTaggingFragment.newInstance(FrequencyTaggingUiBundle("cust1", "LINE", "ch1", "", "omni1"))
        activity.show(fragment, R.id.layout_main_container)

        // Polls the main looper for up to 10 seconds until the paging adapter holds an item.
        idleMainUntil("the tags", 10_000) { fragment.adapter.itemCount > 0 }
        val first = server.takeRequest(5, TimeUnit.SECONDS)!!.path!!
        assertTrue(first, first.contains("username=cust1&platform=LINE&channelId=ch1&omniCustomerId=omni1"))
        assertEquals("VIP", fragment.adapter.snapshot()[0]!!.name)
        val label = fragment.frequencyTaggingFragmentBind.selectedDateRangeAppCompatTextView
        // Before any dialog result, the label shows the one-month range.
        assertEquals(activity.getString(R.string.frequency_tagging_within_1_month), label.text.toString())

        // the dialog's result: the last 7 days
        tag = "New"
        // The result is posted on the fragment's child manager under RESULT_KEY with the seven-day
        // element. The tag was changed first, so only a fresh page-1 request can produce "New".
        fragment.childFragmentManager.setFragmentResult(SelectTimeDialog.RESULT_KEY,
            bundleOf(SelectTimeDialog.SELECT_TIME_KEY to SelectTimeElements.Less7Days))
        // Waits on the first row's name rather than the item count, because the old list already
        // has items.
        idleMainUntil("the reloaded tags", 10_000) { fragment.adapter.snapshot().firstOrNull()?.name == "New" }
        assertEquals("New", fragment.adapter.snapshot()[0]!!.name)
        assertEquals(activity.getString(R.string.frequency_tagging_within_7_days), label.text.toString())
    }

    @Test
    fun theTimeDialogHandsBackTheChosenRange() {
        // The app theme is set before the dialog is shown, so its layout is inflated under it.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        var chosen: Any? = null
        // The dialog is shown on the activity's supportFragmentManager, so the result is read from
        // that manager, with the activity as lifecycle owner.
        activity.supportFragmentManager.setFragmentResultListener(SelectTimeDialog.RESULT_KEY, activity) { _, b ->
            chosen = b.getParcelable(SelectTimeDialog.SELECT_TIME_KEY)
        }
        // Two ranges with one month preselected. Clicking row 0 must therefore change the choice
        // to seven days.
        val dialog = SelectTimeDialog.newInstance(SelectTimeDialogUiBundle("Range",
            listOf(SelectTimeElements.Less7Days, SelectTimeElements.Less1Month), SelectTimeElements.Less1Month))
        dialog.show(activity.supportFragmentManager, "SelectTimeDialog")
        shadowOf(Looper.getMainLooper()).idle()

        val list = dialog.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        // Measuring and laying out by hand creates the row view holders. Without it, the position
        // lookup below can return null.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The chosen value is checked only after this confirm click and a further idle.
        dialog.requireView().findViewById<android.view.View>(R.id.confirmAppCompatTextView).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(SelectTimeElements.Less7Days, chosen)
    }

    @Test
    fun theWithinOneYearRowReadsItsRange() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val dialog = SelectTimeDialog.newInstance(SelectTimeDialogUiBundle("Range",
            listOf(SelectTimeElements.Less6Month, SelectTimeElements.Less1Year), SelectTimeElements.Less6Month))
        dialog.show(activity.supportFragmentManager, "SelectTimeDialog")
        shadowOf(Looper.getMainLooper()).idle()

        val list = dialog.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        // Row 1 is the one-year entry; its textView is read after the same manual layout.
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.widget.TextView>(R.id.textView)
        assertEquals(activity.getString(R.string.frequency_tagging_within_1_year), row.text.toString())
    }
}
