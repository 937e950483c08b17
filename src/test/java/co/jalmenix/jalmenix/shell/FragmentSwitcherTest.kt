package co.jalmenix.jalmenix.shell

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import co.jalmenix.jalmenix.FragmentSwitcher
import co.jalmenix.jalmenix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Back-stack rules of the main container that MainActivity.onBackPressed relies on: tab pages stay
 * roots, screens shown on top get a back-stack entry named by their tag, and a replaced main
 * fragment brings the tabs back on back.
 */
@RunWith(RobolectricTestRunner::class)
class FragmentSwitcherTest {

    private lateinit var activity: FragmentActivity
    private val fm get() = activity.supportFragmentManager

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = R.id.layout_main_container })
    }

    // Each call is committed before the next, as separate user actions are.
    private fun visible() = fm.fragments.filter { !it.isHidden }

    @Test
    fun tabsSwitchWithoutBackStackEntries() {
        val open = Fragment()
        val closed = Fragment()
        FragmentSwitcher.switchFragment(fm, open, "OPEN")
        fm.executePendingTransactions()
        FragmentSwitcher.switchFragment(fm, closed, "CLOSED")
        fm.executePendingTransactions()
        assertEquals(0, fm.backStackEntryCount)
        assertTrue(open.isHidden)
        assertEquals(listOf(closed), visible())

        // Back to a tab that is already added: the same instance is shown again.
        FragmentSwitcher.switchFragment(fm, open, "OPEN")
        fm.executePendingTransactions()
        assertEquals(0, fm.backStackEntryCount)
        assertEquals(listOf(open), visible())
        assertSame(open, fm.findFragmentByTag("OPEN"))
    }

    @Test
    fun screenOnTopIsPoppedBackToItsTab() {
        val open = Fragment()
        val search = Fragment()
        FragmentSwitcher.switchFragment(fm, open, "OPEN")
        fm.executePendingTransactions()
        FragmentSwitcher.showFragmentByTag(fm, search, "CASE_SEARCH")
        fm.executePendingTransactions()
        assertEquals(1, fm.backStackEntryCount)
        assertEquals("CASE_SEARCH", fm.getBackStackEntryAt(0).name)
        assertEquals(listOf(search), visible())
        assertSame(search, fm.findFragmentById(R.id.layout_main_container))

        // Showing the visible screen again adds no second entry.
        FragmentSwitcher.showFragmentByTag(fm, search, "CASE_SEARCH")
        fm.executePendingTransactions()
        assertEquals(1, fm.backStackEntryCount)

        fm.popBackStackImmediate()
        assertNull(fm.findFragmentByTag("CASE_SEARCH"))
        assertFalse(open.isHidden)
        assertSame(open, fm.findFragmentById(R.id.layout_main_container))
    }

    @Test
    fun replacedMainFragmentReturnsToTheTabsOnBack() {
        val open = Fragment()
        val chat = Fragment()
        FragmentSwitcher.switchFragment(fm, open, "OPEN")
        fm.executePendingTransactions()
        FragmentSwitcher.replaceMainFragment(fm, chat, "CHATTING")
        fm.executePendingTransactions()
        assertEquals(listOf(chat), fm.fragments)
        assertEquals("CHATTING", fm.getBackStackEntryAt(0).name)

        fm.popBackStackImmediate()
        assertSame(open, fm.findFragmentById(R.id.layout_main_container))
        assertEquals(0, fm.backStackEntryCount)
    }
}
