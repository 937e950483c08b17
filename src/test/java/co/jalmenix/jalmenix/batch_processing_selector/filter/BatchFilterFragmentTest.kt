/*
 * Shows BatchFilterFragment in a themed activity with a FragmentHost whose commitFragment only
 * records fragments. That way the customer list that Result opens is caught in added and its
 * arguments can be read. The one reply queued before each test is the channel list with two
 * channels. The filter state the tests check lives on fragment.viewModel, and they read it there
 * after driving the form, the channel sheet and the tag sheets.
 */
package co.jalmenix.jalmenix.batch_processing_selector.filter

import android.graphics.Rect
import android.os.Looper
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.bootstrap.FragmentHost
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.request.BathFilterRequest
import co.jalmenix.jalmenix.api.struct.status.PlatformType
import co.jalmenix.jalmenix.custom_view.ChipClose
import co.jalmenix.jalmenix.data.bean.Channel
import co.jalmenix.jalmenix.databinding.FragmentBatchFilterBinding
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import androidx.recyclerview.widget.RecyclerView
import testing.LocalServer
import testing.idleMainUntil
import testing.show
import testing.themedActivity

/**
 * Filter customers for a mass message. The filter form, with a channel picked (then changed) in its channel
 * sheet, an interaction type with its days (Result off while they are empty) and a name typed, opens the customer
 * list on top of it with those conditions.
 */
@RunWith(RobolectricTestRunner::class)
class BatchFilterFragmentTest {

    @get:Rule
    val local = LocalServer()
    private val server = local.server
    /**
     * Filled only by the host's commitFragment; the other host calls do nothing.
     */
    private val added = mutableListOf<Fragment>()

    private val host = object : FragmentHost {
        override fun commitFragment(fragment: Fragment, tag: String) { added.add(fragment) }
        override fun addFragment(fragment: Fragment, tag: String) {}
        override fun replaceFragment(fragment: Fragment, tag: String) {}
        override fun showDialog(title: CharSequence, body: CharSequence) {}
        override fun showAlert(title: CharSequence, body: CharSequence) {}
        override fun onBackPressedUi(message: String, duration: Int) {}
        override fun dismissDialog() {}
        override fun getVisibleFrame() = Rect()
    }

    @Before
    fun start() {
        // Queued once per test, so only the first request, the channel load, gets this reply.
        server.enqueue(MockResponse().setBody("""{"data":[{"channel_id":"fb-1","name":"Shop FB","platform":"facebook","oa_id":"oa2"},{"channel_id":"wa-1","name":"Shop WA","platform":"whatsapp","oa_id":"oa1"}]}"""))
    }

    @Test
    fun chosenFiltersOpenTheCustomerListWithThem() {
        val activity = themedActivity()
        val fragment = BatchFilterFragment.newInstance(arrayOf(PlatformType.WhatsApp, PlatformType.Facebook), BathFilterCustomerListFragment.SendViewStatus.MassSend, null)
        fragment.navigationHost = host
        activity.show(fragment)
        val binding = FragmentBatchFilterBinding.bind(fragment.requireView())
        idleMainUntil("the channels") { fragment.viewModel.channels.size == 2 }

        // A first pick, then the channel sheet again: the second pick (Shop WA) replaces it.
        val wa = fragment.viewModel.channels.indexOfFirst { it.channelId == "wa-1" }
        // With two channels, 1 - wa is the index of the other one. For example, wa = 1 gives rows
        // 0 then 1, so the first pass picks the other channel and the second picks wa-1.
        for (row in listOf(1 - wa, wa)) {
            binding.batchChannelButton.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val sheet = fragment.childFragmentManager.findFragmentByTag("BatchFilterSelectDialog") as BatchFilterSelectDialog
            val rows = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            // Measured and laid out so the sheet's rows exist as children to click.
            rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
            rows.getChildAt(row).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Runs pending transactions so the sheet is gone before the next pass looks it up by
            // tag again.
            fragment.childFragmentManager.executePendingTransactions()
        }
        assertEquals("wa-1", fragment.viewModel.selectedChannel.value?.channelId)
        // An interaction type (last contact from the customer) brings the time condition into the request.
        fragment.viewModel.setSelectCondition(0)
        idleMainUntil("the time condition") { fragment.viewModel.dateDialogResult.value != null }
        // "Within the last x days": emptied, Result goes off (it sent the earlier value); 7 days, it is on again.
        val days = binding.batchChannelSpecifyTimeConstraintsForDays.findViewById<EditText>(R.id.editAppCompatEditText)
        days.requestFocus()
        // Emptying the days turns Result off, and typing 7 turns it back on. Each step waits for
        // the new state.
        for ((text, enabled) in listOf("" to false, "7" to true)) {
            days.setText(text)
            idleMainUntil("Result ${if (enabled) "on" else "off"}") { binding.resultAppCompatTextView.isEnabled == enabled }
        }

        binding.batchNameEditText.setText("Ann")
        shadowOf(Looper.getMainLooper()).idle()
        binding.resultAppCompatTextView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Result must have committed exactly one fragment, the customer list.
        val list = added.single() as BathFilterCustomerListFragment
        val request = list.requireArguments().getParcelable<BathFilterRequest>(BathFilterCustomerListFragment.REQUEST_KEY)!!
        val byKey = request.filters.associate { it.key to it.value }
        assertEquals(listOf("Ann"), byKey["n"])
        // Seven days typed becomes the "lr" filter with operator "gt" and value "-7", a negative
        // day offset.
        assertEquals(listOf("gt", listOf("-7")), request.filters.single { it.key == "lr" }.let { listOf(it.operator, it.value) })
        assertEquals("wa-1", (list.requireArguments().getSerializable(BathFilterCustomerListFragment.CHANNEL_KEY) as Channel).channelId)
    }

    /** A tag picked after a chip was closed joins the live tags (it took the closed chip's count as key, overwriting one). */
    @Test
    fun tagPickedAfterAClosedChipKeepsTheOthers() {
        val fragment = BatchFilterFragment.newInstance(arrayOf(PlatformType.WhatsApp), BathFilterCustomerListFragment.SendViewStatus.MassSend, null)
        fragment.navigationHost = host
        themedActivity().show(fragment)
        val binding = FragmentBatchFilterBinding.bind(fragment.requireView())
        for ((button, chips) in listOf(binding.batchChannelAddTag to binding.batchChannelAddTagFlexbox, binding.batchChannelExclude to binding.batchChannelExcludeFlexbox)) {
            // A null entry closes the first chip. VIP and "New customer" are added, closing
            // removes VIP, and "Oolong fan" is then added, so two tags remain in each box.
            for (tag in listOf("VIP", "New customer", null, "Oolong fan")) {
                if (tag == null) { (chips.getChildAt(0) as ChipClose).performCloseIconClick(); continue }
                button.performClick()
                shadowOf(Looper.getMainLooper()).idle()
                (fragment.childFragmentManager.findFragmentByTag("BatchFilterSelectDialog") as BatchFilterSelectTagDialog).tagSelection.value = tag
                shadowOf(Looper.getMainLooper()).idle()
                fragment.childFragmentManager.executePendingTransactions()
            }
        }
        // Both maps must hold the remaining tags in insertion order, with the late pick not
        // overwriting "New customer".
        assertEquals(listOf("New customer", "Oolong fan"), fragment.viewModel.selectedTags.values.toList())
        assertEquals(listOf("New customer", "Oolong fan"), fragment.viewModel.excludedTags.values.toList())
    }
}
