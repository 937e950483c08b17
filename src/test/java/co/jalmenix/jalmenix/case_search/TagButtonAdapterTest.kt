/*
 * Shows three type buttons in a real RecyclerView, with the first one checked. It taps the third
 * and checks two things: the click callback got that row's position and status, and the adapter's
 * list now has the check only on that row.
 */
package co.jalmenix.jalmenix.case_search

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import testing.themedActivity

/** Case search type buttons: in a selectable list a tap moves the single check to the tapped row. */
@RunWith(RobolectricTestRunner::class)
class TagButtonAdapterTest {

    @Test
    fun selectableListMovesTheSingleCheckToTheTappedRow() {
        val activity = themedActivity()
        val clicked = mutableListOf<Pair<Int, String>>()
        // With selectable on, a tap moves the check; the listener records each tap's position and
        // option status.
        val adapter = TagButtonAdapter<String>().apply {
            selectable = true
            itemClickListener = { _, position, option -> clicked += position to option.status }
        }
        // Rows are match_parent in their layout; fixed-height rows let all three be laid out here.
        val rows = object : LinearLayoutManager(activity) {
            // Every row gets an 800 by 100 size, so the three rows fit one under another.
            override fun generateLayoutParams(c: android.content.Context, attrs: android.util.AttributeSet) = RecyclerView.LayoutParams(800, 100)
        }
        val list = RecyclerView(activity).apply { layoutManager = rows; this.adapter = adapter }
        activity.setContentView(list)
        // The list starts with Name checked, so the assertion shows the check leaving row 0 rather
        // than only being added to row 2.
        adapter.submitList(listOf(SearchFilterOption("Name", true, "NAME"), SearchFilterOption("Phone", false, "PHONE"), SearchFilterOption("Email", false, "EMAIL")))
        ShadowLooper.idleMainLooper()
        // There is no window to lay the list out, so it is measured with an open height and laid
        // out 6000 pixels tall. That binds all three rows, and findViewHolderForAdapterPosition(2)
        // is not null.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        list.layout(0, 0, 800, 6000)
        ShadowLooper.idleMainLooper()

        (list.findViewHolderForAdapterPosition(2)!!.itemView as android.view.ViewGroup).getChildAt(0).performClick()
        assertEquals(listOf(2 to "EMAIL"), clicked)
        assertEquals(listOf(false, false, true), adapter.currentList.map { it.isClick })
    }
}
