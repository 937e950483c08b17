package co.jalmenix.jalmenix.action_bottom_sheet

import android.os.Looper
import android.widget.TextView
import co.jalmenix.jalmenix.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.themedActivity

/**
 * The action sheet every photo and option menu opens: each of its rows shows, not only the first
 * (a row as high as the list hides the rest).
 */
@RunWith(RobolectricTestRunner::class)
class ActionBottomSheetFragmentTest {

    @Test
    fun everyActionShows() {
        val activity = themedActivity()
        val sheet = ActionBottomSheetFragment.newInstance()
        val actions = arrayListOf(activity.getString(R.string.take_photo), activity.getString(R.string.choose_photo),
            activity.getString(R.string.remove_photo))
        sheet.showActions(actions, "", object : ActionSheetContract.ActionSheetListener {
            override fun onActionChosen(title: String) {}
            override fun onDismiss() {}
        })
        sheet.show(activity.supportFragmentManager, "actions")
        shadowOf(Looper.getMainLooper()).idle()

        val list = sheet.actionList
        val shown = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.item_text_view_channel_name_platform_channel).text.toString() }
        assertEquals(actions, shown)
    }
}
