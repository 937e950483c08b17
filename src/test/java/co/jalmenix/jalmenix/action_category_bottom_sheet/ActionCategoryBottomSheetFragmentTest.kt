/*
 * Shows the action category sheet with a listener from the test, recreates the host activity, and
 * checks that the sheet the system restores without that listener is no longer in the fragment
 * manager.
 */
package co.jalmenix.jalmenix.action_category_bottom_sheet

import androidx.appcompat.app.AppCompatActivity
import co.jalmenix.jalmenix.R
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The action category sheet (e.g. the case lists' sort sheet), rebuilt by the system without its listener. */
@RunWith(RobolectricTestRunner::class)
class ActionCategoryBottomSheetFragmentTest {

    @Test
    fun aSheetRebuiltByTheSystemCloses() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        controller.get().setTheme(R.style.AppTheme)
        val rows = arrayListOf<ActionElement>(ActionItem("Newest", null, "Order"), ActionItem("Oldest", null, "Order"))
        ActionCategoryBottomSheetFragment.newInstance("Sort", object : ActionCategoryListener<ActionElement> {
            override fun onItemSelected(position: Int, actionElement: ActionElement) = Unit
            override fun onDismiss() = Unit
        }, rows, rows[0], null, ActionCategoryBottomSheetUiBundle(true)).show(controller.get().supportFragmentManager, "SORT")
        // Runs the show transaction now, so the sheet is attached before the activity is
        // recreated.
        controller.get().supportFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()
        // recreate destroys and rebuilds the activity, so the sheet comes back from saved state as
        // a new instance built by the framework.
        controller.recreate()
        // Idling runs the restored sheet's pending work before the tag lookup.
        ShadowLooper.idleMainLooper()
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("SORT"))
    }
}
