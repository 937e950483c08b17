/*
 * Tests two parts of the batch filter under Robolectric: the last-interaction date sheet and the
 * value object that builds ActionFilterImp rows. The first test shows the sheet, binds rows of its
 * list by hand, clicks them and reads the pick back from the sheet's selection. The second test
 * builds two rows, writes them through a Bundle into a Parcel and reads them back. It then
 * compares their fields after that round trip.
 */
package co.jalmenix.jalmenix.batch_processing_selector.filter

import android.os.Bundle
import android.os.Parcel
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionItemType
import co.jalmenix.jalmenix.batch_processing_selector.filter.view_model.SpecifyTimeConstraintsValueObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import testing.themedActivity

/** Batch filter: the last-interaction time sheet and the time-condition rows handed to the action sheet. */
@RunWith(RobolectricTestRunner::class)
class BatchFilterRulesTest {

    @Test
    fun lastInteractionSheetReportsTheTappedDayRange() {
        val activity = themedActivity()
        val sheet = BatchFilterSelectDateDialog()
        sheet.showDialog(activity.supportFragmentManager)
        // Runs pending main-thread work so the transaction that shows the dialog has completed
        // before isShowing is read.
        ShadowLooper.idleMainLooper()
        assertTrue(sheet.dialog!!.isShowing)

        val list = sheet.dialog!!.findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = list.adapter!!
        // Rows 4 and 5 are the thirty-day pair checked in the loop below.
        assertEquals(6, adapter.itemCount)
        // "within 30 days" and "over 30 days" share the offset and differ in the operator.
        for (row in listOf(4, 5)) {
            // The star-typed adapter is cast so createViewHolder and bindViewHolder accept a plain
            // ViewHolder.
            @Suppress("UNCHECKED_CAST")
            val typed = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
            // The FrameLayout only serves as the parent for inflation, and view type 0 is used for
            // both rows.
            val holder = typed.createViewHolder(FrameLayout(activity), 0)
            typed.bindViewHolder(holder, row)
            // The click goes through the bound row's listener, which sets sheet.selection.
            holder.itemView.performClick()
            val picked = sheet.selection.value!!
            // Row 4 must give ("-30", "gt") and row 5 must give ("-30", "lt").
            assertEquals(listOf("-30", if (row == 4) "gt" else "lt"), listOf(picked.value, picked.operator))
        }
        // After the loop, row 5 was clicked last, and its title is the string the pair shares.
        assertEquals(activity.getString(R.string.dialog_select_within_over_thirty_day), sheet.selection.value!!.titleText)
    }

    @Test
    fun timeConditionRowKeepsItsConstraintThroughABundle() {
        // The application context resolves the string resources that createActionFilter turns into
        // titles.
        val context = RuntimeEnvironment.getApplication()
        val row = SpecifyTimeConstraintsValueObject(
            actionTitle = R.string.batch_filter_exclude_custom_date_range,
            batchFilterSpecifyTimeConstraints = BatchFilterSpecifyTimeConstraints.EXCLUDE_CUSTOM_DATE_RANGE
        ).createActionFilter(context)
        // The warning row names no constraint, so it must come back with a null constraint.
        val warning = SpecifyTimeConstraintsValueObject(
            actionTitle = R.string.batch_filter_click_here_to_view_condition_description,
            actionItemType = ActionItemType.Warning,
            itemResId = R.drawable.ic_circular_warning_16px
        ).createActionFilter(context)

        // The list keeps its order, so index 0 is the constraint row and index 1 is the warning.
        val bundle = Bundle().apply { putParcelableArrayList("items", arrayListOf(row, warning)) }
        val parcel = Parcel.obtain()
        bundle.writeToParcel(parcel, 0)
        // Rewinds to the start; without this, createFromParcel would read from the end of the
        // written data.
        parcel.setDataPosition(0)
        // The class loader must be set before getParcelableArrayList unparcels, so the Bundle can
        // find ActionFilterImp.
        val back = Bundle.CREATOR.createFromParcel(parcel).apply { classLoader = ActionFilterImp::class.java.classLoader }
            .getParcelableArrayList<ActionFilterImp>("items")!!
        parcel.recycle()

        // The title comes back as the resolved string, not as the resource id it was built from.
        assertEquals(context.getString(R.string.batch_filter_exclude_custom_date_range), back[0].actionTitle)
        assertEquals(BatchFilterSpecifyTimeConstraints.EXCLUDE_CUSTOM_DATE_RANGE, back[0].batchFilterSpecifyTimeConstraints)
        // No category or icon is reported as "" and 0, never null.
        assertEquals(listOf<Any?>("", 0, ActionItemType.Item), listOf(back[0].category, back[0].itemResId, back[0].itemType))
        assertEquals(listOf<Any?>(null, R.drawable.ic_circular_warning_16px, ActionItemType.Warning),
            listOf(back[1].batchFilterSpecifyTimeConstraints, back[1].itemResId, back[1].itemType))
    }
}
